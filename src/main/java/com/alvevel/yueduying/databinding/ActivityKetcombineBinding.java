/*
 * Gives typed access to the views of the activity_ketcombine layout. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves the required children one by one and
 * hands them to the private constructor. The first id that cannot be found stops the process with
 * an exception that names it, and the fields are never reassigned afterwards.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * The constructor is private and only bind calls it, so every instance has passed all of bind's
 * lookups.
 */
public final class ActivityKetcombineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  /**
   * A Lottie animation view from com.airbnb.lottie. bind requires it like any other child, so the
   * layout must contain it under lav_pronounce_anim.
   */
  @NonNull
  public final LottieAnimationView lavPronounceAnim;

  @NonNull
  public final LinearLayout llWordBottomCombine;

  @NonNull
  public final LinearLayout llWordFragment;

  @NonNull
  public final LinearLayout llWordTopCombine;

  @NonNull
  public final TextView tvLeftWords;

  @NonNull
  public final TextView tvPronounce;

  @NonNull
  public final TextView tvPronounceType;

  @NonNull
  public final TextView tvWordChinese;

  private ActivityKetcombineBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull LottieAnimationView lavPronounceAnim,
      @NonNull LinearLayout llWordBottomCombine, @NonNull LinearLayout llWordFragment,
      @NonNull LinearLayout llWordTopCombine, @NonNull TextView tvLeftWords,
      @NonNull TextView tvPronounce, @NonNull TextView tvPronounceType,
      @NonNull TextView tvWordChinese) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.lavPronounceAnim = lavPronounceAnim;
    this.llWordBottomCombine = llWordBottomCombine;
    this.llWordFragment = llWordFragment;
    this.llWordTopCombine = llWordTopCombine;
    this.tvLeftWords = tvLeftWords;
    this.tvPronounce = tvPronounce;
    this.tvPronounceType = tvPronounceType;
    this.tvWordChinese = tvWordChinese;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKetcombineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root to parent afterwards only if attachToParent
   * is true. That case needs a non-null parent.
   */
  @NonNull
  public static ActivityKetcombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ketcombine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKetcombineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup leaves this block with id set to the id being searched. Only a pass in
    // which all lookups succeed reaches the return inside.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      // The resource ids are snake_case, while the fields are camelCase. Renaming an id in the
      // layout means changing both this constant and the field it fills.
      id = R.id.lav_pronounce_anim;
      LottieAnimationView lavPronounceAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavPronounceAnim == null) {
        break missingId;
      }

      id = R.id.ll_word_bottom_combine;
      LinearLayout llWordBottomCombine = ViewBindings.findChildViewById(rootView, id);
      if (llWordBottomCombine == null) {
        break missingId;
      }

      id = R.id.ll_word_fragment;
      LinearLayout llWordFragment = ViewBindings.findChildViewById(rootView, id);
      if (llWordFragment == null) {
        break missingId;
      }

      id = R.id.ll_word_top_combine;
      LinearLayout llWordTopCombine = ViewBindings.findChildViewById(rootView, id);
      if (llWordTopCombine == null) {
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

      id = R.id.tv_word_chinese;
      TextView tvWordChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvWordChinese == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all children were found. A root of another
      // type gives ClassCastException, not the missing-view message.
      return new ActivityKetcombineBinding((ConstraintLayout) rootView, backTitle, lavPronounceAnim,
          llWordBottomCombine, llWordFragment, llWordTopCombine, tvLeftWords, tvPronounce,
          tvPronounceType, tvWordChinese);
    }
    // Converts the saved id into its full resource name. For example, if tv_pronounce is missing,
    // the message ends with the package followed by :id/tv_pronounce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
