/*
 * Binds the include_ket_combine_word_fragment layout, which consists solely of a
 * BottomLineTextView root. bind casts the given view to that type, and the binding exposes it
 * through getRoot with no other fields.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.widget.BottomLineTextView;
import com.alvevel.yueduying.R;

public final class IncludeKetCombineWordFragmentBinding implements ViewBinding {
  @NonNull
  private final BottomLineTextView rootView;

  private IncludeKetCombineWordFragmentBinding(@NonNull BottomLineTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BottomLineTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKetCombineWordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKetCombineWordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the BottomLineTextView root is returned; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.include_ket_combine_word_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKetCombineWordFragmentBinding bind(@NonNull View rootView) {
    // A null root is reported as a NullPointerException with the message rootView; a root that is
    // not a BottomLineTextView fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeKetCombineWordFragmentBinding((BottomLineTextView) rootView);
  }
}
