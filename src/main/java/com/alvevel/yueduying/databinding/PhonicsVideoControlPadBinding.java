/*
 * Wraps the phonics_video_control_pad layout so callers reach its controls through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind can also be called directly on a tree that was inflated elsewhere. bind looks up each
 * required child by ID in a fixed order and hands the results to the private constructor. The root
 * itself serves as the controller container, so two fields point at one object, and the first
 * child that cannot be found stops binding with an exception naming its ID.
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

public final class PhonicsVideoControlPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clControllerContainer;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a plain View rather than an ImageView, so only View methods are available without
   * a cast.
   */
  @NonNull
  public final View ivInteraction;

  @NonNull
  public final ImageView ivMediaPlay;

  /**
   * The lookup result is assigned straight to MediaControlView, so a view with this ID of another
   * type fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final MediaControlView mcvControlView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvSubtitleTips;

  private PhonicsVideoControlPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clControllerContainer, @NonNull ImageView ivBack,
      @NonNull View ivInteraction, @NonNull ImageView ivMediaPlay,
      @NonNull MediaControlView mcvControlView, @NonNull TextView tvClose, @NonNull TextView tvOpen,
      @NonNull TextView tvSubtitleTips) {
    this.rootView = rootView;
    this.clControllerContainer = clControllerContainer;
    this.ivBack = ivBack;
    this.ivInteraction = ivInteraction;
    this.ivMediaPlay = ivMediaPlay;
    this.mcvControlView = mcvControlView;
    this.tvClose = tvClose;
    this.tvOpen = tvOpen;
    this.tvSubtitleTips = tvSubtitleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it.
   */
  @NonNull
  public static PhonicsVideoControlPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhonicsVideoControlPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, and the parent only supplies layout params.
    // Attachment happens just below when requested, and in that case parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.phonics_video_control_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonicsVideoControlPadBinding bind(@NonNull View rootView) {
    // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
    // ClassCastException. This value and rootView end up as the same object.
    ConstraintLayout clControllerContainer = (ConstraintLayout) rootView;

    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found.
    int id;
    // Any break jumps past the return to the throw below. For example, if iv_back is found but
    // iv_interaction is not, id equals R.id.iv_interaction at the break, so the error names that
    // view. Only the first missing view in this order is ever reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_interaction;
      View ivInteraction = ViewBindings.findChildViewById(rootView, id);
      if (ivInteraction == null) {
        break missingId;
      }

      id = R.id.iv_media_play;
      ImageView ivMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlay == null) {
        break missingId;
      }

      id = R.id.mcv_control_view;
      MediaControlView mcvControlView = ViewBindings.findChildViewById(rootView, id);
      if (mcvControlView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_tips;
      TextView tvSubtitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTips == null) {
        break missingId;
      }

      return new PhonicsVideoControlPadBinding((ConstraintLayout) rootView, clControllerContainer,
          ivBack, ivInteraction, ivMediaPlay, mcvControlView, tvClose, tvOpen, tvSubtitleTips);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
