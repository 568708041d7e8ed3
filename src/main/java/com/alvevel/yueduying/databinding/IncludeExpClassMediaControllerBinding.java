/*
 * Wraps the include_exp_class_media_controller layout, whose ConstraintLayout root is exposed both
 * by getRoot and as clControllerContainer, together with seven child views found by id. The
 * inflate methods inflate the layout and pass the root to bind. bind casts the root, then looks up
 * the children in order and either builds the binding or throws naming the first missing id.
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

import com.alvevel.base.widget.MediaControlView;
import com.alvevel.yueduying.R;

public final class IncludeExpClassMediaControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout clControllerContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInteraction;

  @NonNull
  public final ImageView ivMediaLock;

  @NonNull
  public final ImageView ivMediaPlay;

  @NonNull
  public final ImageView ivSwitchResource;

  /**
   * Typed as MediaControlView, so the view with id mcv_control_view must be of that type or bind
   * fails with ClassCastException when it is assigned.
   */
  @NonNull
  public final MediaControlView mcvControlView;

  @NonNull
  public final TextView tvInteraction;

  private IncludeExpClassMediaControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clControllerContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivInteraction, @NonNull ImageView ivMediaLock,
      @NonNull ImageView ivMediaPlay, @NonNull ImageView ivSwitchResource,
      @NonNull MediaControlView mcvControlView, @NonNull TextView tvInteraction) {
    this.rootView = rootView;
    this.clControllerContainer = clControllerContainer;
    this.ivBack = ivBack;
    this.ivInteraction = ivInteraction;
    this.ivMediaLock = ivMediaLock;
    this.ivMediaPlay = ivMediaPlay;
    this.ivSwitchResource = ivSwitchResource;
    this.mcvControlView = mcvControlView;
    this.tvInteraction = tvInteraction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExpClassMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExpClassMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only through the addView call below, which requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.include_exp_class_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExpClassMediaControllerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and no null check and does not set
      // id. A root that is not a ConstraintLayout throws ClassCastException here before any child
      // is searched.
      ConstraintLayout clControllerContainer = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_interaction;
      ImageView ivInteraction = ViewBindings.findChildViewById(rootView, id);
      if (ivInteraction == null) {
        break missingId;
      }

      id = R.id.iv_media_lock;
      ImageView ivMediaLock = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaLock == null) {
        break missingId;
      }

      id = R.id.iv_media_play;
      ImageView ivMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlay == null) {
        break missingId;
      }

      id = R.id.iv_switch_resource;
      ImageView ivSwitchResource = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchResource == null) {
        break missingId;
      }

      id = R.id.mcv_control_view;
      // A missing media control view stops the lookups here, so tv_interaction is never searched
      // and the exception names mcv_control_view.
      MediaControlView mcvControlView = ViewBindings.findChildViewById(rootView, id);
      if (mcvControlView == null) {
        break missingId;
      }

      id = R.id.tv_interaction;
      TextView tvInteraction = ViewBindings.findChildViewById(rootView, id);
      if (tvInteraction == null) {
        break missingId;
      }

      return new IncludeExpClassMediaControllerBinding((ConstraintLayout) rootView,
          clControllerContainer, ivBack, ivInteraction, ivMediaLock, ivMediaPlay, ivSwitchResource,
          mcvControlView, tvInteraction);
    }
    // id always holds the value assigned just before the failed lookup, since every break follows
    // such an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
