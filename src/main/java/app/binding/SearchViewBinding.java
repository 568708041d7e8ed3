/*
 * Binds the search screen layout: an input field, two image views, a text view and an included
 * layout. The included layout is exposed through its own RvHorizontalLayoutBinding rather than as
 * a plain view. inflate loads the layout and passes its root to bind. bind resolves each id in
 * order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

import app.binding2.RvHorizontalLayoutBinding;

public final class SearchViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout once every lookup
   * has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchInput;

  /**
   * A nested binding rather than a view: the included layout's own children are reached through
   * this object.
   */
  @NonNull
  public final RvHorizontalLayoutBinding iRefreshView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchScan;

  @NonNull
  public final TextView tvSearchByBook;

  private SearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchInput, @NonNull RvHorizontalLayoutBinding iRefreshView,
      @NonNull ImageView ivBack, @NonNull ImageView ivSearchScan,
      @NonNull TextView tvSearchByBook) {
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.iRefreshView = iRefreshView;
    this.ivBack = ivBack;
    this.ivSearchScan = ivSearchScan;
    this.tvSearchByBook = tvSearchByBook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added below only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before searching, so a break reports that step's id. The first missing
    // view in this order is the one named.
    missingId: {
      id = R.id.et_search_input;
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      // The include is first found as a plain View, because its binding can only be built from the
      // found root.
      id = R.id.i_refresh_view;
      View iRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (iRefreshView == null) {
        break missingId;
      }
      // Built as soon as the include is found, before iv_back and the later views are looked up.
      // The nested binding is created even if a later lookup then fails.
      RvHorizontalLayoutBinding binding_iRefreshView = RvHorizontalLayoutBinding.bind(iRefreshView);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search_scan;
      ImageView ivSearchScan = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchScan == null) {
        break missingId;
      }

      id = R.id.tv_search_by_book;
      TextView tvSearchByBook = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchByBook == null) {
        break missingId;
      }

      // The root is cast only after all lookups; a root of another type fails here with
      // ClassCastException.
      return new SearchViewBinding((ConstraintLayout) rootView, etSearchInput,
          binding_iRefreshView, ivBack, ivSearchScan, tvSearchByBook);
    }
    // Reached only through a break, with id still on the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
