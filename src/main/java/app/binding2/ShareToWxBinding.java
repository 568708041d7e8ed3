/*
 * Holds the two text views of the include_share_to_wx layout under a ConstraintLayout root.
 * inflate creates the tree and hands it to bind. bind looks up tv_wx_circle and then tv_wx_friend.
 * Both must exist, and the first one missing is named in the thrown exception.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ResourceIds;

public final class ShareToWxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWxCircle;

  @NonNull
  public final TextView tvWxFriend;

  /**
   * Reached only through bind, after both text views were found.
   */
  private ShareToWxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvWxCircle,
      @NonNull TextView tvWxFriend) {
    this.rootView = rootView;
    this.tvWxCircle = tvWxCircle;
    this.tvWxFriend = tvWxFriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareToWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareToWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root that bind expects. The parent
    // only contributes layout params unless attachToParent adds the root to it.
    View root = inflater.inflate(LayoutResources.include_share_to_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareToWxBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id follows the current lookup, so if tv_wx_circle is found but tv_wx_friend is not, id
    // equals tv_wx_friend when the break leaves the block.
    missingId: {
      id = ResourceIds.tv_wx_circle;
      TextView tvWxCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvWxCircle == null) {
        break missingId;
      }

      id = ResourceIds.tv_wx_friend;
      TextView tvWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvWxFriend == null) {
        break missingId;
      }

      // The root cast comes after both lookups. A non-ConstraintLayout root throws
      // ClassCastException here instead of the missing-view exception.
      return new ShareToWxBinding((ConstraintLayout) rootView, tvWxCircle, tvWxFriend);
    }
    // Converts the failing integer ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
