/*
 * Gathers a device and app profile and sends it as JSON through AppUtil, with one shared instance
 * per process. The constructor takes a one-time snapshot of the device and app: model, OS version,
 * screen size and density, MAC, a root flag, carrier and app identity. reportInfo builds a body
 * with a "device" object and an "app_setup" object. It then adds an OAID obtained from MiitHelper
 * (or an empty one) and hands the body to AppUtil.reportDeviceInfo. getDevice returns a smaller
 * JSON from the same snapshot plus a registration flag read at call time.
 */
package com.alvevel.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.cydevex.util.AndroidPlatformUtil;
import cn.cydevex.util.AppUtil;

import com.alvevel.base.R;
import com.alvevel.base.app.AppServices;
import com.alvevel.business.util.DeviceInfoUtil;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.IGetDevice;
import com.obvalia.utils.Util;
import com.obvalia.utils.helper.MiitHelper;
import com.obvalia.utils.permission.PermissionHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class UpLoadDeviceInfoManager implements IGetDevice {
    private static final String STR_MODEL = "model";
    private static final String STR_OS = "os";
    private static final String STR_OS_VER = "os_ver";
    private static final String STR_RESOLUTION = "resolution";
    private static final String STR_DPI = "dpi";
    private static final String STR_DPI_X = "xdpi";
    private static final String STR_DPI_Y = "ydpi";
    private static final String STR_IS_JAIL_BREAK = "is_jailbreak";
    private static final String STR_MAC = "mac";
    private static final String STR_CARRIER = "carrier";

    private static final String STR_PACKAGE = "package";
    private static final String STR_IS_REG = "isreg";
    private static final String STR_DEVICE = "device";


    /**
     * Set in initData and read only by getProvidersName to get the subscriber ID.
     */
    private TelephonyManager telephonyManager;

    private String model;
    private String os;
    private String osVer;
    private String resolution;
    private int dpi;
    private float xdpi;
    private float ydpi;
    private String mac;
    private int isJailbreak;
    private String appVer;
    private String appPackage;
    private String appName;
    /**
     * Written only by reportInfoWithOaid, so getOaid returns null until a report has run and an
     * empty string when no OAID was obtained.
     */
    private String oaid;
    private String imei;

    private String carrier;
    private final Context context;

    private static final int K_SYSTEM_ROOT_STATE_UNKNOW = -1;
    private static final int K_SYSTEM_ROOT_STATE_DISABLE = 0;
    private static final int K_SYSTEM_ROOT_STATE_ENABLE = 1;
    /**
     * Static, so once a probe has set 0 or 1 every later isRootSystem call returns the cached
     * value without touching the file system.
     */
    private static int systemRootState = K_SYSTEM_ROOT_STATE_UNKNOW;  // 1 已root  0 未root  -1 未确定

    private static volatile UpLoadDeviceInfoManager instance;

    private UpLoadDeviceInfoManager(Context context) {
        this.context = context;
        initData();
    }

    /**
     * Only the context from the first call is kept; later arguments are ignored. The volatile
     * field and the second null check inside the lock keep concurrent first callers from building
     * two instances.
     */
    public static UpLoadDeviceInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UpLoadDeviceInfoManager.class) {
                if (instance == null) {
                    instance = new UpLoadDeviceInfoManager(context);
                }
            }

        }
        return instance;
    }


    /**
     * Runs once from the constructor, so every value is a snapshot; later changes such as a
     * permission grant aren't seen by reports. The resolution string puts the height call's value
     * first, e.g. 2400 and 1080 give "2400x1080".
     */
    private void initData() {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        model = android.os.Build.MODEL;
        os = "Android";
        osVer = android.os.Build.VERSION.RELEASE;
        resolution = AndroidPlatformUtil.getDeviceScreenHeight(context)
                + "x" + AndroidPlatformUtil.getDeviceScreenWidth(context);
        dpi = AndroidPlatformUtil.getDeviceDensityDpi(context);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        xdpi = metrics.xdpi;
        ydpi = metrics.ydpi;

        mac = AndroidPlatformUtil.getMacAddress(context);
        isJailbreak = isRootSystem();
        // With phone permission the carrier is derived from the subscriber ID prefix; without it
        // the value comes from AndroidPlatformUtil.netTypeMobile instead.
        if (PermissionHelper.instance().checkPhonePermission(context)) {
            carrier = getProvidersName();
        } else {
            carrier = AndroidPlatformUtil.netTypeMobile(context);
        }

        appName = context.getString(R.string.reading_camp_name);
        appVer = Util.getAppVersionName(context);
        appPackage = AppUtil.getContext().getPackageName();
        imei = AndroidPlatformUtil.getPhoneDeviceID(context);
    }

    public String getOaid() {
        return oaid;
    }

    public String getImei() {
        return imei;
    }

    /**
     * An exception from getSubscriberId is swallowed and leaves the empty string, which, like
     * null, yields "unknown". Otherwise the ID's leading digits are matched against four fixed
     * prefixes that map to three names, with 46000 and 46002 sharing one; any other prefix also
     * yields "unknown".
     */
    @SuppressLint("HardwareIds")
    private String getProvidersName() {
        String ProvidersName = "";
        try {
            ProvidersName = telephonyManager.getSubscriberId();
        } catch (Exception e) {

        }
        if (ProvidersName == null || "".equals(ProvidersName)) {
            return "unknown";
        }

        if (ProvidersName.startsWith("46000") || ProvidersName.startsWith("46002")) {
            ProvidersName = "中国移动";
        } else if (ProvidersName.startsWith("46001")) {
            ProvidersName = "中国联通";
        } else if (ProvidersName.startsWith("46003")) {
            ProvidersName = "中国电信";
        } else {
            ProvidersName = "unknown";
        }
        return ProvidersName;
    }

    /**
     * The body is built before the OAID lookup, so each path only adds the oaid field. A
     * blacklisted OAID source sends an empty OAID at once. Otherwise the MiitHelper callback sends
     * whatever ids it delivers, and an exception from getDeviceIds falls back to an empty OAID.
     */
    public void reportInfo() {
        final JSONObject postData = fillReportBody(new JSONObject());
        if (MiitHelper.isOaidBlackList()) {
            reportInfoWithOaid(postData, "");
        } else {
            try {
                MiitHelper.getDeviceIds(context, new MiitHelper.AppIdsUpdater() {
                    @Override
                    public void onIdsAvalid(String ids) {
                        reportInfoWithOaid(postData, ids);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                reportInfoWithOaid(postData, "");
            }
        }
    }

    /**
     * A null OAID becomes an empty string before it is stored and inserted. If inserting it fails,
     * the error is only logged and the report is still sent. AppUtil's context and re-report
     * setting are applied on every call, just before reportDeviceInfo.
     */
    private void reportInfoWithOaid(JSONObject postData, String oaid) {
        try {
            JSONObject dev = postData.optJSONObject("device");
            if (oaid == null) {
                oaid = "";
            }
            dev.put("oaid", oaid);
            this.oaid = oaid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtil.setContext(context);
        AppUtil.setReReportTime(3000);
        AppUtil.reportDeviceInfo(postData);
    }

    /**
     * The device object first gets fillProductInfo's keys, then the snapshot fields, then imei and
     * android_id read fresh rather than from the cached imei field. app_key and package both carry
     * the package name. The argument receives "device" and "app_setup" only if every put before
     * them succeeded; on a JSONException it is returned as it stands.
     */
    private JSONObject fillReportBody(JSONObject jsonDeviceInfo) {
        try {
            JSONObject requestBody = new JSONObject();
            fillProductInfo(requestBody);
            JSONObject appSetup = new JSONObject();
            requestBody.put(STR_MODEL, model);
            requestBody.put(STR_OS, os);
            requestBody.put(STR_OS_VER, osVer);
            requestBody.put(STR_RESOLUTION, resolution);
            requestBody.put(STR_DPI, dpi);
            requestBody.put(STR_DPI_X, xdpi);
            requestBody.put(STR_DPI_Y, ydpi);
            requestBody.put(STR_IS_JAIL_BREAK, isJailbreak);
            requestBody.put(STR_MAC, mac);
            requestBody.put(STR_CARRIER, carrier);

            requestBody.put("imei", AndroidPlatformUtil.getPhoneDeviceID(context));
            requestBody.put("android_id", AndroidPlatformUtil.getAndroidId(AppUtil.getContext()));

            appSetup.put("app_key", appPackage);
            appSetup.put("app_name", appName);
            appSetup.put("app_ver", appVer);
            appSetup.put(STR_PACKAGE, appPackage);
            appSetup.put("channel", UmengChannelUtils.INSTANCE.packageChannel());

            jsonDeviceInfo.put(STR_DEVICE, requestBody);
            jsonDeviceInfo.put("app_setup", appSetup);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonDeviceInfo;
    }

    /**
     * Three separate try blocks keep a failure in one group from dropping the others: public Build
     * constants, vendor properties, and CPU and memory data. The vendor properties are read by
     * reflection on Build's declared static getString after tryInvokeHiddenMothod runs, so one
     * reflection failure skips all five vendor keys. cpu-freqs is the bracketed text form of the
     * frequency array.
     */
    @SuppressLint("HardwareIds")
    public static void fillProductInfo(JSONObject requestBody) {
        try {
            requestBody.put("product-name", Build.PRODUCT);
            requestBody.put("product-board", Build.BOARD);
            requestBody.put("product-brand", Build.BRAND);
            requestBody.put("product-device", Build.DEVICE);
            requestBody.put("product-model", Build.MODEL);
            requestBody.put("product-manufacturer", Build.MANUFACTURER);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            tryInvokeHiddenMothod();
            Class<?> cls = Class.forName("android.os.Build");
            Method method = cls.getDeclaredMethod("getString", String.class);
            method.setAccessible(true);
            String productVendorBrand = (String) method.invoke(null, "ro.product.vendor.brand");
            String productVendorDevice = (String) method.invoke(null, "ro.product.vendor.device");
            String productVendorName = (String) method.invoke(null, "ro.product.vendor.name");
            String productVendorModel = (String) method.invoke(null, "ro.product.vendor.model");
            String productVendorManufacture = (String) method.invoke(null, "ro.product.vendor.manufacturer");

            requestBody.put("product-vendor-brand", productVendorBrand);
            requestBody.put("product-vendor-device", productVendorDevice);
            requestBody.put("product-vendor-name", productVendorName);
            requestBody.put("product-vendor-model", productVendorModel);
            requestBody.put("product-vendor-manufacturer", productVendorManufacture);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int cpuCount = DeviceInfoUtil.getCpuCount();
        try {
            requestBody.put("cpu-count", cpuCount);
            requestBody.put("cpu-freqs", Arrays.toString(DeviceInfoUtil.getMaxFreqOfCpu(cpuCount)));
            requestBody.put("memory-total", DeviceInfoUtil.getTotalMemory(ContextUtil.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once below SDK P. Otherwise it gets Class.forName and Class.getDeclaredMethod
     * reflectively and uses them to look up VMRuntime's getRuntime and setHiddenApiExemptions. It
     * then calls setHiddenApiExemptions on the runtime with a one-element string array. Any
     * Throwable is logged and ignored, so fillProductInfo continues either way.
     */
    private static void tryInvokeHiddenMothod() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
            Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "setHiddenApiExemptions", new Class[]{String[].class});
            setHiddenApiExemptions.invoke(getRuntime.invoke(null), new Object[]{new String[]{"L"}});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks for a file named su in five directories, and the first hit caches and returns 1. An
     * exception from the file checks ends the loop early and falls through, so the state is cached
     * as 0 just as when no file is found.
     */
    private int isRootSystem() {
        //已经获取过root信息
        if (systemRootState == K_SYSTEM_ROOT_STATE_ENABLE) {
            return K_SYSTEM_ROOT_STATE_ENABLE;
        } else if (systemRootState == K_SYSTEM_ROOT_STATE_DISABLE) {
            return K_SYSTEM_ROOT_STATE_DISABLE;
        }

        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (String path : paths) {
                File file = new File(path + "su");
                if (file.exists()) {
                    systemRootState = K_SYSTEM_ROOT_STATE_ENABLE;
                    return K_SYSTEM_ROOT_STATE_ENABLE;
                }
            }
        } catch (Exception e) {

        }
        systemRootState = K_SYSTEM_ROOT_STATE_DISABLE;
        return systemRootState;
    }

    /**
     * Built fresh on each call from the snapshot fields. isreg is read at call time: 0 for a guest
     * account, 1 otherwise. Unlike the report body, it has no imei, android_id, product data or
     * oaid.
     */
    @Override
    public JSONObject getDevice() {
        JSONObject jsonDevice = new JSONObject();
        try {
            jsonDevice.put(STR_MODEL, model);
            jsonDevice.put(STR_OS, os);
            jsonDevice.put(STR_OS_VER, osVer);
            jsonDevice.put(STR_RESOLUTION, resolution);
            jsonDevice.put(STR_DPI, dpi);
            jsonDevice.put(STR_DPI_X, xdpi);
            jsonDevice.put(STR_DPI_Y, ydpi);
            jsonDevice.put(STR_IS_JAIL_BREAK, isJailbreak);
            jsonDevice.put(STR_MAC, mac);
            jsonDevice.put(STR_CARRIER, carrier);
            jsonDevice.put(STR_IS_REG, AppServices.getAccount().isGuest() ? 0 : 1);
            jsonDevice.put(STR_PACKAGE, appPackage);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonDevice;
    }
}
