/*
 * Mutable holder for a server address and two flags; isWoring starts true while isRequestNewHosts
 * starts false, and nothing here checks or links them.
 */
package com.obvalia.network;

public class HostState {
    private boolean isWoring = true;
    private boolean isRequestNewHosts;
    private String serverAddress;

    public String getServerAddress() {
        return serverAddress;
    }

    public boolean isRequestNewHosts() {
        return isRequestNewHosts;
    }

    public boolean isWoring() {
        return isWoring;
    }

    public void setRequestNewHosts(boolean requestNewHosts) {
        isRequestNewHosts = requestNewHosts;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setWoring(boolean woring) {
        isWoring = woring;
    }
}
