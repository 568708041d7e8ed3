/*
 * Binds the two text views of the item_in_book_list layout to typed fields under a
 * ConstraintLayout root. inflate builds the layout and hands it to bind. bind looks up both
 * children and builds the binding, or throws a NullPointerException that names the first id not
 * found.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ItemInBookListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookRange;

  private ItemInBookListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBookName,
      @NonNull TextView tvBookRange) {
    this.rootView = rootView;
    this.tvBookName = tvBookName;
    this.tvBookRange = tvBookRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand if asked; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_in_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInBookListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // tv_book_name is checked first, so it is the one reported when both views are missing.
      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_range;
      TextView tvBookRange = ViewBindings.findChildViewById(rootView, id);
      if (tvBookRange == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root of another type that has both
      // views still fails here with ClassCastException.
      return new ItemInBookListBinding((ConstraintLayout) rootView, tvBookName, tvBookRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
