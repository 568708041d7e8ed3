/*
 * Wraps the speaking_exam_finished_pad layout with the same five typed children as the non-pad
 * finished binding: dlgRoot and four text views. Both inflate overloads route the new tree through
 * bind, which looks the children up in declaration order. bind throws on the first one missing.
 * Nothing beyond these final view references is held.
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

public final class SpeakingExamFinishedPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id beneath the root, so it is a distinct ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout dlgRoot;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvGoOn;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private SpeakingExamFinishedPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dlgRoot, @NonNull TextView tvFinish, @NonNull TextView tvGoOn,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dlgRoot = dlgRoot;
    this.tvFinish = tvFinish;
    this.tvGoOn = tvGoOn;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakingExamFinishedPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakingExamFinishedPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true requires a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.speaking_exam_finished_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakingExamFinishedPadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dlgRoot;
      ConstraintLayout dlgRoot = ViewBindings.findChildViewById(rootView, id);
      if (dlgRoot == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvGoOn;
      TextView tvGoOn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOn == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view. The cast requires the root to be a
      // ConstraintLayout.
      return new SpeakingExamFinishedPadBinding((ConstraintLayout) rootView, dlgRoot, tvFinish,
          tvGoOn, tvTips, tvTitle);
    }
    // id names the lookup that failed first. With only tvTips missing, dlgRoot, tvFinish and
    // tvGoOn pass, and the message ends with tvTips' full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
