/*
 * Binds the activity_ket_word_today layout to typed final references: a back title, a progress
 * bar, two nested ConstraintLayout sections, and text, divider and background views. inflate
 * creates the tree without letting the inflater attach it, optionally adds it to a parent, and
 * always finishes in bind. bind resolves thirty-one child ids one after another and stops at the
 * first one that is absent, throwing with that id's resource name. Only when all are present does
 * it call the private constructor. Callers therefore get either a fully populated binding or an
 * exception, never a binding with null fields.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

public final class ActivityKetWordTodayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields, constructor parameters and bind lookups all follow the same alphabetical order of
   * names, which keeps the three lists easy to compare when a view is added or removed.
   */
  @NonNull
  public final BaseBackTitle2View ivBack;

  @NonNull
  public final ImageView ivToDetail;

  @NonNull
  public final ImageView ivToStudy;

  /**
   * A ProgressBar held under the name slider, so its progress is changed through ProgressBar
   * methods such as setProgress and setMax.
   */
  @NonNull
  public final ProgressBar slider;

  @NonNull
  public final ConstraintLayout todayDataRoot;

  @NonNull
  public final ConstraintLayout totalDataRoot;

  @NonNull
  public final TextView tvExercises;

  @NonNull
  public final TextView tvExercisesNum;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvMemoryNum;

  @NonNull
  public final TextView tvNewStudyNum;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvReviewNum;

  @NonNull
  public final TextView tvSpell;

  @NonNull
  public final TextView tvSpellNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToDetail;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvWord;

  /**
   * Plain View references. bind only checks that they exist, so they are held without any narrower
   * type.
   */
  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  @NonNull
  public final View vBg3;

  @NonNull
  public final View vCenderDivider;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vLabelPlan;

  @NonNull
  public final View vLabelTotal;

  /**
   * Private; its only caller is bind, after all thirty-one lookups have succeeded. Fifteen
   * TextView and ten View parameters sit next to each other, so a reordered argument still
   * compiles and silently swaps two views.
   */
  private ActivityKetWordTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View ivBack, @NonNull ImageView ivToDetail,
      @NonNull ImageView ivToStudy, @NonNull ProgressBar slider,
      @NonNull ConstraintLayout todayDataRoot, @NonNull ConstraintLayout totalDataRoot,
      @NonNull TextView tvExercises, @NonNull TextView tvExercisesNum, @NonNull TextView tvMemory,
      @NonNull TextView tvMemoryNum, @NonNull TextView tvNewStudyNum, @NonNull TextView tvProgress,
      @NonNull TextView tvReview, @NonNull TextView tvReviewNum, @NonNull TextView tvSpell,
      @NonNull TextView tvSpellNum, @NonNull TextView tvTitle, @NonNull TextView tvToDetail,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalNum, @NonNull TextView tvWord,
      @NonNull View vBg1, @NonNull View vBg2, @NonNull View vBg3, @NonNull View vCenderDivider,
      @NonNull View vDivider, @NonNull View vDivider1, @NonNull View vDivider2,
      @NonNull View vDivider3, @NonNull View vLabelPlan, @NonNull View vLabelTotal) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivToDetail = ivToDetail;
    this.ivToStudy = ivToStudy;
    this.slider = slider;
    this.todayDataRoot = todayDataRoot;
    this.totalDataRoot = totalDataRoot;
    this.tvExercises = tvExercises;
    this.tvExercisesNum = tvExercisesNum;
    this.tvMemory = tvMemory;
    this.tvMemoryNum = tvMemoryNum;
    this.tvNewStudyNum = tvNewStudyNum;
    this.tvProgress = tvProgress;
    this.tvReview = tvReview;
    this.tvReviewNum = tvReviewNum;
    this.tvSpell = tvSpell;
    this.tvSpellNum = tvSpellNum;
    this.tvTitle = tvTitle;
    this.tvToDetail = tvToDetail;
    this.tvTotal = tvTotal;
    this.tvTotalNum = tvTotalNum;
    this.tvWord = tvWord;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
    this.vBg3 = vBg3;
    this.vCenderDivider = vCenderDivider;
    this.vDivider = vDivider;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vLabelPlan = vLabelPlan;
    this.vLabelTotal = vLabelTotal;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). Without a parent, the root's layout attributes get no
   * LayoutParams from a container.
   */
  @NonNull
  public static ActivityKetWordTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKetWordTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; with true it would
    // return parent, and bind would then look up ids from the wrong view.
    View root = inflater.inflate(R.layout.activity_ket_word_today, parent, false);
    // Attaching is done by hand afterwards, and parent must then be non-null because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKetWordTodayBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with a single
    // break, while id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.ivBack;
      BaseBackTitle2View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivToDetail;
      ImageView ivToDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivToDetail == null) {
        break missingId;
      }

      id = R.id.ivToStudy;
      ImageView ivToStudy = ViewBindings.findChildViewById(rootView, id);
      if (ivToStudy == null) {
        break missingId;
      }

      // The result is assigned to the declared type, so if the view with this id is not a
      // ProgressBar, the assignment throws ClassCastException instead of reaching the missing-id
      // path.
      id = R.id.slider;
      ProgressBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.todayDataRoot;
      ConstraintLayout todayDataRoot = ViewBindings.findChildViewById(rootView, id);
      if (todayDataRoot == null) {
        break missingId;
      }

      id = R.id.totalDataRoot;
      ConstraintLayout totalDataRoot = ViewBindings.findChildViewById(rootView, id);
      if (totalDataRoot == null) {
        break missingId;
      }

      id = R.id.tvExercises;
      TextView tvExercises = ViewBindings.findChildViewById(rootView, id);
      if (tvExercises == null) {
        break missingId;
      }

      id = R.id.tvExercisesNum;
      TextView tvExercisesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExercisesNum == null) {
        break missingId;
      }

      id = R.id.tvMemory;
      TextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tvMemoryNum;
      TextView tvMemoryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoryNum == null) {
        break missingId;
      }

      id = R.id.tvNewStudyNum;
      TextView tvNewStudyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewStudyNum == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tvReviewNum;
      TextView tvReviewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewNum == null) {
        break missingId;
      }

      id = R.id.tvSpell;
      TextView tvSpell = ViewBindings.findChildViewById(rootView, id);
      if (tvSpell == null) {
        break missingId;
      }

      id = R.id.tvSpellNum;
      TextView tvSpellNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSpellNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToDetail;
      TextView tvToDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvToDetail == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalNum;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.vBg1;
      View vBg1 = ViewBindings.findChildViewById(rootView, id);
      if (vBg1 == null) {
        break missingId;
      }

      id = R.id.vBg2;
      View vBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vBg2 == null) {
        break missingId;
      }

      id = R.id.vBg3;
      View vBg3 = ViewBindings.findChildViewById(rootView, id);
      if (vBg3 == null) {
        break missingId;
      }

      id = R.id.vCenderDivider;
      View vCenderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCenderDivider == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.vDivider3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = R.id.vLabelPlan;
      View vLabelPlan = ViewBindings.findChildViewById(rootView, id);
      if (vLabelPlan == null) {
        break missingId;
      }

      id = R.id.vLabelTotal;
      View vLabelTotal = ViewBindings.findChildViewById(rootView, id);
      if (vLabelTotal == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. rootView is cast here and not earlier,
      // so a root of the wrong type shows up only once all the children have been found.
      return new ActivityKetWordTodayBinding((ConstraintLayout) rootView, ivBack, ivToDetail,
          ivToStudy, slider, todayDataRoot, totalDataRoot, tvExercises, tvExercisesNum, tvMemory,
          tvMemoryNum, tvNewStudyNum, tvProgress, tvReview, tvReviewNum, tvSpell, tvSpellNum,
          tvTitle, tvToDetail, tvTotal, tvTotalNum, tvWord, vBg1, vBg2, vBg3, vCenderDivider,
          vDivider, vDivider1, vDivider2, vDivider3, vLabelPlan, vLabelTotal);
    }
    // Example: if every view is present except vDivider2, the block breaks while id equals
    // R.id.vDivider2, and the message becomes the fixed prefix followed by that id's
    // package:type/entry name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
