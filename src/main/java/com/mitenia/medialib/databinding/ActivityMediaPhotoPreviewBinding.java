/*
 * Gives typed access to the media preview screen layout. The layout holds a back ImageView, a
 * SubsamplingScaleImageView for images and a JzvdStd player under a RelativeLayout root. The
 * inflate methods produce the tree and hand it to bind. bind resolves all three children by id and
 * builds the instance only when every one is present, otherwise throwing with the missing id's
 * name.
 */
package com.mitenia.medialib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.mitenia.medialib.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class ActivityMediaPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final SubsamplingScaleImageView imageViewPreview;

  @NonNull
  public final JzvdStd videoplayer;

  private ActivityMediaPhotoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonBack, @NonNull SubsamplingScaleImageView imageViewPreview,
      @NonNull JzvdStd videoplayer) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.imageViewPreview = imageViewPreview;
    this.videoplayer = videoplayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned. A parent passed here supplies layout
    // params and, with attachToParent true, must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_media_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPhotoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is button_back, imageViewPreview, videoplayer. The first absent view leaves
    // its id in id and skips the return, so later views are not checked.
    missingId: {
      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.imageViewPreview;
      SubsamplingScaleImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      JzvdStd videoplayer = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer == null) {
        break missingId;
      }

      // Runs only when all three views were found. The root must be a RelativeLayout or the cast
      // throws.
      return new ActivityMediaPhotoPreviewBinding((RelativeLayout) rootView, buttonBack,
          imageViewPreview, videoplayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
