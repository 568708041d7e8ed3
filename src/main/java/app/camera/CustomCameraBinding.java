/*
 * Wraps the camera screen layout so callers reach its views through typed final fields instead of
 * repeated lookups. The inflate overloads create the view tree and pass its root to bind, which
 * finds each required child by id and fails on the first one that is absent; the private
 * constructor only stores the results. The root FrameLayout also serves as the container field, so
 * getRoot and container return the same view.
 */
package app.camera;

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

import com.mitenia.medialib.IdRes;
import com.mitenia.medialib.LayoutRes;
import com.mitenia.medialib.widget.CircleProgressButtonView;

public final class CustomCameraBinding implements ViewBinding {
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

  private CustomCameraBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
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
  public static CustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done separately below, so bind receives
    // the inflated layout root rather than the parent, which inflate would return when attaching.
    View root = inflater.inflate(LayoutRes.activity_custom_camera, parent, false);
    // Passing true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id naming
    // the first view that was not found, and the lookups after it are skipped.
    missingId: {
      id = IdRes.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = IdRes.btn_finish_record;
      ImageButton btnFinishRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishRecord == null) {
        break missingId;
      }

      id = IdRes.btn_record;
      CircleProgressButtonView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = IdRes.btn_restart_record;
      ImageButton btnRestartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartRecord == null) {
        break missingId;
      }

      id = IdRes.btn_switch_camera;
      ImageButton btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      // The container is the root itself, not a child lookup; a root that is not a FrameLayout
      // fails here with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = IdRes.fl_finish_Container;
      FrameLayout flFinishContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFinishContainer == null) {
        break missingId;
      }

      id = IdRes.iv_last_pic;
      ImageView ivLastPic = ViewBindings.findChildViewById(rootView, id);
      if (ivLastPic == null) {
        break missingId;
      }

      id = IdRes.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = IdRes.tv_record_tip;
      TextView tvRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip == null) {
        break missingId;
      }

      return new CustomCameraBinding((FrameLayout) rootView, btnClose, btnFinishRecord, btnRecord,
          btnRestartRecord, btnSwitchCamera, container, flFinishContainer, ivLastPic, previewView,
          tvRecordTip);
    }
    // getResourceName gives a package:type/entry name, so a missing close button is reported by a
    // name ending in id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
