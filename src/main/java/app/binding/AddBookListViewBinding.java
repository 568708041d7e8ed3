/*
 * Turns the add-book list layout into typed view references. inflate loads the layout resource and
 * passes its root to bind. bind looks up four required children by id and either builds a holder
 * of final fields or throws naming the first id it could not find. A root that is already inflated
 * can go straight to bind.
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

public final class AddBookListViewBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot. bind casts its argument to ConstraintLayout only
   * in the final return, so a root of another type that has all four children fails there with
   * ClassCastException.
   */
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

  private AddBookListViewBinding(@NonNull ConstraintLayout rootView,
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
  public static AddBookListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBookListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below. When parent
    // is given, it still supplies layout params for the root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.mrd_include_book_name_list_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBookListViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before its search, so a break leaves id on the view that was missing.
    // Example: if add_book_recycle_view is found but tv_add_book_select_count is not, the
    // exception names tv_add_book_select_count, and tv_cancel_add_book and v_divider are never
    // checked.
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

      return new AddBookListViewBinding((ConstraintLayout) rootView, addBookRecycleView,
          tvAddBookSelectCount, tvCancelAddBook, vDivider);
    }
    // getResourceName returns the package:type/entry form, so the message ends in text such as
    // :id/v_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
