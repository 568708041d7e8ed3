/*
 * Binds the fragment_rec_book_shelf tree, a LinearLayout root holding a single RecyclerView, to
 * typed fields. inflate builds the tree and calls bind, which finds the RecyclerView by ID and
 * returns the binding, or throws a NullPointerException naming rv_recycle_view if it is absent.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class FragmentRecBookShelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecycleView;

  private FragmentRecBookShelfBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecycleView) {
    this.rootView = rootView;
    this.rvRecycleView = rvRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecBookShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecBookShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout root, and the optional
    // attach is done below. A true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_rec_book_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecBookShelfBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.rv_recycle_view;
      RecyclerView rvRecycleView = ViewBindings.findChildViewById(rootView, R.id.rv_recycle_view);
      if (rvRecycleView == null) {
        break missingId;
      }

      return new FragmentRecBookShelfBinding((LinearLayout) rootView, rvRecycleView);
    }
    // getResourceName turns the int ID into its readable name, such as package:id/rv_recycle_view,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
