/**
 * Contract for reducers: Reduce adds a value, getResult returns the total.
 */
public interface JCLReducer {
    public void Reduce(Object value);

    public Object getResult();
    
}
