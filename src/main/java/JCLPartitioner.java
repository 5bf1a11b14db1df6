/**
 * Contract for partitioners: Partition splits data, getPart returns one part per call.
 */
public interface JCLPartitioner {
    public void Partition(Integer cores, Object[] value);
    
    public Object getPart();
}
