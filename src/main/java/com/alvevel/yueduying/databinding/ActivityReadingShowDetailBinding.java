/*
 * Gives typed access to the views of the activity_reading_show_detail layout: a back image, like
 * controls, the user's avatar, name and time, a comment scroller and text, and a media Banner.
 * inflate builds the layout and hands its root to bind, and bind can also be called on a tree that
 * already exists. bind resolves ten ids in a fixed order and either returns a binding with every
 * field set or throws naming the first missing id.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.page2banner.Banner;
import com.alvevel.yueduying.R;

public final class ActivityReadingShowDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClickLike;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llLikeContainer;

  @NonNull
  public final ScrollView svCommentContainer;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as Banner, so a view of another class under vp_media fails with ClassCastException at
   * its lookup rather than with the missing-id error.
   */
  @NonNull
  public final Banner vpMedia;

  private ActivityReadingShowDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClickLike, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout llLikeContainer, @NonNull ScrollView svCommentContainer,
      @NonNull TextView tvComment, @NonNull TextView tvLikeCount, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull Banner vpMedia) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClickLike = ivClickLike;
    this.ivUserAvatar = ivUserAvatar;
    this.llLikeContainer = llLikeContainer;
    this.svCommentContainer = svCommentContainer;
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
  public static ActivityReadingShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadingShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params. The addView below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reading_show_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadingShowDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id still holding the
    // failed lookup. If tv_comment is absent, the five lookups before it succeed, the four after
    // it never run, and the message names tv_comment.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_click_like;
      ImageView ivClickLike = rootView.findViewById(id);
      if (ivClickLike == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_like_container;
      LinearLayout llLikeContainer = rootView.findViewById(id);
      if (llLikeContainer == null) {
        break missingId;
      }

      id = R.id.sv_comment_container;
      ScrollView svCommentContainer = rootView.findViewById(id);
      if (svCommentContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vp_media;
      Banner vpMedia = rootView.findViewById(id);
      if (vpMedia == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root is cast here, so a root that is not a
      // ConstraintLayout throws only after the lookups.
      return new ActivityReadingShowDetailBinding((ConstraintLayout) rootView, ivBack, ivClickLike,
          ivUserAvatar, llLikeContainer, svCommentContainer, tvComment, tvLikeCount, tvTime,
          tvUserName, vpMedia);
    }
    // getResourceName turns the failed integer id into its full package:type/entry name, so the
    // error names the view. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
