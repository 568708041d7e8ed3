/*
 * Binds one book list item layout, holding its root and two required text views. inflate loads the
 * item layout, adds it to a parent when asked, and passes the root to bind. bind fails with
 * NullPointerException naming the first missing id and otherwise returns a holder of final fields.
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

import com.palfish.reading.camp.R;

public final class BookListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookRange;

  private BookListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBookName, @NonNull TextView tvBookRange) {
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
  public static BookListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_in_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If rootView is not a ViewGroup, findChildViewById returns null for every id. The first check
    // then fails, and the message names tv_book_name even if that view exists deeper.
    missingId: {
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

      // The cast comes only after both lookups succeed, so a root of the wrong type surfaces as
      // ClassCastException rather than the missing-view message.
      return new BookListItemViewBinding((ConstraintLayout) rootView, tvBookName, tvBookRange);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
