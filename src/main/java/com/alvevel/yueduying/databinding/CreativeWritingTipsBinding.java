/*
 * Binds the creative_writing_tips layout: a ConstraintLayout root with two TextViews, tvCancel and
 * tvConfirm. inflate creates the view tree and forwards it to bind. bind looks up both text views
 * in order and returns a binding only when both exist. The first id that cannot be found ends the
 * lookup and becomes the subject of a NullPointerException.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class CreativeWritingTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind hands its root to both constructor parameters. This gives public
   * access to the root as a field alongside getRoot().
   */
  @NonNull
  public final ConstraintLayout rootViewTips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private CreativeWritingTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootViewTips, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rootViewTips = rootViewTips;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreativeWritingTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreativeWritingTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the only attachment is the explicit addView below. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.creative_writing_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreativeWritingTipsBinding bind(@NonNull View rootView) {
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    int id;
    // Lookups run tvCancel then tvConfirm. If both are absent, id still holds tvCancel's id when
    // the block is left, so only tvCancel is reported.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new CreativeWritingTipsBinding((ConstraintLayout) rootView, rootView_, tvCancel,
          tvConfirm);
    }
    // Builds the message from the id that failed, giving its full resource name rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
