/*
 * Wraps the item_media_in_reading_show_item layout, whose root is itself a CardView, with two
 * images and a SurfaceView below it. inflate builds the tree and passes it to bind. bind takes the
 * root as the card container, then looks up the three children by id. It either returns the
 * instance or throws naming the first missing id.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ItemMediaInReadingShowItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvMediaContainer;

  @NonNull
  public final ImageView ivMediaPic;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final SurfaceView videoView;

  private ItemMediaInReadingShowItemBinding(@NonNull CardView rootView,
      @NonNull CardView cvMediaContainer, @NonNull ImageView ivMediaPic,
      @NonNull ImageView ivVideoPlay, @NonNull SurfaceView videoView) {
    this.rootView = rootView;
    this.cvMediaContainer = cvMediaContainer;
    this.ivMediaPic = ivMediaPic;
    this.ivVideoPlay = ivVideoPlay;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaInReadingShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the card is returned unattached and its layout attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaInReadingShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated card, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_media_in_reading_show_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaInReadingShowItemBinding bind(@NonNull View rootView) {
    // The container is the root view itself. findChildViewById only searches below the root, so it
    // is cast here instead of being looked up. A root of another type throws ClassCastException
    // before any lookup runs.
    CardView cvMediaContainer = (CardView) rootView;

    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the message names the child that
      // failed.
      id = R.id.iv_media_pic;
      ImageView ivMediaPic = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPic == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.video_view;
      SurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The same CardView is passed twice, so getRoot() and cvMediaContainer return the same
      // object.
      return new ItemMediaInReadingShowItemBinding((CardView) rootView, cvMediaContainer,
          ivMediaPic, ivVideoPlay, videoView);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
