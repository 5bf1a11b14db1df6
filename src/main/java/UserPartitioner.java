/*
 * Loads a partitioner class by name and drives one instance of it through reflection: Partition
 * splits the data, then each getPart call returns the next part. The constructor only resolves the
 * class and creates the instance; both methods are looked up each time they are called. Both calls
 * must go to the same UserPartitioner, since the parts are kept inside the wrapped instance.
 */
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class responsability is to embrace any class that implements JCLPartitioner
 */
class UserPartitioner {

    private Class PartitionerClass;
    private Constructor PartitionerConstructor;
    private Object PartitionerInstance;
    private Method Partition;
    private Method getPart;

    UserPartitioner(String Name) {
        // A missing class is only printed, and PartitionerClass then stays null.
        try {
            this.PartitionerClass = Class.forName(Name);
        } catch (ClassNotFoundException ex) {
            System.out.println("Class " + Name + " not found.");
        }

        PartitionerConstructor = null;
        try {
            this.PartitionerConstructor = PartitionerClass.getConstructor();
        } catch (NoSuchMethodException ex) {
            System.out.println(ex.getMessage());
        }

        PartitionerInstance = null;
        try {
            PartitionerInstance = PartitionerConstructor.newInstance();
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Looks up Partition(Integer, Object[]), the runtime form of a varargs or array parameter, and
     * passes values as the single array argument, so the target sees values[0] as the first data
     * item.
     */
    void Partition(Integer cores, Object... values) {
        Partition = null;
        try {
            this.Partition = PartitionerClass.getMethod("Partition", Integer.class, Object[].class);
        } catch (NoSuchMethodException ex) {
            System.out.println(ex.getMessage());
        }
        try {
            this.Partition.invoke(this.PartitionerInstance, cores, values);
        } catch (IllegalAccessException | InvocationTargetException | NullPointerException ex) {
            System.out.println(ex.getMessage());
        }
    }

    Object getPart() {
        try {
            this.getPart = PartitionerClass.getMethod("getPart");
        } catch (NoSuchMethodException ex) {
            System.out.println(ex.getMessage());
        }
        Object result = null;
        try {
            // Failures are printed and return null.
            result = this.getPart.invoke(this.PartitionerInstance);
        } catch (IllegalAccessException | InvocationTargetException | NullPointerException ex) {
            System.out.println(ex.getMessage());
        }
        return result;
    }
}
