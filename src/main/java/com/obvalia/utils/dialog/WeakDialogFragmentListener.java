/*
 * Forwards cancel and dismiss events from a dialog to a DialogFragment held only weakly.
 * Registering this listener therefore does not by itself keep the fragment reachable. Once the
 * fragment has been collected, both events are silently dropped.
 */
package com.obvalia.utils.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

public class WeakDialogFragmentListener implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    private WeakReference<DialogFragment> mDialogFragmentWeakReference;

    public WeakDialogFragmentListener(DialogFragment fragment) {
        mDialogFragmentWeakReference = new WeakReference<>(fragment);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The fragment is read once into a local so it cannot be cleared between the null check
        // and the call.
        DialogFragment fragment = mDialogFragmentWeakReference.get();
        if (fragment != null) {
            fragment.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogFragment fragment = mDialogFragmentWeakReference.get();
        if (fragment != null) {
            fragment.onDismiss(dialog);
        }
    }
}
