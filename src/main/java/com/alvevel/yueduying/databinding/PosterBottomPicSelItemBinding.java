/*
 * Binds poster_bottom_pic_sel_item, which needs a RoundLottieView image and a selection view under
 * a ConstraintLayout root. inflate creates the tree and calls bind, which resolves ivPic and then
 * vSel. If either is absent, bind throws with that view's ID name, and vSel is never checked when
 * ivPic is missing.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;

public final class PosterBottomPicSelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same R.id.ivPic constant as PosterBottomPicSelHeadBinding, but here the view must be
   * a RoundLottieView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundLottieView ivPic;

  /**
   * A plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View vSel;

  private PosterBottomPicSelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLottieView ivPic, @NonNull View vSel) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.vSel = vSel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterBottomPicSelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterBottomPicSelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the check below does so only on request, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.poster_bottom_pic_sel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterBottomPicSelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPic;
      RoundLottieView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.vSel;
      // Runs only after ivPic has been found, so if both are missing the error names ivPic.
      View vSel = ViewBindings.findChildViewById(rootView, id);
      if (vSel == null) {
        break missingId;
      }

      return new PosterBottomPicSelItemBinding((ConstraintLayout) rootView, ivPic, vSel);
    }
    // id still holds the failed lookup's ID, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
