/*
 * Wraps the speaking_ans_right_view layout: head and translation images, the LottieFixView ivPlay,
 * the playRoot container and two text views become typed fields. inflate passes the new tree to
 * bind, which checks the six children in order and throws naming the first one missing. Any tree
 * with the right ids and classes can also be bound directly.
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

public final class SpeakingAnsRightViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  /**
   * bind assigns the lookup result to this type, so the layout element must be a LottieFixView or
   * subclass, or a ClassCastException is thrown.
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

  private SpeakingAnsRightViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHead,
      @NonNull LottieFixView ivPlay, @NonNull ImageView ivTran,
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
  public static SpeakingAnsRightViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakingAnsRightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. A true attachToParent needs a non-null parent, because
    // addView below is called on it directly.
    View root = inflater.inflate(R.layout.speaking_ans_right_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakingAnsRightViewBinding bind(@NonNull View rootView) {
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

      // Runs only when every lookup returned a view. The cast requires the root to be a
      // ConstraintLayout.
      return new SpeakingAnsRightViewBinding((ConstraintLayout) rootView, ivHead, ivPlay, ivTran,
          playRoot, tvContent, tvPlay);
    }
    // Only the first missing id is reported. If ivHead is missing, the method stops at once with
    // R.id.ivHead in id, and the later five lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
