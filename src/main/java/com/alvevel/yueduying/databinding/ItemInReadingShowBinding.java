/*
 * Wraps the item_in_reading_show layout, whose root is a ConstraintLayout, in one object with
 * eight typed child views: images, a like container, text fields and a Banner. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every child by id, then
 * either builds the instance or throws, naming the first id it could not find. Callers may also
 * call bind directly on a root they inflated some other way. All fields are final, so a binding
 * always points at the views it was built with.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.page2banner.Banner;
import com.alvevel.yueduying.R;

public final class ItemInReadingShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClickLike;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llLikeContainer;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final Banner vpMedia;

  private ItemInReadingShowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClickLike,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llLikeContainer,
      @NonNull TextView tvComment, @NonNull TextView tvLikeCount, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull Banner vpMedia) {
    this.rootView = rootView;
    this.ivClickLike = ivClickLike;
    this.ivUserAvatar = ivUserAvatar;
    this.llLikeContainer = llLikeContainer;
    this.tvComment = tvComment;
    this.tvLikeCount = tvLikeCount;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.vpMedia = vpMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInReadingShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout attributes are not turned into layout params
    // and the returned view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInReadingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params and the
    // call returns the item root rather than the parent; attaching is done separately just below.
    View root = inflater.inflate(R.layout.item_in_reading_show, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInReadingShowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. The
      // lookup order decides which view is reported: if both tv_comment and tv_time are absent,
      // only tv_comment is named.
      id = R.id.iv_click_like;
      ImageView ivClickLike = ViewBindings.findChildViewById(rootView, id);
      if (ivClickLike == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_like_container;
      LinearLayout llLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLikeContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vp_media;
      Banner vpMedia = ViewBindings.findChildViewById(rootView, id);
      if (vpMedia == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ItemInReadingShowBinding((ConstraintLayout) rootView, ivClickLike, ivUserAvatar,
          llLikeContainer, tvComment, tvLikeCount, tvTime, tvUserName, vpMedia);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
