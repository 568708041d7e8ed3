/*
 * Passes cancel and dismiss events from a DialogInterface on to a DialogFragment that is held only
 * weakly, so registering this listener does not keep the fragment alive; once the fragment is
 * collected, both events are silently dropped.
 */
package com.obvalia.utils.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

public class DialogDismissListener implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    private WeakReference<DialogFragment> mDialogFragmentWeakReference;

    public DialogDismissListener(DialogFragment dialogFragment) {
        mDialogFragmentWeakReference = new WeakReference<>(dialogFragment);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        final DialogFragment dialogFragment = mDialogFragmentWeakReference.get();

        if (dialogFragment != null) {
            dialogFragment.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogFragment dialogFragment = mDialogFragmentWeakReference.get();
        if (dialogFragment != null) {
            dialogFragment.onDismiss(dialog);
        }
    }
}
