/*
 * Gives typed access to the views of the mrd_add_to_book_list layout: a ConstraintLayout root
 * holding an AppCompatEditText, an AppCompatImageView, a LinearLayout and two AppCompatTextViews.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each child by ID
 * and either returns a new instance or throws, naming the first view it could not find. Callers
 * then use the public fields and getRoot instead of searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class AddToBookListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etBookName;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llCrateBookList;

  @NonNull
  public final AppCompatTextView tvConfirmChange;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private, so bind is the only way to get an instance, and bind only calls this after every
   * lookup has succeeded.
   */
  private AddToBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etBookName, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llCrateBookList, @NonNull AppCompatTextView tvConfirmChange,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.etBookName = etBookName;
    this.ivClose = ivClose;
    this.llCrateBookList = llCrateBookList;
    this.tvConfirmChange = tvConfirmChange;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent. parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.mrd_add_to_book_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToBookListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view that was
    // not found, and the views after it are never searched.
    missingId: {
      id = R.id.et_book_name;
      AppCompatEditText etBookName = ViewBindings.findChildViewById(rootView, id);
      if (etBookName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_crate_book_list;
      LinearLayout llCrateBookList = ViewBindings.findChildViewById(rootView, id);
      if (llCrateBookList == null) {
        break missingId;
      }

      id = R.id.tv_confirm_change;
      AppCompatTextView tvConfirmChange = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmChange == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AddToBookListBinding((ConstraintLayout) rootView, etBookName, ivClose,
          llCrateBookList, tvConfirmChange, tvName);
    }
    // Example: if iv_close is absent, etBookName is found first, then id becomes R.id.iv_close and
    // the block breaks. The message then ends with that ID's resource name, of the form
    // package:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
