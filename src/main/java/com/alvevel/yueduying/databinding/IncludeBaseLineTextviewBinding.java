/*
 * Wraps the include_base_line_textview layout, whose root is a single BaseLineTextView exposed
 * both by getRoot and as tvButton. Both inflate methods inflate that layout and hand the root to
 * bind.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.widget.BaseLineTextView;
import com.alvevel.yueduying.R;

public final class IncludeBaseLineTextviewBinding implements ViewBinding {
  @NonNull
  private final BaseLineTextView rootView;

  @NonNull
  public final BaseLineTextView tvButton;

  private IncludeBaseLineTextviewBinding(@NonNull BaseLineTextView rootView,
      @NonNull BaseLineTextView tvButton) {
    this.rootView = rootView;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public BaseLineTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBaseLineTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBaseLineTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent afterwards only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.include_base_line_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBaseLineTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root itself rather than searching children means any view that is not a
    // BaseLineTextView fails here with ClassCastException.
    BaseLineTextView tvButton = (BaseLineTextView) rootView;

    return new IncludeBaseLineTextviewBinding((BaseLineTextView) rootView, tvButton);
  }
}
