// Stand-in for Aliyun's ipdetector UdpConnectType (native library, not served). The check connects
// an unsent UDP socket, which only asks the system for a route, to an address set by the system
// property ipdetector.udp.ipv4 / ipdetector.udp.ipv6 (an IP literal on this machine's network).
// With no address set, no connectivity is reported.
package com.aliyun.ams.ipdetector;

import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class UdpConnectType {
    private static final int PORT = 53;

    public static boolean testUdpConnectIpv4() {
        return testUdpConnect(System.getProperty("ipdetector.udp.ipv4"), Inet4Address.class);
    }

    public static boolean testUdpConnectIpv6() {
        return testUdpConnect(System.getProperty("ipdetector.udp.ipv6"), Inet6Address.class);
    }

    private static boolean testUdpConnect(String target, Class<? extends InetAddress> family) {
        if (target == null || target.isEmpty()) {
            return false;
        }
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName(target);
            if (!family.isInstance(address)) {
                return false;
            }
            socket = new DatagramSocket();
            socket.connect(new InetSocketAddress(address, PORT));
            InetAddress local = socket.getLocalAddress();
            return socket.isConnected() && local != null && !local.isAnyLocalAddress();
        } catch (Exception e) {
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
