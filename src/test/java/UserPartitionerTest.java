/*
 * Checks how UserPartitioner, driven by SumPartitioner, deals a list into parts that are read back
 * in order with getPart.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedList;
import org.junit.Test;

public class UserPartitionerTest {

    @Test
    public void dealsFromTheTailRoundRobin() {
        LinkedList<Integer> numbers = new LinkedList<>(Arrays.asList(1, 2, 3, 4, 5));
        UserPartitioner partitioner = new UserPartitioner("SumPartitioner");
        partitioner.Partition(2, numbers);
        // The elements are dealt from the tail: 5 to part one, 4 to two, 3 to one, 2 to two, 1 to
        // one.
        assertEquals(Arrays.asList(5, 3, 1), partitioner.getPart());
        assertEquals(Arrays.asList(4, 2), partitioner.getPart());
        // Partitioning consumes the input list.
        assertTrue(numbers.isEmpty());
    }

    @Test
    public void leavesTheLastPartsEmptyWhenPartsOutnumberElements() {
        UserPartitioner partitioner = new UserPartitioner("SumPartitioner");
        partitioner.Partition(4, new LinkedList<>(Arrays.asList(1, 2)));
        // 2 and 1 fill the first two of the four parts, so the last two stay empty.
        assertEquals(Arrays.asList(2), partitioner.getPart());
        assertEquals(Arrays.asList(1), partitioner.getPart());
        assertEquals(Arrays.asList(), partitioner.getPart());
        assertEquals(Arrays.asList(), partitioner.getPart());
    }
}
