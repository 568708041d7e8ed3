/*
 * Inflates or wraps the item_in_vp_achieve layout and exposes its RecyclerView root both as the
 * root view and as rvAchieveGrid. Both inflate overloads end in bind, which checks for null and
 * casts the view.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class ItemInVpAchieveBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView rvAchieveGrid;

  private ItemInVpAchieveBinding(RecyclerView rootView,RecyclerView rvAchieveGrid) {
    this.rootView=rootView;
    this.rvAchieveGrid=rvAchieveGrid;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static ItemInVpAchieveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemInVpAchieveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here makes inflate return the layout root itself. With attachToParent true,
    // parent must be non-null for addView.
    View root=inflater.inflate(R.layout.item_in_vp_achieve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInVpAchieveBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is itself the grid RecyclerView.
    RecyclerView rvAchieveGrid = (RecyclerView) rootView;

    // Both fields hold the same view. The cast throws ClassCastException if the root is not a
    // RecyclerView.
    return new ItemInVpAchieveBinding((RecyclerView) rootView,rvAchieveGrid);
  }
}
