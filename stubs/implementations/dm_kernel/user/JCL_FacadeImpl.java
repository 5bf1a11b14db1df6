// Stand-in of JCL, which this project runs on and no registry serves: a cluster inside this JVM.
// The devices and their cores come from the system property jcl.devices, such as "2,3" for two
// devices of 2 and 3 cores; without it, one device with this machine's processors. Registered
// classes are taken from the class path, and every task runs on a thread of this JVM.
package implementations.dm_kernel.user;

import interfaces.kernel.JCL_facade;
import interfaces.kernel.JCL_result;
import interfaces.kernel.datatype.Device;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class JCL_FacadeImpl implements JCL_facade {

    private static JCL_FacadeImpl instance;

    private final Map<Device, Integer> cores = new LinkedHashMap<>();
    private final Set<String> registered = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, Object> globals = Collections.synchronizedMap(new HashMap<>());
    // Tasks wait for the tasks they submit, so the threads grow as needed.
    private final ExecutorService threads = Executors.newCachedThreadPool();

    private JCL_FacadeImpl() {
        String shape = System.getProperty("jcl.devices",
                String.valueOf(Runtime.getRuntime().availableProcessors()));
        for (String count : shape.split(",")) {
            cores.put(new Device() {
            }, Integer.parseInt(count.trim()));
        }
    }

    /**
     * One facade is shared until destroy; the next call then starts a fresh one.
     */
    public static synchronized JCL_facade getInstance() {
        if (instance == null) {
            instance = new JCL_FacadeImpl();
        }
        return instance;
    }

    @Override
    public void register(File[] jars, String name) {
        registered.add(name);
    }

    /**
     * Runs the method of that name and argument count, which may be private, on the class itself;
     * whatever it throws fails the future.
     */
    @Override
    public Future<JCL_result> executeOnDevice(Device device, String name, String method, Object[] args) {
        return threads.submit(() -> {
            if (!registered.contains(name)) {
                throw new IllegalStateException(name + " is not registered");
            }
            for (Method candidate : Class.forName(name).getDeclaredMethods()) {
                if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
                    candidate.setAccessible(true);
                    Object value = candidate.invoke(null, args);
                    return (JCL_result) () -> value;
                }
            }
            throw new NoSuchMethodException(name + "." + method);
        });
    }

    @Override
    public int getClusterCores() {
        return cores.values().stream().mapToInt(Integer::intValue).sum();
    }

    @Override
    public List<Device> getDevices() {
        return new ArrayList<>(cores.keySet());
    }

    @Override
    public Map<Device, Integer> getAllDevicesCores() {
        return cores;
    }

    @Override
    public void instantiateGlobalVar(String name, Object value) {
        globals.put(name, value);
    }

    @Override
    public JCL_result getValue(String name) {
        Object value = globals.get(name);
        return () -> value;
    }

    @Override
    public void deleteGlobalVar(String name) {
        globals.remove(name);
    }

    @Override
    public void removeResult(Future<JCL_result> result) {
        // A result is held by its future alone, so there is nothing else to release.
    }

    @Override
    public void destroy() {
        threads.shutdown();
        synchronized (JCL_FacadeImpl.class) {
            instance = null;
        }
    }
}
