/*
 * Holds typed references to the views of the activity_my_info_pad layout, so callers can use them
 * without their own lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * Callers can also call bind directly on a root they inflated themselves. bind looks up each
 * required child by id in a fixed order and builds the instance only when every lookup finds a
 * view. The first view not found stops the lookups, and bind throws a NullPointerException naming
 * that id. The root, cast to ConstraintLayout, is what getRoot returns.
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
 * Every field is final and assigned once in the private constructor. Because bind passes only
 * lookups that returned non-null, none of these references is null on a returned instance.
 */
public final class ActivityMyInfoPadBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout because bind casts the root to that type. The public fields below all
   * point at descendants of this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Declared as plain TextView, unlike the AppCompatTextView fields around it. The declared type
   * decides the cast applied to the lookup result in bind, so it must match the view class in the
   * layout.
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
   * Private, so the only way to get an instance is bind, which checks every argument for null
   * first. The constructor only stores references; it does no lookups or casts.
   */
  private ActivityMyInfoPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View back, @NonNull View bgLearnAndOverview,
      @NonNull HomeChangeNameView changeNameRoot, @NonNull ConstraintLayout clLearnTotalContainer,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView imgHead,
      @NonNull AppCompatImageView ivCopyUserId, @NonNull FollowBtnImage ivFollowBtn,
      @NonNull AppCompatImageView ivNoRecommendPic,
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
   * Returns the view that was passed to bind. After inflate(inflater) that view has no parent.
   * After inflate with attachToParent true it is already a child of the given parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no ViewGroup to build layout params from. The root's
   * own layout attributes take effect only once a caller adds it to a parent.
   */
  @NonNull
  public static ActivityMyInfoPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params from that parent, even when
   * the root is not attached. If attachToParent is true, parent must be non-null, or the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static ActivityMyInfoPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root itself, not the parent. This keeps
    // bind receiving the layout root in every case; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_my_info_pad, parent, false);
    if (attachToParent) {
      // addView places the root after the parent's existing children, using the layout params
      // built during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all the required ids. The view must also be a
   * ConstraintLayout, or the cast at the final return throws ClassCastException after every lookup
   * has succeeded.
   */
  @NonNull
  public static ActivityMyInfoPadBinding bind(@NonNull View rootView) {
    // Set just before each lookup. After a break it still holds the id that was not found, and the
    // error path after the block reads it.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the error path. The
    // only way to finish the block normally is the return at its end.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the children of rootView and their descendants but does not
      // match rootView itself. Its result is cast to the local's declared type, so a view of the
      // wrong class throws ClassCastException here rather than producing null.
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

      // Worked example: if only iv_report is absent, the eleven lookups from back to
      // iv_recom_friend_more succeed and id becomes R.id.iv_report. The null check then breaks,
      // and the message ends in a name of the form package:id/iv_report. Lookups after the first
      // failure never run, so only one missing id is ever reported.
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

      // Reached only when all 35 child lookups returned views. The root cast is the last check
      // made before the instance exists.
      return new ActivityMyInfoPadBinding((ConstraintLayout) rootView, back, bgLearnAndOverview,
          changeNameRoot, clLearnTotalContainer, flContainer, imgHead, ivCopyUserId, ivFollowBtn,
          ivNoRecommendPic, ivRecomFriendMore, ivReport, ivShare, llAddFriends, rvRecomView,
          svOverViewContainer, tvAccountTotalMinutes, tvAccountWho, tvAddOrFollowFriends,
          tvCurTotalMinutes, tvCurWho, tvLearnTime, tvLearnUnit, tvOverview, tvRecomFriend,
          tvUserFollow, tvUserFollowCount, tvUserFollower, tvUserFollowerCount, tvUserId,
          tvUserName, tvUserSetInvisible, vAccountPoint, vCurPoint, vDivider, weeklyChatView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name, and
    // it throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException and the message carries the resource name, so a
    // layout missing a required view fails at bind time instead of later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
