/*
 * Binds fragment_sing_song_video_record_pad: a ConstraintLayout root holding a linear layout, a
 * ProgressSubtitleTextView and a TextureView. inflate creates the tree and passes its root to
 * bind. bind looks up the three ids in order and builds the binding only if all are found;
 * otherwise it throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.lecture.widget.subtitle.ProgressSubtitleTextView;
import com.palfish.reading.camp.R;

public final class SingSongVideoRecordPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSwitchCamera;

  /**
   * Typed as ProgressSubtitleTextView, so the layout view with this id must be that class or a
   * subclass; otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ProgressSubtitleTextView subtitleView;

  /**
   * Kept as a TextureView so callers can reach its surface texture without a cast.
   */
  @NonNull
  public final TextureView tvCameraPreview;

  private SingSongVideoRecordPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSwitchCamera, @NonNull ProgressSubtitleTextView subtitleView,
      @NonNull TextureView tvCameraPreview) {
    this.rootView = rootView;
    this.llSwitchCamera = llSwitchCamera;
    this.subtitleView = subtitleView;
    this.tvCameraPreview = tvCameraPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingSongVideoRecordPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingSongVideoRecordPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Adding is done by hand below, so the returned
    // view is this layout's root.
    View root = inflater.inflate(R.layout.fragment_sing_song_video_record_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingSongVideoRecordPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order ll_switch_camera, subtitle_view, tv_camera_preview. If only
    // tv_camera_preview is absent, the first two resolve and id ends as R.id.tv_camera_preview.
    missingId: {
      id = R.id.ll_switch_camera;
      LinearLayout llSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchCamera == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      ProgressSubtitleTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tv_camera_preview;
      TextureView tvCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraPreview == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. The root must be a ConstraintLayout for the
      // cast to pass.
      return new SingSongVideoRecordPadBinding((ConstraintLayout) rootView, llSwitchCamera,
          subtitleView, tvCameraPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
