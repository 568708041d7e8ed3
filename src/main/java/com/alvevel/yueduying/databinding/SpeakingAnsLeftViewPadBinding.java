/*
 * Wraps the speaking_ans_left_view_pad layout with the same six typed children as the left-view
 * binding: head and translation images, the LottieFixView ivPlay, playRoot and two text views.
 * Both inflate overloads route the new tree through bind, which resolves the children in
 * declaration order and throws on the first missing one. The binding keeps no other state.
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

import cn.cydevex.ui.widget.LottieFixView;

import com.alvevel.yueduying.R;

public final class SpeakingAnsLeftViewPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  /**
   * Must be a LottieFixView or subclass in the layout; bind's typed lookup otherwise throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final LottieFixView ivPlay;

  @NonNull
  public final ImageView ivTran;

  @NonNull
  public final ConstraintLayout playRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPlay;

  private SpeakingAnsLeftViewPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull LottieFixView ivPlay, @NonNull ImageView ivTran,
      @NonNull ConstraintLayout playRoot, @NonNull TextView tvContent, @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivPlay = ivPlay;
    this.ivTran = ivTran;
    this.playRoot = playRoot;
    this.tvContent = tvContent;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakingAnsLeftViewPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakingAnsLeftViewPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of by the inflater, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.speaking_ans_left_view_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakingAnsLeftViewPadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      LottieFixView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivTran;
      ImageView ivTran = ViewBindings.findChildViewById(rootView, id);
      if (ivTran == null) {
        break missingId;
      }

      id = R.id.playRoot;
      ConstraintLayout playRoot = ViewBindings.findChildViewById(rootView, id);
      if (playRoot == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      // Only reached when all six children exist. A root of any class other than ConstraintLayout
      // throws ClassCastException here.
      return new SpeakingAnsLeftViewPadBinding((ConstraintLayout) rootView, ivHead, ivPlay, ivTran,
          playRoot, tvContent, tvPlay);
    }
    // The id left in place names the view that stopped the lookups. For example, a missing ivTran
    // is reported even if tvContent is also absent, because ivTran is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
