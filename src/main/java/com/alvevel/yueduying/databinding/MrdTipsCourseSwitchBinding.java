/*
 * Binds the four ImageViews of the mrd_tips_course_switch layout beneath a ConstraintLayout root.
 * The inflate overloads create the tree unattached, add it to a parent only on request, and hand
 * the root to bind. bind checks the ids one at a time and throws on the first one that is absent,
 * so a binding exists only when all four views are present.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class MrdTipsCourseSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imSetting;

  @NonNull
  public final ImageView imgKnow;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgTips;

  private MrdTipsCourseSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imSetting, @NonNull ImageView imgKnow, @NonNull ImageView imgLogo,
      @NonNull ImageView imgTips) {
    this.rootView = rootView;
    this.imSetting = imSetting;
    this.imgKnow = imgKnow;
    this.imgLogo = imgLogo;
    this.imgTips = imgTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrdTipsCourseSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container is available for resolving the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdTipsCourseSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if one is given, only informs layout params at this point; the inflater returns
    // the layout root because attachToRoot is false.
    View root = inflater.inflate(R.layout.mrd_tips_course_switch, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdTipsCourseSwitchBinding bind(@NonNull View rootView) {
    // Each step records the id being looked up so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips construction and leaves id holding the failing id. If
    // imgLogo is absent, for example, imgTips is never looked up.
    missingId: {
      id = R.id.imSetting;
      ImageView imSetting = rootView.findViewById(id);
      if (imSetting == null) {
        break missingId;
      }

      id = R.id.imgKnow;
      ImageView imgKnow = rootView.findViewById(id);
      if (imgKnow == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgTips;
      ImageView imgTips = rootView.findViewById(id);
      if (imgTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new MrdTipsCourseSwitchBinding((ConstraintLayout) rootView, imSetting, imgKnow,
          imgLogo, imgTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
