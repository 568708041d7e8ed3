/*
 * Gives typed access to the views of the activity_rank layout. Either inflate overload turns the
 * layout resource into a view tree and passes its root to bind. Bind looks up every required child
 * by ID, wraps the v_divider include in its own nested binding, and builds one instance holding
 * all of them. Callers that already have an inflated tree call bind directly. All fields are set
 * once in the private constructor, so a returned binding never holds a null view, and a tree
 * lacking any required ID fails inside bind instead of later.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.databinding.IncludeLineColorF0f0f0Height1Binding;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from the static factories below.
 */
public final class ActivityRankBinding implements ViewBinding {
  /**
   * The root of the tree, exposed through getRoot. It is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCheckoutResult;

  @NonNull
  public final ConstraintLayout clCheckoutView;

  @NonNull
  public final ConstraintLayout clMainView;

  @NonNull
  public final ConstraintLayout clNetworkView;

  @NonNull
  public final ConstraintLayout clRuleView;

  /**
   * Typed as LottieAnimationView rather than a plain View, so callers can drive its animation
   * directly. The same holds for ivCheckoutResultImg.
   */
  @NonNull
  public final LottieAnimationView curRankLevel;

  @NonNull
  public final BaseBackTitle2View ivBack;

  @NonNull
  public final ImageView ivCheckout;

  @NonNull
  public final BaseBackTitle2View ivCheckoutBack;

  @NonNull
  public final BaseBackTitle2View ivCheckoutResultBack;

  @NonNull
  public final LottieAnimationView ivCheckoutResultImg;

  @NonNull
  public final ImageView ivCloseRule;

  @NonNull
  public final ImageView ivNetwork;

  @NonNull
  public final BaseBackTitle2View ivNetworkBack;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llBottomItem;

  @NonNull
  public final RecyclerView rankImgRv;

  /**
   * Declared with the base View type, so bind only checks that the ID exists and requires no
   * particular widget class for it.
   */
  @NonNull
  public final View rightRootView;

  @NonNull
  public final RecyclerView rvUserRank;

  @NonNull
  public final ScrollView svRuleContent;

  @NonNull
  public final TextView tvCheckoutResultTips;

  @NonNull
  public final TextView tvNextRankTips;

  @NonNull
  public final TextView tvRankContinue;

  @NonNull
  public final TextView tvRankExp;

  @NonNull
  public final TextView tvRankName;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final TextView tvRankRule;

  @NonNull
  public final TextView tvRankRuleTitle;

  @NonNull
  public final TextView tvRankTips;

  @NonNull
  public final TextView tvRemainDay;

  @NonNull
  public final TextView tvUserName;

  /**
   * Not a view but the nested binding for the included layout found at v_divider. Its root and
   * children are reached through this object.
   */
  @NonNull
  public final IncludeLineColorF0f0f0Height1Binding vDivider;

