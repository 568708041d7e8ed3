/*
 * Binds the fragment_memory_word_grid layout, exposing an empty-data view and a nested
 * RvLayoutBinding. bind finds both by ID, in that order, and wraps the second in RvLayoutBinding.
 * If either ID is missing, it throws a NullPointerException naming the first one not found. The
 * root view must be a ConstraintLayout or the final cast fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.RvLayoutBinding;

import com.alvevel.yueduying.widget.EmptyNoDataView;
import com.palfish.reading.camp.R;

@SuppressWarnings("all")
public final class GarnoFenGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyNoDataView emptyData;

  /**
   * A nested binding rather than a raw view, so the children of this view are reached through that
   * object's own fields.
   */
  @NonNull
  public final RvLayoutBinding iRefreshLayout;

  private GarnoFenGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyNoDataView emptyData, @NonNull RvLayoutBinding iRefreshLayout) {
    this.rootView = rootView;
    this.emptyData = emptyData;
    this.iRefreshLayout = iRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarnoFenGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarnoFenGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_memory_word_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarnoFenGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_data;
      EmptyNoDataView emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }

      id = R.id.iRefreshLayout;
      // Fetched as a plain View because it is only passed to RvLayoutBinding.bind, which builds
      // the nested binding from it.
      View iRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (iRefreshLayout == null) {
        break missingId;
      }
      // Runs only after the null check passes. An exception thrown inside the nested bind
      // propagates from this call and does not go through the missingId exit.
      RvLayoutBinding binding_iRefreshLayout = RvLayoutBinding.bind(iRefreshLayout);

      return new GarnoFenGridBinding((ConstraintLayout) rootView, emptyData,
          binding_iRefreshLayout);
    }
    // Names whichever of the two IDs was being searched when the break happened; empty_data is
    // always checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
