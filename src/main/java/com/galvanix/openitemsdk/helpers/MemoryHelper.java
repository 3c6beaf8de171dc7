package com.galvanix.openitemsdk.helpers;

/**
 * The heap use of this process, for support screens.
 */
public class MemoryHelper {

    public static String getMemoryUsageString() {
        Runtime runtime = Runtime.getRuntime();
        // Allocated minus free is the heap in use. Division by 1 MB rounds down.
        long used = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024);
        long max = runtime.maxMemory() / (1024 * 1024);
        // 60 MB of 256 MB gives 23% (integer division). A max of 0 shows 0% instead of dividing by
        // zero.
        return "Heap used: " + used + " MB of " + max + " MB (" + (max == 0 ? 0 : used * 100 / max) + "%)";
    }
}
