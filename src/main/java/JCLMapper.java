/**
 * Contract for mappers loaded by name: Map takes data, getResult returns output.
 */
public interface JCLMapper {
    public void Map(Object value);

    public Object getResult();
    
}
