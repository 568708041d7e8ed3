/*
 * Binds rank_level_item, a LinearLayout root with ten required children: two images, two nested
 * LinearLayouts and six text views. inflate builds the tree detached, attaches it through addView
 * when asked, and passes the root to bind. bind finds each child by ID in a fixed order and throws
 * an error naming the first one missing. All fields are final and filled once by the private
 * constructor, so a binding always holds every view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class RankLevelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRankNum;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * A LinearLayout below the root, found by ID, so it is never the root itself even though it
   * shares the root's class.
   */
  @NonNull
  public final LinearLayout llNewUser;

  @NonNull
  public final LinearLayout llUserItem;

  @NonNull
  public final TextView tvDecline;

  @NonNull
  public final TextView tvNewUserNum;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final TextView tvRise;

  @NonNull
  public final TextView tvUserExp;

  @NonNull
  public final TextView tvUserName;

  private RankLevelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRankNum,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llNewUser,
      @NonNull LinearLayout llUserItem, @NonNull TextView tvDecline, @NonNull TextView tvNewUserNum,
      @NonNull TextView tvRankNum, @NonNull TextView tvRise, @NonNull TextView tvUserExp,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivRankNum = ivRankNum;
    this.ivUserAvatar = ivUserAvatar;
    this.llNewUser = llNewUser;
    this.llUserItem = llUserItem;
    this.tvDecline = tvDecline;
    this.tvNewUserNum = tvNewUserNum;
    this.tvRankNum = tvRankNum;
    this.tvRise = tvRise;
    this.tvUserExp = tvUserExp;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until a caller adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does, so bind sees the layout's own root
    // either way, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.rank_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankLevelItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Lookup order only affects the message. If both tv_rise and tv_user_name were missing, id
    // would be R.id.tv_rise when the block breaks, because tv_rise is looked up first.
    missingId: {
      id = R.id.iv_rank_num;
      ImageView ivRankNum = ViewBindings.findChildViewById(rootView, id);
      if (ivRankNum == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_new_user;
      LinearLayout llNewUser = ViewBindings.findChildViewById(rootView, id);
      if (llNewUser == null) {
        break missingId;
      }

      id = R.id.ll_user_item;
      LinearLayout llUserItem = ViewBindings.findChildViewById(rootView, id);
      if (llUserItem == null) {
        break missingId;
      }

      id = R.id.tv_decline;
      TextView tvDecline = ViewBindings.findChildViewById(rootView, id);
      if (tvDecline == null) {
        break missingId;
      }

      id = R.id.tv_new_user_num;
      TextView tvNewUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserNum == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_rise;
      TextView tvRise = ViewBindings.findChildViewById(rootView, id);
      if (tvRise == null) {
        break missingId;
      }

      id = R.id.tv_user_exp;
      TextView tvUserExp = ViewBindings.findChildViewById(rootView, id);
      if (tvUserExp == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Unchecked cast; a root other than a LinearLayout throws ClassCastException here even after
      // every child was found.
      return new RankLevelItemBinding((LinearLayout) rootView, ivRankNum, ivUserAvatar, llNewUser,
          llUserItem, tvDecline, tvNewUserNum, tvRankNum, tvRise, tvUserExp, tvUserName);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
