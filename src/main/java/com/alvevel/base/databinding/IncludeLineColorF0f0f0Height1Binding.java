/*
 * Binds the include_line_color_f0f0f0_height_1 layout, which exposes no child views. The holder
 * keeps only the root, typed as a plain View. bind just rejects a null view and does no lookups.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.R;

public final class IncludeLineColorF0f0f0Height1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeLineColorF0f0f0Height1Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLineColorF0f0f0Height1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLineColorF0f0f0Height1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It receives the view only when attachToParent is
    // true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.include_line_color_f0f0f0_height_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLineColorF0f0f0Height1Binding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation bind performs. It throws
    // a NullPointerException whose message is the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeLineColorF0f0f0Height1Binding(rootView);
  }
}
