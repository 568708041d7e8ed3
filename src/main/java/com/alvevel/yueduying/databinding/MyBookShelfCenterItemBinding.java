/*
 * Binds the my_book_shelf_center_item layout, a ConstraintLayout that holds two included
 * sub-layouts and three plain views. Two of the lookups are followed by a nested
 * IncludeBookCoverItemBinding.bind call, so the fields for those included layouts hold child
 * bindings rather than raw views. As in the other bindings here, inflate builds the tree
 * unattached, optionally adds it to a parent, and calls bind, which throws on the first id it
 * cannot find.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class MyBookShelfCenterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View container;

  /**
   * Holds a child binding produced by IncludeBookCoverItemBinding.bind from the view with id
   * i_bottom_book, not the view itself.
   */
  @NonNull
  public final IncludeBookCoverItemBinding iBottomBook;

  @NonNull
  public final IncludeBookCoverItemBinding iTopBook;

  @NonNull
  public final View vDividerBottom;

  @NonNull
  public final View vDividerTop;

  private MyBookShelfCenterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View container, @NonNull IncludeBookCoverItemBinding iBottomBook,
      @NonNull IncludeBookCoverItemBinding iTopBook, @NonNull View vDividerBottom,
      @NonNull View vDividerTop) {
    this.rootView = rootView;
    this.container = container;
    this.iBottomBook = iBottomBook;
    this.iTopBook = iTopBook;
    this.vDividerBottom = vDividerBottom;
    this.vDividerTop = vDividerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBookShelfCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBookShelfCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout root for bind and leaves
    // attachment to the explicit step below.
    View root = inflater.inflate(R.layout.my_book_shelf_center_item, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBookShelfCenterItemBinding bind(@NonNull View rootView) {
    // Each step records the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order: container, bottom book, top book, then the two dividers. A
    // break leaves id holding the id that failed, which the code after the block turns into a
    // resource name.
    missingId: {
      id = R.id.container;
      View container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.i_bottom_book;
      View iBottomBook = rootView.findViewById(id);
      if (iBottomBook == null) {
        break missingId;
      }
      // The nested bind runs immediately, before i_top_book is looked up, so whatever it does with
      // a faulty included layout happens before the remaining ids are checked.
      IncludeBookCoverItemBinding binditBottomBook = IncludeBookCoverItemBinding.bind(iBottomBook);

      id = R.id.i_top_book;
      View iTopBook = rootView.findViewById(id);
      if (iTopBook == null) {
        break missingId;
      }
      IncludeBookCoverItemBinding binditTopBook = IncludeBookCoverItemBinding.bind(iTopBook);

      id = R.id.vDividerBottom;
      View vDividerBottom = rootView.findViewById(id);
      if (vDividerBottom == null) {
        break missingId;
      }

      id = R.id.vDividerTop;
      View vDividerTop = rootView.findViewById(id);
      if (vDividerTop == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; the fields for the two included
      // layouts receive their child bindings, not the looked-up views.
      return new MyBookShelfCenterItemBinding((ConstraintLayout) rootView, container,
          binditBottomBook, binditTopBook, vDividerBottom, vDividerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
