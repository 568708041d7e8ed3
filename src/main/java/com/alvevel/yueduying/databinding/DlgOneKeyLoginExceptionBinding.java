/*
 * Binds the dlg_one_key_login_exception layout: a ConstraintLayout root holding a close ImageView
 * and a TextView labelled for going to login. Both inflate overloads inflate that layout and pass
 * it to bind. bind finds the two children by id, first the close icon and then the login text. It
 * returns a binding only when both are present and otherwise throws, naming the first id not
 * found.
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

import com.alvevel.yueduying.R;

public final class DlgOneKeyLoginExceptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvGoToLogin;

  private DlgOneKeyLoginExceptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull TextView tvGoToLogin) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.tvGoToLogin = tvGoToLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgOneKeyLoginExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgOneKeyLoginExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the addView below, which
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_one_key_login_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgOneKeyLoginExceptionBinding bind(@NonNull View rootView) {
    int id;
    // If iv_close_dialog is absent, the block is left before tv_go_to_login is searched. That
    // missing id then reaches the error path.
    missingId: {
      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_go_to_login;
      TextView tvGoToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToLogin == null) {
        break missingId;
      }

      // The root is cast here rather than before the lookups, so a missing child is reported ahead
      // of a wrong root type.
      return new DlgOneKeyLoginExceptionBinding((ConstraintLayout) rootView, ivCloseDialog,
          tvGoToLogin);
    }
    // Builds the error from the id that failed, expanded to its resource name so the missing
    // layout entry can be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
