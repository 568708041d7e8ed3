/*
 * Inflates or wraps the activity_speaking_test_ket_pad layout and keeps direct references to its
 * eight named descendants, so callers never repeat findViewById. Both inflate overloads inflate
 * the layout and pass its outermost view to bind; bind can also be called on a view already
 * inflated from this layout. bind either returns an instance with every field filled or throws, so
 * no public field is ever null. Instances hold no state beyond these final view references.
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

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.speaking.view.SpeakingExamStargDlgView;

public final class ActivitySpeakingTestKetPadBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot; bind supplies it by casting the layout's outermost
   * view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivKet1;

  @NonNull
  public final ImageView ivKet2;

  /**
   * A second ConstraintLayout found by id among the root's descendants, distinct from rootView
   * itself.
   */
  @NonNull
  public final ConstraintLayout ketRoot;

  @NonNull
  public final SpeakingExamStargDlgView startDlgView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTitle;

  private ActivitySpeakingTestKetPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivKet1, @NonNull ImageView ivKet2,
      @NonNull ConstraintLayout ketRoot, @NonNull SpeakingExamStargDlgView startDlgView,
      @NonNull TextView tvConfirm, @NonNull TextView tvRecord, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivKet1 = ivKet1;
    this.ivKet2 = ivKet2;
    this.ketRoot = ketRoot;
    this.startDlgView = startDlgView;
    this.tvConfirm = tvConfirm;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeakingTestKetPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeakingTestKetPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params matching it, while attachment
    // is left to the step below.
    View root = inflater.inflate(R.layout.activity_speaking_test_ket_pad, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeakingTestKetPadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Success returns from inside this labelled block, and any failed lookup breaks out to the
    // throw below with id still set to that lookup's id. Lookups run in field order, so only the
    // first missing view is reported: if ivBack and ivKet1 are found but ivKet2 is not, id ends as
    // R.id.ivKet2 and the later five are never searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivKet1;
      ImageView ivKet1 = ViewBindings.findChildViewById(rootView, id);
      if (ivKet1 == null) {
        break missingId;
      }

      id = R.id.ivKet2;
      ImageView ivKet2 = ViewBindings.findChildViewById(rootView, id);
      if (ivKet2 == null) {
        break missingId;
      }

      id = R.id.ketRoot;
      ConstraintLayout ketRoot = ViewBindings.findChildViewById(rootView, id);
      if (ketRoot == null) {
        break missingId;
      }

      id = R.id.startDlgView;
      SpeakingExamStargDlgView startDlgView = ViewBindings.findChildViewById(rootView, id);
      if (startDlgView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a ConstraintLayout.
      return new ActivitySpeakingTestKetPadBinding((ConstraintLayout) rootView, ivBack, ivKet1,
          ivKet2, ketRoot, startDlgView, tvConfirm, tvRecord, tvTitle);
    }
    // getResourceName turns the integer id back into a readable name ending in id/ivKet2 for the
    // case above; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
