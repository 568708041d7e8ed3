/*
 * Binds the include_rv_horizontal_layout tree: a SmartRefreshHorizontal root wrapping a
 * RecyclerView. inflate builds the tree and passes it to bind. bind needs only the RecyclerView
 * found below the root. The root is exposed twice, through getRoot and through horiRefreshView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.horizontal.SmartRefreshHorizontal;

import app.resources.LayoutResources;
import app.resources.ResourceIds;

public final class RvHorizontalLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshHorizontal rootView;

  /**
   * This is the same object as rootView, kept as a named field so callers can reach the refresh
   * view without calling getRoot.
   */
  @NonNull
  public final SmartRefreshHorizontal horiRefreshView;

  @NonNull
  public final RecyclerView recyclerView;

  private RvHorizontalLayoutBinding(@NonNull SmartRefreshHorizontal rootView,
      @NonNull SmartRefreshHorizontal horiRefreshView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.horiRefreshView = horiRefreshView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshHorizontal getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the SmartRefreshHorizontal root rather than
    // the parent.
    View root = inflater.inflate(LayoutResources.include_rv_horizontal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHorizontalLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The root is taken by cast before any lookup, so a wrong root type fails with
      // ClassCastException before the RecyclerView is searched for.
      SmartRefreshHorizontal horiRefreshView = (SmartRefreshHorizontal) rootView;

      // This is the only lookup, so recycler_view is the only ID the exception below can name.
      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RvHorizontalLayoutBinding((SmartRefreshHorizontal) rootView, horiRefreshView,
          recyclerView);
    }
    // Reached only when no RecyclerView with that ID exists below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
