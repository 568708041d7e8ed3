/*
 * Binds a LinearLayout-rooted layout with three required TextViews, tv_cancel, tv_friends and
 * tv_friends_zone, to final fields. Inflate builds the tree, and bind checks each id in that order
 * before building the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class WechatSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvFriendsZone;

  private WechatSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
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
  public static WechatSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The attach below is explicit and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_wechat_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatSelectBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id looked up last, which names it in the error.
    int id;
    // For example, if tv_friends is absent, tv_cancel has already been found, id holds
    // R.id.tv_friends, tv_friends_zone is never looked up, and the exception names
    // package:id/tv_friends.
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

      // Reached only when all three views exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new WechatSelectBinding((LinearLayout) rootView, tvCancel, tvFriends, tvFriendsZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
