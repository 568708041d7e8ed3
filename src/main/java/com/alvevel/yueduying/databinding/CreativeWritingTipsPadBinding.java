/*
 * Binds the creative_writing_tips_pad layout: a ConstraintLayout root holding the TextViews
 * tvCancel and tvConfirm. Each inflate overload ends in bind, which can also be called directly on
 * an already inflated view. bind checks the two text views in a fixed order and only then builds
 * the object. As a result, every public field of a returned binding refers to a live view in that
 * tree.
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

public final class CreativeWritingTipsPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself: bind passes rootView for both this and the private rootView field, so
   * there is no separate view behind this name.
   */
  @NonNull
  public final ConstraintLayout rootViewTips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private CreativeWritingTipsPadBinding(@NonNull ConstraintLayout rootView,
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
  public static CreativeWritingTipsPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreativeWritingTipsPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used by the inflater only to size the root. Attaching waits for the explicit
    // addView, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.creative_writing_tips_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreativeWritingTipsPadBinding bind(@NonNull View rootView) {
    // The cast comes before the lookups, so a non-ConstraintLayout root throws ClassCastException
    // even when both text views are present.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    int id;
    // A break from either check skips the return and falls through to the throw. id keeps the id
    // of the first view that failed, in the order tvCancel then tvConfirm.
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

      return new CreativeWritingTipsPadBinding((ConstraintLayout) rootView, rootView_, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
