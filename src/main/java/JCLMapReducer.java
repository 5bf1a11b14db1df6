/*
 * Runs a distributed map-reduce over the JCL cluster. Execute splits the input into one part per
 * cluster core and stores each part as a global variable named by its index, then starts MapReduce
 * remotely on the whole index range. MapReduce splits its range at the middle index and launches
 * itself on both halves. It maps and sums its own middle part, then adds the sums the halves
 * return. Each call returns a flag and a SumReducer, and Execute copies the root sum into Result.
 */
import implementations.dm_kernel.user.JCL_FacadeImpl;

import interfaces.kernel.JCL_facade;
import interfaces.kernel.JCL_result;
import interfaces.kernel.datatype.Device;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class JCLMapReducer {

    /**
     * Class names resolved by reflection in UserMapper and UserPartitioner; they travel as strings
     * to every remote MapReduce call.
     */
    private String MapperName;
    private String ReducerName;
    private String PartitionerName;
    /**
     * Assigned only at the end of Execute, so it is null until a run completes.
     */
    private Object Result;

    public void registerMapper(String mapper) {
        MapperName = mapper;
    }

    public void registerReducer(String reducer) {
        ReducerName = reducer;
    }

    public void registerPartitioner(String partitioner) {
        PartitionerName = partitioner;
    }

    public Object getResult() {
        return Result;
    }

    public void Execute(Object... data) {
        JCL_facade jcl = JCL_FacadeImpl.getInstance();
        File file = new File("/home/user/Área de Trabalho/MapReduceLib/src/build/MapReduceLib.jar");
        // Registers the jar under the name JCLMapReducer, which the executeOnDevice calls here and
        // in MapReduce use to start MapReduce on other devices.
        jcl.register(new File[]{file}, "JCLMapReducer");
        LinkedList<Device> device_list = GetExecuteList();
        // One partition per cluster core, stored as global variables keyed by core index
        UserPartitioner partitioner = new UserPartitioner(PartitionerName);
        partitioner.Partition(jcl.getClusterCores(), data);
        // Keys run from "0" to cores-1, matching the range given to the root MapReduce call; with
        // SumPartitioner, getPart hands out parts in order, so key i holds part i.
        for (Integer i = 0; i < jcl.getClusterCores(); i++) {
            jcl.instantiateGlobalVar(i.toString(), partitioner.getPart());
        }
        Future<JCL_result> future;
        // The root call covers the whole key range 0 to cores-1, and its device is taken from the
        // per-core list at index cores/2.
        future = jcl.executeOnDevice(
                device_list.get(jcl.getClusterCores() / 2),
                "JCLMapReducer",
                "MapReduce",
                new Object[]{
                    MapperName,
                    ReducerName,
                    PartitionerName,
                    device_list,
                    0,
                    jcl.getClusterCores() - 1
                });


        JCL_result jcl_result = null;
        try {
            jcl_result = future.get();
        } catch (InterruptedException | ExecutionException ex) {
            // The facade is released before the failure is handed to the caller.
            jcl.removeResult(future);
            jcl.destroy();
            throw new RuntimeException(ex);
        }
        SumReducer reducer = null;
        Object[] tmp = (Object[]) jcl_result.getCorrectResult();
        // A false flag means the root range was empty and no reducer came back.
        if ((boolean) tmp[0]) {
            reducer = (SumReducer) tmp[1];
        }
        Result = reducer.getResult();
        // The future is released only after the sum has been read out of the reducer.
        jcl.removeResult(future);
        jcl.destroy();
    }

    /**
     * Each call owns the key at mid and recurses on [begin, mid-1] and [mid+1, end], so every key
     * in the root range is read by exactly one call. Example: range 0..7 gives mid 3, with
     * children 0..2 on device index 1 and 4..7 on device index 5, whose own mids are 1 and 5.
     */
    private static Object[] MapReduce(String Mapper, String Reducer, String Partitioner,
            List<Device> device_list, Integer begin, Integer end) {
        if (end >= begin) {
            Object result = null;
            LinkedList<Future<JCL_result>> future_list = new LinkedList<>();
            // Computed as begin plus half the width; for begin 4 and end 7 it gives 5.
            Integer mid = begin + (end - begin) / 2;
            JCL_facade jcl = JCL_FacadeImpl.getInstance();
            // Each child runs on its own range's middle entry; an empty range stays on mid.
            // first recursion  
            future_list.add(jcl.executeOnDevice(
                    device_list.get(begin + (mid - 1 - begin) / 2),
                    "JCLMapReducer",
                    "MapReduce",
                    new Object[]{
                        Mapper,
                        Reducer,
                        Partitioner,
                        device_list,
                        begin,
                        mid - 1
                    }));
            // second recursion
            future_list.add(jcl.executeOnDevice(
                    device_list.get(mid + (end - mid + 1) / 2),
                    "JCLMapReducer",
                    "MapReduce",
                    new Object[]{
                        Mapper,
                        Reducer,
                        Partitioner,
                        device_list,
                        mid + 1,
                        end
                    }));

            // Get local data
            result = jcl.getValue(mid.toString()).getCorrectResult();
            // Deleting right after reading frees the cluster variable, since no other call reads
            // this key.
            jcl.deleteGlobalVar(mid.toString());
            // Map local data
            UserMapper mapper = new UserMapper(Mapper);
            mapper.Map(result);
            result = mapper.getResult();
            // Create reducer
            SumReducer reducer = new SumReducer();
            // Reducer gets local results
            reducer.Reduce(result);
            // Reducer gets remote results
            for (Future<JCL_result> future : future_list) {
                try {
                    // Blocks until the child finishes; a child that throws fails this call too,
                    // so no range is left out of the sum.
                    Object[] tmp = (Object[]) future.get().getCorrectResult();
                    
                    if ((boolean) tmp[0]) {
                        reducer.Reduce(((SumReducer) tmp[1]).getResult());
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    throw new RuntimeException(ex);
                }
            }
            // A true flag tells the parent that the reducer carries a sum to add.
            return new Object[]{true, reducer};
        }
        // An empty range, where end is below begin, returns no reducer and the parent skips it.
        return new Object[]{false, null};
    }

    /**
     * Lists each device once per core reported by getAllDevicesCores, in getDevices order; a
     * device with 4 cores fills 4 consecutive entries, so an index into this list picks the device
     * of one core.
     */
    private static LinkedList<Device> GetExecuteList() {
        JCL_facade jcl = JCL_FacadeImpl.getInstance();
        List<Device> devices = jcl.getDevices();
        Map<Device, Integer> cores = jcl.getAllDevicesCores();
        LinkedList<Device> execution_list = new LinkedList<>();
        for (Device device : devices) {
            for (int i = 0; i < cores.get(device); i++) {
                execution_list.add(device);
            }
        }
        return execution_list;
    }
}
