/*
 * Wraps the item_mental_in_vp_achieve layout, whose only view is a RecyclerView root, in a binding
 * object. bind performs no child lookups and exposes the root a second time as rvAchieveGrid.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class ItemMentalInVpAchieveBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvAchieveGrid;

  private ItemMentalInVpAchieveBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvAchieveGrid) {
    this.rootView = rootView;
    this.rvAchieveGrid = rvAchieveGrid;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMentalInVpAchieveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMentalInVpAchieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the RecyclerView itself; it is added to the
    // parent afterwards only when asked.
    View root = inflater.inflate(R.layout.item_mental_in_vp_achieve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMentalInVpAchieveBinding bind(@NonNull View rootView) {
    // This layout has no child lookups that could fail first, so a null root is rejected
    // explicitly here with a NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The grid is the root itself, so getRoot() and rvAchieveGrid refer to the same RecyclerView.
    // A root of another type throws ClassCastException.
    RecyclerView rvAchieveGrid = (RecyclerView) rootView;

    return new ItemMentalInVpAchieveBinding((RecyclerView) rootView, rvAchieveGrid);
  }
}
