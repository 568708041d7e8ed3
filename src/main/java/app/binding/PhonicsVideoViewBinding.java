/*
 * Binds the phonics_video_view_layout tree. Its RelativeLayout root holds a custom control view, a
 * progress drag view, a media3 SubtitleView and a TextureView. bind checks the four children by
 * ID, takes the container from the root itself, and throws a NullPointerException naming the first
 * child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.ProgressDragView;
import com.alvevel.yueduying.phonics.control.PhonicsVideoControl;
import com.palfish.reading.camp.R;

/**
 * View binding for the phonics video view layout.
 */
public final class PhonicsVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhonicsVideoControl iControlView;

  @NonNull
  public final ProgressDragView pgvProgress;

  /**
   * Refers to the same object as the root, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout rlVideoContainer;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final TextureView tvVideoPlayView;

  private PhonicsVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull PhonicsVideoControl iControlView, @NonNull ProgressDragView pgvProgress,
      @NonNull RelativeLayout rlVideoContainer, @NonNull SubtitleView subtitleView,
      @NonNull TextureView tvVideoPlayView) {
    this.rootView = rootView;
    this.iControlView = iControlView;
    this.pgvProgress = pgvProgress;
    this.rlVideoContainer = rlVideoContainer;
    this.subtitleView = subtitleView;
    this.tvVideoPlayView = tvVideoPlayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonicsVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhonicsVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens in the next step, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.phonics_video_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonicsVideoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i_control_view;
      PhonicsVideoControl iControlView = ViewBindings.findChildViewById(rootView, id);
      if (iControlView == null) {
        break missingId;
      }

      id = R.id.pgv_progress;
      ProgressDragView pgvProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgvProgress == null) {
        break missingId;
      }

      // The container is the root itself. findChildViewById searches only below the root, so the
      // container is obtained by a cast rather than by ID. This step has no missing-ID check, and
      // a root of another type throws a ClassCastException.
      RelativeLayout rlVideoContainer = (RelativeLayout) rootView;

      id = R.id.subtitle_view;
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tv_video_play_view;
      TextureView tvVideoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayView == null) {
        break missingId;
      }

      return new PhonicsVideoViewBinding((RelativeLayout) rootView, iControlView, pgvProgress,
          rlVideoContainer, subtitleView, tvVideoPlayView);
    }
    // id still holds the last ID tried, which is the one that was not found, because every
    // assignment comes before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
