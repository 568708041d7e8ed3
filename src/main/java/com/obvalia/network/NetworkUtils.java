/*
 * Static helpers that query connectivity through the framework's ConnectivityManager, WifiManager
 * and TelephonyManager, format IPv4 addresses and prepare request parameters. Connectivity helpers
 * take a Context, look up a system service, and mostly return null or false when it is absent.
 * getCurrentNetType(Context) produces descriptive text, while the no-argument getCurrentNetType
 * reads state cached by NetworkReceiver and returns a NetWorkTypeEnum code. The map helpers pair
 * up: sanitizeMap trims and drops blank entries in place, and encodeMapAndConvertToDelimitedString
 * URL-encodes each pair into key=value pieces.
 */
package com.obvalia.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.obvalia.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * 网络通用工具类。
 */
public class NetworkUtils {

    /**
     * 关闭一个closeable
     *
     * @param closeable 关闭的对象
     */
    public static void closeSilently(Closeable closeable) {
        // null is ignored, and an IOException from close is logged rather than rethrown.
        if (null == closeable) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException e) {
            Logger.e(("Failed to close closable :" + e.getMessage()));
        }
    }

    /**
     * 编码和转换字典至分隔值。
     *
     * @param dictionary 待分割的字典
     * @param delimiter  分隔符
     * @return 分隔后的String
     */
    public static String encodeMapAndConvertToDelimitedString(Map<String, String> dictionary,
                                                              String delimiter) {
        StringBuilder params = new StringBuilder();

        for (Map.Entry<String, String> entry : dictionary.entrySet()) {
            // The delimiter precedes every entry but the first: {a=1, b=x y} with "&" gives
            // "a=1&b=x+y"; entry order is the map's iteration order.
            if (params.length() > 0) {
                params.append(delimiter);
            }

            // A null key or value reaches URLEncoder.encode, which throws NullPointerException;
            // sanitizeMap drops such entries beforehand.
            params.append(
                    String.format(Locale.US,
                            "%s=%s",
                            urlEncodeString(entry.getKey()),
                            urlEncodeString(entry.getValue())));
        }

        return params.toString();
    }

    /**
     * 获得活动的连接网络。
     *
     * @param context 上下文。
     * @return 网络名字。
     */
    public static String getActiveConnectedNetworkName(Context context) {
        // Returns the active network's type name, such as WIFI or MOBILE, only when it reports
        // isConnected; no service, no active network, or one still connecting gives null.
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (null == connectivityManager) {
            Logger.w("get CONNECTIVITY_SERVICE failed");
            return null;
        }

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (null != activeNetworkInfo && activeNetworkInfo.isConnected()) {
            Logger.v(activeNetworkInfo.getTypeName() + " net is connected");
            return activeNetworkInfo.getTypeName();
        }

        return null;
    }

    /**
     * 获得广播的IP。
     *
     * @param context 上下文。
     * @return 广播的IP地址。
     */
    public static String getBroadcastIP(Context context) {
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        if (null == wifiManager) {
            return null;
        }

        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (null == dhcpInfo) {
            return null;
        }

        int broadcast = (dhcpInfo.ipAddress & dhcpInfo.netmask) | ~dhcpInfo.netmask;
        String ipAddress = Formatter.formatIpAddress(broadcast);
        Logger.v("ip: " + Formatter.formatIpAddress(dhcpInfo.ipAddress) + ", broadcast ip: " + ipAddress);
        return ipAddress;
    }

    /**
     * Text description of the active network: "wifi", a fixed label for the listed 2G and 3G
     * subtypes (3G labels append the subtype name), or the type name plus "-" and the subtype
     * name, e.g. "MOBILE-LTE". Null without the service or an active network.
     */
    public static String getCurrentNetType(Context context) {
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (null == connectivityManager) {
            return null;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (null == networkInfo) {
            return null;
        }
        int nType = networkInfo.getType();
        if (ConnectivityManager.TYPE_WIFI == nType) {
            return "wifi";
        }

        int networkType = networkInfo.getSubtype();
        // 联通的2G
        if (TelephonyManager.NETWORK_TYPE_GPRS == networkType) {
            return "联通2G";
        }
        // 移动的2G
        else if (TelephonyManager.NETWORK_TYPE_EDGE == networkType) {
            return "移动2G";
        }
        // 电信的2G
        else if (TelephonyManager.NETWORK_TYPE_CDMA == networkType) {
            return "电信2G";
        }
        // 联通的3G
        else if (TelephonyManager.NETWORK_TYPE_UMTS == networkType
                || TelephonyManager.NETWORK_TYPE_HSDPA == networkType
                || TelephonyManager.NETWORK_TYPE_HSPA == networkType
                || TelephonyManager.NETWORK_TYPE_HSUPA == networkType
                || TelephonyManager.NETWORK_TYPE_HSPAP == networkType) {
            return "联通3G-" + networkInfo.getSubtypeName();
        }
        // 电信的3G
        else if (TelephonyManager.NETWORK_TYPE_EVDO_0 == networkType
                || TelephonyManager.NETWORK_TYPE_EVDO_A == networkType
                || TelephonyManager.NETWORK_TYPE_1xRTT == networkType
                || TelephonyManager.NETWORK_TYPE_EVDO_B == networkType) {
            return "电信3G-" + networkInfo.getSubtypeName();
        }

        // With an empty subtype name the bare type name is returned, e.g. "MOBILE".
        String otherType = networkInfo.getTypeName();
        if (!TextUtils.isEmpty(networkInfo.getSubtypeName())) {
            otherType += "-" + networkInfo.getSubtypeName();
        }

        return otherType;
    }

    /**
     * 获取IP地址
     *
     * @param context 上下文。
     * @return IP地址。
     */
    public static String getIPAddress(Context context) {
        // Wi-Fi is checked first, so when both are connected the Wi-Fi address wins; mobile-only
        // uses getLocalIp, and neither connected gives null.
        ConnectivityManager connectivtyManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = connectivtyManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivtyManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifi.isConnected()) {
            return getWifiIP(context);
        } else if (null != netInfo && netInfo.isConnected()) {
            return getLocalIp();
        } else {
            return null;
        }
    }

    /**
     * 获取本地IP
     * @return 本地IP地址。
     */
    public static String getLocalIp() {
        // Returns the first non-loopback address in interface and address enumeration order, which
        // may be IPv6 and need not belong to the mobile interface; null when none exists or
        // enumeration throws, the error being logged.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        Logger.v(inetAddress.getHostAddress());
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            Logger.w(ex.toString());
        }
        return null;
    }

    /**
     * 获取网络运营商信息。
     *
     * @param context 上下文对象。
     * @return 运营商信息。
     */
    public static String getSimOperatorInfo(Context context) {
        // Maps the SIM operator code to one of three fixed labels by exact match against the
        // listed codes; null, empty or any other code gives "UNKNOWN".
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = telephonyManager.getSimOperator();
        if (null == simOperator) {
            return "UNKNOWN";
        }
        Logger.d(" getSimOperator:" +simOperator);

        if (simOperator.equals("46000") || simOperator.equals("46002")
                || simOperator.equals("46004") || simOperator.equals("46007")) {
            return "中国移动";
        } else if (simOperator.equals("46001") || simOperator.equals("46006") || simOperator.equals("46009")) {
            return "中国联通";
        } else if (simOperator.equals("46003") || simOperator.equals("46011") || simOperator.equals("46005")) {
            return "中国电信";
        } else {
            return "UNKNOWN";
        }
    }

    /**
     * 获得WiFi网络IP。
     * @param context 上下文。
     * @return WiFi网络IP。
     */
    public static String getWifiIP(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (null == wifiManager) {
            return null;
        }

        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        String ip = intIP2StringIP(ipAddress);
        return ip;
    }

    /**
     * 整形IP转字符串IP
     * @param ip 整形IP。
     * @return 字符串IP。
     */
    public static String intIP2StringIP(int ip) {
        int int1 = ip & 0xff;
        int int2 = (ip >> 8 & 0xff);
        int int3 = (ip >> 16 & 0xff);
        int int4 = (ip >> 24 & 0xff);
        return int1 + "." + int2 + "." + int3 + "." + int4;
    }

    /**
     * 判断网络是否连接。
     *
     * @param context 上下文。
     * @return 是否连接。
     */
    public static boolean isNetWorkConnected(Context context) {
        // An active network passes on isAvailable alone, even if not connected; otherwise every
        // network is scanned and the first connected one makes the result true.
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (null == connectivityManager) {
            Logger.w("get CONNECTIVITY_SERVICE failed");
            return false;
        }

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (null != activeNetworkInfo && activeNetworkInfo.isAvailable()) {
            Logger.v(activeNetworkInfo.getTypeName() + " net is connected");
            return true;
        }

        // A null array skips the scan and the result is false.
        NetworkInfo[] allNetworkInfos = connectivityManager.getAllNetworkInfo();
        if (null != allNetworkInfos) {
            for (NetworkInfo networkInfo : allNetworkInfos) {
                if (networkInfo.isConnected()) {
                    Logger.v(networkInfo.getTypeName() + " net is connected");
                    return true;
                }
            }
        }
        Logger.v("no net is connected");
        return false;
    }

    /**
     * 判断网络是否在连接过程中。
     *
     * @param context 上下文。
     * @return 是否在连接过程中。
     */
    public static boolean isNetWorkConnecting(Context context) {
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (null == connectivityManager) {
            Logger.w("get CONNECTIVITY_SERVICE failed");
            return false;
        }

        // True only while some network is in the CONNECTING state; a network that is already
        // connected does not count.
        NetworkInfo[] allNetworkInfos = connectivityManager.getAllNetworkInfo();
        if (null == allNetworkInfos) {
            Logger.w("getAllNetworkInfo failed");
            return false;
        }

        for (NetworkInfo networkInfo : allNetworkInfos) {
            Logger.v("type: " + networkInfo.getTypeName() + ", state: " + networkInfo.getState());
            if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                Logger.v(networkInfo.getTypeName() + " isConnectedOrConnecting");
                return true;
            }
        }

        Logger.v("all net is disconnected");
        return false;
    }

    /**
     * Only the first Wi-Fi entry returned by getAllNetworkInfo decides the result; later Wi-Fi
     * entries are not examined, and no Wi-Fi entry gives false.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (null == connectivityManager) {
            return false;
        }

        NetworkInfo[] allNetworkInfos = connectivityManager.getAllNetworkInfo();
        if (null == allNetworkInfos) {
            return false;
        }

        for (NetworkInfo networkInfo : allNetworkInfos) {
            if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                if (networkInfo.isConnected()) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Decided by the first Wi-Fi entry alone, as in isWifiConnected: true only when its state is
     * CONNECTING.
     */
    public static boolean isWifiConnecting(Context context) {
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (null == connectivityManager) {
            return false;
        }

        NetworkInfo[] allNetworkInfos = connectivityManager.getAllNetworkInfo();
        if (null == allNetworkInfos) {
            return false;
        }

        for (NetworkInfo networkInfo : allNetworkInfos) {
            if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                return (NetworkInfo.State.CONNECTING == networkInfo.getState());
            }
        }

        return false;
    }

    /**
     * 打开无线网络设置界面
     * @param context 上下文。
     */
    public static void openWirelessSetting(Context context) {
        // Opens the system wireless settings screen; if starting it throws, for example because no
        // activity handles the action, the exception is printed instead of propagating.
        final String action = Settings.ACTION_WIRELESS_SETTINGS;
        Intent intent = new Intent(action);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从请求参数中去除键或值为空的key-value对，并去掉首尾空白。
     *
     * @param params 待处理的请求参数对。
     */
    public static void sanitizeMap(Map<String, String> params) {
        // Drops entries whose key or value is null or whitespace-only and stores the rest trimmed:
        // {" a ":" 1 ", "b":"  "} becomes {"a":"1"}. If trimming makes two keys equal, the later
        // one in iteration order wins. Null params is ignored; otherwise the map must allow clear
        // and putAll.
        if (null == params) {
            return;
        }

        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        // Survivors are collected separately and copied back, because inserting into params while
        // its entry iterator is open can throw ConcurrentModificationException.
        Map<String, String> temp = new HashMap();
        while (it.hasNext()) {
            Map.Entry<String , String > entry = it.next();
            if (null == entry.getValue() || 0 == entry.getValue().trim().length()
                    || null == entry.getKey() || 0 == entry.getKey().trim().length()) {
                continue;
            }

            temp.put(entry.getKey().trim(), entry.getValue().trim());
        }
        params.clear();
        params.putAll(temp);
    }

    /**
     * 将输入流转化为字节数组。
     *
     * @param stream 输入流。
     * @return 字节数组。
     * @throws IOException
     */
    public static byte[] toByteArray(InputStream stream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // Reads in 4096-byte chunks until read returns -1, writing only the readSize bytes filled
        // each time. The input stream is left open for the caller; only the in-memory buffer is
        // closed.
        byte[] readBuffer = new byte[4096];
        try {
            int readSize = stream.read(readBuffer);
            while (-1 != readSize) {
                byteArrayOutputStream.write(readBuffer, 0, readSize);
                readSize = stream.read(readBuffer);
            }

            return byteArrayOutputStream.toByteArray();
        } finally {
            byteArrayOutputStream.close();
        }
    }

    /**
     * 编码字符串。
     *
     * @param value 待编码的字符串。
     * @return 已编码的字符串。
     */
    public static String urlEncodeString(String value) {
        try {
            // Form encoding in UTF-8: space becomes + and other reserved characters become %XX
            // escapes, e.g. "a b&c" gives "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Reads the state NetworkReceiver last recorded instead of querying the system, and returns a
     * NetWorkTypeEnum code: 7 when not connected, 1 for Wi-Fi, then 2, 3, 4 or 5 for the listed
     * mobile subtypes.
     */
    public static int getCurrentNetType() {
        if (!NetworkReceiver.isNetworkConnected()) {
            return NetWorkTypeEnum.NETWORK_NOT_CONNECTED.getCode();
        }

        int nType = NetworkReceiver.networkType();
        if (ConnectivityManager.TYPE_WIFI == nType) {
            return NetWorkTypeEnum.NETWORK_WIFI.getCode();
        }

        int networkType = NetworkReceiver.networkSubType();
        // 联通的2G
        if (TelephonyManager.NETWORK_TYPE_GPRS == networkType) {
            return NetWorkTypeEnum.NETWORK_2G.getCode();
        }
        // 移动的2G
        else if (TelephonyManager.NETWORK_TYPE_EDGE == networkType) {
            return NetWorkTypeEnum.NETWORK_2G.getCode();
        }
        // 3G
        else if (TelephonyManager.NETWORK_TYPE_UMTS == networkType
                || TelephonyManager.NETWORK_TYPE_HSDPA == networkType
                || TelephonyManager.NETWORK_TYPE_HSPA == networkType
                || TelephonyManager.NETWORK_TYPE_HSUPA == networkType
                || TelephonyManager.NETWORK_TYPE_HSPAP == networkType
                || TelephonyManager.NETWORK_TYPE_EVDO_0 == networkType
                || TelephonyManager.NETWORK_TYPE_EVDO_A == networkType
                || TelephonyManager.NETWORK_TYPE_1xRTT == networkType
                || TelephonyManager.NETWORK_TYPE_EVDO_B == networkType) {
            return NetWorkTypeEnum.NETWORK_3G.getCode();
        }
        // 4G
        else if (TelephonyManager.NETWORK_TYPE_LTE == networkType) {
            return NetWorkTypeEnum.NETWORK_4G.getCode();
        } else if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
            return NetWorkTypeEnum.NETWORK_5G.getCode();
        } else if(!TextUtils.isEmpty(NetworkReceiver.netWorkSubName())) {
            String subName = NetworkReceiver.netWorkSubName();
            if (subName.equalsIgnoreCase("TD-SCDMA")
                    || subName.equalsIgnoreCase("WCDMA")
                    || subName.equalsIgnoreCase("CDMA2000")) {
                return NetWorkTypeEnum.NETWORK_3G.getCode();
            }
        }

        return NetWorkTypeEnum.NETWORK_UNKNOWN.getCode();
    }
}
