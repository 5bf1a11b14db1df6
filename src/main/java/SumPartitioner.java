/*
 * Splits a LinkedList of Integers into per-core sub lists that getPart hands out first to last.
 */
import java.util.LinkedList;

public class SumPartitioner implements JCLPartitioner {

    private LinkedList<LinkedList<Integer>> SubLists;

    public SumPartitioner() {
        SubLists = new LinkedList<>();
    }

    @Override
    public void Partition(Integer cores, Object... value) {
        // The list arrives as the first element of the array and is emptied by the dealing loop.
        LinkedList<Integer> MainList = (LinkedList<Integer>) value[0];
        for (int i = 0; i < cores; i++) {
            SubLists.addLast(new LinkedList<>());
        }
        // Deal the elements round-robin into the sub lists
        while (MainList.size() != 0) {
            for (int i = 0; i < cores; i++) {
                // Taking from the end, cores 3 and list [1,2,3,4,5] give [[5,2],[4,1],[3]].
                SubLists.get(i).addLast(MainList.getLast());
                MainList.removeLast();
                if (MainList.size() == 0) {
                    break;
                }
            }
        }
    }

    @Override
    public Object getPart() {
        // Each call removes the sub list it returns, so the n-th call yields part n-1.
        LinkedList<Integer> list = SubLists.getFirst();
        SubLists.removeFirst();
        return list;
    }

}
