/*
 * Reports only the Java heap that is in use; native allocations are not counted.
 */
package cn.cydevex.util;

/**
 * Memory figures of this process.
 */
public class MemoryUtils {

    /** Bytes of heap the app uses now. */
    public static long getUsedMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
