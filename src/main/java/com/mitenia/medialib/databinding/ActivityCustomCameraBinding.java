/*
 * Gives typed access to the views of the camera screen layout. Each instance is built by bind,
 * whether the caller starts from an already inflated tree or from one of the two inflate methods,
 * which inflate the layout and then call bind. bind looks up each required child by id in a fixed
 * order and fails fast if any is absent. It then passes the views to the private constructor, so
 * every field of a returned instance refers to a real view and never changes afterwards.
 */
package com.mitenia.medialib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitenia.medialib.R;
import com.mitenia.medialib.widget.CircleProgressButtonView;

public final class ActivityCustomCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnFinishRecord;

  @NonNull
  public final CircleProgressButtonView btnRecord;

  @NonNull
  public final ImageButton btnRestartRecord;

  @NonNull
  public final ImageButton btnSwitchCamera;

  /**
   * Not looked up by id: bind fills it with the root view itself, so container and getRoot()
   * return the same FrameLayout object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flFinishContainer;

  @NonNull
  public final ImageView ivLastPic;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvRecordTip;

  /**
   * Private, so bind is the only way to create an instance and every argument has already been
   * checked for null there.
   */
  private ActivityCustomCameraBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnFinishRecord, @NonNull CircleProgressButtonView btnRecord,
      @NonNull ImageButton btnRestartRecord, @NonNull ImageButton btnSwitchCamera,
      @NonNull FrameLayout container, @NonNull FrameLayout flFinishContainer,
      @NonNull ImageView ivLastPic, @NonNull PreviewView previewView,
      @NonNull TextView tvRecordTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFinishRecord = btnFinishRecord;
    this.btnRecord = btnRecord;
    this.btnRestartRecord = btnRestartRecord;
    this.btnSwitchCamera = btnSwitchCamera;
    this.container = container;
    this.flFinishContainer = flFinishContainer;
    this.ivLastPic = ivLastPic;
    this.previewView = previewView;
    this.tvRecordTip = tvRecordTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that a given parent only supplies layout params.
    // With true, LayoutInflater would return the parent instead of the layout root, and bind needs
    // the layout root.
    View root = inflater.inflate(R.layout.activity_custom_camera, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException here, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id holding that view's id and jumps past the return to the throw
    // below. The error therefore names the first missing view in lookup order: if both btn_record
    // and tv_record_tip were absent, only btn_record is reported.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_finish_record;
      ImageButton btnFinishRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishRecord == null) {
        break missingId;
      }

      id = R.id.btn_record;
      CircleProgressButtonView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_restart_record;
      ImageButton btnRestartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartRecord == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      ImageButton btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      // Taken from the root rather than searched among its children; the cast throws
      // ClassCastException if the layout's top view is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.fl_finish_Container;
      FrameLayout flFinishContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFinishContainer == null) {
        break missingId;
      }

      id = R.id.iv_last_pic;
      ImageView ivLastPic = ViewBindings.findChildViewById(rootView, id);
      if (ivLastPic == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_record_tip;
      TextView tvRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip == null) {
        break missingId;
      }

      return new ActivityCustomCameraBinding((FrameLayout) rootView, btnClose, btnFinishRecord,
          btnRecord, btnRestartRecord, btnSwitchCamera, container, flFinishContainer, ivLastPic,
          previewView, tvRecordTip);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
