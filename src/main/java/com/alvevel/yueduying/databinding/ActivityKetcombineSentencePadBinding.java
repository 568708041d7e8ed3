/*
 * Holds typed references to the seven child views of the activity_ketcombine_sentence_pad layout
 * and to its ConstraintLayout root. Both inflate overloads build the view tree and pass it to
 * bind. bind looks each child up by id in a fixed order and constructs the holder only when every
 * lookup succeeds; otherwise it throws with the name of the first absent id.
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

import com.alvevel.yueduying.R;

public final class ActivityKetcombineSentencePadBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; every other field is a view found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llWordBottomCombine;

  @NonNull
  public final LinearLayout llWordFragment;

  @NonNull
  public final LinearLayout llWordTopCombine;

  @NonNull
  public final TextView tvLeftWords;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvWordChinese;

  /**
   * Private, so bind is the only source of instances and every field is non-null once one is
   * built.
   */
  private ActivityKetcombineSentencePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llWordBottomCombine,
      @NonNull LinearLayout llWordFragment, @NonNull LinearLayout llWordTopCombine,
      @NonNull TextView tvLeftWords, @NonNull TextView tvNextStep,
      @NonNull TextView tvWordChinese) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llWordBottomCombine = llWordBottomCombine;
    this.llWordFragment = llWordFragment;
    this.llWordTopCombine = llWordTopCombine;
    this.tvLeftWords = tvLeftWords;
    this.tvNextStep = tvNextStep;
    this.tvWordChinese = tvWordChinese;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKetcombineSentencePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKetcombineSentencePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without adding
    // the view; adding happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ketcombine_sentence_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKetcombineSentencePadBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the failing id. If
    // iv_back is found but ll_word_bottom_combine is not, the message names ll_word_bottom_combine
    // and no later ids are checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_word_chinese;
      TextView tvWordChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvWordChinese == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // fails here with ClassCastException rather than the missing-view exception.
      return new ActivityKetcombineSentencePadBinding((ConstraintLayout) rootView, ivBack,
          llWordBottomCombine, llWordFragment, llWordTopCombine, tvLeftWords, tvNextStep,
          tvWordChinese);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
