/*
 * Works out whether the device has IPv4, IPv6 or both, returned as bit flags: 1, 2, 3, or 0 for
 * none. UDP connect probes from UdpConnectType run first. getIpStack then scans the local
 * interfaces when both probes succeed, and lowers the result to IPv4-only if the scan finds only
 * IPv4. Any error is logged, and the value reached so far is returned. Nothing is cached, so each
 * call repeats the probes.
 */
package net.peldefen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.aliyun.ams.ipdetector.UdpConnectType;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * 用于判断IP栈类型
 * IP栈取值为位标志: 1 = IPv4, 2 = IPv6, 3 = 双栈
 */
public class IpStackDetector {
    private static final String TAG = "ams.Inet64Util";
    public static final int STACK_NONE = 0;

    static {
        try {
            // A load failure is swallowed so the class still loads; errors from later calls are
            // caught in detectIpStack.
            System.loadLibrary("ipdetector");
        } catch (Throwable e) {
        }
    }

    private static boolean filterAddress(InetAddress addr) {
        //过滤回环、链路本地及通配地址
        return addr.isLoopbackAddress() || addr.isLinkLocalAddress() || addr.isAnyLocalAddress();
    }

    /**
     * 根据本地网卡地址判断IP栈
     */
    private static int getIpStackByLocalInterfaces(Context context) throws SocketException {
        //order by name
        TreeMap<String, Integer> map = new TreeMap<>();

        ArrayList<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
        for (NetworkInterface inet : networkInterfaces) {
            if(inet.getInterfaceAddresses().isEmpty()){
                continue;
            }
            String ethName = inet.getDisplayName();

            IpLog.i(TAG, "find NetworkInterface:" + ethName);

            // Bits for this interface alone: 1 for a counted IPv4 address, 2 for a counted IPv6
            // address. For example, one routable IPv4 address plus one global IPv6 address gives
            // 3.
            int value = 0;
            for (InterfaceAddress interfaceAddress : inet.getInterfaceAddresses()) {
                InetAddress address = interfaceAddress.getAddress();
                if (address instanceof Inet6Address) {
                    Inet6Address ipv6 = (Inet6Address) address;
                    //是否ipv6栈
                    if (!filterAddress(ipv6)) {
                        IpLog.i(TAG, "Found IPv6 address:" + ipv6.toString());
                        value |= 2;
                    }

                }else if(address instanceof Inet4Address ){
                    Inet4Address ipv4 = (Inet4Address) address;

                    //排除热点的直连ip
                    if( filterAddress(ipv4) || ipv4.getHostAddress().startsWith("192.168.43.")){
                        continue;
                    }

                    IpLog.i(TAG, "Found IPv4 address:" + ipv4.toString());
                    value |= 1;
                }


            }

            if (value != 0) {
                // Only interfaces with at least one counted address are stored. Two display names
                // that differ only in case share a key, and the later one wins.
                map.put(ethName.toLowerCase(), value);
            }
        }

        if (map.isEmpty()) {
            return STACK_NONE;
        }

        // With a single interface, its bits are returned without checking the active network type.
        if (map.size() == 1) {
            return map.firstEntry().getValue();
        }
        // With several interfaces, the active network type picks a name prefix: wlan for Wi-Fi and
        // rmnet for mobile. With neither type, or with no name that matches, value stays 0 and 0
        // is returned.
        String name = null;
        if (isWifi(context)) {
            name = "wlan";
        } else if (isMobile(context)) {
            name = "rmnet";
        }

        int value = 0;
        if (name != null) {

            //选择相应名称的网卡
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                // The map is sorted by name, so the alphabetically first match wins, e.g. wlan0
                // before wlan1.
                if (entry.getKey().startsWith(name)) {
                    value = entry.getValue();
                    break;
                }
            }
        }

        //仅有IPv6时, 合并v4-wlan0网卡的结果
        if (value == 2 && map.containsKey("v4-wlan0")) {
            // Example: wlan0 maps to 2 and v4-wlan0 maps to 1, so 2 | 1 gives 3.
            return value | map.remove("v4-wlan0");
        }

        return value;
    }

    private static boolean isWifi(Context context) {
        // getActiveNetworkInfo returns null when no network is active, which counts as not Wi-Fi.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static boolean isMobile(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        return true;
    }

    /* 基于udp connect 判断ip栈*/
    private static int getIpStackByUdpConnect() {
        // Each probe adds its bit on its own, so both succeeding gives 3 and neither gives
        // STACK_NONE.
        int stack = STACK_NONE;
        if (UdpConnectType.testUdpConnectIpv4()) {
            stack |= 1;
        }

        if (UdpConnectType.testUdpConnectIpv6()) {
            stack |= 2;
        }
        return stack;
    }


    private static int detectIpStack(Context context, boolean checkLocal) {
        String type = null;
        int ipStack = STACK_NONE;
        try {
            type = "udp_connect";
            ipStack = getIpStackByUdpConnect();

            // Interfaces are examined only when both probes succeeded. The scan can only lower 3
            // to 1; a scan result of 0, 2 or 3 leaves 3 in place.
            if (checkLocal && ipStack == 3) {
                int newStack = getIpStackByLocalInterfaces(context);

                if(newStack == 1) {
                    IpLog.i(TAG, "startIpStackDetect ip stack: " + ipStack + ", new stack: " + newStack);
                   ipStack = newStack;
                }

            }
        } catch (Throwable error) {
            // ipStack keeps what it held before the failure: 0 if a probe threw, or the probe
            // result if the interface scan threw.
            IpLog.e(TAG, "[detectIpStack]error.", error);
        }
        IpLog.i(TAG, "detectIpStack ip stack: " + ipStack + ", detectType: " + type + "checkLocal: " + checkLocal);
        return ipStack;
    }

    public static int getIpStack(Context context) {
        return detectIpStack(context, true);
    }

    /**
     * Passes false, so unlike getIpStack it returns the probe result without scanning the
     * interfaces.
     */
    public static int getIpStackCheckLocal(Context context) {
        return detectIpStack(context, false);
    }

}
