/*
 * Holds typed references to the views of the activity_rank_pad layout so callers can reach them
 * without their own findViewById calls. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each required id beneath that root and passes the results to the
 * private constructor, which is the only way an instance is made. If any id is absent, bind throws
 * a NullPointerException naming that id instead of returning a partly filled object. The view with
 * id v_divider is wrapped in an IncludeLineColorF0f0f0Height1Binding rather than stored as a bare
 * view, and every field is final, so the references never change once built.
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
 * activity_rank_pad 布局的 ViewBinding 类.
 */
public final class ActivityRankPadBinding implements ViewBinding {
    public final @NonNull ConstraintLayout clCheckoutResult;

    public final @NonNull ConstraintLayout clCheckoutView;

    public final @NonNull ConstraintLayout clMainView;

    public final @NonNull ConstraintLayout clNetworkView;

    public final @NonNull ConstraintLayout clRuleView;

    /**
     * A Lottie animation view, so what it shows is driven through the Lottie API rather than as a
     * plain image.
     */
    public final @NonNull LottieAnimationView curRankLevel;

    public final @NonNull BaseBackTitle2View ivBack;

    public final @NonNull ImageView ivCheckout;

    public final @NonNull BaseBackTitle2View ivCheckoutBack;

    public final @NonNull BaseBackTitle2View ivCheckoutResultBack;

    public final @NonNull LottieAnimationView ivCheckoutResultImg;

    public final @NonNull ImageView ivCloseRule;

    public final @NonNull ImageView ivNetwork;

    public final @NonNull BaseBackTitle2View ivNetworkBack;

    public final @NonNull ImageView ivUserAvatar;

    public final @NonNull LinearLayout llBottomItem;

    public final @NonNull RecyclerView rankImgRv;

    /**
     * Typed only as View, so bind checks that the id exists but not what kind of widget it is;
     * callers that need a subclass must cast it themselves.
     */
    public final @NonNull View rightRootView;

    public final @NonNull RecyclerView rvUserRank;

    public final @NonNull ScrollView svRuleContent;

    public final @NonNull TextView tvCheckoutResultTips;

    public final @NonNull TextView tvNextRankTips;

    public final @NonNull TextView tvRankContinue;

    public final @NonNull TextView tvRankExp;

    public final @NonNull TextView tvRankName;

    public final @NonNull TextView tvRankNum;

    public final @NonNull TextView tvRankRule;

    public final @NonNull TextView tvRankRuleTitle;

    public final @NonNull TextView tvRankTips;

    public final @NonNull TextView tvRemainDay;

    public final @NonNull TextView tvUserName;

    /**
     * Holds the nested binding built from the v_divider view, not the view itself; the view is
     * reached through that binding.
     */
    public final @NonNull IncludeLineColorF0f0f0Height1Binding vDivider;

    public final @NonNull View vRuleBg;

    /**
     * The layout's top-level view, kept private and exposed through getRoot; bind casts it to
     * ConstraintLayout, so the layout's root must be one.
     */
    private final @NonNull ConstraintLayout rootView;

