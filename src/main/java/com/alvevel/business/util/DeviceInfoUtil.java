/*
 * Static readers with no state: cpu count from the runtime, per-core maximum frequency from sysfs
 * text files, and total memory from ActivityManager.
 */
package com.alvevel.business.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Hardware facts for the device report: cpu count, each core's maximum frequency and total memory.
 */
public class DeviceInfoUtil {

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Maximum frequency of cores 0..cpuCount-1 in kHz, read from sysfs; 0 where it can't be read. */
    public static long[] getMaxFreqOfCpu(int cpuCount) {
        // A negative count gives an empty array rather than an exception.
        long[] freqs = new long[Math.max(cpuCount, 0)];
        for (int i = 0; i < freqs.length; i++) {
            String path = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
            try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
                String line = reader.readLine();
                // The file is read as one decimal number after trimming its trailing newline, e.g.
                // "1800000" kHz is 1.8 GHz; a file with no line also counts as 0.
                freqs[i] = line == null ? 0 : Long.parseLong(line.trim());
            } catch (IOException | NumberFormatException e) {
                freqs[i] = 0;
            }
        }
        return freqs;
    }

    /** Total memory in bytes, 0 without a context. */
    public static long getTotalMemory(Context context) {
        if (context == null) {
            return 0;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // MemoryInfo is filled in place by getMemoryInfo, and only its totalMem is read.
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }
}
