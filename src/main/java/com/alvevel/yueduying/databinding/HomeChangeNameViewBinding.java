/*
 * Inflates or wraps the home_change_name_view layout, binding its root ConstraintLayout and six
 * children: an inner ConstraintLayout, an EditText, a close ImageView, a Space and two TextViews.
 * Both inflate overloads lead into bind, which checks each child id in a fixed order, throws a
 * NullPointerException naming the first one missing, and builds the object through the private
 * constructor only when all six are present.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class HomeChangeNameViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot is a child looked up by id, separate from the private rootView that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClose;

  /**
   * A Space is bound like the other children, so the layout must give it the id space or bind
   * fails.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all six lookups succeed, so no field is ever null.
   */
  private HomeChangeNameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull EditText etName, @NonNull ImageView ivClose,
      @NonNull Space space, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etName = etName;
    this.ivClose = ivClose;
    this.space = space;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChangeNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stays detached with no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChangeNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives LayoutParams for parent's type; the flag below
    // decides the attach.
    View root = inflater.inflate(R.layout.home_change_name_view, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChangeNameViewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run clRoot, etName, iv_close, space, tvSave, tvTitle; with etName and tvSave both
      // missing, the error names etName.
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // The resource id is iv_close while the field is ivClose, so renaming the id in the layout
      // means changing this lookup, and a failure message shows id/iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found; the root is cast here, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new HomeChangeNameViewBinding((ConstraintLayout) rootView, clRoot, etName, ivClose,
          space, tvSave, tvTitle);
    }
    // Resolves the failed id to its resource name, such as one ending in id/tvTitle, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
