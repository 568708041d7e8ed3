/*
 * Binds the activity_home_cus layout: a ConstraintLayout root with two ImageViews, a Space and a
 * TextView, each exposed as a non-null field. inflate builds the tree and passes it to bind. bind
 * resolves the four ids in order and throws naming the first one missing, or else builds the
 * binding.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ActivityHomeCusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvName;

  /**
   * The two ImageView parameters sit side by side, so swapping iv and ivAvatar in bind's call
   * would compile but bind the wrong views.
   */
  private ActivityHomeCusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivAvatar, @NonNull Space space, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivAvatar = ivAvatar;
    this.space = space;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeCusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeCusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the attachToParent flag below alone decides attaching; setting it
    // to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_home_cus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeCusBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in id.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // A Space still counts as required: leaving it out of the layout makes bind throw, naming
      // space.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityHomeCusBinding((ConstraintLayout) rootView, iv, ivAvatar, space, tvName);
    }
    // id holds the failed lookup; for example, with iv present but ivAvatar missing, the message
    // names ivAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
