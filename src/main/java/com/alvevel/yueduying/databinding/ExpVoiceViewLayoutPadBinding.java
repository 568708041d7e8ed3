/*
 * Binds exp_voice_view_layout_pad to typed fields for a MediaControlView, a RotateImageView, four
 * ImageViews, a nested ConstraintLayout, two TextViews and a MarqueeTextView. inflate builds the
 * tree and passes the root to bind. bind casts the root, resolves ten required children in a fixed
 * order, and constructs the binding only when every one is found. The root ConstraintLayout is
 * exposed twice, through getRoot and as clVoiceContainer, so both names refer to one object.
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

import com.alvevel.base.widget.MarqueeTextView;
import com.alvevel.base.widget.MediaControlView;
import com.alvevel.base.widget.RotateImageView;
import com.alvevel.yueduying.R;

public final class ExpVoiceViewLayoutPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind fills this with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clVoiceContainer;

  @NonNull
  public final MediaControlView iControlView;

  @NonNull
  public final ImageView ivBmpBg;

  @NonNull
  public final ImageView ivPlayBar;

  @NonNull
  public final RotateImageView ivVoiceCover;

  @NonNull
  public final ImageView ivVoiceLoadingButton;

  @NonNull
  public final ImageView ivVoicePlayButton;

  @NonNull
  public final ConstraintLayout playRoot;

  @NonNull
  public final TextView tvAudioRate;

  @NonNull
  public final MarqueeTextView tvBookName;

  @NonNull
  public final TextView tvLectureNum;

  private ExpVoiceViewLayoutPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVoiceContainer, @NonNull MediaControlView iControlView,
      @NonNull ImageView ivBmpBg, @NonNull ImageView ivPlayBar,
      @NonNull RotateImageView ivVoiceCover, @NonNull ImageView ivVoiceLoadingButton,
      @NonNull ImageView ivVoicePlayButton, @NonNull ConstraintLayout playRoot,
      @NonNull TextView tvAudioRate, @NonNull MarqueeTextView tvBookName,
      @NonNull TextView tvLectureNum) {
    this.rootView = rootView;
    this.clVoiceContainer = clVoiceContainer;
    this.iControlView = iControlView;
    this.ivBmpBg = ivBmpBg;
    this.ivPlayBar = ivPlayBar;
    this.ivVoiceCover = ivVoiceCover;
    this.ivVoiceLoadingButton = ivVoiceLoadingButton;
    this.ivVoicePlayButton = ivVoicePlayButton;
    this.playRoot = playRoot;
    this.tvAudioRate = tvAudioRate;
    this.tvBookName = tvBookName;
    this.tvLectureNum = tvLectureNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpVoiceViewLayoutPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpVoiceViewLayoutPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params during inflation. Attaching is a
    // separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.exp_voice_view_layout_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpVoiceViewLayoutPadBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup. A layout whose root is not a ConstraintLayout therefore
    // fails with ClassCastException before any missing child is checked. The root is taken
    // directly rather than searched for by ID.
    ConstraintLayout clVoiceContainer = (ConstraintLayout) rootView;

    int id;
    // On the first null lookup, the block is left with id holding that view's ID. The ten checks
    // run from i_control_view down to tv_lecture_num. For example, a layout missing both
    // iv_voice_cover and tv_audio_rate reports only iv_voice_cover.
    missingId: {
      id = R.id.i_control_view;
      MediaControlView iControlView = ViewBindings.findChildViewById(rootView, id);
      if (iControlView == null) {
        break missingId;
      }

      id = R.id.ivBmpBg;
      ImageView ivBmpBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBmpBg == null) {
        break missingId;
      }

      id = R.id.ivPlayBar;
      ImageView ivPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBar == null) {
        break missingId;
      }

      id = R.id.iv_voice_cover;
      RotateImageView ivVoiceCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCover == null) {
        break missingId;
      }

      id = R.id.iv_voice_loading_button;
      ImageView ivVoiceLoadingButton = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceLoadingButton == null) {
        break missingId;
      }

      id = R.id.iv_voice_play_button;
      ImageView ivVoicePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePlayButton == null) {
        break missingId;
      }

      // playRoot is a nested ConstraintLayout found by ID. It is a different view from the root
      // and from clVoiceContainer.
      id = R.id.playRoot;
      ConstraintLayout playRoot = ViewBindings.findChildViewById(rootView, id);
      if (playRoot == null) {
        break missingId;
      }

      id = R.id.tv_audio_rate;
      TextView tvAudioRate = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRate == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      MarqueeTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_lecture_num;
      TextView tvLectureNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureNum == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as clVoiceContainer. The
      // constructor stores whichever references it receives.
      return new ExpVoiceViewLayoutPadBinding((ConstraintLayout) rootView, clVoiceContainer,
          iControlView, ivBmpBg, ivPlayBar, ivVoiceCover, ivVoiceLoadingButton, ivVoicePlayButton,
          playRoot, tvAudioRate, tvBookName, tvLectureNum);
    }
    // The numeric ID is mapped back to its resource name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
