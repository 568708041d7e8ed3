/*
 * Records which host lookups are in flight for each account and IP type, so duplicate or
 * overlapping lookups are refused up front. tryAcquire claims a host and type or returns false on
 * conflict, and release drops the claim. The overloads without an account use the shared default
 * state, which is also what null or empty accounts get. No caller waits here; a refused caller
 * decides for itself what to do.
 */
package com.alibaba.sdk.android.httpdns.d;

import com.alibaba.sdk.android.httpdns.RequestIpType;

import java.util.HashMap;
import java.util.HashSet;

public class RequestRegistry {
    private Object lock = new Object();
    private HostRequestState defaultState = new HostRequestState();
    private HashMap<String, HostRequestState> hostStates = new HashMap<>();

    public void release(String hostName, RequestIpType requestType) {
        // A null account resolves to the shared default state in getState.
        release(hostName, requestType, null);
    }

    private static class HostRequestState {
        private HashSet<String> v4Requested = new HashSet<>();
        private HashSet<String> v6Requested = new HashSet<>();
        private HashSet<String> bothRequested = new HashSet<>();
        private Object lock = new Object();

        public void release(String hostName, RequestIpType requestType) {
            HashSet<String> requested;
            switch (requestType) {
                case v4:
                    requested = v4Requested;
                    break;
                case v6:
                    requested = v6Requested;
                    break;
                case both:
                    requested = bothRequested;
                    break;
                default:
                    return;
            }
            // Removing a host that was never claimed changes nothing.
            requested.remove(hostName);
        }

        public boolean tryAcquire(String hostName, RequestIpType requestType) {
            // both 请求在已有 both 请求或 v4、v6 请求都在进行时被拒绝
            // v4 / v6 请求在已有同类型请求或 both 请求时被拒绝
            if (requestType == RequestIpType.both) {
                // With v4 and v6 both held for a host, a both request is refused. With only v4
                // held, it is accepted, and a later v6 request is then refused because of the both
                // claim.
                if (bothRequested.contains(hostName) || (v4Requested.contains(hostName) && v6Requested.contains(hostName))) {
                    return false;
                }
                synchronized (lock) {
                    // Re-checks under the lock so two threads passing the fast check cannot both
                    // add a claim.
                    if (bothRequested.contains(hostName) || (v4Requested.contains(hostName) && v6Requested.contains(hostName))) {
                        return false;
                    } else {
                        bothRequested.add(hostName);
                        return true;
                    }
                }
            } else if (requestType == RequestIpType.v4) {
                if (v4Requested.contains(hostName) || bothRequested.contains(hostName)) {
                    return false;
                }
                synchronized (lock) {
                    if (v4Requested.contains(hostName) || bothRequested.contains(hostName)) {
                        return false;
                    } else {
                        v4Requested.add(hostName);
                        return true;
                    }
                }
            } else if (requestType == RequestIpType.v6) {
                if (v6Requested.contains(hostName) || bothRequested.contains(hostName)) {
                    return false;
                }
                synchronized (lock) {
                    if (v6Requested.contains(hostName) || bothRequested.contains(hostName)) {
                        return false;
                    } else {
                        v6Requested.add(hostName);
                        return true;
                    }
                }
            }
            // A null request type falls through every branch and is refused.
            return false;
        }
    }

    public boolean tryAcquire(String hostName, RequestIpType requestType) {
        return tryAcquire(hostName, requestType, null);
    }

    /**
     * Same lazy per-account creation as in LatchRegistry: empty or null accounts share
     * defaultState, and others get one state, created under the lock on first use.
     */
    private HostRequestState getState(String account) {
        HostRequestState state = null;
        if (account == null || account.isEmpty()) {
            state = defaultState;
        } else {
            state = hostStates.get(account);
            if (state == null) {
                synchronized (lock) {
                    state = hostStates.get(account);
                    if (state == null) {
                        state = new HostRequestState();
                        hostStates.put(account, state);
                    }
                }
            }
        }
        return state;
    }

    public void release(String hostName, RequestIpType requestType, String account) {
        HostRequestState state = getState(account);
        state.release(hostName, requestType);
    }

    public boolean tryAcquire(String hostName, RequestIpType requestType, String account) {
        HostRequestState state = getState(account);
        return state.tryAcquire(hostName, requestType);
    }
}
