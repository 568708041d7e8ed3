/*
 * Binds the activity_set_user_level layout, whose root is a LinearLayout, exposing a back image, a
 * button container and a horizontal scroller. inflate creates the layout and delegates to bind.
 * bind resolves the three ids in order and either returns a binding with every field set or throws
 * naming the first absent id.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class ActivitySetUserLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llButtonContainer;

  /**
   * Despite the rv prefix this is a HorizontalScrollView, so only scroll-view methods are
   * available on it.
   */
  @NonNull
  public final HorizontalScrollView rvRecycleView;

  private ActivitySetUserLevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llButtonContainer, @NonNull HorizontalScrollView rvRecycleView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llButtonContainer = llButtonContainer;
    this.rvRecycleView = rvRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_user_level, parent, false);
    // inflate passed false above, so the root is added here by hand, which needs a non-null parent
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUserLevelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_button_container;
      LinearLayout llButtonContainer = rootView.findViewById(id);
      if (llButtonContainer == null) {
        break missingId;
      }

      id = R.id.rv_recycle_view;
      HorizontalScrollView rvRecycleView = rootView.findViewById(id);
      if (rvRecycleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a tree whose root is another type throws
      // ClassCastException even when all three children exist.
      return new ActivitySetUserLevelBinding((LinearLayout) rootView, ivBack, llButtonContainer,
          rvRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
