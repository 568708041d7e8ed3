package com.obvalia.utils.dialog;

/** The name part of the code calls {@link LeakDialogFragment} by; same members. */
public class AppDialogFragment extends LeakDialogFragment {
}
