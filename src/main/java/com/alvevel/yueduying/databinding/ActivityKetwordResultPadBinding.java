/*
 * Holds typed references to the sixteen views of the activity_ketword_result_pad layout, so
 * callers can reach them without doing their own lookups. A caller either inflates the layout
 * through one of the inflate methods or passes an already inflated tree to bind. Both paths end in
 * bind, which finds each required child by id and builds the instance only when all fifteen are
 * present. The root is kept private and exposed through getRoot, while each child is a public
 * final field that is set once in the constructor.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

public final class ActivityKetwordResultPadBinding implements ViewBinding {
    /**
     * Each public field refers to the child with the matching layout id; bind only constructs the
     * object after checking every one for null, so callers can use them without null checks.
     */
    public final BaseBackTitle2View backTitle;
    public final ImageView ivWordPic;
    public final LottieAnimationView lavNotPassAnim;
    public final LottieAnimationView lavNotSureAnim;
    public final LottieAnimationView lavPassAnim;
    public final LottieAnimationView lavPronounceAnim;
    public final LinearLayout llExampleContainer;
    public final LinearLayout llPronounceContainer;
    /**
     * Private, so the root is reached only through getRoot, which returns it typed as
     * ConstraintLayout rather than as a plain View.
     */
    private final ConstraintLayout rootView;
    public final TextView tvCardWord;
    public final TextView tvExample;
    public final TextView tvNotPassButton;
    public final TextView tvNotSureButton;
    public final TextView tvPassButton;
    public final TextView tvPronounce;
    public final TextView tvPronounceType;

    /**
     * Private so that instances come only from bind, the one place that checks every reference
     * before it is stored.
     */
    private ActivityKetwordResultPadBinding(ConstraintLayout rootView, BaseBackTitle2View backTitle, ImageView ivWordPic, LottieAnimationView lavNotPassAnim, LottieAnimationView lavNotSureAnim, LottieAnimationView lavPassAnim, LottieAnimationView lavPronounceAnim, LinearLayout llExampleContainer, LinearLayout llPronounceContainer, TextView tvCardWord, TextView tvExample, TextView tvNotPassButton, TextView tvNotSureButton, TextView tvPassButton, TextView tvPronounce, TextView tvPronounceType) {
        this.rootView = rootView;
        this.backTitle = backTitle;
        this.ivWordPic = ivWordPic;
        this.lavNotPassAnim = lavNotPassAnim;
        this.lavNotSureAnim = lavNotSureAnim;
        this.lavPassAnim = lavPassAnim;
        this.lavPronounceAnim = lavPronounceAnim;
        this.llExampleContainer = llExampleContainer;
        this.llPronounceContainer = llPronounceContainer;
        this.tvCardWord = tvCardWord;
        this.tvExample = tvExample;
        this.tvNotPassButton = tvNotPassButton;
        this.tvNotSureButton = tvNotSureButton;
        this.tvPassButton = tvPassButton;
        this.tvPronounce = tvPronounce;
        this.tvPronounceType = tvPronounceType;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent until someone adds it.
     */
    public static ActivityKetwordResultPadBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityKetwordResultPadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here. The parent, when given, only supplies layout params,
        // and attaching is done separately below, so the inflated root rather than the parent is
        // the view passed to bind.
        View view = layoutInflater.inflate(R.layout.activity_ketword_result_pad, viewGroup, false);
        // With z true the new root is added to viewGroup, so that combination needs a non-null
        // viewGroup; the one-argument inflate passes null together with false.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up the required children in a fixed order and stops at the first one that is missing;
     * success needs all fifteen ids to be found under view.
     */
    public static ActivityKetwordResultPadBinding bind(View view) {
        // i tracks the id of the view being looked up, for the error message
        int i = R.id.backTitle;
        BaseBackTitle2View backTitle = (BaseBackTitle2View) ViewBindings.findChildViewById(view, R.id.backTitle);
        // Each nested block runs only if the previous lookup succeeded, so when control falls
        // through to the throw, i holds the id of the first missing view.
        if (backTitle != null) {
            i = R.id.iv_word_pic;
            ImageView ivWordPic = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_word_pic);
            if (ivWordPic != null) {
                i = R.id.lav_not_pass_anim;
                LottieAnimationView lavNotPassAnim = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lav_not_pass_anim);
                if (lavNotPassAnim != null) {
                    i = R.id.lav_not_sure_anim;
                    LottieAnimationView lavNotSureAnim = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lav_not_sure_anim);
                    if (lavNotSureAnim != null) {
                        i = R.id.lav_pass_anim;
                        LottieAnimationView lavPassAnim = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lav_pass_anim);
                        if (lavPassAnim != null) {
                            i = R.id.lav_pronounce_anim;
                            LottieAnimationView lavPronounceAnim = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lav_pronounce_anim);
                            if (lavPronounceAnim != null) {
                                i = R.id.ll_example_container;
                                LinearLayout llExampleContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_example_container);
                                if (llExampleContainer != null) {
                                    i = R.id.ll_pronounce_container;
                                    LinearLayout llPronounceContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_pronounce_container);
                                    if (llPronounceContainer != null) {
                                        i = R.id.tv_card_word;
                                        TextView tvCardWord = (TextView) ViewBindings.findChildViewById(view, R.id.tv_card_word);
                                        if (tvCardWord != null) {
                                            i = R.id.tv_example;
                                            TextView tvExample = (TextView) ViewBindings.findChildViewById(view, R.id.tv_example);
                                            if (tvExample != null) {
                                                i = R.id.tv_not_pass_button;
                                                TextView tvNotPassButton = (TextView) ViewBindings.findChildViewById(view, R.id.tv_not_pass_button);
                                                if (tvNotPassButton != null) {
                                                    i = R.id.tv_not_sure_button;
                                                    TextView tvNotSureButton = (TextView) ViewBindings.findChildViewById(view, R.id.tv_not_sure_button);
                                                    if (tvNotSureButton != null) {
                                                        i = R.id.tv_pass_button;
                                                        TextView tvPassButton = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pass_button);
                                                        if (tvPassButton != null) {
                                                            i = R.id.tv_pronounce;
                                                            TextView tvPronounce = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pronounce);
                                                            if (tvPronounce != null) {
                                                                i = R.id.tv_pronounce_type;
                                                                TextView tvPronounceType = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pronounce_type);
                                                                if (tvPronounceType != null) {
                                                                    // The root itself is cast to ConstraintLayout, so
                                                                    // view must be a ConstraintLayout; any other root
                                                                    // type throws ClassCastException instead of
                                                                    // returning a binding.
                                                                    return new ActivityKetwordResultPadBinding((ConstraintLayout) view, backTitle, ivWordPic, lavNotPassAnim, lavNotSureAnim, lavPassAnim, lavPronounceAnim, llExampleContainer, llPronounceContainer, tvCardWord, tvExample, tvNotPassButton, tvNotSureButton, tvPassButton, tvPronounce, tvPronounceType);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every lookup through tv_card_word succeeds but tv_example is missing, i
        // was set to R.id.tv_example just before that lookup, so the message names that resource,
        // ending in id/tv_example.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
