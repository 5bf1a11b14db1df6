/*
 * Loads a mapper class by name and forwards Map and getResult to one instance of it through
 * reflection. The constructor resolves the class, its no-argument constructor, an instance and the
 * Map(Object) method in that order, each step using the one before. Map must be called before
 * getResult on the same object, since the result lives inside the wrapped instance.
 */
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class responsability is to embrace any class that implements JCLMapper
 */
public class UserMapper {

    private String MapperName;
    private Class MapperClass;
    private Constructor MapperConstructor;
    private Object MapperInstance;
    private Method Map;
    private Method getMapperResult;
    private Object MapperResult;

    /**
     * A failed step prints its message and leaves its own field null.
     */
    UserMapper(String Name) {
        MapperName = Name;
        MapperClass = null;
        try {
            this.MapperClass = Class.forName(MapperName);
        } catch (ClassNotFoundException ex) {
            System.out.println("Class " + MapperName + " not found.");
        }

        MapperConstructor = null;
        try {
            this.MapperConstructor = MapperClass.getConstructor();
        } catch (NoSuchMethodException ex) {
            System.out.println(ex.getMessage());
        }

        MapperInstance = null;
        try {
            MapperInstance = MapperConstructor.newInstance();
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException ex) {
            System.out.println(ex.getMessage());
        }

        Map = null;
        try {
            this.Map = MapperClass.getMethod("Map", Object.class);
        } catch (NoSuchMethodException ex) {
            System.out.println(ex.getMessage());
        }
    }

    public void Map(Object value) {
        try {
            Map.invoke(this.MapperInstance, value);
        } catch (IllegalAccessException | InvocationTargetException | NullPointerException ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * getResult is looked up on every call; any failure prints a message and yields null.
     */
    public Object getResult() {
        getMapperResult = null;
        try {
            getMapperResult = MapperClass.getMethod("getResult");
        } catch (NoSuchMethodException ex) {
            System.out.println(ex.getMessage());
        }
        MapperResult = null;
        try {
            MapperResult = getMapperResult.invoke(MapperInstance);
        } catch (IllegalAccessException | InvocationTargetException | NullPointerException ex) {
            System.out.println(ex.getMessage());
        }
        return MapperResult;
    }

}
