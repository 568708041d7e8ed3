/*
 * Binds exp_video_view_layout, whose RelativeLayout root holds an ExpVideoMediaControl, a
 * ProgressDragView and a TextureView, to typed fields. inflate creates the tree and hands its root
 * to bind. bind resolves the three children in order and builds the binding only when all are
 * present. The root is exposed both through getRoot and as rlVideoContainer.
 */
package com.alvevel.yueduying.databinding;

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
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.widget.ExpVideoMediaControl;

public final class ExpVideoViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpVideoMediaControl iControlView;

  @NonNull
  public final ProgressDragView pgvProgress;

  /**
   * Holds the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlVideoContainer;

  @NonNull
  public final TextureView tvVideoPlayView;

  private ExpVideoViewLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static ExpVideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpVideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exp_video_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpVideoViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break out of this block leaves it naming the first
    // missing view. Views are checked in the order i_control_view, pgv_progress,
    // tv_video_play_view.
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

      // This cast sits between lookups. If i_control_view or pgv_progress is missing, the
      // NullPointerException path runs first. Otherwise, a root that is not a RelativeLayout
      // throws ClassCastException here, before tv_video_play_view is checked.
      RelativeLayout rlVideoContainer = (RelativeLayout) rootView;

      id = R.id.tv_video_play_view;
      TextureView tvVideoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayView == null) {
        break missingId;
      }

      return new ExpVideoViewLayoutBinding((RelativeLayout) rootView, iControlView, pgvProgress,
          rlVideoContainer, tvVideoPlayView);
    }
    // getResourceName converts the int ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
