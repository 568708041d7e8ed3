/*
 * Wraps the publish_reading_show_media_item_pad layout with the same three fields as
 * PublishReadingShowMediaItemBinding, and differs only in the layout resource inflated. inflate
 * produces the tree and passes it to bind. bind resolves ivClose, ivCotent and ivVideo in turn and
 * fails fast on the first absent one. The root must be a ConstraintLayout and is available only
 * through getRoot().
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

public final class PublishReadingShowMediaItemPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundLottieView ivCotent;

  @NonNull
  public final ImageView ivVideo;

  private PublishReadingShowMediaItemPadBinding(@NonNull ConstraintLayout rootView,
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
  public static PublishReadingShowMediaItemPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishReadingShowMediaItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent below only on request; attachToParent
    // true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.publish_reading_show_media_item_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishReadingShowMediaItemPadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning the id first means a failed lookup leaves exactly that id for the error message.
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

      // Runs only after all three lookups have found their views; a non-ConstraintLayout root
      // fails here with ClassCastException.
      return new PublishReadingShowMediaItemPadBinding((ConstraintLayout) rootView, ivClose,
          ivCotent, ivVideo);
    }
    // The resource name, such as package:id/ivClose, makes the thrown message identify the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
