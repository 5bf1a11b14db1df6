/*
 * Sums a LinkedList of Integers, emptying the list as it goes.
 */
import java.util.LinkedList;

public class SumMapper implements JCLMapper {

    private Integer result;
    LinkedList<Integer> SubList;

    public SumMapper() {
        result = 0;
    }

    /**
     * The total grows across calls because result is zeroed only in the constructor; mapping
     * [1,2,3] gives 6 and leaves the list empty.
     */
    @Override
    public void Map(Object value) {
        SubList = (LinkedList<Integer>) value;
        Integer size = SubList.size();
        for (int i = 0; i < size; i++) {
            result += SubList.getLast();
            SubList.removeLast();
        }
    }

    @Override
    public Object getResult() {
        return result;
    }

}
