/*
 * Holds direct references to the views of base_video_view_layout, each found once by id, so
 * callers need no repeated lookups. Both inflate variants end in bind, which checks every required
 * id before the private constructor runs, so every field of a returned instance is non-null. The
 * root RelativeLayout is also exposed as rlVideoContainer, which gives nine public views but only
 * eight id lookups.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.R;
import com.alvevel.base.widget.MediaControlView;
import com.alvevel.base.widget.ProgressDragView;

public final class BaseVideoViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediaControlView iControlView;

  @NonNull
  public final View iVideoStroke;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ProgressDragView pgvProgress;

  @NonNull
  public final RelativeLayout rlTvContainer;

  /**
   * Same object as getRoot(): bind sets it from a cast of rootView, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout rlVideoContainer;

  @NonNull
  public final TextureView tvVideoPlayView;

  @NonNull
  public final View vMantle;

  private BaseVideoViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MediaControlView iControlView, @NonNull View iVideoStroke,
      @NonNull ImageView ivVideoCover, @NonNull ImageView ivVideoPlay,
      @NonNull ProgressDragView pgvProgress, @NonNull RelativeLayout rlTvContainer,
      @NonNull RelativeLayout rlVideoContainer, @NonNull TextureView tvVideoPlayView,
      @NonNull View vMantle) {
    this.rootView = rootView;
    this.iControlView = iControlView;
    this.iVideoStroke = iVideoStroke;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPlay = ivVideoPlay;
    this.pgvProgress = pgvProgress;
    this.rlTvContainer = rlTvContainer;
    this.rlVideoContainer = rlVideoContainer;
    this.tvVideoPlayView = tvVideoPlayView;
    this.vMantle = vMantle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseVideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseVideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false and adds the view by hand afterwards. A non-null parent
    // still shapes the layout params, and attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.base_video_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseVideoViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Any break out of this labeled block skips the return and lands on the throw below. At that
    // point id still holds the last id tried, which is the one that was not found.
    missingId: {
      id = R.id.i_control_view;
      // findViewById searches rootView and all of its descendants. If a view carries this id but
      // is of another type, the cast throws ClassCastException before the null check is reached.
      MediaControlView iControlView = (MediaControlView) rootView.findViewById(id);
      if (iControlView == null) {
        break missingId;
      }

      id = R.id.i_video_stroke;
      View iVideoStroke = rootView.findViewById(id);
      if (iVideoStroke == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = (ImageView) rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = (ImageView) rootView.findViewById(id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.pgv_progress;
      ProgressDragView pgvProgress = (ProgressDragView) rootView.findViewById(id);
      if (pgvProgress == null) {
        break missingId;
      }

      id = R.id.rl_tv_container;
      RelativeLayout rlTvContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlTvContainer == null) {
        break missingId;
      }

      // No lookup is done for the container; the root itself is used. This step cannot fail the id
      // check, but it does require the layout root to be a RelativeLayout.
      RelativeLayout rlVideoContainer = (RelativeLayout) rootView;

      id = R.id.tv_video_play_view;
      TextureView tvVideoPlayView = (TextureView) rootView.findViewById(id);
      if (tvVideoPlayView == null) {
        break missingId;
      }

      id = R.id.v_mantle;
      View vMantle = rootView.findViewById(id);
      if (vMantle == null) {
        break missingId;
      }

      // The root is cast again here, so a root of the wrong type fails at the cast above before
      // any binding exists.
      return new BaseVideoViewLayoutBinding((RelativeLayout) rootView, iControlView, iVideoStroke,
          ivVideoCover, ivVideoPlay, pgvProgress, rlTvContainer, rlVideoContainer, tvVideoPlayView,
          vMantle);
    }
    // getResourceName turns the int id into package:type/entry form. A missing v_mantle, for
    // example, is reported as its qualified id name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
