import static org.junit.Assert.assertEquals;

import java.util.LinkedList;
import org.junit.Test;

public class JCLMapReducerTest {

    @Test
    public void sumsTheListOnSeveralDevices() {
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
            assertEquals(55, mapReducer.getResult());
        } finally {
            System.clearProperty("jcl.devices");
        }
    }
}
