/*
 * Binds the dlg_app_force_update layout to typed fields under a ConstraintLayout root: a close
 * image, a picture, a start-update text view, two more text views and a background view. Callers
 * reach bind either through the inflate overloads or directly with an existing view. bind resolves
 * each child by id in declaration order and throws on the first one absent. When it succeeds, it
 * returns a holder whose six child fields and root are all non-null.
 */
package com.alvevel.base.databinding;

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

import com.alvevel.base.R;

public final class DlgAppForceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUpdatePic;

  @NonNull
  public final TextView tvStartUpdate;

  @NonNull
  public final TextView tvUpdateDesc;

  @NonNull
  public final TextView tvUpdateName;

  /**
   * Held as a plain View, so only the base View API is available on it.
   */
  @NonNull
  public final View vUpdateBg;

  private DlgAppForceUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivUpdatePic, @NonNull TextView tvStartUpdate,
      @NonNull TextView tvUpdateDesc, @NonNull TextView tvUpdateName, @NonNull View vUpdateBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivUpdatePic = ivUpdatePic;
    this.tvStartUpdate = tvStartUpdate;
    this.tvUpdateDesc = tvUpdateDesc;
    this.tvUpdateName = tvUpdateName;
    this.vUpdateBg = vUpdateBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAppForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAppForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes layout params only. The manual addView
    // below runs just when attachToParent is true, so passing true with a null parent is not
    // allowed.
    View root = inflater.inflate(R.layout.dlg_app_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAppForceUpdateBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw after this block, and id still names the failing
    // child. For example, if tv_start_update is missing while iv_close and iv_update_pic were
    // found, the exception names tv_start_update and the later three children are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_update_pic;
      ImageView ivUpdatePic = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdatePic == null) {
        break missingId;
      }

      id = R.id.tv_start_update;
      TextView tvStartUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_desc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      id = R.id.tv_update_name;
      TextView tvUpdateName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateName == null) {
        break missingId;
      }

      id = R.id.v_update_bg;
      View vUpdateBg = ViewBindings.findChildViewById(rootView, id);
      if (vUpdateBg == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new DlgAppForceUpdateBinding((ConstraintLayout) rootView, ivClose, ivUpdatePic,
          tvStartUpdate, tvUpdateDesc, tvUpdateName, vUpdateBg);
    }
    // The id is converted to its resource name so the exception identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
