/*
 * Binds the include_base_line_textview layout, whose root is itself a BaseLineTextView with no
 * required children. bind only null-checks the view and casts it. The same object is then exposed
 * both as the root and as tvButton.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.R;
import com.alvevel.base.widget.BaseLineTextView;

public final class IncludeBaseLineTextviewBinding implements ViewBinding {
  @NonNull
  private final BaseLineTextView rootView;

  /**
   * Refers to the same object as rootView, because the layout's single view is its root.
   */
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
    View root = inflater.inflate(R.layout.include_base_line_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBaseLineTextviewBinding bind(@NonNull View rootView) {
    // Without this check a null view would fail later in the cast path with no message. Here it
    // fails at once, naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a BaseLineTextView.
    BaseLineTextView tvButton = (BaseLineTextView) rootView;

    return new IncludeBaseLineTextviewBinding((BaseLineTextView) rootView, tvButton);
  }
}
