/*
 * Binds the speaking_record_view layout: a ConstraintLayout root holding two nested
 * ConstraintLayouts, three ImageViews, a LottieFixView and a TextView. Either inflate overload
 * creates the tree and hands it to bind, which resolves all seven children by ID in a fixed order
 * before the private constructor stores them as public final fields. Callers reach the root
 * through getRoot() and the children through those fields.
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

public final class SpeakingRecordViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout audoDefRoot;

  @NonNull
  public final ConstraintLayout audoRecordingRoot;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivOk;

  /**
   * Typed as LottieFixView, so bind fails with ClassCastException if the view with ID lottieView
   * is of another class.
   */
  @NonNull
  public final LottieFixView lottieView;

  @NonNull
  public final TextView tvAudio;

  private SpeakingRecordViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audoDefRoot, @NonNull ConstraintLayout audoRecordingRoot,
      @NonNull ImageView ivAudio, @NonNull ImageView ivDel, @NonNull ImageView ivOk,
      @NonNull LottieFixView lottieView, @NonNull TextView tvAudio) {
    this.rootView = rootView;
    this.audoDefRoot = audoDefRoot;
    this.audoRecordingRoot = audoRecordingRoot;
    this.ivAudio = ivAudio;
    this.ivDel = ivDel;
    this.ivOk = ivOk;
    this.lottieView = lottieView;
    this.tvAudio = tvAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakingRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakingRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here; the parent is given only for layout params, and
    // an attach request adds the view afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.speaking_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakingRecordViewBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its ID.
    int id;
    // id tracks the lookup in progress, so the first null among audoDefRoot, audoRecordingRoot,
    // ivAudio, ivDel, ivOk, lottieView and tvAudio leaves that view's ID for the message; later
    // children are not searched.
    missingId: {
      id = R.id.audoDefRoot;
      // The return type of findChildViewById follows the variable, so a child of the wrong class
      // throws ClassCastException on assignment instead of breaking out.
      ConstraintLayout audoDefRoot = ViewBindings.findChildViewById(rootView, id);
      if (audoDefRoot == null) {
        break missingId;
      }

      id = R.id.audoRecordingRoot;
      ConstraintLayout audoRecordingRoot = ViewBindings.findChildViewById(rootView, id);
      if (audoRecordingRoot == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivOk;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieFixView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      return new SpeakingRecordViewBinding((ConstraintLayout) rootView, audoDefRoot,
          audoRecordingRoot, ivAudio, ivDel, ivOk, lottieView, tvAudio);
    }
    // getResourceName yields a name such as package:id/ivDel, so the exception names the missing
    // view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
