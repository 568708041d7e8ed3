package com.obvalia.utils.dialog;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

/**
 * A DialogFragment whose dialog reaches it only through a {@link WeakDialogFragmentListener}, so a
 * dialog message still queued after the fragment is gone does not keep the fragment alive.
 */
public class LeakDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WeakDialogFragmentListener listener = new WeakDialogFragmentListener(this);
            dialog.setOnCancelListener(listener);
            dialog.setOnDismissListener(listener);
        }
    }
}
