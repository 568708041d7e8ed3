/*
 * Binds the include_rv_layout tree: a SmartRefreshLayout root holding a RecyclerView. It exposes
 * both the RecyclerView and the refresh layout itself. bind finds the RecyclerView below the root
 * and then casts the root, so refreshView and getRoot return one and the same object.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resources.LayoutResources;
import app.resources.ResourceIds;

public final class RvLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  /**
   * Only bind calls this, passing the same root object as both rootView and refreshView.
   */
  private RvLayoutBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is returned, not the parent, because attachToRoot is false. Attaching
    // happens only through the addView call below.
    View root = inflater.inflate(LayoutResources.include_rv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The RecyclerView is searched for before the root is cast. A missing RecyclerView is
      // therefore reported by name even if the root type is also wrong.
      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the layout root is not a SmartRefreshLayout.
      SmartRefreshLayout refreshView = (SmartRefreshLayout) rootView;

      return new RvLayoutBinding((SmartRefreshLayout) rootView, recyclerView, refreshView);
    }
    // The only ID that can reach here is recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
