/*
 * Gives typed access to the views of the activity_ket_word_today_pad layout, so callers do not
 * have to look up ids again and again. Both inflate overloads build the layout and pass its root
 * to bind. bind finds each required child by id, in a fixed order, and hands the results to the
 * private constructor. After that, each final field keeps the same view for the life of the
 * binding, and getRoot returns the top ConstraintLayout. A layout that lacks any listed id, or
 * whose root is not a ConstraintLayout, fails inside bind instead of producing a partial binding.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. The constructor
 * is private, so instances come only from bind.
 */
public final class ActivityKetWordTodayPadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to ConstraintLayout before
   * it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BaseBackTitle2View. A view of another type under this id makes the assignment in bind
   * fail with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final BaseBackTitle2View ivBack;

  @NonNull
  public final ImageView ivToDetail;

  @NonNull
  public final ImageView ivToStudy;

  /**
   * Typed as ProgressBar, so the layout may hold a ProgressBar or any subclass of it under this
   * id.
   */
  @NonNull
  public final ProgressBar slider;

  @NonNull
  public final Space space;

  /**
   * A ConstraintLayout nested inside the root. Its own children are not looked up through it: bind
   * resolves them from rootView, searching the tree below it.
   */
  @NonNull
  public final ConstraintLayout todayDataRoot;

  @NonNull
  public final ConstraintLayout totalDataRoot;

  @NonNull
  public final TextView tvExercises;

  @NonNull
  public final TextView tvExercisesNum;

  @NonNull
  public final TextView tvLabelPlan;

  @NonNull
  public final TextView tvLabelTotal;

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
   * Plain View fields only need some view with the matching id. Any widget type is accepted and no
   * cast can fail.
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

  private ActivityKetWordTodayPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View ivBack, @NonNull ImageView ivToDetail,
      @NonNull ImageView ivToStudy, @NonNull ProgressBar slider, @NonNull Space space,
      @NonNull ConstraintLayout todayDataRoot, @NonNull ConstraintLayout totalDataRoot,
      @NonNull TextView tvExercises, @NonNull TextView tvExercisesNum,
      @NonNull TextView tvLabelPlan, @NonNull TextView tvLabelTotal, @NonNull TextView tvMemory,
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
    this.space = space;
    this.todayDataRoot = todayDataRoot;
    this.totalDataRoot = totalDataRoot;
    this.tvExercises = tvExercises;
    this.tvExercisesNum = tvExercisesNum;
    this.tvLabelPlan = tvLabelPlan;
    this.tvLabelTotal = tvLabelTotal;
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
   * Returns the same ConstraintLayout instance on each call, since the field is final. The return
   * type is narrowed from the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityKetWordTodayPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but with attachToRoot false. The parent can then supply layout params
   * without the view being added during inflation; attaching is done afterwards with addView when
   * asked. If attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityKetWordTodayPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ket_word_today_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. So if a required view then turns out to be missing, the root is
    // already in parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view that is already inflated. The view must be a ConstraintLayout that contains
   * every required id below it.
   */
  @NonNull
  public static ActivityKetWordTodayPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight past the return, with id still
    // holding the id that was being searched. Only a pass in which every lookup succeeds reaches
    // the constructor call.
    missingId: {
      // Lookups run in field order, so when several ids are absent, the first one in this order is
      // the one reported. For example, if tvTitle and vBg1 are both missing, the check for tvTitle
      // breaks out first and the message names tvTitle.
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

      id = R.id.slider;
      ProgressBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      id = R.id.tvLabelPlan;
      TextView tvLabelPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPlan == null) {
        break missingId;
      }

      id = R.id.tvLabelTotal;
      TextView tvLabelTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotal == null) {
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. It runs only
      // after every lookup has succeeded, so a missing child is reported before a wrong root type
      // is.
      return new ActivityKetWordTodayPadBinding((ConstraintLayout) rootView, ivBack, ivToDetail,
          ivToStudy, slider, space, todayDataRoot, totalDataRoot, tvExercises, tvExercisesNum,
          tvLabelPlan, tvLabelTotal, tvMemory, tvMemoryNum, tvNewStudyNum, tvProgress, tvReview,
          tvReviewNum, tvSpell, tvSpellNum, tvTitle, tvToDetail, tvTotal, tvTotalNum, tvWord, vBg1,
          vBg2, vBg3, vCenderDivider, vDivider, vDivider1, vDivider2, vDivider3, vLabelPlan,
          vLabelTotal);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, so no binding is ever built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
