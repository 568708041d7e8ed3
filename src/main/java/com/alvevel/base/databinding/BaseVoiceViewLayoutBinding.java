/*
 * Binds the eight child views of base_voice_view_layout, plus its RelativeLayout root, into final
 * fields. Both inflate variants funnel into bind. bind checks each id in the order the fields are
 * declared and throws on the first one that is absent, so a returned binding never has a null
 * field. The pad layout binding reads the same ids into the same types, so both layouts must
 * define all eight.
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

public final class BaseVoiceViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediaControlView iControlView;

  @NonNull
  public final ImageView ivVoiceBar;

  @NonNull
  public final ImageView ivVoiceBg;

  /**
   * Typed as the custom RotateImageView, so the layout must declare that class or a subclass under
   * iv_voice_cover, or the cast in bind fails.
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

  private BaseVoiceViewLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static BaseVoiceViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseVoiceViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Instead, the root is added by hand when attachToParent is true,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.base_voice_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseVoiceViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A break from this block jumps past the return to the throw below, with id left holding the
    // lookup that came back null.
    missingId: {
      id = R.id.i_control_view;
      // The cast runs before the null check, so a view with this id but the wrong class throws
      // ClassCastException instead of the missing-view error.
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
      // If both this view and a later one are absent, only iv_voice_cover is reported, because the
      // checks stop at the first failure.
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

      id = R.id.tv_book_name;
      TextView tvBookName = (TextView) rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      // The root is only cast here, after all lookups have succeeded, so a non-RelativeLayout root
      // still lets the id checks run first.
      return new BaseVoiceViewLayoutBinding((RelativeLayout) rootView, iControlView, ivVoiceBar,
          ivVoiceBg, ivVoiceCover, ivVoicePlayButton, tvAudioRate, tvBookLevel, tvBookName);
    }
    // Resolves the failing int id to its package:type/entry name for the message. This call can
    // itself throw if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
