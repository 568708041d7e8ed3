/*
 * Gives typed access to the tree of layout include_media_model_control_pad: a ConstraintLayout
 * root, ten children found by id, and llOpContainer, which is the root itself rather than a child.
 * Instances come only from bind, either directly or through an inflate overload that inflates
 * first. Bind stops at the first child it cannot find and throws a NullPointerException carrying
 * that child's resource name. Because construction happens only after every lookup succeeds, no
 * field of a returned binding is null.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class IncludeMediaModelControlPadBinding implements ViewBinding {
  /**
   * Same object as llOpContainer; both are set from the one rootView passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dtvOriginVoice;

  @NonNull
  public final LinearLayout dtvPracticeOnce;

  @NonNull
  public final LinearLayout dtvPublishCard;

  @NonNull
  public final LinearLayout dtvSinkModel;

  @NonNull
  public final ImageView ivOriginVoice;

  @NonNull
  public final ImageView ivPublishCard;

  @NonNull
  public final ImageView ivReadingShow;

  @NonNull
  public final ImageView ivSinkModel;

  @NonNull
  public final ConstraintLayout llOpContainer;

  @NonNull
  public final TextView tvOriginVoice;

  @NonNull
  public final TextView tvSinkModel;

  private IncludeMediaModelControlPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dtvOriginVoice, @NonNull LinearLayout dtvPracticeOnce,
      @NonNull LinearLayout dtvPublishCard, @NonNull LinearLayout dtvSinkModel,
      @NonNull ImageView ivOriginVoice, @NonNull ImageView ivPublishCard,
      @NonNull ImageView ivReadingShow, @NonNull ImageView ivSinkModel,
      @NonNull ConstraintLayout llOpContainer, @NonNull TextView tvOriginVoice,
      @NonNull TextView tvSinkModel) {
    this.rootView = rootView;
    this.dtvOriginVoice = dtvOriginVoice;
    this.dtvPracticeOnce = dtvPracticeOnce;
    this.dtvPublishCard = dtvPublishCard;
    this.dtvSinkModel = dtvSinkModel;
    this.ivOriginVoice = ivOriginVoice;
    this.ivPublishCard = ivPublishCard;
    this.ivReadingShow = ivReadingShow;
    this.ivSinkModel = ivSinkModel;
    this.llOpContainer = llOpContainer;
    this.tvOriginVoice = tvOriginVoice;
    this.tvSinkModel = tvSinkModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMediaModelControlPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is a detached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMediaModelControlPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so attaching is done only by the addView below, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_media_model_control_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMediaModelControlPadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Order matters: the first id here that finds nothing is the one reported, so a tree missing
      // both dtv_origin_voice and tv_sink_model reports dtv_origin_voice.
      id = R.id.dtv_origin_voice;
      LinearLayout dtvOriginVoice = ViewBindings.findChildViewById(rootView, id);
      if (dtvOriginVoice == null) {
        break missingId;
      }

      id = R.id.dtv_practice_once;
      LinearLayout dtvPracticeOnce = ViewBindings.findChildViewById(rootView, id);
      if (dtvPracticeOnce == null) {
        break missingId;
      }

      id = R.id.dtv_publish_card;
      LinearLayout dtvPublishCard = ViewBindings.findChildViewById(rootView, id);
      if (dtvPublishCard == null) {
        break missingId;
      }

      id = R.id.dtv_sink_model;
      LinearLayout dtvSinkModel = ViewBindings.findChildViewById(rootView, id);
      if (dtvSinkModel == null) {
        break missingId;
      }

      id = R.id.iv_origin_voice;
      ImageView ivOriginVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginVoice == null) {
        break missingId;
      }

      id = R.id.iv_publish_card;
      ImageView ivPublishCard = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishCard == null) {
        break missingId;
      }

      id = R.id.iv_reading_show;
      ImageView ivReadingShow = ViewBindings.findChildViewById(rootView, id);
      if (ivReadingShow == null) {
        break missingId;
      }

      id = R.id.iv_sink_model;
      ImageView ivSinkModel = ViewBindings.findChildViewById(rootView, id);
      if (ivSinkModel == null) {
        break missingId;
      }

      // No lookup happens here; the root is cast and reused, so a root that is not a
      // ConstraintLayout throws ClassCastException. id keeps R.id.iv_sink_model until the next
      // assignment replaces it.
      ConstraintLayout llOpContainer = (ConstraintLayout) rootView;

      id = R.id.tv_origin_voice;
      TextView tvOriginVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginVoice == null) {
        break missingId;
      }

      id = R.id.tv_sink_model;
      TextView tvSinkModel = ViewBindings.findChildViewById(rootView, id);
      if (tvSinkModel == null) {
        break missingId;
      }

      // Runs only when all ten lookups found a view; each lookup's result is cast to its field's
      // type on assignment, so a view of another class fails there with ClassCastException.
      return new IncludeMediaModelControlPadBinding((ConstraintLayout) rootView, dtvOriginVoice,
          dtvPracticeOnce, dtvPublishCard, dtvSinkModel, ivOriginVoice, ivPublishCard, ivReadingShow,
          ivSinkModel, llOpContainer, tvOriginVoice, tvSinkModel);
    }
    // Example: if only ivReadingShow's view is absent, the break leaves id at
    // R.id.iv_reading_show, and getResourceName turns it into a name shaped
    // package:id/iv_reading_show for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
