/*
 * Gives typed, final references to the views of the activity_my_info layout, so callers do not
 * have to look views up by ID again and again. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each required child by ID in a fixed order and builds the
 * binding only when every one is found. The first ID that is not found ends the sequence and is
 * named in a NullPointerException. A built binding holds the root ConstraintLayout and thirty-five
 * child views and never replaces any of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.WeeklyLineChartView;
import com.alvevel.yueduying.home.view.HomeChangeNameView;
import com.alvevel.yueduying.my.widget.FollowBtnImage;
import com.palfish.reading.camp.R;

/**
 * The annotation turns off every warning category for this class, so warnings in it will not
 * appear in builds.
 */
@SuppressWarnings("all")
public final class ActivityMyInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reached only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and was found non-null by bind, so callers can use them
   * without null checks for the whole life of the binding. Each one is a descendant of rootView,
   * not a separately created view.
   */
  @NonNull
  public final BaseBackTitle2View back;

  @NonNull
  public final View bgLearnAndOverview;

  @NonNull
  public final HomeChangeNameView changeNameRoot;

  @NonNull
  public final ConstraintLayout clLearnTotalContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView imgHead;

  @NonNull
  public final AppCompatImageView ivCopyUserId;

  @NonNull
  public final FollowBtnImage ivFollowBtn;

  @NonNull
  public final AppCompatImageView ivNoRecommendPic;

  @NonNull
  public final AppCompatImageView ivRecomFriendMore;

  @NonNull
  public final AppCompatImageView ivReport;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout llAddFriends;

  /**
   * bind only finds this view by ID and sets no adapter or layout manager on it, so the caller
   * must supply both before it can show any items.
   */
  @NonNull
  public final RecyclerView rvRecomView;

  @NonNull
  public final ScrollView svOverViewContainer;

  @NonNull
  public final AppCompatTextView tvAccountTotalMinutes;

  @NonNull
  public final AppCompatTextView tvAccountWho;

  @NonNull
  public final AppCompatTextView tvAddOrFollowFriends;

  @NonNull
  public final AppCompatTextView tvCurTotalMinutes;

  @NonNull
  public final AppCompatTextView tvCurWho;

  @NonNull
  public final AppCompatTextView tvLearnTime;

  @NonNull
  public final AppCompatTextView tvLearnUnit;

  @NonNull
  public final AppCompatTextView tvOverview;

  @NonNull
  public final AppCompatTextView tvRecomFriend;

  @NonNull
  public final AppCompatTextView tvUserFollow;

  @NonNull
  public final AppCompatTextView tvUserFollowCount;

  @NonNull
  public final AppCompatTextView tvUserFollower;

  @NonNull
  public final AppCompatTextView tvUserFollowerCount;

  @NonNull
  public final AppCompatTextView tvUserId;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Typed as a plain TextView, unlike its AppCompatTextView neighbours, so only TextView methods
   * are available on it without a cast.
   */
  @NonNull
  public final TextView tvUserSetInvisible;

  @NonNull
  public final View vAccountPoint;

  @NonNull
  public final View vCurPoint;

  @NonNull
  public final View vDivider;

  @NonNull
  public final WeeklyLineChartView weeklyChatView;

  /**
   * Only bind calls this, and only after all thirty-five lookups have succeeded. Many neighbouring
   * parameters share a type, so swapping two of them would still compile; the argument order in
   * bind must match this list exactly.
   */
  private ActivityMyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View back, @NonNull View bgLearnAndOverview,
      @NonNull HomeChangeNameView changeNameRoot,
      @NonNull ConstraintLayout clLearnTotalContainer, @NonNull FrameLayout flContainer,
      @NonNull AppCompatImageView imgHead, @NonNull AppCompatImageView ivCopyUserId,
      @NonNull FollowBtnImage ivFollowBtn, @NonNull AppCompatImageView ivNoRecommendPic,
      @NonNull AppCompatImageView ivRecomFriendMore, @NonNull AppCompatImageView ivReport,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayout llAddFriends,
      @NonNull RecyclerView rvRecomView, @NonNull ScrollView svOverViewContainer,
      @NonNull AppCompatTextView tvAccountTotalMinutes, @NonNull AppCompatTextView tvAccountWho,
      @NonNull AppCompatTextView tvAddOrFollowFriends,
      @NonNull AppCompatTextView tvCurTotalMinutes, @NonNull AppCompatTextView tvCurWho,
      @NonNull AppCompatTextView tvLearnTime, @NonNull AppCompatTextView tvLearnUnit,
      @NonNull AppCompatTextView tvOverview, @NonNull AppCompatTextView tvRecomFriend,
      @NonNull AppCompatTextView tvUserFollow, @NonNull AppCompatTextView tvUserFollowCount,
      @NonNull AppCompatTextView tvUserFollower, @NonNull AppCompatTextView tvUserFollowerCount,
      @NonNull AppCompatTextView tvUserId, @NonNull AppCompatTextView tvUserName,
      @NonNull TextView tvUserSetInvisible, @NonNull View vAccountPoint, @NonNull View vCurPoint,
      @NonNull View vDivider, @NonNull WeeklyLineChartView weeklyChatView) {
    // Plain reference assignments only: building the binding does not measure, change or attach
    // listeners to any view.
    this.rootView = rootView;
    this.back = back;
    this.bgLearnAndOverview = bgLearnAndOverview;
    this.changeNameRoot = changeNameRoot;
    this.clLearnTotalContainer = clLearnTotalContainer;
    this.flContainer = flContainer;
    this.imgHead = imgHead;
    this.ivCopyUserId = ivCopyUserId;
    this.ivFollowBtn = ivFollowBtn;
    this.ivNoRecommendPic = ivNoRecommendPic;
    this.ivRecomFriendMore = ivRecomFriendMore;
    this.ivReport = ivReport;
    this.ivShare = ivShare;
    this.llAddFriends = llAddFriends;
    this.rvRecomView = rvRecomView;
    this.svOverViewContainer = svOverViewContainer;
    this.tvAccountTotalMinutes = tvAccountTotalMinutes;
    this.tvAccountWho = tvAccountWho;
    this.tvAddOrFollowFriends = tvAddOrFollowFriends;
    this.tvCurTotalMinutes = tvCurTotalMinutes;
    this.tvCurWho = tvCurWho;
    this.tvLearnTime = tvLearnTime;
    this.tvLearnUnit = tvLearnUnit;
    this.tvOverview = tvOverview;
    this.tvRecomFriend = tvRecomFriend;
    this.tvUserFollow = tvUserFollow;
    this.tvUserFollowCount = tvUserFollowCount;
    this.tvUserFollower = tvUserFollower;
    this.tvUserFollowerCount = tvUserFollowerCount;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.tvUserSetInvisible = tvUserSetInvisible;
    this.vAccountPoint = vAccountPoint;
    this.vCurPoint = vCurPoint;
    this.vDivider = vDivider;
    this.weeklyChatView = weeklyChatView;
  }

  /**
   * Returns the same root instance on every call, typed as ConstraintLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot create LayoutParams for the root, so the root's
   * layout_width and layout_height attributes have no effect until some container adds it.
   */
  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root. When it is false, parent only supplies LayoutParams for the root and may be null.
   */
  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the layout's own top
    // view rather than parent. bind needs that top view because it casts it to ConstraintLayout.
    // parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_my_info, parent, false);
    // The root is added to parent before bind runs, so if bind throws, the view stays attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so the missing-view checks apply to inflated trees exactly as
    // they do to views passed to bind directly.
    return bind(root);
  }

  /**
   * Accepts any view whose root is a ConstraintLayout and whose tree holds all the required IDs;
   * it never checks which layout the view came from. For example, a tree lacking only iv_share
   * passes the first eleven lookups, stops at the twelfth and throws with that resource's name.
   */
  @NonNull
  public static ActivityMyInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is set before each search, so after a break it
    // names the view that was not found.
    int id;
    // The labeled block is the single failure exit: any break skips the return and falls through
    // to the error code after the block, and the success path returns before reaching the throw.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported. ViewBindings.findChildViewById searches rootView's descendants and
      // returns null when none of them has the ID.
      id = R.id.back;
      // The result is assigned to the declared type, so a view with this ID but an unrelated class
      // fails here with ClassCastException rather than returning null.
      BaseBackTitle2View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg_learn_and_overview;
      View bgLearnAndOverview = ViewBindings.findChildViewById(rootView, id);
      if (bgLearnAndOverview == null) {
        break missingId;
      }

      id = R.id.changeNameRoot;
      HomeChangeNameView changeNameRoot = ViewBindings.findChildViewById(rootView, id);
      if (changeNameRoot == null) {
        break missingId;
      }

      id = R.id.cl_learn_total_container;
      ConstraintLayout clLearnTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLearnTotalContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.imgHead;
      AppCompatImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_copy_user_id;
      AppCompatImageView ivCopyUserId = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyUserId == null) {
        break missingId;
      }

      id = R.id.iv_follow_btn;
      FollowBtnImage ivFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowBtn == null) {
        break missingId;
      }

      id = R.id.iv_no_recommend_pic;
      AppCompatImageView ivNoRecommendPic = ViewBindings.findChildViewById(rootView, id);
      if (ivNoRecommendPic == null) {
        break missingId;
      }

      id = R.id.iv_recom_friend_more;
      AppCompatImageView ivRecomFriendMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRecomFriendMore == null) {
        break missingId;
      }

      id = R.id.iv_report;
      AppCompatImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_add_friends;
      LinearLayout llAddFriends = ViewBindings.findChildViewById(rootView, id);
      if (llAddFriends == null) {
        break missingId;
      }

      id = R.id.rv_recom_view;
      RecyclerView rvRecomView = ViewBindings.findChildViewById(rootView, id);
      if (rvRecomView == null) {
        break missingId;
      }

      id = R.id.sv_over_view_container;
      ScrollView svOverViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (svOverViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_account_total_minutes;
      AppCompatTextView tvAccountTotalMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTotalMinutes == null) {
        break missingId;
      }

      id = R.id.tv_account_who;
      AppCompatTextView tvAccountWho = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountWho == null) {
        break missingId;
      }

      id = R.id.tv_add_or_follow_friends;
      AppCompatTextView tvAddOrFollowFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOrFollowFriends == null) {
        break missingId;
      }

      id = R.id.tv_cur_total_minutes;
      AppCompatTextView tvCurTotalMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTotalMinutes == null) {
        break missingId;
      }

      id = R.id.tv_cur_who;
      AppCompatTextView tvCurWho = ViewBindings.findChildViewById(rootView, id);
      if (tvCurWho == null) {
        break missingId;
      }

      id = R.id.tv_learn_time;
      AppCompatTextView tvLearnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnTime == null) {
        break missingId;
      }

      id = R.id.tv_learn_unit;
      AppCompatTextView tvLearnUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnUnit == null) {
        break missingId;
      }

      id = R.id.tv_overview;
      AppCompatTextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.tv_recom_friend;
      AppCompatTextView tvRecomFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomFriend == null) {
        break missingId;
      }

      id = R.id.tv_user_follow;
      AppCompatTextView tvUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFollow == null) {
        break missingId;
      }

      id = R.id.tv_user_follow_count;
      AppCompatTextView tvUserFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_user_follower;
      AppCompatTextView tvUserFollower = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFollower == null) {
        break missingId;
      }

      id = R.id.tv_user_follower_count;
      AppCompatTextView tvUserFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFollowerCount == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      AppCompatTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_set_invisible;
      TextView tvUserSetInvisible = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSetInvisible == null) {
        break missingId;
      }

      id = R.id.v_account_point;
      View vAccountPoint = ViewBindings.findChildViewById(rootView, id);
      if (vAccountPoint == null) {
        break missingId;
      }

      id = R.id.v_cur_point;
      View vCurPoint = ViewBindings.findChildViewById(rootView, id);
      if (vCurPoint == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.weekly_chat_view;
      WeeklyLineChartView weeklyChatView = ViewBindings.findChildViewById(rootView, id);
      if (weeklyChatView == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout. A tree whose root is some other class passes every
      // lookup and then throws ClassCastException here, not the missing-view exception.
      return new ActivityMyInfoBinding((ConstraintLayout) rootView, back, bgLearnAndOverview,
          changeNameRoot, clLearnTotalContainer, flContainer, imgHead, ivCopyUserId, ivFollowBtn,
          ivNoRecommendPic, ivRecomFriendMore, ivReport, ivShare, llAddFriends, rvRecomView,
          svOverViewContainer, tvAccountTotalMinutes, tvAccountWho, tvAddOrFollowFriends,
          tvCurTotalMinutes, tvCurWho, tvLearnTime, tvLearnUnit, tvOverview, tvRecomFriend,
          tvUserFollow, tvUserFollowCount, tvUserFollower, tvUserFollowerCount, tvUserId,
          tvUserName, tvUserSetInvisible, vAccountPoint, vCurPoint, vDivider, weeklyChatView);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that resource name, so the missing view can be
    // identified from the exception text alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
