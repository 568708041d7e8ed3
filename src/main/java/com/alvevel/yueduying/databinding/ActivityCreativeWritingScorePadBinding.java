/*
 * Inflates or binds the score screen's _pad layout resource and keeps typed references to the same
 * views as the score binding. These are a title bar, two images, a tips view, a scroll container
 * and several text views. inflate delegates to bind. bind walks every required ID in a set order
 * and calls the private constructor only when each lookup succeeds. The first absent view ends the
 * walk with an exception naming its resource. The resulting fields are final and fixed at
 * construction.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.creative.view.CreativeWritingTipsView;

public final class ActivityCreativeWritingScorePadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ImageView ivPortDivider;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final ConstraintLayout rootContent;

  /**
   * Holds the same object as rootView_, since bind passes the single cast root view into both
   * constructor parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CreativeWritingTipsView tipsView;

  @NonNull
  public final TextView tvAdviceLabel;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvScan;

  /**
   * Typed as ScrollView, so the layout's view with this ID must be a ScrollView or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollView tvScanRoot;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreLabel;

  @NonNull
  public final TextView tvUpload;

  private ActivityCreativeWritingScorePadBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View backTitle, @NonNull ImageView ivPortDivider,
      @NonNull ImageView ivUpload, @NonNull ConstraintLayout rootContent,
      @NonNull ConstraintLayout rootView, @NonNull CreativeWritingTipsView tipsView,
      @NonNull TextView tvAdviceLabel, @NonNull TextView tvCheck, @NonNull TextView tvScan,
      @NonNull ScrollView tvScanRoot, @NonNull TextView tvScore, @NonNull TextView tvScoreLabel,
      @NonNull TextView tvUpload) {
    this.rootView_ = rootView_;
    this.backTitle = backTitle;
    this.ivPortDivider = ivPortDivider;
    this.ivUpload = ivUpload;
    this.rootContent = rootContent;
    this.rootView = rootView;
    this.tipsView = tipsView;
    this.tvAdviceLabel = tvAdviceLabel;
    this.tvCheck = tvCheck;
    this.tvScan = tvScan;
    this.tvScanRoot = tvScanRoot;
    this.tvScore = tvScore;
    this.tvScoreLabel = tvScoreLabel;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCreativeWritingScorePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params;
    // attaching getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreativeWritingScorePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attachment happens in addView, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_creative_writing_score_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreativeWritingScorePadBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the failing view. For
    // example, if ivUpload is missing, the message names ivUpload even when tipsView and tvScore
    // are also missing.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.ivPortDivider;
      ImageView ivPortDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivPortDivider == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.rootContent;
      ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      // Unchecked cast: if the layout's top element is not a ConstraintLayout, bind fails here
      // with ClassCastException instead of the missing-view message.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tipsView;
      // The generic lookup result is cast on assignment; a view with this ID that is not a
      // CreativeWritingTipsView throws ClassCastException.
      CreativeWritingTipsView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.tvAdviceLabel;
      TextView tvAdviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceLabel == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tvScanRoot;
      ScrollView tvScanRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvScanRoot == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScoreLabel;
      TextView tvScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLabel == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Runs only after all thirteen child lookups have found their views, so no field of the new
      // binding is null.
      return new ActivityCreativeWritingScorePadBinding((ConstraintLayout) rootView, backTitle,
          ivPortDivider, ivUpload, rootContent, rootView_, tipsView, tvAdviceLabel, tvCheck, tvScan,
          tvScanRoot, tvScore, tvScoreLabel, tvUpload);
    }
    // Reached only by a break; the ID is resolved to its readable resource name so the exception
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
