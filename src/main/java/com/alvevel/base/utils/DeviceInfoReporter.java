/*
 * Gathers device and app attributes and sends them as a JSON report. A single instance, created by
 * the first getInstance call, reads model, OS, screen, root and carrier data once in its
 * constructor. fillReportBody packs these values, plus Build, vendor and hardware details, into
 * device and app_setup objects. reportInfo builds that body, obtains an OAID from OaidManager
 * unless the OAID blacklist applies, adds it under device, caches it and passes the body to
 * JuniorHelper for sending. getDevice returns a smaller snapshot of the same cached fields plus
 * the account's registration flag.
 */
package com.alvevel.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.alvevel.base.app.AppServices;
import com.alvevel.business.util.HardwareInfo;
import com.alvevel.business.util.OaidManager;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.CommonUtils2;
import com.obvalia.utils.IGetDevice;
import com.obvalia.utils.helper.OaidHelper;
import com.obvalia.utils.permission.PermissionHelper;
import app.resources.StringResources;
import cn.cydevex.util.DeviceUtils;
import cn.cydevex.util.JuniorHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回传设备信息
 */
public class DeviceInfoReporter implements IGetDevice {

    private static final String STR_DEVICE = "device";
    private static final String STR_MODEL = "model";
    private static final String STR_OS = "os";
    private static final String STR_OS_VER = "os_ver";
    private static final String STR_RESOLUTION = "resolution";
    private static final String STR_MAC = "mac";
    private static final String STR_DPI = "dpi";
    private static final String STR_DPI_X = "xdpi";
    private static final String STR_DPI_Y = "ydpi";
    private static final String STR_IS_JAIL_BREAK = "is_jailbreak";
    private static final String STR_CARRIER = "carrier";
    private static final String STR_IS_REG = "isreg";
    private static final String STR_PACKAGE = "package";

    /**
     * States for systemRootState: unknown until the first su check, then fixed to enabled or
     * disabled for the life of the process.
     */
    private static final int K_SYSTEM_ROOT_STATE_UNKNOW = -1;
    private static final int K_SYSTEM_ROOT_STATE_DISABLE = 0;
    private static final int K_SYSTEM_ROOT_STATE_ENABLE = 1;

    private TelephonyManager telephonyManager;
    private String model;
    private String os;
    private String osVer;
    private String resolution;
    private int dpi;
    private float xdpi;
    private float ydpi;
    /**
     * 1 when isRootSystem found an su file, otherwise 0.
     */
    private int isJailbreak;
    private String carrier;
    private String appName;
    private String appVer;
    private String appPackage;
    private String oaid;
    private final Context context;

    /**
     * Volatile so the double-checked locking in getInstance hands out a fully constructed
     * instance.
     */
    private static volatile DeviceInfoReporter instance;
    // 0 不是root
    // 1 是root
    @SuppressLint("StaticFieldLeak")
    private static int systemRootState = K_SYSTEM_ROOT_STATE_UNKNOW;

    private DeviceInfoReporter(Context context) {
        this.context = context;
        initData();
    }

    /**
     * Only the first call's context is stored and used for all collection; later calls return the
     * same instance and ignore their argument.
     */
    public static DeviceInfoReporter getInstance(Context context) {
         if (instance == null) {
             synchronized (DeviceInfoReporter.class) {
                 if (instance == null) {
                     instance = new DeviceInfoReporter(context);
                 }
             }
         }
         return instance;
    }


    /**
     * Chooses a carrier name by the subscriber ID's leading five digits; a null or empty ID, an
     * exception while reading it, or an unlisted prefix all give "unknown".
     */
    private String getProvidersName() {
        String providersName = "";
        try {
            providersName = telephonyManager.getSubscriberId();
        } catch (Exception e) {

        }
        String providers = "unknown";
        if (providersName == null || "".equals(providersName)) {
            return providers;
        } else if (providersName.startsWith("46000")
                || providersName.startsWith("46002")) {
            providers = "中国移动";
        } else if (providersName.startsWith("46001")) {
            providers = "中国联通";
        } else if (providersName.startsWith("46003")) {
            providers = "中国电信";
        }
        return providers;
    }