    /**
     * Private so that instances come only from bind, which has null-checked every argument first;
     * the constructor only stores references and does no lookups of its own.
     */
    private ActivityRankPadBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCheckoutResult, @NonNull ConstraintLayout clCheckoutView,
            @NonNull ConstraintLayout clMainView, @NonNull ConstraintLayout clNetworkView,
            @NonNull ConstraintLayout clRuleView, @NonNull LottieAnimationView curRankLevel,
            @NonNull BaseBackTitle2View ivBack, @NonNull ImageView ivCheckout,
            @NonNull BaseBackTitle2View ivCheckoutBack,
            @NonNull BaseBackTitle2View ivCheckoutResultBack,
            @NonNull LottieAnimationView ivCheckoutResultImg, @NonNull ImageView ivCloseRule,
            @NonNull ImageView ivNetwork, @NonNull BaseBackTitle2View ivNetworkBack,
            @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llBottomItem,
            @NonNull RecyclerView rankImgRv, @NonNull View rightRootView,
            @NonNull RecyclerView rvUserRank, @NonNull ScrollView svRuleContent,
            @NonNull TextView tvCheckoutResultTips, @NonNull TextView tvNextRankTips,
            @NonNull TextView tvRankContinue, @NonNull TextView tvRankExp,
            @NonNull TextView tvRankName, @NonNull TextView tvRankNum,
            @NonNull TextView tvRankRule, @NonNull TextView tvRankRuleTitle,
            @NonNull TextView tvRankTips, @NonNull TextView tvRemainDay,
            @NonNull TextView tvUserName, @NonNull IncludeLineColorF0f0f0Height1Binding vDivider,
            @NonNull View vRuleBg) {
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

    /**
     * Returns the view bind received, cast to ConstraintLayout; it is the same object all the
     * fields were looked up under.
     */
    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument overload with no parent and attachToParent false, so the
     * returned root has no parent and gets no layout params from one.
     */
    @NonNull
    public static ActivityRankPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is used directly in addView;
     * when false, parent may be null and is only consulted by the inflater.
     */
    @NonNull
    public static ActivityRankPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for the root from parent
        // while leaving the attach step to the explicit addView below, so root is always the
        // inflated layout itself and never parent.
        View root = inflater.inflate(R.layout.activity_rank_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The attached and detached paths bind the same root view, so the lookups never search the
        // parent's other children.
        return bind(root);
    }

    /**
     * Builds a binding from a root that was already inflated; rootView must be the layout's
     * ConstraintLayout root, otherwise the cast at the end throws ClassCastException even after
     * all lookups succeed.
     */
    @NonNull
    public static ActivityRankPadBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        // id is assigned before each lookup, so when the block is left early it still holds the id
        // that failed; the only normal exit from the block is the return at its end.
        missingId: {
            id = R.id.cl_checkout_result;
            // ViewBindings.findChildViewById searches below rootView, and the result is assigned
            // to the declared local type, so a view of a different class under that id throws
            // ClassCastException at this assignment instead of reaching the null check.
            ConstraintLayout clCheckoutResult = ViewBindings.findChildViewById(rootView, id);
            // The checks run in a fixed order, so when several ids are missing the exception names
            // the first one reached, here cl_checkout_result.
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

            // rank_img_rv and rv_user_rank are both RecyclerViews; bind only finds them, so
            // adapters and layout managers still have to be set by the caller.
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

            // v_divider is fetched as a plain View because it is only checked for presence here
            // before being wrapped on the next step.
            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }
            // Wrapping happens only after the null check, so the nested bind always receives a
            // real view; the field and the constructor take this wrapper, not vDivider.
            IncludeLineColorF0f0f0Height1Binding binding_vDivider = IncludeLineColorF0f0f0Height1Binding.bind(vDivider);

            id = R.id.v_rule_bg;
            View vRuleBg = ViewBindings.findChildViewById(rootView, id);
            if (vRuleBg == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the argument order must match the
            // constructor's parameter order, because many neighbouring parameters share a type, so
            // a swap would compile but bind the wrong views.
            return new ActivityRankPadBinding((ConstraintLayout) rootView, clCheckoutResult,
                    clCheckoutView, clMainView, clNetworkView, clRuleView, curRankLevel, ivBack,
                    ivCheckout, ivCheckoutBack, ivCheckoutResultBack, ivCheckoutResultImg,
                    ivCloseRule, ivNetwork, ivNetworkBack, ivUserAvatar, llBottomItem, rankImgRv,
                    rightRootView, rvUserRank, svRuleContent, tvCheckoutResultTips, tvNextRankTips,
                    tvRankContinue, tvRankExp, tvRankName, tvRankNum, tvRankRule, tvRankRuleTitle,
                    tvRankTips, tvRemainDay, tvUserName, binding_vDivider, vRuleBg);
        }
        // Turns the failing numeric id into its resource name; for example, a missing tv_rank_exp
        // yields a name of the form package:id/tv_rank_exp, so the message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name, raised as a
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
