/*
 * Binds the include_ket_combine_word_button layout, whose whole content is a single Button root.
 * The binding holds only that Button and exposes it through getRoot.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class IncludeKetCombineWordButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private IncludeKetCombineWordButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKetCombineWordButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKetCombineWordButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView so that bind receives
    // the Button root rather than the parent.
    View root = inflater.inflate(R.layout.include_ket_combine_word_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKetCombineWordButtonBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming rootView; the cast below then
    // requires the view to be a Button.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeKetCombineWordButtonBinding((Button) rootView);
  }
}
