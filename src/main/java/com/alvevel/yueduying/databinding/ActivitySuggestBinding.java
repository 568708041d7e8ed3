/*
 * Binds the activity_suggest layout by finding its four named descendants, a TabLayout, an
 * ImageView, a TextView and a ViewPager, and holding them in final fields. Both inflate overloads
 * inflate the layout and pass it to bind, or bind is applied to a view already inflated from it.
 * bind either returns an instance with every field set or throws, so no public field is ever null.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvevel.yueduying.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TabLayout despite its name; it is found under the id R.id.hsv_container.
   */
  @NonNull
  public final TabLayout hsvContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Called only from bind, after all four lookups have succeeded.
   */
  private ActivitySuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout hsvContainer, @NonNull ImageView ivBack, @NonNull TextView tvTitle,
      @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.hsvContainer = hsvContainer;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Unlike some other screens, these ids are snake case, iv_back and tv_title, and map to the
    // camel-case fields. Lookups stop at the first null, so if iv_back and vp_container are both
    // missing, only iv_back is reported.
    missingId: {
      id = R.id.hsv_container;
      TabLayout hsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsvContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivitySuggestBinding((ConstraintLayout) rootView, hsvContainer, ivBack, tvTitle,
          vpContainer);
    }
    // Turns the missing id back into its resource name, for example one ending in id/iv_back; an
    // unknown id raises Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
