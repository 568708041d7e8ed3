/*
 * Binds the exp_voice_view_layout layout to typed fields: a MediaControlView, a RotateImageView
 * cover, four image views, three text views and an inner ConstraintLayout with id playRoot, all
 * looked up beneath a ConstraintLayout root. Callers inflate through either inflate method, which
 * ends in bind, or pass an existing root to bind. bind checks ten child ids in order and throws a
 * NullPointerException naming the first absent one, so a returned binding has every field set. The
 * root is exposed both through getRoot and through the clVoiceContainer field.
 */
package app.binding;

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
import com.palfish.reading.camp.R;

public final class ExpVoiceViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root here rather than looking up a child.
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

  /**
   * Private, so only bind creates instances, and only after all ten lookups returned non-null
   * views.
   */
  private ExpVoiceViewLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ExpVoiceViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpVoiceViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the inflater returns the layout's root, using parent only for layout
    // params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.exp_voice_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpVoiceViewLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-child error can be reported.
      ConstraintLayout clVoiceContainer = (ConstraintLayout) rootView;

      // Example: if i_control_view is found but ivBmpBg is not, the break leaves id at
      // R.id.ivBmpBg, and the remaining eight ids are never checked.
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

      // rootView and clVoiceContainer are the same cast root, so getRoot() and the field both give
      // that one view.
      return new ExpVoiceViewLayoutBinding((ConstraintLayout) rootView, clVoiceContainer,
          iControlView, ivBmpBg, ivPlayBar, ivVoiceCover, ivVoiceLoadingButton, ivVoicePlayButton,
          playRoot, tvAudioRate, tvBookName, tvLectureNum);
    }
    // Reached only through a break; the resource name makes the message name the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
