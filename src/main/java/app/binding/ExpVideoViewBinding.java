/*
 * Binds a video layout whose RelativeLayout root holds an ExpVideoMediaControl, a ProgressDragView
 * and a TextureView. inflate builds the view tree and passes it to bind, which looks up each child
 * by ID and throws on the first one that is absent. Callers then reach the children through the
 * public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.ProgressDragView;
import com.alvevel.yueduying.widget.ExpVideoMediaControl;
import com.palfish.reading.camp.R;

public final class ExpVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpVideoMediaControl iControlView;

  @NonNull
  public final ProgressDragView pgvProgress;

  /**
   * This is the same object as the root, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlVideoContainer;

  @NonNull
  public final TextureView tvVideoPlayView;

  private ExpVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpVideoMediaControl iControlView, @NonNull ProgressDragView pgvProgress,
      @NonNull RelativeLayout rlVideoContainer, @NonNull TextureView tvVideoPlayView) {
    this.rootView = rootView;
    this.iControlView = iControlView;
    this.pgvProgress = pgvProgress;
    this.rlVideoContainer = rlVideoContainer;
    this.tvVideoPlayView = tvVideoPlayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Adding happens below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.exp_video_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpVideoViewBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.i_control_view;
      ExpVideoMediaControl iControlView = ViewBindings.findChildViewById(rootView, id);
      if (iControlView == null) {
        break missingId;
      }

      id = R.id.pgv_progress;
      ProgressDragView pgvProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgvProgress == null) {
        break missingId;
      }

      // No lookup is made for the container; the root is reused, and a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rlVideoContainer = (RelativeLayout) rootView;

      id = R.id.tv_video_play_view;
      TextureView tvVideoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayView == null) {
        break missingId;
      }

      return new ExpVideoViewBinding((RelativeLayout) rootView, iControlView, pgvProgress,
          rlVideoContainer, tvVideoPlayView);
    }
    // id still holds the last ID tried, which is the one whose lookup failed; for example, if
    // pgv_progress is absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
