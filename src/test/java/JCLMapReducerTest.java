/*
 * Checks JCLMapReducer on the in-JVM cluster. Each test sets the device shape through the
 * jcl.devices property and clears it in finally, so later tests get the default shape again.
 */
import static org.junit.Assert.assertEquals;

import java.util.LinkedList;
import java.util.List;
import org.junit.Test;

public class JCLMapReducerTest {

    @Test
    public void sumsTheListOnSeveralDevices() {
        // This gives two devices of 2 and 3 cores, five cores in all.
        System.setProperty("jcl.devices", "2,3");
        try {
            LinkedList<Integer> numbers = new LinkedList<>();
            for (int i = 1; i <= 10; i++) {
                numbers.add(i);
            }
            JCLMapReducer mapReducer = new JCLMapReducer();
            mapReducer.registerPartitioner("SumPartitioner");
            mapReducer.registerMapper("SumMapper");
            mapReducer.registerReducer("SumReducer");
            mapReducer.Execute(numbers);
            // 1 + 2 + ... + 10 = 55.
            assertEquals(55, mapReducer.getResult());
        } finally {
            // This runs even when the assertion fails, so the shape never leaks into other tests.
            System.clearProperty("jcl.devices");
        }
    }

    /**
     * Maps a part to its first element, so an empty part gives null, which SumReducer rejects.
     */
    public static class FirstMapper implements JCLMapper {

        /**
         * Holds the element seen by the last Map call. It is null before Map runs or after an
         * empty part.
         */
        private Object first;

        @Override
        public void Map(Object value) {
            // peekFirst returns null instead of throwing when the list is empty.
            first = ((LinkedList<?>) value).peekFirst();
        }

        @Override
        public Object getResult() {
            return first;
        }
    }

    /**
     * The test passes only if the failed child task surfaces from Execute as a RuntimeException.
     */
    @Test(expected = RuntimeException.class)
    public void failsWhenAChildTaskFails() {
        // This is one device of three cores, so three parts are cut from a list of two.
        System.setProperty("jcl.devices", "3");
        try {
            // Parts [2], [1] and []: the root maps [1], and the child given [] fails.
            LinkedList<Integer> numbers = new LinkedList<>(List.of(1, 2));
            JCLMapReducer mapReducer = new JCLMapReducer();
            mapReducer.registerPartitioner("SumPartitioner");
            // The nested class is named in binary form with $, the form Class.forName accepts.
            mapReducer.registerMapper("JCLMapReducerTest$FirstMapper");
            mapReducer.registerReducer("SumReducer");
            mapReducer.Execute(numbers);
        } finally {
            System.clearProperty("jcl.devices");
        }
    }
}
