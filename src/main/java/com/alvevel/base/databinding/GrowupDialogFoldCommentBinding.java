/*
 * Binds the growup_dialog_fold_comment layout under a ConstraintLayout root to typed fields: a
 * ConstraintLayout Group, three AppCompatTextViews and two plain divider-style views. Every path
 * into the class ends in bind. bind resolves the six children in a fixed order and stops at the
 * first missing one with an exception. Otherwise it returns a holder whose fields are final and
 * never null.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.R;

public final class GrowupDialogFoldCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is found by id like any child view; it is a helper that applies
   * visibility to the views it references.
   */
  @NonNull
  public final Group groupFold;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvFold;

  @NonNull
  public final AppCompatTextView tvReport;

  /**
   * vline1 and vline2 are held as plain Views, so only the base View API is exposed on them.
   */
  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  private GrowupDialogFoldCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupFold, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvFold, @NonNull AppCompatTextView tvReport,
      @NonNull View vline1, @NonNull View vline2) {
    this.rootView = rootView;
    this.groupFold = groupFold;
    this.tvCancel = tvCancel;
    this.tvFold = tvFold;
    this.tvReport = tvReport;
    this.vline1 = vline1;
    this.vline2 = vline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrowupDialogFoldCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrowupDialogFoldCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. The view is attached below
    // only for attachToParent true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.growup_dialog_fold_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrowupDialogFoldCommentBinding bind(@NonNull View rootView) {
    int id;
    // The ids here are camelCase, unlike some other layouts, and each must match the layout
    // exactly. On the first null, break leaves id on that child; if tvFold is absent after
    // groupFold and tvCancel were found, the message names tvFold.
    missingId: {
      id = R.id.groupFold;
      Group groupFold = ViewBindings.findChildViewById(rootView, id);
      if (groupFold == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvFold;
      AppCompatTextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tvReport;
      AppCompatTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = ViewBindings.findChildViewById(rootView, id);
      if (vline2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a ConstraintLayout.
      return new GrowupDialogFoldCommentBinding((ConstraintLayout) rootView, groupFold, tvCancel,
          tvFold, tvReport, vline1, vline2);
    }
    // The numeric id is resolved to its resource name to make the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
