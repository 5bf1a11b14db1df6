/*
 * Parses each argument as an int, runs the sum partitioner, mapper and reducer on that list
 * through JCLMapReducer, and prints the result.
 */
import java.util.LinkedList;

/**
 * Sums the numbers given as arguments on the JCL cluster.
 */
public class SumExample {

    public static void main(String[] args) {
        LinkedList<Integer> numbers = new LinkedList<>();
        for (String arg : args) {
            // A non-integer argument throws NumberFormatException here, so main ends before any
            // task runs.
            numbers.add(Integer.parseInt(arg));
        }
        JCLMapReducer mapReducer = new JCLMapReducer();
        mapReducer.registerPartitioner("SumPartitioner");
        mapReducer.registerMapper("SumMapper");
        mapReducer.registerReducer("SumReducer");
        mapReducer.Execute(numbers);
        System.out.println(mapReducer.getResult());
    }
}
