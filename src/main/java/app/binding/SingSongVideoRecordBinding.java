/*
 * Binds the fragment_sing_song_video_record layout: a ConstraintLayout root with a LinearLayout, a
 * ProgressSubtitleTextView and a TextureView. Callers either inflate a new tree or call bind on
 * one they already have. Both routes check the three children in a fixed order and throw
 * NullPointerException naming the first one that is missing. Only a complete set of views produces
 * an instance.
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

public final class SingSongVideoRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSwitchCamera;

  @NonNull
  public final ProgressSubtitleTextView subtitleView;

  @NonNull
  public final TextureView tvCameraPreview;

  /**
   * Private, so a binding with a missing view cannot be built; bind is the only caller.
   */
  private SingSongVideoRecordBinding(@NonNull ConstraintLayout rootView,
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
  public static SingSongVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingSongVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout root. Layout parameters come
    // from parent when one is given.
    View root = inflater.inflate(R.layout.fragment_sing_song_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingSongVideoRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that failed.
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

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new SingSongVideoRecordBinding((ConstraintLayout) rootView, llSwitchCamera,
          subtitleView, tvCameraPreview);
    }
    // Example: if subtitle_view is missing, ll_switch_camera is found first, then id holds
    // R.id.subtitle_view and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
