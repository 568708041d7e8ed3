// Stand-in for the Aliyun HTTPDNS SDK's probe.IpProber (SDK not served): times a TCP connect to
// each of the caller's IPs on ProbeSettings.DEFAULT_PORTS[0], on the worker pool, and hands them
// back fastest first; IPs that cannot be reached keep their order at the end.
package com.alibaba.sdk.android.httpdns.probe;

import com.alibaba.sdk.android.httpdns.j.ProbeSettings;
import com.alibaba.sdk.android.httpdns.j.ThreadPools;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Comparator;

public class IpProber {
    private static final int TIMEOUT_MS = 3000;

    public void probe(final String host, final String[] ips, final ProbeCallback callback) {
        if (ips == null || ips.length == 0 || callback == null) {
            return;
        }
        ThreadPools.getWorkerPool().execute(new Runnable() {
            @Override
            public void run() {
                final long[] costs = new long[ips.length];
                Integer[] order = new Integer[ips.length];
                for (int i = 0; i < ips.length; i++) {
                    costs[i] = connectTime(ips[i]);
                    order[i] = i;
                }
                Arrays.sort(order, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer a, Integer b) {
                        return Long.compare(costs[a], costs[b]);
                    }
                });
                String[] sorted = new String[ips.length];
                for (int i = 0; i < sorted.length; i++) {
                    sorted[i] = ips[order[i]];
                }
                callback.onResult(host, sorted);
            }
        });
    }

    private static long connectTime(String ip) {
        Socket socket = new Socket();
        long start = System.nanoTime();
        try {
            socket.connect(new InetSocketAddress(ip, ProbeSettings.DEFAULT_PORTS[0]), TIMEOUT_MS);
            return System.nanoTime() - start;
        } catch (IOException | RuntimeException e) {
            return Long.MAX_VALUE;
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // nothing to release
            }
        }
    }
}
