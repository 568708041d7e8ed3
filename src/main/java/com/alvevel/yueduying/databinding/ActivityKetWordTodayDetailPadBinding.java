/*
 * Binds the views of the activity_ket_word_today_detail_pad layout to typed final fields. It
 * carries the same views as ActivityKetWordTodayDetailBinding plus one Space. The inflate
 * overloads build the tree from that layout and pass it to bind. bind looks up each required child
 * by id in declaration order, then either returns a binding or throws naming the first id it could
 * not find. bind also works on a tree inflated elsewhere, as long as the tree came from this
 * layout.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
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
 * One final reference per required view; the private constructor is called only from bind, which
 * checks every view first.
 */
public final class ActivityKetWordTodayDetailPadBinding implements ViewBinding {
  /**
   * Backs getRoot; bind stores the same cast root here and in the public rootView field.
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
   * Public handle on the root, identical to what getRoot returns, since both come from one cast in
   * bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Present only in the pad binding and looked up like the rest, so a pad layout without this view
   * fails to bind.
   */
  @NonNull
  public final Space space;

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
   * Plain assignment of the views bind resolved, with no checks of its own; the argument order
   * must match the call in bind, including space after rootView.
   */
  private ActivityKetWordTodayDetailPadBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View ivBack, @NonNull ImageView ivToDetail,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView,
      @NonNull Space space, @NonNull ConstraintLayout todayDataRoot, @NonNull TextView tvExercises,
      @NonNull TextView tvMemory, @NonNull TextView tvSpell, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvToDetail, @NonNull TextView tvWord,
      @NonNull View vBg1, @NonNull View vBg2, @NonNull View vBg3, @NonNull TextView vLabel,
      @NonNull View vLabelPlan, @NonNull View vTips) {
    this.rootView_ = rootView_;
    this.ivBack = ivBack;
    this.ivToDetail = ivToDetail;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.space = space;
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
   * Returns the outermost ConstraintLayout, the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityKetWordTodayDetailPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKetWordTodayDetailPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only shapes the layout params,
    // and attaching happens explicitly below, so bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_ket_word_today_detail_pad, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the cast inside throws ClassCastException; any other
   * shortfall ends in the NullPointerException at the bottom.
   */
  @NonNull
  public static ActivityKetWordTodayDetailPadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups follow declaration order, so the reported id is always the earliest absent one:
      // with space and vTips both missing, the message names space.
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

      // The root is cast only after ivBack, ivToDetail and recyclerView are found, so a missing
      // one of those is reported ahead of a wrong root type.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      // The cast root is passed twice, once for the private rootView_ and once as the public
      // rootView.
      return new ActivityKetWordTodayDetailPadBinding((ConstraintLayout) rootView, ivBack, ivToDetail,
          recyclerView, rootView_, space, todayDataRoot, tvExercises, tvMemory, tvSpell, tvTips,
          tvTitle, tvToDetail, tvWord, vBg1, vBg2, vBg3, vLabel, vLabelPlan, vTips);
    }
    // Runs only after a break; getResourceName converts the stored int id to a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, so every NonNull field holds a real view
    // whenever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
