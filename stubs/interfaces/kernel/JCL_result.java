// Stand-in of JCL, which this project runs on and no registry serves: the outcome of a task or a
// global variable read.
package interfaces.kernel;

public interface JCL_result {
    public Object getCorrectResult();
}
