/*
 * Callbacks reporting whether a socket connection to address and port succeeded.
 */
package com.obvalia.log;

public interface SockerConnectListener {
    void onSocketConnectSuccess(String event, String address, String port);
    void onSocketConnectFail(String event, String address, String port);
}
