/*
 * Binds the dlg_app_download_progress layout to typed fields, all under a ConstraintLayout root: a
 * close image, a picture, a progress bar, two text views and a background view. Both inflate
 * overloads funnel into bind. bind checks the six children in a fixed order and either returns a
 * fully populated holder or throws. Every field is final and assigned only in the private
 * constructor, so a holder never refers to a partly bound layout.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.R;

public final class DlgAppDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUpdatePic;

  @NonNull
  public final ProgressBar pbUpdate;

  @NonNull
  public final TextView tvUpdateDesc;

  @NonNull
  public final TextView tvUpdateName;

  /**
   * Typed only as View, so callers get just the base View API on it.
   */
  @NonNull
  public final View vUpdateBg;

  private DlgAppDownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivUpdatePic, @NonNull ProgressBar pbUpdate,
      @NonNull TextView tvUpdateDesc, @NonNull TextView tvUpdateName, @NonNull View vUpdateBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivUpdatePic = ivUpdatePic;
    this.pbUpdate = pbUpdate;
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
  public static DlgAppDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAppDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here because attachToRoot is false. Adding the view
    // to it is done by hand when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dlg_app_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAppDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for lookup failures. Any null breaks out with id still
    // holding the child just searched, so the remaining lookups are skipped and the error names
    // that child. If iv_close and iv_update_pic exist but pb_update does not, the message carries
    // pb_update's resource name.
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

      id = R.id.pb_update;
      ProgressBar pbUpdate = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdate == null) {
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

      // Reached only when all six lookups returned non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DlgAppDownloadProgressBinding((ConstraintLayout) rootView, ivClose, ivUpdatePic,
          pbUpdate, tvUpdateDesc, tvUpdateName, vUpdateBg);
    }
    // The int id is turned into its resource name so that the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