    /**
     * Runs once from the constructor, so every value is a snapshot taken at first use; later
     * changes in carrier, screen or app version are not picked up.
     */
    private void initData() {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        model = Build.MODEL;
        os = "Android";
        osVer = Build.VERSION.RELEASE;
        // Height comes first, so a screen 2340 tall and 1080 wide gives "2340x1080".
        resolution = DeviceUtils.getDeviceScreenHeight(context) + "x" + DeviceUtils.getDeviceScreenWidth(context);
        dpi = DeviceUtils.getDeviceDensityDpi(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        xdpi = dm.xdpi;
        ydpi = dm.ydpi;
        isJailbreak = isRootSystem();
        // Without phone permission the subscriber ID cannot be read, so the carrier field falls
        // back to the mobile network type string from DeviceUtils.
        if (PermissionHelper.instance().checkPhonePermission(context)) {
            carrier = getProvidersName();
        } else {
            carrier = DeviceUtils.netTypeMobile(context);
        }
        appName = context.getString(StringResources.reading_camp_name);
        appVer = CommonUtils2.getAppVersionName(context);
        appPackage = JuniorHelper.getContext().getPackageName();
    }

    /**
     * Fills postdata in place and returns it; a JSONException stops filling at the failing put, so
     * keys added before it stay set.
     */
    private JSONObject fillReportBody(JSONObject postdata) {
        try {
            JSONObject device = new JSONObject();
            // Product keys carry product-, cpu- or memory- prefixes, so the plain keys put below
            // never overwrite them.
            fillProductInfo(device);   //填充 android.os.Build 相关信息
            JSONObject appSetup = new JSONObject();

            device.put(STR_MODEL, model);
            device.put(STR_OS, os);
            device.put(STR_OS_VER, osVer);
            device.put(STR_RESOLUTION, resolution);
            device.put(STR_DPI, dpi);
            device.put(STR_DPI_X, xdpi);
            device.put(STR_DPI_Y, ydpi);
            device.put(STR_IS_JAIL_BREAK, isJailbreak);
            device.put(STR_CARRIER, carrier);

            // app_key and package both carry the package name.
            appSetup.put("app_key", appPackage);
            appSetup.put("app_name", appName);
            appSetup.put("app_ver", appVer);
            appSetup.put(STR_PACKAGE, appPackage);

            appSetup.put("channel", AppChannelHelper.INSTANCE.packageChannel());

            postdata.put(STR_DEVICE, device);
            postdata.put("app_setup", appSetup);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postdata;
    }

    /**
     * 获取设备厂商信息
     * Build.BRAND    品牌名字
     * Build.PRODUCT  产品名
     * Build.BOARD    主板名字
     * Build.MODEL    设备模型名
     * Build.DEVICE
     * Build.MANUFACTURER 生产制造商
     */
    public static void fillProductInfo(JSONObject oo){
        // Three separate try blocks, so a failure in the reflective vendor lookup or in the
        // hardware reads still leaves the plain Build fields in oo.
        try {
            oo.put("product-name",          Build.PRODUCT);
            oo.put("product-board",         Build.BOARD);
            oo.put("product-brand",         Build.BRAND);
            oo.put("product-device",        Build.DEVICE);
            oo.put("product-model",         Build.MODEL);
            oo.put("product-manufacturer",  Build.MANUFACTURER);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //Android 9（Pie，API 层级 28）开始禁止灰名单和黑名单 API 的使用 （包括反射、字段、方法调用、通过
        // JNI 层的间接调用），因此要使用 Build.VERSION.SDK_INT>=28 开启权限，才能使用系统隐藏的类和方法
        try {
            // Called before the reflection below so the access to the private Build method is not
            // refused; it returns at once below API 28.
            tryInvokeHiddenMothod();    // Android 9.0 开启反射
            Class buildCls = Class.forName ("android.os.Build");
            // getString is private and static, hence setAccessible and a null receiver on each
            // invoke; each call reads one system property by name.
            Method getStr = buildCls.getDeclaredMethod("getString", String.class);
            getStr.setAccessible(true);
            String product_vendor_brand =        (String) getStr.invoke(null, "ro.product.vendor.brand");
            String product_vendor_device =       (String) getStr.invoke(null, "ro.product.vendor.device");
            String product_vendor_name =         (String) getStr.invoke(null, "ro.product.vendor.name");
            String product_vendor_model =        (String) getStr.invoke(null, "ro.product.vendor.model");
            String product_vendor_manufacturer = (String) getStr.invoke(null, "ro.product.vendor.manufacturer");

            oo.put("product-vendor-brand",          product_vendor_brand);
            oo.put("product-vendor-device",         product_vendor_device);
            oo.put("product-vendor-name",           product_vendor_name);
            oo.put("product-vendor-model",          product_vendor_model);
            oo.put("product-vendor-manufacturer",   product_vendor_manufacturer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The CPU count is read once and reused for the per-core frequency lookup, whose array is
        // stored in its Arrays.toString form, so {10, 20} becomes "[10, 20]".
        int cpu_count = HardwareInfo.getCpuCount();    //填充 CPU 相关信息
        try {
            oo.put("cpu-count",     cpu_count);
            oo.put("cpu-freqs",     Arrays.toString(HardwareInfo.getMaxFreqOfCpu(cpu_count)));
            oo.put("memory-total",  HardwareInfo.getTotalMemory(ContextHolder2.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getDevice() {
        JSONObject device = new JSONObject();

        try {
            device.put(STR_MODEL, model);
            device.put(STR_OS, os);
            device.put(STR_OS_VER, osVer);
            device.put(STR_RESOLUTION, resolution);
            device.put(STR_DPI, dpi);
            device.put(STR_DPI_X, xdpi);
            device.put(STR_DPI_Y, ydpi);
            device.put(STR_IS_JAIL_BREAK, isJailbreak);
            device.put(STR_CARRIER, carrier);
            // isreg is 0 for a guest account and 1 otherwise; it is read on each call, unlike the
            // cached fields above.
            device.put(STR_IS_REG, AppServices.getAccount().isGuest() ? 0 : 1);
            device.put(STR_PACKAGE, appPackage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return device;
    }

    /**
     * Returns the cached state once known; otherwise checks five common directories for an su
     * file, records 1 at the first hit, and records 0 when none exists or a check throws.
     */
    private int isRootSystem() {
        if (systemRootState == K_SYSTEM_ROOT_STATE_ENABLE) {
            return 1;
        } else if (systemRootState == K_SYSTEM_ROOT_STATE_DISABLE) {
            return 0;
        }
        // 检查常见目录下是否存在 su
        final String[] suPath = {"/system/bin/", "/system/xbin/",
                "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (String path : suPath) {
                File f = new File(path + "su");
                if (f.exists()) {
                    systemRootState = K_SYSTEM_ROOT_STATE_ENABLE;
                    return 1;
                }
            }
        } catch (Exception e) {
        }

        systemRootState = K_SYSTEM_ROOT_STATE_DISABLE;
        return 0;
    }

    public String getImei() {
        return "";
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * The body is built before the OAID request, so the callback only adds the oaid key; on a
     * blacklisted device the request is skipped and the report goes out with an empty OAID.
     */
    public void reportInfo() {
        final JSONObject postData =  fillReportBody(new JSONObject());
        if (OaidHelper.isOaidBlackList()) {
            reportInfoWithOaid(postData, "");
            return;
        }
        OaidManager.getOaid(context, new OaidManager.OaidCallback() {
            @Override
            public void onResult(String oaid) {
                reportInfoWithOaid(postData, oaid);
            }
        });
    }

    /**
     * A null OAID becomes an empty string, so the field, the cache and the report hold the same
     * value; the report is sent even when adding the key fails.
     */
    private void reportInfoWithOaid(JSONObject postData, String oaid) {
        try {
            JSONObject device = postData.optJSONObject(STR_DEVICE);
            if (oaid == null) {
                oaid = "";
            }
            device.put("oaid", oaid);
            this.oaid = oaid;
            OaidManager.updateCachedOaid(oaid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JuniorHelper.setContext(context);
        JuniorHelper.setReReportTime(3000);
        JuniorHelper.reportDeviceInfo(postData);
    }

    /**
     * 尝试 开启反射设备信息 android.os.Build 中 Android SDK 9.0上的隐藏系统API
     */
    private static void tryInvokeHiddenMothod() {
        // Method objects for Class.forName and Class.getDeclaredMethod are fetched first and used
        // for the VMRuntime lookups, so the runtime sees those lookups as coming from a system
        // class. setHiddenApiExemptions is then called on the current runtime with a one-entry
        // prefix list. Any failure is printed and ignored, leaving the later reflection to fail on
        // its own.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) { // Android SDK < Android 9.0 直接返回
            return;
        }
        try {
            // 先获取到forName的Method
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            // 获取到getDeclaredMethod
            Class[] args = new Class[2];
            args[0] = String.class;
            args[1] = Class[].class;
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", args);
            // 然后通过forName获取到VMRuntime的Class
            Class vmRuntimeClass = (Class) forName.invoke(null, "dalvik.system.VMRuntime");
            // 再通过getDeclaredMethod获取到getRuntime和setHiddenApiExemptions这两个函数的Method
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", new Class[0]);
            Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "setHiddenApiExemptions", new Class[]{String[].class});
            // 然后执行下getRuntime获取到当前的执行环境VMRuntime
            Object vmRuntime = getRuntime.invoke(null);
            // 最后通过执行setHiddenApiExemptions函数将指定包路径下的API列入白名单
            setHiddenApiExemptions.invoke(vmRuntime, new Object[]{new String[]{"L"}});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
