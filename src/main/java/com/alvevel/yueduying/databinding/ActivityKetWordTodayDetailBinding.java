/*
 * Binds the views of the activity_ket_word_today_detail layout to typed final fields, so callers
 * need no id lookups of their own. Either inflate overload builds the view tree from that layout
 * and hands it to bind. bind looks up each required child by id in a fixed order, then either
 * constructs the binding or throws naming the first missing id. bind can also be called directly
 * on a tree inflated elsewhere from the same layout. Every field is final, so a binding keeps
 * pointing at the same views for its whole lifetime.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

/**
 * Holds one reference per required view; the constructor is private, so instances come only from
 * bind.
 */
public final class ActivityKetWordTodayDetailBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind passes the same object here and to the public
   * rootView field, so both name one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View ivBack;

  @NonNull
  public final ImageView ivToDetail;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public alias of the root layout and the same instance getRoot returns, since bind casts the
   * one root view for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout todayDataRoot;

  @NonNull
  public final TextView tvExercises;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvSpell;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToDetail;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  @NonNull
  public final View vBg3;

  @NonNull
  public final TextView vLabel;

  @NonNull
  public final View vLabelPlan;

  @NonNull
  public final View vTips;

  /**
   * Only stores what bind found and does no lookup or null check, so every argument must already
   * be verified.
   */
  private ActivityKetWordTodayDetailBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View ivBack, @NonNull ImageView ivToDetail,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout todayDataRoot, @NonNull TextView tvExercises,
      @NonNull TextView tvMemory, @NonNull TextView tvSpell, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvToDetail, @NonNull TextView tvWord,
      @NonNull View vBg1, @NonNull View vBg2, @NonNull View vBg3, @NonNull TextView vLabel,
      @NonNull View vLabelPlan, @NonNull View vTips) {
    this.rootView_ = rootView_;
    this.ivBack = ivBack;
    this.ivToDetail = ivToDetail;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.todayDataRoot = todayDataRoot;
    this.tvExercises = tvExercises;
    this.tvMemory = tvMemory;
    this.tvSpell = tvSpell;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvToDetail = tvToDetail;
    this.tvWord = tvWord;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
    this.vBg3 = vBg3;
    this.vLabel = vLabel;
    this.vLabelPlan = vLabelPlan;
    this.vTips = vTips;
  }

  /**
   * Returns the layout's outermost view, the same object bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityKetWordTodayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKetWordTodayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the parent only supplies layout params;
    // the explicit addView below does the attaching, and the root handed to bind is the layout's
    // own view rather than the parent.
    View root = inflater.inflate(R.layout.activity_ket_word_today_detail, parent, false);
    // A true attachToParent needs a non-null parent, otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from this layout, whether just inflated or built elsewhere; the root must be a
   * ConstraintLayout, or the cast inside throws ClassCastException.
   */
  @NonNull
  public static ActivityKetWordTodayDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so if both tvTips and vTips are absent, the message names
      // tvTips.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes after the first three lookups, so a missing ivBack, ivToDetail or
      // recyclerView is reported before a wrong root type.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.todayDataRoot;
      ConstraintLayout todayDataRoot = ViewBindings.findChildViewById(rootView, id);
      if (todayDataRoot == null) {
        break missingId;
      }

      id = R.id.tvExercises;
      TextView tvExercises = ViewBindings.findChildViewById(rootView, id);
      if (tvExercises == null) {
        break missingId;
      }

      id = R.id.tvMemory;
      TextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tvSpell;
      TextView tvSpell = ViewBindings.findChildViewById(rootView, id);
      if (tvSpell == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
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

      id = R.id.vLabel;
      TextView vLabel = ViewBindings.findChildViewById(rootView, id);
      if (vLabel == null) {
        break missingId;
      }

      id = R.id.vLabelPlan;
      View vLabelPlan = ViewBindings.findChildViewById(rootView, id);
      if (vLabelPlan == null) {
        break missingId;
      }

      id = R.id.vTips;
      View vTips = ViewBindings.findChildViewById(rootView, id);
      if (vTips == null) {
        break missingId;
      }

      // The first and fifth arguments are the same root instance, filling both rootView_ and
      // rootView.
      return new ActivityKetWordTodayDetailBinding((ConstraintLayout) rootView, ivBack, ivToDetail,
          recyclerView, rootView_, todayDataRoot, tvExercises, tvMemory, tvSpell, tvTips, tvTitle,
          tvToDetail, tvWord, vBg1, vBg2, vBg3, vLabel, vLabelPlan, vTips);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with the resource name, so a layout missing a required view cannot produce a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
