/*
 * Binds the three views of the login_input_image_verifycode_view layout by inflating that layout
 * straight into a parent supplied by the caller. inflate attaches the inflated views to that
 * parent and then passes the parent itself to bind, so getRoot returns the parent and not a view
 * created here. bind looks up the ids in a fixed order and either returns a binding that holds all
 * three views or throws an exception naming the first id that is absent.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class LoginInputImageVerifycodeViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container was passed in to inflate or bind,
   * not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgCode;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final FrameLayout vgImage;

  private LoginInputImageVerifycodeViewBinding(@NonNull View rootView, @NonNull ImageView imgCode,
      @NonNull EditText inputView, @NonNull FrameLayout vgImage) {
    this.rootView = rootView;
    this.imgCode = imgCode;
    this.inputView = inputView;
    this.vgImage = vgImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInputImageVerifycodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the two-argument inflate below attaches the views to it, and
    // bind then searches that parent for them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When the root argument is non-null, LayoutInflater adds the inflated views to parent. The
    // returned view is discarded, so bind searches all of parent, and findViewById returns the
    // first match if the parent already holds a view with one of these ids.
    inflater.inflate(R.layout.login_input_image_verifycode_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LoginInputImageVerifycodeViewBinding bind(@NonNull View rootView) {
    // Each step records the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_code;
      ImageView imgCode = rootView.findViewById(id);
      if (imgCode == null) {
        break missingId;
      }

      id = R.id.input_view;
      EditText inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.vg_image;
      FrameLayout vgImage = rootView.findViewById(id);
      if (vgImage == null) {
        break missingId;
      }

      return new LoginInputImageVerifycodeViewBinding(rootView, imgCode, inputView, vgImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
