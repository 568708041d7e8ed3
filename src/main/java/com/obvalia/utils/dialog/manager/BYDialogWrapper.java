/*
 * Holds one BYBaseDialog.BaseBuilder so BYDialogsManager can queue it; the setter can replace the
 * builder, and the builder may be null.
 */
package com.obvalia.utils.dialog.manager;

import com.obvalia.utils.dialog.BYBaseDialog;

/**
 * 存储BaseBuilder的包装类
 *
 */
public class BYDialogWrapper {
    private BYBaseDialog.BaseBuilder dialog;

    public BYDialogWrapper(BYBaseDialog.BaseBuilder dialog) {
        this.dialog = dialog;
    }

    public BYBaseDialog.BaseBuilder getDialog() {
        return dialog;
    }

    public void setDialog(BYBaseDialog.BaseBuilder dialog) {
        this.dialog = dialog;
    }
}
