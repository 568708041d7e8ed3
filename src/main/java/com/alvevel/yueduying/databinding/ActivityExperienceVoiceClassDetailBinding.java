/*
 * Binds the views of the activity_experience_voice_class_detail layout to final typed fields: a
 * BaseBackTitle2View, two FrameLayouts, two ImageViews, a TextView and a nested ConstraintLayout.
 * An instance comes from inflate, which builds the view tree and then calls bind, or from bind
 * alone on a tree created elsewhere. bind looks up seven children by id in a fixed order. It
 * throws a NullPointerException naming the first one it cannot find, and on success wraps the
 * root, which must itself be a ConstraintLayout.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

public final class ActivityExperienceVoiceClassDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flMediaContainer;

  @NonNull
  public final ImageView ivInteractionSwitch;

  @NonNull
  public final ImageView ivSwitchResource;

  @NonNull
  public final TextView tvInteraction;

  /**
   * A ConstraintLayout nested inside the root and distinct from rootView; bind finds it by id like
   * every other child.
   */
  @NonNull
  public final ConstraintLayout vSwitchBg;

  private ActivityExperienceVoiceClassDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flMediaContainer, @NonNull ImageView ivInteractionSwitch,
      @NonNull ImageView ivSwitchResource, @NonNull TextView tvInteraction,
      @NonNull ConstraintLayout vSwitchBg) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.flContainer = flContainer;
    this.flMediaContainer = flMediaContainer;
    this.ivInteractionSwitch = ivInteractionSwitch;
    this.ivSwitchResource = ivSwitchResource;
    this.tvInteraction = tvInteraction;
    this.vSwitchBg = vSwitchBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExperienceVoiceClassDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExperienceVoiceClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done below with addView, so bind always
    // receives this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_experience_voice_class_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExperienceVoiceClassDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so it still names the failed one after a break out of
    // the block.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: backTitle is checked
      // first and v_switch_bg last.
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_media_container;
      FrameLayout flMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMediaContainer == null) {
        break missingId;
      }

      id = R.id.iv_interaction_switch;
      ImageView ivInteractionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractionSwitch == null) {
        break missingId;
      }

      id = R.id.iv_switch_resource;
      ImageView ivSwitchResource = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchResource == null) {
        break missingId;
      }

      id = R.id.tv_interaction;
      TextView tvInteraction = ViewBindings.findChildViewById(rootView, id);
      if (tvInteraction == null) {
        break missingId;
      }

      id = R.id.v_switch_bg;
      // findChildViewById takes its return type from this variable, so a view with this id but of
      // another class fails with ClassCastException, not the missing-view error.
      ConstraintLayout vSwitchBg = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchBg == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast here, so a root of another
      // class fails at this point.
      return new ActivityExperienceVoiceClassDetailBinding((ConstraintLayout) rootView, backTitle,
          flContainer, flMediaContainer, ivInteractionSwitch, ivSwitchResource, tvInteraction,
          vSwitchBg);
    }
    // Runs only after a break; the numeric id is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
