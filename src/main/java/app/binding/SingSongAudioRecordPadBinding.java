/*
 * Binds a recording screen whose ConstraintLayout root also serves as the video container. It
 * holds a subtitle view, a slow-speed label and a TextureView for video playback. inflate loads
 * fragment_sing_song_audio_record_pad and passes the root to bind. bind checks the three children
 * in order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.lecture.widget.subtitle.ProgressSubtitleTextView;
import com.palfish.reading.camp.R;

public final class SingSongAudioRecordPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the private root field, because bind uses the root view itself
   * for this field.
   */
  @NonNull
  public final ConstraintLayout rlVideoContainer;

  @NonNull
  public final ProgressSubtitleTextView subtitleView;

  @NonNull
  public final TextView tvRecordSlowSpeed;

  @NonNull
  public final TextureView tvVideoPlayView;

  /**
   * Called only from bind, with rlVideoContainer and rootView given the same view.
   */
  private SingSongAudioRecordPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rlVideoContainer,
      @NonNull ProgressSubtitleTextView subtitleView, @NonNull TextView tvRecordSlowSpeed,
      @NonNull TextureView tvVideoPlayView) {
    this.rootView = rootView;
    this.rlVideoContainer = rlVideoContainer;
    this.subtitleView = subtitleView;
    this.tvRecordSlowSpeed = tvRecordSlowSpeed;
    this.tvVideoPlayView = tvVideoPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingSongAudioRecordPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingSongAudioRecordPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sing_song_audio_record_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingSongAudioRecordPadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // No lookup happens here. The root itself is cast, so a root of another type throws
      // ClassCastException before any child is checked, and no missing-id error can name this
      // view.
      ConstraintLayout rlVideoContainer = (ConstraintLayout) rootView;

      id = R.id.subtitle_view;
      ProgressSubtitleTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tv_record_slow_speed;
      TextView tvRecordSlowSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSlowSpeed == null) {
        break missingId;
      }

      id = R.id.tv_video_play_view;
      // The cast requires a TextureView. Another view type under this id throws ClassCastException
      // rather than the missing-view error.
      TextureView tvVideoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayView == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as rlVideoContainer.
      return new SingSongAudioRecordPadBinding((ConstraintLayout) rootView, rlVideoContainer,
          subtitleView, tvRecordSlowSpeed, tvVideoPlayView);
    }
    // Names the first child that was absent, for example one ending in ":id/tv_record_slow_speed".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
