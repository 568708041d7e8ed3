/*
 * Ties the KET word card layout to typed, final fields. inflate builds the tree and passes the
 * root to bind, which finds each required id under it. bind either returns a binding holding them
 * all or throws with the name of the first id not found.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds the id-carrying views of activity_ketword_card (the KET word card screen).
 */
public final class ActivityKetwordCardBinding implements ViewBinding {
  /**
   * The layout's root ConstraintLayout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final LottieAnimationView lavPronounceAnim;

  @NonNull
  public final TextView tvCardWord;

  @NonNull
  public final TextView tvCardWordTips;

  @NonNull
  public final TextView tvLeftWords;

  @NonNull
  public final TextView tvPronounce;

  @NonNull
  public final TextView tvPronounceType;

  @NonNull
  public final TextView tvResultButton;

  private ActivityKetwordCardBinding(@NonNull ConstraintLayout rootView, @NonNull BaseBackTitle2View backTitle, @NonNull LottieAnimationView lavPronounceAnim, @NonNull TextView tvCardWord, @NonNull TextView tvCardWordTips, @NonNull TextView tvLeftWords, @NonNull TextView tvPronounce, @NonNull TextView tvPronounceType, @NonNull TextView tvResultButton) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.lavPronounceAnim = lavPronounceAnim;
    this.tvCardWord = tvCardWord;
    this.tvCardWordTips = tvCardWordTips;
    this.tvLeftWords = tvLeftWords;
    this.tvPronounce = tvPronounce;
    this.tvPronounceType = tvPronounceType;
    this.tvResultButton = tvResultButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKetwordCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKetwordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is always returned. Attaching, when asked for, happens by hand
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ketword_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKetwordCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it holds the missing id.
    int id;
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.lav_pronounce_anim;
      // The animation view is as required as the text views; none of the views here is optional.
      LottieAnimationView lavPronounceAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavPronounceAnim == null) {
        break missingId;
      }

      id = R.id.tv_card_word;
      TextView tvCardWord = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWord == null) {
        break missingId;
      }

      id = R.id.tv_card_word_tips;
      TextView tvCardWordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWordTips == null) {
        break missingId;
      }

      id = R.id.tv_left_words;
      TextView tvLeftWords = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftWords == null) {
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

      id = R.id.tv_result_button;
      TextView tvResultButton = ViewBindings.findChildViewById(rootView, id);
      if (tvResultButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root class throws ClassCastException.
      return new ActivityKetwordCardBinding((ConstraintLayout) rootView, backTitle, lavPronounceAnim, tvCardWord, tvCardWordTips, tvLeftWords, tvPronounce, tvPronounceType, tvResultButton);
    }
    // For example, without tv_result_button the message gives its package-qualified name, ending
    // in ":id/tv_result_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
