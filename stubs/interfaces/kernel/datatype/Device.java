// Stand-in of JCL, which this project runs on and no registry serves: one machine of the cluster.
package interfaces.kernel.datatype;

public interface Device {
}
