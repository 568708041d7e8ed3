/*
 * Copies text as a label-less plain clip, doing nothing when the context or text is null or no
 * clipboard service comes back.
 */
package com.alvevel.business.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the system clipboard.
 */
public class ClipboardUtil {

    public static void copyText(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
