/*
 * Reads the device OAID through MdidSdkHelper, gated by a brand list and a one-time certificate
 * setup. init loads the native library, initCert registers a PEM read from a stream, and
 * getDeviceIds then asks the SDK and passes the OAID to an AppIdsUpdater. Until initCert succeeds,
 * on a listed brand, or in the store channel, the listener gets an empty string and the SDK is not
 * called.
 */
package com.obvalia.utils.helper;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.LogEx;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MiitHelper {

    public static String pemPath = "";
    /**
     * isOaidBlackList searches this whole string, so any brand that appears in it as text counts
     * as listed, e.g. samsung.
     */
    public static String whiteListStr = "UltraWhale,samsung";   // 以逗号分隔的品牌黑名单

    /**
     * Set true only when MdidSdkHelper.InitCert succeeds, and nothing resets it.
     */
    private static boolean isCertInit = false;

    public static synchronized void init(Application application) {
        try {
            // 判断是否需要注册
            if (isOaidBlackList()) {
                return;
            }

            if (AndroidPlatformUtil.isCurrentApplicationProcess(application)) {
                // UnsatisfiedLinkError is an Error, not an Exception, so the multi-catch below is
                // what logs a missing library instead of letting it propagate.
                System.loadLibrary("msaoaidsec");
            }

        } catch (Exception | UnsatisfiedLinkError e) {
            LogEx.e(e.getMessage());
        }
    }


    /**
     * 初始化证书
     *
     * @return true 表示成功
     */
    public static synchronized boolean initCert(Context context, InputStream inputStream) {
        // After a success the stream is not read again; after a failure the next call retries.
        if (!isCertInit) {
            try {
                isCertInit = MdidSdkHelper.InitCert(context, loadPemFromInputStream(inputStream));
            } catch (Error e) {
                e.printStackTrace();
            }

            if (!isCertInit) {
                LogEx.d("miit: cert init failed");
            }
        }

        return isCertInit;
    }

    /**
     * 从输入流中读取证书
     */
    private static synchronized String loadPemFromInputStream(InputStream inputStream) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String str;
            while ((str = in.readLine()) != null) {
                // readLine strips line terminators, so a newline is added back to keep the PEM
                // line layout; the result ends with one.
                builder.append(str).append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            LogEx.d("loadPemFromAssetFile failed");
        }
        return "";
    }

    public static synchronized void getDeviceIds(Context context, AppIdsUpdater _listener) {
        // Codes not listed below, including 0 from a skipped or failed call, are not logged.
        int erroeCode = callFromReflect(context, _listener);
        if (erroeCode == 1008612) {
            LogEx.d("miit 不支持设备");
        } else if (erroeCode == 1008613) {
            LogEx.d("miit 加载配置文件出差");
        } else if (erroeCode == 1008611) {
            LogEx.d("miit 不支持厂商");
        } else if (erroeCode == 1008615) {
            LogEx.d("miit sdk 调用出错");
        } else if (erroeCode == 1008616) {
            LogEx.d("miit 证书没有初始化");
            // The file at pemPath is deleted only when the SDK reports an uninitialized
            // certificate and pemPath is set.
            if (!TextUtils.isEmpty(pemPath)) {
                File file = new File(pemPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    public interface AppIdsUpdater {
        void onIdsAvalid(String _oaid);
    }

    private static synchronized int callFromReflect(Context context, AppIdsUpdater _listener) {
        String packageChannel = AppInstanceHelper.getAppHelper().packageChannel();
        // 判断是否需要初始化
        if (!isOaidBlackList() && isCertInit && !"store".equals(packageChannel)) {
            try {
                // A one-element array lets the anonymous listener change a flag from this scope,
                // so the callback notifies the listener at most once.
                final boolean[] hasGetOaid = new boolean[]{false};
                // Returns the SDK's result code; the OAID itself is delivered through onSupport.
                return MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                    @Override
                    public void onSupport(IdSupplier idSupplier) {
                        if (idSupplier == null || !idSupplier.isSupported()) {
                            if (hasGetOaid[0]) {
                                return;
                            }
                            if (_listener != null) {
                                hasGetOaid[0] = true;
                                _listener.onIdsAvalid("");
                            }
                            return;
                        }
                        String OAID = idSupplier.getOAID();

                        if (_listener != null && !hasGetOaid[0]) {
                            hasGetOaid[0] = true;
                            _listener.onIdsAvalid(OAID);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (_listener != null) {
                    // This path reports an empty OAID without checking the flag, then falls
                    // through to return 0.
                    _listener.onIdsAvalid("");
                }
            }
        } else {
            if (_listener != null) {
                _listener.onIdsAvalid("");
            }
        }
        return 0;
    }

    /**
     * 获取当前设备是否在黑名单内
     */
    public static synchronized boolean isOaidBlackList() {
        // 以逗号为分隔符
        return whiteListStr.contains(Build.BRAND);
    }
}
