/*
 * Binds phonics_video_view_layout, a RelativeLayout that holds a PhonicsVideoControl, a
 * ProgressDragView, a media3 SubtitleView and a TextureView. inflate builds the tree and calls
 * bind, which resolves those four children by ID in order. The first child not found ends binding
 * with an exception naming its ID. The root fills both rootView and rlVideoContainer.
 */
package com.alvevel.yueduying.databinding;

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
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.phonics.control.PhonicsVideoControl;

public final class PhonicsVideoViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup result is assigned to PhonicsVideoControl, so a view with this ID of another type
   * throws ClassCastException in bind.
   */
  @NonNull
  public final PhonicsVideoControl iControlView;

  @NonNull
  public final ProgressDragView pgvProgress;

  @NonNull
  public final RelativeLayout rlVideoContainer;

  @NonNull
  public final SubtitleView subtitleView;

  /**
   * Held as a TextureView, so callers get its surface methods directly without a cast.
   */
  @NonNull
  public final TextureView tvVideoPlayView;

  private PhonicsVideoViewLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static PhonicsVideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhonicsVideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachment happens below when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.phonics_video_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonicsVideoViewLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Checked first, so if this view is absent no other lookup runs and the error names
      // i_control_view.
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

      // Cast from the root without a lookup; a root that is not a RelativeLayout throws
      // ClassCastException here. This value and rootView are the same object.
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

      return new PhonicsVideoViewLayoutBinding((RelativeLayout) rootView, iControlView, pgvProgress,
          rlVideoContainer, subtitleView, tvVideoPlayView);
    }
    // Reached only via a break. For example, if subtitle_view is absent, id still equals
    // R.id.subtitle_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
