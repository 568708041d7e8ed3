/*
 * Gives typed access to the views of base_voice_view_pad_layout, a layout that must carry the same
 * eight ids as the non-pad voice layout. Callers either inflate a fresh tree or bind an existing
 * one. Every path reaches bind, which resolves each id under the root and aborts on the first
 * missing one. The fields are final and set once in the private constructor, so a binding always
 * reflects the tree it was created from.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.R;
import com.alvevel.base.widget.MediaControlView;
import com.alvevel.base.widget.RotateImageView;

public final class BaseVoiceViewPadLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot(), which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediaControlView iControlView;

  @NonNull
  public final ImageView ivVoiceBar;

  @NonNull
  public final ImageView ivVoiceBg;

  /**
   * Must be a RotateImageView or a subclass in the pad layout too, since bind casts the found view
   * to that type.
   */
  @NonNull
  public final RotateImageView ivVoiceCover;

  @NonNull
  public final ImageView ivVoicePlayButton;

  @NonNull
  public final TextView tvAudioRate;

  @NonNull
  public final TextView tvBookLevel;

  @NonNull
  public final TextView tvBookName;

  private BaseVoiceViewPadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MediaControlView iControlView, @NonNull ImageView ivVoiceBar,
      @NonNull ImageView ivVoiceBg, @NonNull RotateImageView ivVoiceCover,
      @NonNull ImageView ivVoicePlayButton, @NonNull TextView tvAudioRate,
      @NonNull TextView tvBookLevel, @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.iControlView = iControlView;
    this.ivVoiceBar = ivVoiceBar;
    this.ivVoiceBg = ivVoiceBg;
    this.ivVoiceCover = ivVoiceCover;
    this.ivVoicePlayButton = ivVoicePlayButton;
    this.tvAudioRate = tvAudioRate;
    this.tvBookLevel = tvBookLevel;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseVoiceViewPadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach mean the root is created detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseVoiceViewPadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching is wanted, then calls addView itself; a null parent
    // combined with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.base_voice_view_pad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseVoiceViewPadLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Labeled block used as a single failure exit: each break carries control to the throw, and id
    // names the view that was not found.
    missingId: {
      id = R.id.i_control_view;
      // findViewById searches the root and its descendants and returns the first match. A wrongly
      // typed match fails at the cast, not at the null check below.
      MediaControlView iControlView = (MediaControlView) rootView.findViewById(id);
      if (iControlView == null) {
        break missingId;
      }

      id = R.id.iv_voice_bar;
      ImageView ivVoiceBar = (ImageView) rootView.findViewById(id);
      if (ivVoiceBar == null) {
        break missingId;
      }

      id = R.id.iv_voice_bg;
      ImageView ivVoiceBg = (ImageView) rootView.findViewById(id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.iv_voice_cover;
      RotateImageView ivVoiceCover = (RotateImageView) rootView.findViewById(id);
      if (ivVoiceCover == null) {
        break missingId;
      }

      id = R.id.iv_voice_play_button;
      ImageView ivVoicePlayButton = (ImageView) rootView.findViewById(id);
      if (ivVoicePlayButton == null) {
        break missingId;
      }

      id = R.id.tv_audio_rate;
      TextView tvAudioRate = (TextView) rootView.findViewById(id);
      if (tvAudioRate == null) {
        break missingId;
      }

      id = R.id.tv_book_level;
      TextView tvBookLevel = (TextView) rootView.findViewById(id);
      if (tvBookLevel == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all seven earlier ids were found.
      id = R.id.tv_book_name;
      TextView tvBookName = (TextView) rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so it must be a RelativeLayout.
      return new BaseVoiceViewPadLayoutBinding((RelativeLayout) rootView, iControlView, ivVoiceBar,
          ivVoiceBg, ivVoiceCover, ivVoicePlayButton, tvAudioRate, tvBookLevel, tvBookName);
    }
    // Builds the message from the qualified resource name, such as ...:id/tv_book_name, rather
    // than from the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
