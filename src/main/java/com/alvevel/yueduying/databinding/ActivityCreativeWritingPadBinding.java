/*
 * Gives typed, final references to the fifteen views of the activity_creative_writing_pad layout,
 * using the same fields, lookup order and error handling as ActivityCreativeWritingBinding; only
 * the layout resource differs. The inflate overloads inflate the tree and pass the root to bind.
 * bind finds fourteen children by id, casts the root to ConstraintLayout and builds the binding
 * through the private constructor. bind can also wrap an existing tree, provided every id is
 * present beneath its root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.creative.view.CreativeWritingTipsView;

public final class ActivityCreativeWritingPadBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivTimes;

  @NonNull
  public final ConstraintLayout rootAsw1;

  @NonNull
  public final ConstraintLayout rootAsw2;

  @NonNull
  public final ConstraintLayout rootContent;

  /**
   * Set from the cast root passed by bind, not looked up by id, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CreativeWritingTipsView tipsView;

  @NonNull
  public final TextView tvCheck1;

  @NonNull
  public final TextView tvCheck2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTimeUpload1;

  @NonNull
  public final TextView tvTimeUpload2;

  /**
   * Private: the only caller is bind, which has already checked every view for null.
   */
  private ActivityCreativeWritingPadBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View backTitle, @NonNull ImageView ivDivider,
      @NonNull ImageView ivRecord, @NonNull ImageView ivTimes, @NonNull ConstraintLayout rootAsw1,
      @NonNull ConstraintLayout rootAsw2, @NonNull ConstraintLayout rootContent,
      @NonNull ConstraintLayout rootView, @NonNull CreativeWritingTipsView tipsView,
      @NonNull TextView tvCheck1, @NonNull TextView tvCheck2, @NonNull TextView tvContent,
      @NonNull TextView tvSubject, @NonNull TextView tvTimeUpload1,
      @NonNull TextView tvTimeUpload2) {
    this.rootView_ = rootView_;
    this.backTitle = backTitle;
    this.ivDivider = ivDivider;
    this.ivRecord = ivRecord;
    this.ivTimes = ivTimes;
    this.rootAsw1 = rootAsw1;
    this.rootAsw2 = rootAsw2;
    this.rootContent = rootContent;
    this.rootView = rootView;
    this.tipsView = tipsView;
    this.tvCheck1 = tvCheck1;
    this.tvCheck2 = tvCheck2;
    this.tvContent = tvContent;
    this.tvSubject = tvSubject;
    this.tvTimeUpload1 = tvTimeUpload1;
    this.tvTimeUpload2 = tvTimeUpload2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Equivalent to inflate(inflater, null, false): nothing is attached, and the caller must add
   * getRoot() to a parent.
   */
  @NonNull
  public static ActivityCreativeWritingPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreativeWritingPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so this returns the layout root itself, which bind needs; with
    // attaching, LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_creative_writing_pad, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreativeWritingPadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps past the constructor to the error path. id is reassigned before each
    // lookup, so at the break it holds the missing view's id, and the views after it are never
    // searched. For example, a missing ivRecord skips ivTimes onward, and the message names
    // ivRecord.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivTimes;
      ImageView ivTimes = ViewBindings.findChildViewById(rootView, id);
      if (ivTimes == null) {
        break missingId;
      }

      id = R.id.rootAsw1;
      ConstraintLayout rootAsw1 = ViewBindings.findChildViewById(rootView, id);
      if (rootAsw1 == null) {
        break missingId;
      }

      id = R.id.rootAsw2;
      ConstraintLayout rootAsw2 = ViewBindings.findChildViewById(rootView, id);
      if (rootAsw2 == null) {
        break missingId;
      }

      id = R.id.rootContent;
      ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      // Placed after rootContent and before tipsView. If the root is not a ConstraintLayout,
      // ClassCastException is thrown before the seven later views are checked, so a wrong root
      // masks any of those views being missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tipsView;
      CreativeWritingTipsView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.tvCheck1;
      TextView tvCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck1 == null) {
        break missingId;
      }

      id = R.id.tvCheck2;
      TextView tvCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tvTimeUpload1;
      TextView tvTimeUpload1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUpload1 == null) {
        break missingId;
      }

      id = R.id.tvTimeUpload2;
      TextView tvTimeUpload2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUpload2 == null) {
        break missingId;
      }

      // The cast root goes in twice, once for rootView_ and once for the public rootView field.
      return new ActivityCreativeWritingPadBinding(rootView_, backTitle, ivDivider, ivRecord,
          ivTimes, rootAsw1, rootAsw2, rootContent, rootView_, tipsView, tvCheck1, tvCheck2,
          tvContent, tvSubject, tvTimeUpload1, tvTimeUpload2);
    }
    // Converts the failed id to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
