/*
 * Obtains the device's OAID through MdidSdkHelper and hands it to an IdsListener, falling back to
 * an empty string whenever the lookup is skipped or fails. init loads the native library, and
 * initCert loads a certificate from a stream and sets the shared isCertInit flag. getDeviceIds
 * queries the SDK only when that flag is true, the brand is not matched by whiteListStr and the
 * channel is not "store". All static methods are synchronized on the class, so these steps never
 * interleave.
 */
package com.obvalia.utils.helper;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.Logger;
import com.obvalia.utils.SessionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 获取oaid
 */

public class OaidHelper {
    /**
     * Set only by a successful initCert and never cleared. A failed attempt can therefore be
     * retried, while a success lasts for the process.
     */
    private static boolean isCertInit;
    /**
     * getDeviceIds deletes this file when the SDK reports an uninitialised certificate. If the
     * path is left empty, nothing is deleted.
     */
    public static String pemPath = "";

    /**
     * Returns the SDK's status code, or 0 when the SDK is not called. In that skipped case, and
     * when InitSdk throws, the listener receives an empty string directly.
     */
    private static synchronized int callFromReflect(Context context, IdsListener listener) {
        int cerr = 0;
        String channel = SessionManager.getAppHelper().packageChannel();
        if (!isOaidBlackList() && isCertInit && !"store".equals(channel)) {
            try {
                // An array cell, so the anonymous callback can change it. It stops the callback
                // from reporting more than once, supported or not.
                final boolean[] hasGetOaid = {false};
                cerr = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                    @Override
                    public void onSupport(IdSupplier idSupplier) {
                        if (idSupplier != null && idSupplier.isSupported()) {
                            final String oaid = idSupplier.getOAID();
                            if (listener != null && !hasGetOaid[0]) {
                                hasGetOaid[0] = true;
                                listener.onIdsAvalid(oaid);
                            }
                            return;
                        }
                        if (listener != null && !hasGetOaid[0]) {
                            hasGetOaid[0] = true;
                            listener.onIdsAvalid("");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onIdsAvalid("");
                }
            }
        } else {
            if (listener != null) {
                listener.onIdsAvalid("");
            }
        }
        return cerr;
    }

    // 品牌在此列表中时不获取 oaid
    public static String whiteListStr = "UltraWhale,samsung";

    public interface IdsListener {
        void onIdsAvalid(String ids);
    }

    public static synchronized boolean isOaidBlackList() {
        boolean result = false;
        // A substring test on the comma-joined text, so any brand whose name appears inside it
        // matches.
        if (whiteListStr.contains(Build.BRAND)) {
            result = true;
        }
        return result;
    }

    private static synchronized String loadPemFromInputStream(InputStream inputStream) {
        try {
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String text = "";
            final StringBuilder sb = new StringBuilder();
            // readLine strips line endings, so each line gets '\n' back to keep the PEM layout.
            while ((text = bufferedReader.readLine()) != null) {
                sb.append(text).append('\n');
            }
            return sb.toString();
        } catch (IOException exception) {
            Logger.d("loadPemFromAssetFile failed");
        }
        return "";
    }

    public static synchronized void getDeviceIds(Context cxt, IdsListener listener) {
        int cerr = callFromReflect(cxt, listener);
        // Each recognised code is only logged, except the certificate-not-initialised one, which
        // also removes the file at pemPath.
        if (cerr == 1008612) {
            Logger.d("miit 不支持设备");
        } else if (cerr == 1008613) {
            Logger.d("miit 加载配置文件出差");
        } else if (cerr == 1008611) {
            Logger.d("miit 不支持厂商");
        } else if (cerr == 1008615) {
            Logger.d("miit sdk 调用出错");
        } else if (cerr == 1008616) {
            Logger.d("miit 证书没有初始化");
            if (!TextUtils.isEmpty(pemPath)) {
                File file = new File(pemPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    public static synchronized boolean initCert(Context context, InputStream inputStream) {
        if (!isCertInit) {
            try {
                // An Error thrown by the SDK is caught, leaving isCertInit false so that a later
                // call retries.
                isCertInit = MdidSdkHelper.InitCert(context, loadPemFromInputStream(inputStream));
            } catch (Error error) {
                error.printStackTrace();
            }
            if (!isCertInit) {
                Logger.d("miit: cert init failed");
            }
        }
        return isCertInit;
    }

    public static synchronized void init(Application application) {
        try {
            // The library is loaded only for brands not matched by whiteListStr and only when
            // isCurrentApplicationProcess reports true.
            if (!isOaidBlackList() && DeviceUtils.isCurrentApplicationProcess(application)) {
                System.loadLibrary("msaoaidsec");
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
