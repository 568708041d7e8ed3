/*
 * Binds publish_text_img_item to typed fields. inflate builds the tree without attaching it and
 * then hands the root to bind, which looks up eight required children in a fixed order and throws
 * for the first one missing, naming its resource. Several fields are custom view classes from the
 * app's base and publish packages, and bind only checks that they are present and of the right
 * class, not their state. Apart from holding the references, the binding does no work; the caller
 * sets content on the fields.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.ExposureConstraintLayout;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.publish.view.PublishTextView;

public final class PublishTextImgItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is separate from expRoot, which is looked up as a child and so
   * is always a different view from this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExposureConstraintLayout expRoot;

  /**
   * ivCotent and ivCotent2 share one class but are distinct views found under different IDs.
   */
  @NonNull
  public final RoundLottieView ivCotent;

  @NonNull
  public final RoundLottieView ivCotent2;

  @NonNull
  public final ImageView ivLikeImg;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ConstraintLayout likeRootImg;

  @NonNull
  public final PublishTextView textInfo;

  @NonNull
  public final TextView tvLikeNumImg;

  private PublishTextImgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExposureConstraintLayout expRoot, @NonNull RoundLottieView ivCotent,
      @NonNull RoundLottieView ivCotent2, @NonNull ImageView ivLikeImg, @NonNull ImageView ivVideo,
      @NonNull ConstraintLayout likeRootImg, @NonNull PublishTextView textInfo,
      @NonNull TextView tvLikeNumImg) {
    this.rootView = rootView;
    this.expRoot = expRoot;
    this.ivCotent = ivCotent;
    this.ivCotent2 = ivCotent2;
    this.ivLikeImg = ivLikeImg;
    this.ivVideo = ivVideo;
    this.likeRootImg = likeRootImg;
    this.textInfo = textInfo;
    this.tvLikeNumImg = tvLikeNumImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishTextImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishTextImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView rather than by the inflater, so bind
    // always receives the layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.publish_text_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishTextImgItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // The only way past this block is a break from a failed lookup. For example, if textInfo is
    // absent, id is R.id.textInfo and the message names it, even if tvLikeNumImg is absent too.
    missingId: {
      id = R.id.expRoot;
      ExposureConstraintLayout expRoot = ViewBindings.findChildViewById(rootView, id);
      if (expRoot == null) {
        break missingId;
      }

      id = R.id.ivCotent;
      RoundLottieView ivCotent = ViewBindings.findChildViewById(rootView, id);
      if (ivCotent == null) {
        break missingId;
      }

      id = R.id.ivCotent2;
      RoundLottieView ivCotent2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCotent2 == null) {
        break missingId;
      }

      id = R.id.ivLikeImg;
      ImageView ivLikeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeImg == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.likeRootImg;
      // likeRootImg is a nested ConstraintLayout below the root, distinct from the root that
      // getRoot returns.
      ConstraintLayout likeRootImg = ViewBindings.findChildViewById(rootView, id);
      if (likeRootImg == null) {
        break missingId;
      }

      id = R.id.textInfo;
      PublishTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.tvLikeNumImg;
      TextView tvLikeNumImg = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNumImg == null) {
        break missingId;
      }

      // The root cast is unchecked, so a layout whose root isn't a ConstraintLayout fails here
      // with ClassCastException after all the lookups have succeeded.
      return new PublishTextImgItemBinding((ConstraintLayout) rootView, expRoot, ivCotent, ivCotent2,
          ivLikeImg, ivVideo, likeRootImg, textInfo, tvLikeNumImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
