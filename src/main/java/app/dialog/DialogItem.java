/*
 * Queue entry for DialogManager that wraps one dialog builder; the manager calls show on it and
 * skips entries whose builder is null.
 */
package app.dialog;

import com.obvalia.utils.dialog.BaseDialog;

public class DialogItem {

    private BaseDialog.AbstractBuilder dialog;

    public DialogItem(BaseDialog.AbstractBuilder dialog) {
        this.dialog = dialog;
    }

    public BaseDialog.AbstractBuilder getDialog() {
        return dialog;
    }

    public void setDialog(BaseDialog.AbstractBuilder dialog) {
        this.dialog = dialog;
    }
}
