/*
 * Wraps the item_publish_in_reading_show layout, which exposes only its LinearLayout root and no
 * child views. inflate creates the view and bind casts it into the binding.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class ItemPublishInReadingShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPublishInReadingShowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishInReadingShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishInReadingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root is returned; it is added to the parent only
    // if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_publish_in_reading_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishInReadingShowBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise go unnoticed, so it is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemPublishInReadingShowBinding((LinearLayout) rootView);
  }
}
