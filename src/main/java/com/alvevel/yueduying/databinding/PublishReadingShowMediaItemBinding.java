/*
 * Wraps the publish_reading_show_media_item layout and exposes its three children, ivClose,
 * ivCotent and ivVideo, as typed final fields. inflate builds the tree and delegates to bind. bind
 * looks up the three ids in that order and either returns a binding around the ConstraintLayout
 * root or throws with the first id it could not find. The root has no separate public field and is
 * reached only through getRoot().
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;

public final class PublishReadingShowMediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundLottieView ivCotent;

  @NonNull
  public final ImageView ivVideo;

  private PublishReadingShowMediaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RoundLottieView ivCotent, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCotent = ivCotent;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishReadingShowMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishReadingShowMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root, not the parent, is returned; attachment is done below, and
    // a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.publish_reading_show_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishReadingShowMediaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each lookup, so a break leaves the id of the missing view in place
      // for the message.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCotent;
      RoundLottieView ivCotent = ViewBindings.findChildViewById(rootView, id);
      if (ivCotent == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PublishReadingShowMediaItemBinding((ConstraintLayout) rootView, ivClose, ivCotent,
          ivVideo);
    }
    // Converts the id to its resource name, for example package:id/ivVideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
