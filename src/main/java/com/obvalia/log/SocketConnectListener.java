/*
 * Callback pair reporting a socket connection's success or failure, with its IP and domains.
 */
package com.obvalia.log;

public interface SocketConnectListener {
    void onSocketConnectSuccess(String ip,String domainsString,String otherMessage);

    void onSocketConnectFail(String ip,String domainsString,String errorInfo);

}
