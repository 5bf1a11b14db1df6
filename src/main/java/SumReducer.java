/**
 * Holds a running Integer sum starting at zero; each Reduce call adds one Integer value.
 */
public class SumReducer implements JCLReducer {

    private Integer sum;

    public SumReducer() {
        sum = 0;
    }

    @Override
    public void Reduce(Object value) {
        sum += (Integer) value;
    }

    @Override
    public Object getResult() {
        return sum;
    }

}