  /**
   * Held as a plain View like rightRootView, so any widget type with this ID satisfies bind.
   */
  @NonNull
  public final View vRuleBg;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is non-null. The
   * constructor stores them without checks of its own.
   */
  private ActivityRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheckoutResult, @NonNull ConstraintLayout clCheckoutView,
      @NonNull ConstraintLayout clMainView, @NonNull ConstraintLayout clNetworkView,
      @NonNull ConstraintLayout clRuleView, @NonNull LottieAnimationView curRankLevel,
      @NonNull BaseBackTitle2View ivBack, @NonNull ImageView ivCheckout,
      @NonNull BaseBackTitle2View ivCheckoutBack, @NonNull BaseBackTitle2View ivCheckoutResultBack,
      @NonNull LottieAnimationView ivCheckoutResultImg, @NonNull ImageView ivCloseRule,
      @NonNull ImageView ivNetwork, @NonNull BaseBackTitle2View ivNetworkBack,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llBottomItem,
      @NonNull RecyclerView rankImgRv, @NonNull View rightRootView,
      @NonNull RecyclerView rvUserRank, @NonNull ScrollView svRuleContent,
      @NonNull TextView tvCheckoutResultTips, @NonNull TextView tvNextRankTips,
      @NonNull TextView tvRankContinue, @NonNull TextView tvRankExp, @NonNull TextView tvRankName,
      @NonNull TextView tvRankNum, @NonNull TextView tvRankRule, @NonNull TextView tvRankRuleTitle,
      @NonNull TextView tvRankTips, @NonNull TextView tvRemainDay, @NonNull TextView tvUserName,
      @NonNull IncludeLineColorF0f0f0Height1Binding vDivider, @NonNull View vRuleBg) {
    this.rootView = rootView;
    this.clCheckoutResult = clCheckoutResult;
    this.clCheckoutView = clCheckoutView;
    this.clMainView = clMainView;
    this.clNetworkView = clNetworkView;
    this.clRuleView = clRuleView;
    this.curRankLevel = curRankLevel;
    this.ivBack = ivBack;
    this.ivCheckout = ivCheckout;
    this.ivCheckoutBack = ivCheckoutBack;
    this.ivCheckoutResultBack = ivCheckoutResultBack;
    this.ivCheckoutResultImg = ivCheckoutResultImg;
    this.ivCloseRule = ivCloseRule;
    this.ivNetwork = ivNetwork;
    this.ivNetworkBack = ivNetworkBack;
    this.ivUserAvatar = ivUserAvatar;
    this.llBottomItem = llBottomItem;
    this.rankImgRv = rankImgRv;
    this.rightRootView = rightRootView;
    this.rvUserRank = rvUserRank;
    this.svRuleContent = svRuleContent;
    this.tvCheckoutResultTips = tvCheckoutResultTips;
    this.tvNextRankTips = tvNextRankTips;
    this.tvRankContinue = tvRankContinue;
    this.tvRankExp = tvRankExp;
    this.tvRankName = tvRankName;
    this.tvRankNum = tvRankNum;
    this.tvRankRule = tvRankRule;
    this.tvRankRuleTitle = tvRankRuleTitle;
    this.tvRankTips = tvRankTips;
    this.tvRemainDay = tvRemainDay;
    this.tvUserName = tvUserName;
    this.vDivider = vDivider;
    this.vRuleBg = vRuleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, so repeated calls give the same instance.
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing supplies LayoutParams, so the root's layout_* attributes from XML
    // are not applied until the view is added to a container. The new tree is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of the
    // parent, which is what bind needs. A non-null parent still generates LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation. The parent must not be null when
      // attachToParent is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    // Bind runs after attachment, so a missing view throws while the root is already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the ID that failed. Control leaves the block only by that break or by
    // the return at its end.
    missingId: {
      id = R.id.cl_checkout_result;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing matches. Its generic return type makes the
      // assignment compile without a cast, so a view of the wrong class surfaces as
      // ClassCastException.
      ConstraintLayout clCheckoutResult = ViewBindings.findChildViewById(rootView, id);
      if (clCheckoutResult == null) {
        break missingId;
      }

      id = R.id.cl_checkout_view;
      ConstraintLayout clCheckoutView = ViewBindings.findChildViewById(rootView, id);
      if (clCheckoutView == null) {
        break missingId;
      }

      id = R.id.cl_main_view;
      ConstraintLayout clMainView = ViewBindings.findChildViewById(rootView, id);
      if (clMainView == null) {
        break missingId;
      }

      id = R.id.cl_network_view;
      ConstraintLayout clNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkView == null) {
        break missingId;
      }

      id = R.id.cl_rule_view;
      ConstraintLayout clRuleView = ViewBindings.findChildViewById(rootView, id);
      if (clRuleView == null) {
        break missingId;
      }

      id = R.id.cur_rank_level;
      LottieAnimationView curRankLevel = ViewBindings.findChildViewById(rootView, id);
      if (curRankLevel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      BaseBackTitle2View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_checkout;
      ImageView ivCheckout = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckout == null) {
        break missingId;
      }

      id = R.id.iv_checkout_back;
      BaseBackTitle2View ivCheckoutBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckoutBack == null) {
        break missingId;
      }

      id = R.id.iv_checkout_result_back;
      BaseBackTitle2View ivCheckoutResultBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckoutResultBack == null) {
        break missingId;
      }

      id = R.id.iv_checkout_result_img;
      LottieAnimationView ivCheckoutResultImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckoutResultImg == null) {
        break missingId;
      }

      id = R.id.iv_close_rule;
      ImageView ivCloseRule = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRule == null) {
        break missingId;
      }

      id = R.id.iv_network;
      ImageView ivNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNetwork == null) {
        break missingId;
      }

      id = R.id.iv_network_back;
      BaseBackTitle2View ivNetworkBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkBack == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_bottom_item;
      LinearLayout llBottomItem = ViewBindings.findChildViewById(rootView, id);
      if (llBottomItem == null) {
        break missingId;
      }

      id = R.id.rank_img_rv;
      RecyclerView rankImgRv = ViewBindings.findChildViewById(rootView, id);
      if (rankImgRv == null) {
        break missingId;
      }

      id = R.id.right_root_view;
      View rightRootView = ViewBindings.findChildViewById(rootView, id);
      if (rightRootView == null) {
        break missingId;
      }

      id = R.id.rv_user_rank;
      RecyclerView rvUserRank = ViewBindings.findChildViewById(rootView, id);
      if (rvUserRank == null) {
        break missingId;
      }

      id = R.id.sv_rule_content;
      ScrollView svRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (svRuleContent == null) {
        break missingId;
      }

      id = R.id.tv_checkout_result_tips;
      TextView tvCheckoutResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutResultTips == null) {
        break missingId;
      }

      id = R.id.tv_next_rank_tips;
      TextView tvNextRankTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNextRankTips == null) {
        break missingId;
      }

      id = R.id.tv_rank_continue;
      TextView tvRankContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvRankContinue == null) {
        break missingId;
      }

      id = R.id.tv_rank_exp;
      TextView tvRankExp = ViewBindings.findChildViewById(rootView, id);
      if (tvRankExp == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      TextView tvRankName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankName == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_rank_rule;
      TextView tvRankRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRankRule == null) {
        break missingId;
      }

      id = R.id.tv_rank_rule_title;
      TextView tvRankRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankRuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_rank_tips;
      TextView tvRankTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTips == null) {
        break missingId;
      }

      id = R.id.tv_remain_day;
      TextView tvRemainDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDay == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Only the include's root view is checked here. Its inner views are resolved by the nested
      // binding in the next step.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }
      // The included root is passed to that layout's own binding class. Any failure there comes
      // from that class, not from the missing-ID path of this method.
      IncludeLineColorF0f0f0Height1Binding binding_vDivider = IncludeLineColorF0f0f0Height1Binding.bind(vDivider);

      id = R.id.v_rule_bg;
      View vRuleBg = ViewBindings.findChildViewById(rootView, id);
      if (vRuleBg == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, even after every child was found.
      return new ActivityRankBinding((ConstraintLayout) rootView, clCheckoutResult, clCheckoutView,
          clMainView, clNetworkView, clRuleView, curRankLevel, ivBack, ivCheckout, ivCheckoutBack,
          ivCheckoutResultBack, ivCheckoutResultImg, ivCloseRule, ivNetwork, ivNetworkBack,
          ivUserAvatar, llBottomItem, rankImgRv, rightRootView, rvUserRank, svRuleContent,
          tvCheckoutResultTips, tvNextRankTips, tvRankContinue, tvRankExp, tvRankName,
          tvRankNum, tvRankRule, tvRankRuleTitle, tvRankTips, tvRemainDay, tvUserName,
          binding_vDivider, vRuleBg);
    }
    // For example, if cl_checkout_result and cl_checkout_view are found but cl_main_view is not,
    // the third check breaks out with id equal to R.id.cl_main_view. Its resource name then goes
    // into the message. getResourceName throws Resources.NotFoundException for an ID the resources
    // do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so bind either returns a
    // complete binding or throws and never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
