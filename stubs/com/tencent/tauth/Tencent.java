// Stand-in for com.tencent.tauth.Tencent (QQ open SDK, not served on Maven here). It behaves as a
// phone without QQ: every share and login reports an error to its listener, and as no QQ screen is
// ever opened, no activity result comes back from QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private static final int ERROR_NO_QQ = -1;
    private static final String MESSAGE_NO_QQ = "QQ is not installed";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        // The arguments are ignored here, while the real SDK ties the returned instance to appId.
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNoQQ(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNoQQ(listener);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        reportNoQQ(listener);
    }

    /** Returns false: no QQ request was started, so this result is not one of ours. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void reportNoQQ(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NO_QQ, MESSAGE_NO_QQ));
        }
    }
}
