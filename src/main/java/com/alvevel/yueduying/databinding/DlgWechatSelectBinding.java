/*
 * Binds the dlg_wechat_select layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up three required TextViews by ID and stores them together with the
 * LinearLayout root. Callers place the tree through getRoot and reach the text views through the
 * public fields, which are final and set once in the constructor.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class DlgWechatSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvFriendsZone;

  private DlgWechatSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvFriends, @NonNull TextView tvFriendsZone) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFriends = tvFriends;
    this.tvFriendsZone = tvFriendsZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgWechatSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgWechatSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the parent supply layout params without adding the
    // view. Adding happens below only on request, so passing true for attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dlg_wechat_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgWechatSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a break leaves this block, id still holds the ID
    // that was not found. Views are checked in the order shown, so only the first missing one is
    // reported.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_friends;
      TextView tvFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvFriends == null) {
        break missingId;
      }

      id = R.id.tv_friends_zone;
      TextView tvFriendsZone = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsZone == null) {
        break missingId;
      }

      return new DlgWechatSelectBinding((LinearLayout) rootView, tvCancel, tvFriends, tvFriendsZone
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
