// Stand-in of JCL, which this project runs on and no registry serves: the calls this project makes.
package interfaces.kernel;

import interfaces.kernel.datatype.Device;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public interface JCL_facade {
    public void register(File[] jars, String name);

    public Future<JCL_result> executeOnDevice(Device device, String name, String method, Object[] args);

    public int getClusterCores();

    public List<Device> getDevices();

    public Map<Device, Integer> getAllDevicesCores();

    public void instantiateGlobalVar(String name, Object value);

    public JCL_result getValue(String name);

    public void deleteGlobalVar(String name);

    public void removeResult(Future<JCL_result> result);

    public void destroy();
}
