// Stand-in for com.bun.miitmdid.core.MdidSdkHelper (MSA OAID SDK, not served on Maven here). It has
// no vendor identifier service to ask, so it reports this device as not supported and gives no OAID.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    /** Result code of InitSdk: this device offers no identifier service. */
    private static final int DEVICE_NOT_SUPPORTED = 1008612;

    private static final IdSupplier NOT_SUPPORTED = new IdSupplier() {
        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public String getOAID() {
            return "";
        }
    };

    private MdidSdkHelper() {
    }

    /** Accepts the app's certificate when the text holds a PEM certificate block. */
    public static boolean InitCert(Context context, String pem) {
        // Any text holding the two PEM marker lines is accepted, and the certificate itself is
        // never checked, unlike the real MSA SDK, which checks the certificate and rejects one
        // that is not valid for the app.
        return pem != null && pem.contains("-----BEGIN CERTIFICATE-----")
                && pem.contains("-----END CERTIFICATE-----");
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.onSupport(NOT_SUPPORTED);
        }
        return DEVICE_NOT_SUPPORTED;
    }
}
