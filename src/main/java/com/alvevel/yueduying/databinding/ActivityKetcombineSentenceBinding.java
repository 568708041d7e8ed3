/*
 * Gives typed access to the views of the activity_ketcombine_sentence layout. inflate builds the
 * layout and passes the root to bind. bind looks up each required child in order and builds the
 * binding only when all of them are present; otherwise it throws, naming the first missing id.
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

public final class ActivityKetcombineSentenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageView under iv_back. A view of another type under that id makes the assignment in
   * bind throw ClassCastException.
   */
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

  private ActivityKetcombineSentenceBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityKetcombineSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching it, and addView attaches it afterwards only when
   * attachToParent is true. In that case parent must not be null.
   */
  @NonNull
  public static ActivityKetcombineSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ketcombine_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKetcombineSentenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // When a lookup returns null, the break exits with id holding that lookup's id. The code after
    // the block turns that id into the exception message.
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

      // The lookup order decides which id is reported when several are absent. For example, if
      // tv_next_step and tv_word_chinese are both missing, tv_next_step is named.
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

      // The root is cast to ConstraintLayout only at this point, after every child has been found.
      // Any other root type throws ClassCastException.
      return new ActivityKetcombineSentenceBinding((ConstraintLayout) rootView, ivBack,
          llWordBottomCombine, llWordFragment, llWordTopCombine, tvLeftWords, tvNextStep,
          tvWordChinese);
    }
    // The full resource name of the missing id, of the form package:id/entry, becomes the end of
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
