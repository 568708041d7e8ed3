/*
 * Binds the activity_rank layout to typed fields, one per view the screen uses. inflate builds the
 * tree from that layout and passes the root to bind, which looks up 36 child views by id in a
 * fixed order. If every lookup succeeds it builds a binding holding the root twice, in the private
 * rootView_ returned by getRoot and in the public rootView field, plus the 36 views; the first
 * lookup that fails ends the search and throws with that view's resource name. Because every field
 * is final and set once, a binding stays tied to the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

public final class RankActivityBinding implements ViewBinding {
    /**
     * The root returned by getRoot. bind passes the same object here and to the public rootView
     * field, so the two always refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    /**
     * The five ConstraintLayout fields are containers found under the root, each a separate view
     * from the root itself.
     */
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
     * Typed as LottieAnimationView, so the layout must declare that class for this id; otherwise
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView curRankLevel;

    @NonNull
    public final FrameLayout flContainer;

    /**
     * The four BaseBackTitle2View fields rely on the same rule: the view found for each of these
     * ids must be of that class for bind to succeed.
     */
    @NonNull
    public final BaseBackTitle2View ivBack;

    @NonNull
    public final ImageView ivCheckout;

    @NonNull
    public final BaseBackTitle2View ivCheckoutBack;

    @NonNull
    public final BaseBackTitle2View ivCheckoutResultBack;

    /**
     * Another LottieAnimationView, despite the iv prefix its name shares with the ImageView
     * fields.
     */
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

    /**
     * Both RecyclerView fields are bound only as views here; this binding sets no adapter or
     * layout manager on either one.
     */
    @NonNull
    public final RecyclerView rankImgRv;

    /**
     * Typed as plain View, so only View methods can be used on it without a cast.
     */
    @NonNull
    public final View rightRootView;

    /**
     * Public handle to the root, set from the same cast root as rootView_, not from a child
     * lookup.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvUserRank;

    /**
     * Bound like the other views, with no extra handling.
     */
    @NonNull
    public final ScrollView svRuleContent;

    @NonNull
    public final TextView tvBottomLeft;

    @NonNull
    public final TextView tvBottomRight;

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
    public final TextView tvRuleContent;

    @NonNull
    public final TextView tvUserName;

    /**
     * The last field in the list; bind looks it up last, so it is the view reported only when
     * every other view was found.
     */
    @NonNull
    public final View vRuleBg;

    /**
     * Takes the root followed by the 37 public fields in declaration order; bind must pass its
     * arguments in the same order, because neighbouring parameters of the same type, such as the
     * TextViews, would be swapped without any error.
     */
    private RankActivityBinding(
            @NonNull ConstraintLayout rootView_,
            @NonNull ConstraintLayout clCheckoutResult,
            @NonNull ConstraintLayout clCheckoutView,
            @NonNull ConstraintLayout clMainView,
            @NonNull ConstraintLayout clNetworkView,
            @NonNull ConstraintLayout clRuleView,
            @NonNull LottieAnimationView curRankLevel,
            @NonNull FrameLayout flContainer,
            @NonNull BaseBackTitle2View ivBack,
            @NonNull ImageView ivCheckout,
            @NonNull BaseBackTitle2View ivCheckoutBack,
            @NonNull BaseBackTitle2View ivCheckoutResultBack,
            @NonNull LottieAnimationView ivCheckoutResultImg,
            @NonNull ImageView ivCloseRule,
            @NonNull ImageView ivNetwork,
            @NonNull BaseBackTitle2View ivNetworkBack,
            @NonNull ImageView ivUserAvatar,
            @NonNull LinearLayout llBottomItem,
            @NonNull RecyclerView rankImgRv,
            @NonNull View rightRootView,
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvUserRank,
            @NonNull ScrollView svRuleContent,
            @NonNull TextView tvBottomLeft,
            @NonNull TextView tvBottomRight,
            @NonNull TextView tvCheckoutResultTips,
            @NonNull TextView tvNextRankTips,
            @NonNull TextView tvRankContinue,
            @NonNull TextView tvRankExp,
            @NonNull TextView tvRankName,
            @NonNull TextView tvRankNum,
            @NonNull TextView tvRankRule,
            @NonNull TextView tvRankRuleTitle,
            @NonNull TextView tvRankTips,
            @NonNull TextView tvRemainDay,
            @NonNull TextView tvRuleContent,
            @NonNull TextView tvUserName,
            @NonNull View vRuleBg) {
        // Stores the root for getRoot; the public rootView gets the same object a few steps later.
        this.rootView_ = rootView_;
        this.clCheckoutResult = clCheckoutResult;
        this.clCheckoutView = clCheckoutView;
        this.clMainView = clMainView;
        this.clNetworkView = clNetworkView;
        this.clRuleView = clRuleView;
        this.curRankLevel = curRankLevel;
        this.flContainer = flContainer;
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
        this.rootView = rootView;
        this.rvUserRank = rvUserRank;
        this.svRuleContent = svRuleContent;
        this.tvBottomLeft = tvBottomLeft;
        this.tvBottomRight = tvBottomRight;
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
        this.tvRuleContent = tvRuleContent;
        this.tvUserName = tvUserName;
        this.vRuleBg = vRuleBg;
    }

    /**
     * Returns rootView_, which bind sets to the same object as the public rootView field.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static RankActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving the caller to attach the root, for
        // example as an activity's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater only uses it to build the
        // root's layout params and adding is done just below.
        View root = inflater.inflate(R.layout.activity_rank, parent, false);
        // When attachToParent is true, parent must be non-null for addView to succeed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view given here must be the root of an activity_rank tree: a ConstraintLayout holding
     * all 36 ids below it. The lookups run in declaration order, and that order decides which id
     * appears in the error when several views are missing.
     */
    @NonNull
    public static RankActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The id is set before each lookup so a break leaves it naming the view that was not
            // found; the existing comment's "first" means first in this order.
            id = R.id.cl_checkout_result;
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

            // findChildViewById returns whatever type the local declares, so the class check for
            // the Lottie view happens at this assignment.
            id = R.id.cur_rank_level;
            LottieAnimationView curRankLevel = ViewBindings.findChildViewById(rootView, id);
            if (curRankLevel == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // The BaseBackTitle2View lookups follow the same pattern as the framework views; a
            // view of another class under this id throws ClassCastException instead of the
            // missing-view exception.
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

            // The last lookup before the root is cast; the lookups up to here are the ones that
            // run before the cast.
            id = R.id.right_root_view;
            View rightRootView = ViewBindings.findChildViewById(rootView, id);
            if (rightRootView == null) {
                break missingId;
            }

            // The cast sits between two lookups, so its effect depends on which views exist.
            // Example: if the root is not a ConstraintLayout and all 19 earlier lookups succeed,
            // this line throws ClassCastException; if one of those 19 is missing, bind throws the
            // missing-view exception first and never reaches the cast.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;

            // The lookups resume after the cast, so a missing view from here on is reported only
            // after the root has passed the type check.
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

            id = R.id.tv_bottom_left;
            TextView tvBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomLeft == null) {
                break missingId;
            }

            id = R.id.tv_bottom_right;
            TextView tvBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomRight == null) {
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

            id = R.id.tv_rule_content;
            TextView tvRuleContent = ViewBindings.findChildViewById(rootView, id);
            if (tvRuleContent == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // The last of the 36 lookups; passing it means every required view exists.
            id = R.id.v_rule_bg;
            View vRuleBg = ViewBindings.findChildViewById(rootView, id);
            if (vRuleBg == null) {
                break missingId;
            }

            // The first argument and rootView2 are two casts of the same root, so rootView_ and
            // rootView end up as one object. The arguments must stay in the constructor's
            // parameter order.
            return new RankActivityBinding((ConstraintLayout) rootView, clCheckoutResult, clCheckoutView,
                    clMainView, clNetworkView, clRuleView, curRankLevel, flContainer, ivBack, ivCheckout,
                    ivCheckoutBack, ivCheckoutResultBack, ivCheckoutResultImg, ivCloseRule, ivNetwork,
                    ivNetworkBack, ivUserAvatar, llBottomItem, rankImgRv, rightRootView, rootView2, rvUserRank,
                    svRuleContent, tvBottomLeft, tvBottomRight, tvCheckoutResultTips, tvNextRankTips,
                    tvRankContinue, tvRankExp, tvRankName, tvRankNum, tvRankRule, tvRankRuleTitle, tvRankTips,
                    tvRemainDay, tvRuleContent, tvUserName, vRuleBg);
        }
        // Example: cl_checkout_result is found, cl_checkout_view is null, the block is left with
        // id = R.id.cl_checkout_view, and the message ends in "id/cl_checkout_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
