/*
 * Holds typed references to the four required child views of the mrd_include_book_name_list
 * layout, plus its ConstraintLayout root. Either inflate overload inflates that layout, optionally
 * adds it to a parent, and passes the root to bind; bind can also be used on a view inflated
 * elsewhere. bind looks the views up by id in a fixed order and builds the object only when all
 * four are found; otherwise it throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.dragrecy.DragRecycleView;
import com.palfish.reading.camp.R;

public final class AddBookNameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DragRecycleView addBookRecycleView;

  @NonNull
  public final TextView tvAddBookSelectCount;

  @NonNull
  public final TextView tvCancelAddBook;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private AddBookNameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragRecycleView addBookRecycleView, @NonNull TextView tvAddBookSelectCount,
      @NonNull TextView tvCancelAddBook, @NonNull View vDivider) {
    this.rootView = rootView;
    this.addBookRecycleView = addBookRecycleView;
    this.tvAddBookSelectCount = tvAddBookSelectCount;
    this.tvCancelAddBook = tvCancelAddBook;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBookNameListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params; use the
    // three-argument overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBookNameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would then return the parent
    // instead of the layout root that bind needs. Passing the parent still gives the root layout
    // params suited to it.
    View root = inflater.inflate(R.layout.mrd_include_book_name_list, parent, false);
    // With attachToParent true, a null parent makes addView throw, so that case needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBookNameListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_book_recycle_view;
      DragRecycleView addBookRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (addBookRecycleView == null) {
        break missingId;
      }

      id = R.id.tv_add_book_select_count;
      TextView tvAddBookSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBookSelectCount == null) {
        break missingId;
      }

      id = R.id.tv_cancel_add_book;
      TextView tvCancelAddBook = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAddBook == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all four lookups succeeded.
      return new AddBookNameListBinding((ConstraintLayout) rootView, addBookRecycleView,
          tvAddBookSelectCount, tvCancelAddBook, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
