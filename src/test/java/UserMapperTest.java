/*
 * Checks UserMapper, which loads a mapper class by name. With SumMapper, each part should be
 * consumed into a running sum. With a class lacking the methods, the missing methods should be
 * printed and the result should be null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedList;
import org.junit.Test;

public class UserMapperTest {

    @Test
    public void consumesEachPartAndKeepsTheSumGrowing() {
        UserMapper mapper = new UserMapper("SumMapper");
        LinkedList<Integer> part = new LinkedList<>(Arrays.asList(5, 3, 1));
        mapper.Map(part);
        // 5 + 3 + 1 = 9.
        assertEquals(9, mapper.getResult());
        // Mapping is expected to drain the part it is given.
        assertTrue(part.isEmpty());
        mapper.Map(new LinkedList<>(Arrays.asList(4, 2)));
        // 9 + 4 + 2 = 15, so the sum carries over between Map calls instead of restarting.
        assertEquals(15, mapper.getResult());
    }

    @Test
    public void printsTheErrorsOfAClassWithoutMapOrGetResult() {
        // Keeps the real stream so that finally can restore it.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            UserMapper mapper = new UserMapper("java.lang.Object");
            mapper.Map(new LinkedList<>());
            assertNull(mapper.getResult());
        } finally {
            System.setOut(out);
        }
        // The printed text must name each missing method with its full signature.
        assertTrue(printed.toString().contains("java.lang.Object.Map(java.lang.Object)"));
        assertTrue(printed.toString().contains("java.lang.Object.getResult()"));
    }
}
