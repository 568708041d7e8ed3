/*
 * Binds the views of R.layout.fragment_sing_song_audio_record to typed fields. Inflate builds the
 * tree and passes its root to bind. bind checks three child ids in order and throws
 * NullPointerException naming the first one that is missing. The root view serves twice, as the
 * private root returned by getRoot and as the public rlVideoContainer, so both fields refer to one
 * ConstraintLayout.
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

public final class SingSongAudioRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind assigns it from the root instead of finding it by
   * id, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rlVideoContainer;

  @NonNull
  public final ProgressSubtitleTextView subtitleView;

  @NonNull
  public final TextView tvRecordSlowSpeed;

  @NonNull
  public final TextureView tvVideoPlayView;

  private SingSongAudioRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rlVideoContainer, @NonNull ProgressSubtitleTextView subtitleView,
      @NonNull TextView tvRecordSlowSpeed, @NonNull TextureView tvVideoPlayView) {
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
  public static SingSongAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingSongAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root takes the parent's layout params
    // while bind still receives the root itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sing_song_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingSongAudioRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast here before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing child could be reported.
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
      TextureView tvVideoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayView == null) {
        break missingId;
      }

      return new SingSongAudioRecordBinding((ConstraintLayout) rootView, rlVideoContainer,
          subtitleView, tvRecordSlowSpeed, tvVideoPlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
