package com.obvalia.utils.dialog.blur;

import android.app.Activity;

/** The name part of the code calls {@link BlurEngine} by; same members. */
public class BlurDialogEngine extends BlurEngine {

    public BlurDialogEngine(Activity holdingActivity) {
        super(holdingActivity);
    }
}
