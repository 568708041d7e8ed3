/*
 * Lets one caller resolve a host while others wait for that same lookup, keyed by account, host
 * name and IP type. tryAcquire marks a host as in flight and installs a fresh single-count latch,
 * and release clears the mark and counts that latch down. await blocks on the current latch until
 * the release or the timeout. The v4, v6 and both types are tracked independently, so a both
 * request never blocks a v4 request. Null or empty accounts share one default HostLatches, and
 * every other account gets its own, created on first use.
 */
package com.alibaba.sdk.android.httpdns.d;

import com.alibaba.sdk.android.httpdns.RequestIpType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LatchRegistry {
    /**
     * Guards only the creation of per-account entries in hostLatches; each HostLatches has its own
     * lock for its sets and maps.
     */
    private Object lock = new Object();
    private HostLatches defaultLatches = new HostLatches();
    private HashMap<String, HostLatches> hostLatches = new HashMap<>();

    /**
     * Per-account record of the requested host names and the latest latch for each IP type.
     */
    private static class HostLatches {
        private HashSet<String> v4Requested = new HashSet<>();
        private HashSet<String> v6Requested = new HashSet<>();
        private HashSet<String> bothRequested = new HashSet<>();
        private HashMap<String, CountDownLatch> v4Latches = new HashMap<>();
        private HashMap<String, CountDownLatch> v6Latches = new HashMap<>();
        private HashMap<String, CountDownLatch> bothLatches = new HashMap<>();
        private Object lock = new Object();

        /**
         * The mark is removed and the latch counted down under one lock, so no tryAcquire can slip
         * in between and be left with a stale latch.
         */
        public void release(String hostName, RequestIpType requestType) {
            HashMap<String, CountDownLatch> latches;
            synchronized (lock) {
                switch (requestType) {
                    case v4:
                        v4Requested.remove(hostName);
                        latches = v4Latches;
                        break;
                    case v6:
                        v6Requested.remove(hostName);
                        latches = v6Latches;
                        break;
                    case both:
                        bothRequested.remove(hostName);
                        latches = bothLatches;
                        break;
                    default:
                        // Any other request type leaves the sets and latches unchanged.
                        return;
                }
                countDown(hostName, latches);
            }
        }

        private void countDown(String hostName, HashMap<String, CountDownLatch> map) {
            // A host that was never acquired has no latch, and releasing it is a no-op.
            CountDownLatch latch = map.get(hostName);
            if (latch != null) {
                latch.countDown();
            }
        }

        // marks the request as in flight and registers a latch that waiting callers can await
        public boolean tryAcquire(String hostName, RequestIpType requestType) {
            if (requestType == RequestIpType.both) {
                // This fast rejection skips the lock when a lookup is already in flight, and the
                // check under the lock keeps two racing callers from both winning.
                if (bothRequested.contains(hostName)) {
                    return false;
                }
                synchronized (lock) {
                    if (!bothRequested.contains(hostName)) {
                        bothRequested.add(hostName);
                        // Replaces any earlier latch for the host; waiters already holding the
                        // old, counted-down latch are unaffected, and later awaiters block on this
                        // new one.
                        putLatch(hostName, bothLatches);
                        return true;
                    } else {
                        return false;
                    }
                }
            } else if (requestType == RequestIpType.v4) {
                if (v4Requested.contains(hostName)) {
                    return false;
                }
                synchronized (lock) {
                    if (!v4Requested.contains(hostName)) {
                        v4Requested.add(hostName);
                        putLatch(hostName, v4Latches);
                        return true;
                    } else {
                        return false;
                    }
                }
            } else if (requestType == RequestIpType.v6) {
                if (v6Requested.contains(hostName)) {
                    return false;
                }
                synchronized (lock) {
                    if (!v6Requested.contains(hostName)) {
                        v6Requested.add(hostName);
                        putLatch(hostName, v6Latches);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            // A null request type matches no branch and is refused.
            return false;
        }

        private void putLatch(String hostName, HashMap<String, CountDownLatch> map) {
            map.put(hostName, new CountDownLatch(1));
        }

        /**
         * Returns true if the latch was released in time, or if no latch was ever registered, and
         * false on timeout; for example, acquiring and then awaiting 100 ms with no release
         * returns false.
         */
        public boolean await(String hostName, RequestIpType requestType, long timeout, TimeUnit timeUnit) throws InterruptedException {
            CountDownLatch latch = getLatch(hostName, requestType);
            if (latch != null) {
                // Latches stay in the map after release, so awaiting a host that has already been
                // released returns true at once.
                return latch.await(timeout, timeUnit);
            } else {
                return true;
            }
        }

        private CountDownLatch getLatch(String hostName, RequestIpType requestType) {
            HashMap<String, CountDownLatch> latches = null;
            switch (requestType) {
                case v4:
                    latches = v4Latches;
                    break;
                case v6:
                    latches = v6Latches;
                    break;
                case both:
                    latches = bothLatches;
                    break;
            }
            if (latches != null) {
                return latches.get(hostName);
            } else {
                return null;
            }
        }
    }

    public void release(String hostName, RequestIpType requestType, String account){
        HostLatches latches = getLatches(account);
        latches.release(hostName, requestType);
    }

    public boolean tryAcquire(String hostName, RequestIpType requestType, String account) {
        HostLatches latches = getLatches(account);
        return latches.tryAcquire(hostName, requestType);
    }

    public boolean await(String hostName, RequestIpType requestType, String account, long timeout, TimeUnit timeUnit) throws InterruptedException {
        HostLatches latches = getLatches(account);
        return latches.await(hostName, requestType, timeout, timeUnit);
    }

    private HostLatches getLatches(String account) {
        HostLatches hl = null;
        // An empty or null account maps to the shared default entry and is never stored in the
        // map.
        if (account == null || account.isEmpty()) {
            hl = defaultLatches;
        } else {
            hl = hostLatches.get(account);
            if (hl == null) {
                // The second lookup under the lock stops two first-time callers for the same
                // account from each creating and storing their own HostLatches.
                synchronized (lock) {
                    hl = hostLatches.get(account);
                    if (hl == null) {
                        hl = new HostLatches();
                        hostLatches.put(account, hl);
                    }
                }
            }
        }
        return hl;
    }
}
