/*
 * Static helpers for network state, addresses and request encoding. Most query ConnectivityManager
 * or WifiManager through a Context and return null or false when a service or network record is
 * absent. getCurrentNetType() instead maps cached NetworkMonitor state to NetWorkTypeEnum codes.
 * The rest convert integer IPv4 addresses, clean and URL-encode string maps, read streams into
 * byte arrays and close resources while logging failures. The class holds no state, so calls can
 * come in any order.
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

import com.obvalia.utils.LogEx;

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

public class Util {

    /**
     * Walks every interface and each of its addresses and returns the first one that is not
     * loopback, which may be IPv4 or IPv6 depending on enumeration order. Null comes back when
     * only loopback addresses exist or when the enumeration throws; the exception is logged.
     */
    public static String getLocalIp() {
        String hostIP = null;
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            InetAddress ia = null;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ia = ias.nextElement();
                    if (!ia.isLoopbackAddress()) {
                        LogEx.v(ia.getHostAddress());
                        return ia.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            LogEx.w(ex.toString());
        }
        return hostIP;
    }

    public static String getWifiIP(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return null;
        }
        // The connection info holds the address as a little-endian int, which intIP2StringIP
        // decodes; an int of 0 yields 0.0.0.0.
        return intIP2StringIP(wm.getConnectionInfo().getIpAddress());
    }

    public static String getBroadcastIP(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return null;
        }
        DhcpInfo di = wm.getDhcpInfo();
        if (di == null) {
            return null;
        }
        int broadcastIp = di.ipAddress | (~di.netmask);
        String strBroadcastIp = Formatter.formatIpAddress(broadcastIp);
        LogEx.v("ip: " + Formatter.formatIpAddress(di.ipAddress)
                + ", broadcast ip: " + strBroadcastIp);
        return strBroadcastIp;
    }

    public static String getActiveConnectedNetworkName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            LogEx.w("get CONNECTIVITY_SERVICE failed");
            return null;
        }
        NetworkInfo active = cm.getActiveNetworkInfo();
        // Only a network that reports connected yields its type name; one that is still connecting
        // or merely available gives null.
        if (active != null && active.isConnected()) {
            LogEx.v(active.getTypeName() + " net is connected");
            return active.getTypeName();
        }
        return null;
    }

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            LogEx.w("get CONNECTIVITY_SERVICE failed");
            return false;
        }
        NetworkInfo active = cm.getActiveNetworkInfo();
        // The active network counts when it is available, not necessarily connected. Otherwise
        // every known network is scanned, and the first one reporting connected returns true.
        if (active != null && active.isAvailable()) {
            LogEx.v(active.getTypeName() + " net is connected");
            return true;
        }
        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
        if (networkInfos != null) {
            for (NetworkInfo info : networkInfos) {
                if (info.isConnected()) {
                    LogEx.v(info.getTypeName() + " net is connected");
                    return true;
                }
            }
        }
        LogEx.v("no net is connected");
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetWorkConnecting(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            LogEx.w("get CONNECTIVITY_SERVICE failed");
            return false;
        }
        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
        if (networkInfos == null) {
            LogEx.w("getAllNetworkInfo failed");
            return false;
        }
        for (NetworkInfo info : networkInfos) {
            LogEx.v("type: " + info.getTypeName() + ", state: " + info.getState());
            // Only the CONNECTING state counts, so a network that is already connected does not
            // make this true; the first connecting network in the list returns true.
            if (NetworkInfo.State.CONNECTING == info.getState()) {
                LogEx.v(info.getTypeName() + " isConnectedOrConnecting");

                return true;
            }
        }
        LogEx.v("all net is disconnected");
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
        if (networkInfos == null) {
            return false;
        }
        for (NetworkInfo info : networkInfos) {
            // The answer comes from the first Wi-Fi entry in the list alone, and later entries are
            // not examined; a list with no Wi-Fi entry gives false.
            if (ConnectivityManager.TYPE_WIFI == info.getType()) {
                if (info.isConnected()) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public static boolean isWifiConnecting(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
        if (networkInfos == null) {
            return false;
        }
        for (NetworkInfo info : networkInfos) {
            // As in isWifiConnected, only the first Wi-Fi entry decides, and only its CONNECTING
            // state returns true.
            if (ConnectivityManager.TYPE_WIFI == info.getType()) {
                if (NetworkInfo.State.CONNECTING == info.getState()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public static void openWirelessSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        try {
            // Any exception from starting the settings screen is printed and swallowed, so callers
            // get no signal that it failed to open.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCurrentNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        NetworkInfo active = cm.getActiveNetworkInfo();
        if (active == null) {
            return null;
        }

        // Wi-Fi returns its fixed label before the subtype is read. GPRS, EDGE and CDMA each map
        // to their own fixed 2G label, and the HSPA/UMTS and EVDO/1xRTT families each map to one
        // 3G label with the subtype name appended.
        if (ConnectivityManager.TYPE_WIFI == active.getType()) {
            return "wifi";
        }
        int subType = active.getSubtype();
        if (TelephonyManager.NETWORK_TYPE_GPRS == subType) {
            return "联通2G";
        } else if (TelephonyManager.NETWORK_TYPE_EDGE == subType) {
            return "移动2G";
        } else if (TelephonyManager.NETWORK_TYPE_CDMA == subType) {
            return "电信2G";
        } else if (TelephonyManager.NETWORK_TYPE_HSDPA == subType
                || TelephonyManager.NETWORK_TYPE_HSPA == subType
                || TelephonyManager.NETWORK_TYPE_HSUPA == subType
                || TelephonyManager.NETWORK_TYPE_UMTS == subType
                || TelephonyManager.NETWORK_TYPE_HSPAP == subType) {
            return "联通3G-" + active.getSubtypeName();
        } else if (TelephonyManager.NETWORK_TYPE_EVDO_0 == subType
                || TelephonyManager.NETWORK_TYPE_EVDO_A == subType
                || TelephonyManager.NETWORK_TYPE_EVDO_B == subType
                || TelephonyManager.NETWORK_TYPE_1xRTT == subType) {
            return "电信3G-" + active.getSubtypeName();
        } else {
            // Any other subtype, LTE included, falls back to the type name plus a dash and the
            // subtype name when that name is non-empty, for example MOBILE-LTE.
            String typeName = active.getTypeName();
            if (!TextUtils.isEmpty(active.getSubtypeName())) {
                typeName += "-" + active.getSubtypeName();
            }
            return typeName;
        }
    }

    public static int getCurrentNetType() {
        // The connection check comes first, so a type or subtype held in NetworkMonitor is never
        // mapped while offline; after that, Wi-Fi wins over any cellular subtype.
        if (!NetworkMonitor.isNetworkConnected()) {
            return NetWorkTypeEnum.NETWORK_NOT_CONNECTED.getCode();
        }
        if (ConnectivityManager.TYPE_WIFI == NetworkMonitor.networkType()) {
            return NetWorkTypeEnum.NETWORK_WIFI.getCode();
        }
        int subType = NetworkMonitor.networkSubType();
        if (TelephonyManager.NETWORK_TYPE_GPRS == subType) {
            return NetWorkTypeEnum.NETWORK_2G.getCode();
        } else if (TelephonyManager.NETWORK_TYPE_EDGE == subType) {
            return NetWorkTypeEnum.NETWORK_2G.getCode();
        } else if (TelephonyManager.NETWORK_TYPE_CDMA == subType) {
            return NetWorkTypeEnum.NETWORK_2G.getCode();
        } else if (TelephonyManager.NETWORK_TYPE_HSDPA == subType
                || TelephonyManager.NETWORK_TYPE_HSPA == subType
                || TelephonyManager.NETWORK_TYPE_HSUPA == subType
                || TelephonyManager.NETWORK_TYPE_UMTS == subType
                || TelephonyManager.NETWORK_TYPE_HSPAP == subType) {
            return NetWorkTypeEnum.NETWORK_3G.getCode();
        } else if (TelephonyManager.NETWORK_TYPE_EVDO_0 == subType
                || TelephonyManager.NETWORK_TYPE_EVDO_A == subType
                || TelephonyManager.NETWORK_TYPE_EVDO_B == subType
                || TelephonyManager.NETWORK_TYPE_1xRTT == subType) {
            return NetWorkTypeEnum.NETWORK_3G.getCode();
        } else if (TelephonyManager.NETWORK_TYPE_LTE == subType) {
            return NetWorkTypeEnum.NETWORK_4G.getCode();
        } else if (subType == TelephonyManager.NETWORK_TYPE_NR) {
            return NetWorkTypeEnum.NETWORK_5G.getCode();
        } else {
            // Subtypes not listed above fall back to the subtype name, matched case-insensitively,
            // so a device reporting an unlisted code with the name wcdma still counts as 3G;
            // anything else is NETWORK_UNKNOWN.
            if (!TextUtils.isEmpty(NetworkMonitor.netWorkSubName())) {
                String netWorkName = NetworkMonitor.netWorkSubName();
                if (netWorkName.equalsIgnoreCase("TD-SCDMA")
                        || netWorkName.equalsIgnoreCase("WCDMA")
                        || netWorkName.equalsIgnoreCase("CDMA2000")) {
                    return NetWorkTypeEnum.NETWORK_3G.getCode();
                }
            }
            return NetWorkTypeEnum.NETWORK_UNKNOWN.getCode();
        }
    }

    public static String getIPAddress(Context context) {
        // The casts are not null-checked, and getNetworkInfo can return null for a type the device
        // lacks, so the WiFi lookup can throw here.
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi is tested first and wins when both are connected. The mobile branch returns
        // getLocalIp, which takes the first non-loopback interface address rather than one chosen
        // by network type.
        if (((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            return getWifiIP(context);
        } else if (info != null && info.isConnected()) {
            return getLocalIp();
        }
        return null;
    }

    public static String intIP2StringIP(int ip) {
        // Bytes are read low-order first, matching the little-endian ints from WifiManager, and
        // masking with 0xFF removes sign extension from the arithmetic shift. For example,
        // 0x0100A8C0 gives 192.168.0.1.
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    //获取运营商信息
    public static String getSimOperatorInfo(Context context) {
        String simOperator = "UNKNOWN";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        simOperator = telephonyManager.getSimOperator();
        if (simOperator == null) {
            return "UNKNOWN";
        }
        LogEx.d(" getSimOperator:" + simOperator);
        // The operator code is compared against three fixed lists of strings, each mapped to its
        // own label; any other code returns UNKNOWN.
        if (simOperator.equals("46000") || simOperator.equals("46002") ||
                simOperator.equals("46004") || simOperator.equals("46007")) {
            return "中国移动";
        } else if (simOperator.equals("46001") || simOperator.equals("46006") || simOperator.equals("46009")) {
            return "中国联通";
        } else if (simOperator.equals("46003") || simOperator.equals("46011") || simOperator.equals("46005")) {
            return "中国电信";
        }
        return "UNKNOWN";

    }

    /**
     * Rebuilds the map in place: entries whose key or value is null or blank are dropped, and the
     * rest are stored trimmed, so the caller's map must be mutable. Trimming can merge keys: with
     * " a " mapped to "1" and "a" mapped to "2", one entry "a" remains, holding whichever value
     * was iterated last.
     */
    public static void sanitizeMap(Map<String, String> map) {
        if (map != null) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            // Results go to a separate map because changing keys while iterating the entry set
            // would break the iteration; the original map is cleared only after the scan ends.
            Map<String, String> tmpHashMap = new HashMap<String, String>();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                if (entry.getValue() != null && 0 != entry.getValue().trim().length() &&
                        entry.getKey() != null && 0 != entry.getKey().trim().length()) {
                    tmpHashMap.put(entry.getKey().trim(), entry.getValue().trim());
                }
            }
            map.clear();
            map.putAll(tmpHashMap);
        }
    }

    /**
     * Joins key=value pairs in the map's iteration order, with both sides URL-encoded and the
     * delimiter placed only between pairs. The map must be non-null, and an empty map yields an
     * empty string. For example, {"a b":"c&d"} with "&" gives a+b=c%26d.
     */
    public static String encodeMapAndConvertToDelimitedString(Map<String, String> map, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append(delimiter);
            }
            sb.append(String.format(Locale.US, "%s=%s",
                    urlEncodeString(entry.getKey()), urlEncodeString(entry.getValue())));
        }
        return sb.toString();
    }

    public static String urlEncodeString(String s) {
        String encodedString = "";
        try {
            encodedString = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // ignore, an empty string is returned
        }
        return encodedString;
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1. The input stream is left open
     * for the caller, and an IOException from read propagates. Closing a ByteArrayOutputStream
     * does not discard its buffer, so toByteArray still works after the finally block.
     */
    public static byte[] toByteArray(final InputStream input) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            int len = 0;
            while (-1 != (len = input.read(buf))) {
                bos.write(buf, 0, len);
            }
        } finally {
            bos.close();
        }
        return bos.toByteArray();
    }
    /**
     * Null is ignored, and an IOException is logged rather than thrown, which suits finally
     * blocks; exceptions other than IOException still propagate.
     */
    public static void closeSilently(final Closeable closable) {
        if (closable != null) {
            try {
                closable.close();
            } catch (final IOException e) {
                LogEx.e("Failed to close closable :" + e.getMessage());
            }
        }
    }
}
