/*
 * Inflates the publish_head_text_img_item layout, or takes an already inflated root, and resolves
 * fourteen required children into final public fields beside the ConstraintLayout root. The
 * children are an ExposureConstraintLayout, two nested ConstraintLayouts, two RoundLottieViews,
 * four ImageViews and five TextViews, all found by ID beneath the root. Both inflate overloads end
 * in bind. bind tries the IDs in field order and either returns a complete binding or throws with
 * the resource name of the first missing ID. The constructor is private, so inflate and bind are
 * the only ways to obtain an instance.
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

public final class PublishHeadTextImgItemBinding implements ViewBinding {
  /**
   * The layout's top-level view. expRoot, likeRoot and likeRootImg are separate views found
   * beneath it, not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExposureConstraintLayout expRoot;

  @NonNull
  public final RoundLottieView ivCotent;

  @NonNull
  public final RoundLottieView ivCotent2;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLikeImg;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Declared as ConstraintLayout, so the view under likeRoot must be a ConstraintLayout or a
   * subclass of it; likeRootImg below has the same requirement.
   */
  @NonNull
  public final ConstraintLayout likeRoot;

  @NonNull
  public final ConstraintLayout likeRootImg;

  @NonNull
  public final TextView tvCotent;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLikeNumImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private PublishHeadTextImgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExposureConstraintLayout expRoot, @NonNull RoundLottieView ivCotent,
      @NonNull RoundLottieView ivCotent2, @NonNull ImageView ivHead, @NonNull ImageView ivLike,
      @NonNull ImageView ivLikeImg, @NonNull ImageView ivVideo, @NonNull ConstraintLayout likeRoot,
      @NonNull ConstraintLayout likeRootImg, @NonNull TextView tvCotent,
      @NonNull TextView tvLikeNum, @NonNull TextView tvLikeNumImg, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.expRoot = expRoot;
    this.ivCotent = ivCotent;
    this.ivCotent2 = ivCotent2;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.ivLikeImg = ivLikeImg;
    this.ivVideo = ivVideo;
    this.likeRoot = likeRoot;
    this.likeRootImg = likeRootImg;
    this.tvCotent = tvCotent;
    this.tvLikeNum = tvLikeNum;
    this.tvLikeNumImg = tvLikeNumImg;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishHeadTextImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached binding; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishHeadTextImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. attachToParent is applied by the addView below,
    // which needs parent to be non-null when it is true.
    View root = inflater.inflate(R.layout.publish_head_text_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishHeadTextImgItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups go in field order and stop at the first null. For example, with ivVideo and tvTime
      // both missing, ivVideo is reached first and its name is reported.
      id = R.id.expRoot;
      // The generic lookup casts to ExposureConstraintLayout, so a different class under expRoot
      // throws ClassCastException at this line rather than the missing-view exception.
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

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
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

      id = R.id.likeRoot;
      ConstraintLayout likeRoot = ViewBindings.findChildViewById(rootView, id);
      if (likeRoot == null) {
        break missingId;
      }

      id = R.id.likeRootImg;
      ConstraintLayout likeRootImg = ViewBindings.findChildViewById(rootView, id);
      if (likeRootImg == null) {
        break missingId;
      }

      id = R.id.tvCotent;
      TextView tvCotent = ViewBindings.findChildViewById(rootView, id);
      if (tvCotent == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvLikeNumImg;
      TextView tvLikeNumImg = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNumImg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups return non-null; the root cast requires the
      // layout's root to be a ConstraintLayout.
      return new PublishHeadTextImgItemBinding((ConstraintLayout) rootView, expRoot, ivCotent,
          ivCotent2, ivHead, ivLike, ivLikeImg, ivVideo, likeRoot, likeRootImg, tvCotent,
          tvLikeNum, tvLikeNumImg, tvName, tvTime);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
