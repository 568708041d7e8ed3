/*
 * Wraps the view_voice_recorder layout, whose FrameLayout root holds three ImageViews and a
 * LottieFixView, as typed non-null fields. inflate creates the layout and delegates to bind. bind
 * looks up each view by ID in a fixed order and builds the binding only when all four exist, so
 * callers never get a partly filled instance.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.cydevex.ui.widget.LottieFixView;

import com.alvevel.yueduying.R;

public final class ViewVoiceRecorderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivRecordStart;

  @NonNull
  public final ImageView ivRetryRecord;

  @NonNull
  public final LottieFixView lvVoice;

  private ViewVoiceRecorderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLoading,
      @NonNull ImageView ivRecordStart, @NonNull ImageView ivRetryRecord,
      @NonNull LottieFixView lvVoice) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivRecordStart = ivRecordStart;
    this.ivRetryRecord = ivRetryRecord;
    this.lvVoice = lvVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the inflated root is added to it by
   * addView after inflation.
   */
  @NonNull
  public static ViewVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_voice_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceRecorderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup being checked. This lets the code after the block
    // report exactly which of ivLoading, ivRecordStart, ivRetryRecord or lvVoice was missing.
    missingId: {
      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivRecordStart;
      ImageView ivRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStart == null) {
        break missingId;
      }

      id = R.id.ivRetryRecord;
      ImageView ivRetryRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRetryRecord == null) {
        break missingId;
      }

      id = R.id.lvVoice;
      LottieFixView lvVoice = ViewBindings.findChildViewById(rootView, id);
      if (lvVoice == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new ViewVoiceRecorderBinding((FrameLayout) rootView, ivLoading, ivRecordStart,
          ivRetryRecord, lvVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
