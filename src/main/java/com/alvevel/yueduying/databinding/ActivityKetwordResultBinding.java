/*
 * Ties the KET word result layout to typed, final fields. inflate builds the tree and hands the
 * root to bind, which finds the fifteen required views one after another. The first absent id ends
 * the search and is named in the exception, so a layout change that drops or renames any of them
 * fails at bind rather than later. The root must be a ConstraintLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

/**
 * Holds the id-carrying views of activity_ketword_result that the code reads.
 */
public final class ActivityKetwordResultBinding implements ViewBinding {
  /**
   * The root view, reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ImageView ivWordPic;

  @NonNull
  public final LottieAnimationView lavNotPassAnim;

  @NonNull
  public final LottieAnimationView lavNotSureAnim;

  @NonNull
  public final LottieAnimationView lavPassAnim;

  @NonNull
  public final LottieAnimationView lavPronounceAnim;

  @NonNull
  public final LinearLayout llExampleContainer;

  @NonNull
  public final LinearLayout llPronounceContainer;

  @NonNull
  public final TextView tvCardWord;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvNotPassButton;

  @NonNull
  public final TextView tvNotSureButton;

  @NonNull
  public final TextView tvPassButton;

  @NonNull
  public final TextView tvPronounce;

  @NonNull
  public final TextView tvPronounceType;

  private ActivityKetwordResultBinding(@NonNull ConstraintLayout rootView, @NonNull BaseBackTitle2View backTitle, @NonNull ImageView ivWordPic, @NonNull LottieAnimationView lavNotPassAnim, @NonNull LottieAnimationView lavNotSureAnim, @NonNull LottieAnimationView lavPassAnim, @NonNull LottieAnimationView lavPronounceAnim, @NonNull LinearLayout llExampleContainer, @NonNull LinearLayout llPronounceContainer, @NonNull TextView tvCardWord, @NonNull TextView tvExample, @NonNull TextView tvNotPassButton, @NonNull TextView tvNotSureButton, @NonNull TextView tvPassButton, @NonNull TextView tvPronounce, @NonNull TextView tvPronounceType) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKetwordResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKetwordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The root is added to parent by hand when asked, and a null parent
    // then throws.
    View root = inflater.inflate(R.layout.activity_ketword_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKetwordResultBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the throw below can name it.
    int id;
    // Breaking out of this block skips the return and lands on the throw.
    missingId: {
      id = R.id.backTitle;
      // Found by id among the root's descendants only. A view of another class under that id
      // throws ClassCastException at this assignment.
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.iv_word_pic;
      ImageView ivWordPic = ViewBindings.findChildViewById(rootView, id);
      if (ivWordPic == null) {
        break missingId;
      }

      id = R.id.lav_not_pass_anim;
      LottieAnimationView lavNotPassAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavNotPassAnim == null) {
        break missingId;
      }

      id = R.id.lav_not_sure_anim;
      LottieAnimationView lavNotSureAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavNotSureAnim == null) {
        break missingId;
      }

      id = R.id.lav_pass_anim;
      LottieAnimationView lavPassAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavPassAnim == null) {
        break missingId;
      }

      id = R.id.lav_pronounce_anim;
      LottieAnimationView lavPronounceAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavPronounceAnim == null) {
        break missingId;
      }

      id = R.id.ll_example_container;
      LinearLayout llExampleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llExampleContainer == null) {
        break missingId;
      }

      id = R.id.ll_pronounce_container;
      LinearLayout llPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPronounceContainer == null) {
        break missingId;
      }

      id = R.id.tv_card_word;
      TextView tvCardWord = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWord == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tv_not_pass_button;
      TextView tvNotPassButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNotPassButton == null) {
        break missingId;
      }

      id = R.id.tv_not_sure_button;
      TextView tvNotSureButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSureButton == null) {
        break missingId;
      }

      id = R.id.tv_pass_button;
      TextView tvPassButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPassButton == null) {
        break missingId;
      }

      id = R.id.tv_pronounce;
      TextView tvPronounce = ViewBindings.findChildViewById(rootView, id);
      if (tvPronounce == null) {
        break missingId;
      }

      id = R.id.tv_pronounce_type;
      TextView tvPronounceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPronounceType == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires a ConstraintLayout
      // root.
      return new ActivityKetwordResultBinding((ConstraintLayout) rootView, backTitle, ivWordPic, lavNotPassAnim, lavNotSureAnim, lavPassAnim, lavPronounceAnim, llExampleContainer, llPronounceContainer, tvCardWord, tvExample, tvNotPassButton, tvNotSureButton, tvPassButton, tvPronounce, tvPronounceType);
    }
    // For example, a missing tv_pronounce_type yields its package-qualified name, ending in
    // ":id/tv_pronounce_type".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
