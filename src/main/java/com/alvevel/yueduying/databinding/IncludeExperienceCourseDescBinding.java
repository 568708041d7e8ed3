/*
 * Binds the include_experience_course_desc layout to typed references. It inflates the layout,
 * looks up twelve required views by id beneath a ConstraintLayout root, and stores them in final
 * fields for callers to fill in. Both inflate overloads end in bind, so every instance goes
 * through the same lookup. A layout missing any of the ids fails there with the id's resource
 * name, rather than yielding a binding with a null field.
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

import com.alvevel.yueduying.R;

public final class IncludeExperienceCourseDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View rather than an ImageView, so image-specific calls on it need a cast.
   */
  @NonNull
  public final View ivFoot;

  @NonNull
  public final ImageView ivReadIcon;

  @NonNull
  public final ImageView ivVocIcon;

  @NonNull
  public final TextView tvCourseLevel;

  @NonNull
  public final TextView tvExperienceDesc;

  @NonNull
  public final TextView tvReadKey;

  @NonNull
  public final TextView tvReadValue;

  @NonNull
  public final TextView tvVocKey;

  @NonNull
  public final TextView tvVocValue;

  @NonNull
  public final View vDescBg;

  @NonNull
  public final View vInfoBg;

  @NonNull
  public final View vLevel;

  private IncludeExperienceCourseDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivFoot, @NonNull ImageView ivReadIcon, @NonNull ImageView ivVocIcon,
      @NonNull TextView tvCourseLevel, @NonNull TextView tvExperienceDesc,
      @NonNull TextView tvReadKey, @NonNull TextView tvReadValue, @NonNull TextView tvVocKey,
      @NonNull TextView tvVocValue, @NonNull View vDescBg, @NonNull View vInfoBg,
      @NonNull View vLevel) {
    // Private, so bind is the only way in, and it passes only views it has already checked are
    // non-null.
    this.rootView = rootView;
    this.ivFoot = ivFoot;
    this.ivReadIcon = ivReadIcon;
    this.ivVocIcon = ivVocIcon;
    this.tvCourseLevel = tvCourseLevel;
    this.tvExperienceDesc = tvExperienceDesc;
    this.tvReadKey = tvReadKey;
    this.tvReadValue = tvReadValue;
    this.tvVocKey = tvVocKey;
    this.tvVocValue = tvVocValue;
    this.vDescBg = vDescBg;
    this.vInfoBg = vInfoBg;
    this.vLevel = vLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view handed to bind, cast to ConstraintLayout; when created through
    // inflate, that is the inflated layout root.
    return rootView;
  }

  @NonNull
  public static IncludeExperienceCourseDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the caller must add the returned root to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExperienceCourseDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to addView below, because inflating with attach set to true would return the parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.include_experience_course_desc, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExperienceCourseDescBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Views are checked in a fixed order, and the first absent one ends the block. For example, if
    // iv_read_icon is missing, ivFoot is found, id is set to R.id.iv_read_icon, that lookup
    // returns null, and the message below reports that name.
    missingId: {
      id = R.id.iv_foot;
      View ivFoot = ViewBindings.findChildViewById(rootView, id);
      if (ivFoot == null) {
        break missingId;
      }

      id = R.id.iv_read_icon;
      ImageView ivReadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReadIcon == null) {
        break missingId;
      }

      id = R.id.iv_voc_icon;
      ImageView ivVocIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVocIcon == null) {
        break missingId;
      }

      id = R.id.tv_course_level;
      TextView tvCourseLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLevel == null) {
        break missingId;
      }

      id = R.id.tv_experience_desc;
      TextView tvExperienceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExperienceDesc == null) {
        break missingId;
      }

      id = R.id.tv_read_key;
      TextView tvReadKey = ViewBindings.findChildViewById(rootView, id);
      if (tvReadKey == null) {
        break missingId;
      }

      id = R.id.tv_read_value;
      TextView tvReadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReadValue == null) {
        break missingId;
      }

      id = R.id.tv_voc_key;
      TextView tvVocKey = ViewBindings.findChildViewById(rootView, id);
      if (tvVocKey == null) {
        break missingId;
      }

      id = R.id.tv_voc_value;
      TextView tvVocValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVocValue == null) {
        break missingId;
      }

      id = R.id.v_desc_bg;
      View vDescBg = ViewBindings.findChildViewById(rootView, id);
      if (vDescBg == null) {
        break missingId;
      }

      id = R.id.v_info_bg;
      View vInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (vInfoBg == null) {
        break missingId;
      }

      id = R.id.v_level;
      View vLevel = ViewBindings.findChildViewById(rootView, id);
      if (vLevel == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws a ClassCastException if the
      // given root is not a ConstraintLayout.
      return new IncludeExperienceCourseDescBinding((ConstraintLayout) rootView, ivFoot, ivReadIcon,
          ivVocIcon, tvCourseLevel, tvExperienceDesc, tvReadKey, tvReadValue, tvVocKey, tvVocValue,
          vDescBg, vInfoBg, vLevel);
    }
    // getResourceName turns the numeric id into its package:id/name form so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
