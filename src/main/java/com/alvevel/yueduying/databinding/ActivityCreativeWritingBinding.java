/*
 * Gives typed, final references to the fifteen views of the activity_creative_writing layout:
 * fourteen found by id plus the root itself. The inflate overloads build the tree and pass its
 * root to bind. bind checks each required id in a fixed order, casts the root to ConstraintLayout
 * partway through and builds the binding through the private constructor. A missing view ends in a
 * NullPointerException that names it, so every field of a returned binding is non-null and tied to
 * the one tree it came from.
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

public final class ActivityCreativeWritingBinding implements ViewBinding {
  /**
   * Backing value for getRoot. It holds the same object as the public rootView field.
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
   * Filled from the cast root rather than from a lookup, so it always equals getRoot().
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
   * Only bind calls this, after each of the fourteen lookups has produced a view.
   */
  private ActivityCreativeWritingBinding(@NonNull ConstraintLayout rootView_,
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
   * Inflates with no parent. The returned root stays detached until the caller places getRoot()
   * into a hierarchy.
   */
  @NonNull
  public static ActivityCreativeWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreativeWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, because it would then return parent instead of the layout
    // root that bind expects. Attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_creative_writing, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreativeWritingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the shared error path. Because id is set just before each
    // lookup, it names the view that was absent, and no later view is searched. For example, a
    // missing tvCheck2 means tvContent through tvTimeUpload2 are skipped, and the message reports
    // tvCheck2.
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

      // This cast sits between the rootContent and tipsView lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before the remaining seven views are
      // checked. With a wrong root type and tvSubject also missing, the caller sees the cast
      // failure, not the missing-view error.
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

      // rootView_ is passed twice, filling both the private root and the public rootView field.
      return new ActivityCreativeWritingBinding(rootView_, backTitle, ivDivider, ivRecord, ivTimes,
          rootAsw1, rootAsw2, rootContent, rootView_, tipsView, tvCheck1, tvCheck2, tvContent,
          tvSubject, tvTimeUpload1, tvTimeUpload2);
    }
    // id still holds the failed lookup's id here. getResourceName turns it into a package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
