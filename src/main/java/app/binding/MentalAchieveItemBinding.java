/*
 * Binds the item_mental_in_vp_achieve layout, whose root is itself the RecyclerView. No child
 * lookup is done, so the root serves both as getRoot() and as rvAchieveGrid.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.palfish.reading.camp.R;

public final class MentalAchieveItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvAchieveGrid;

  private MentalAchieveItemBinding(@NonNull RecyclerView rootView,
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
  public static MentalAchieveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MentalAchieveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and adds the root to the parent afterwards only when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mental_in_vp_achieve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentalAchieveItemBinding bind(@NonNull View rootView) {
    // With no id lookup there is no missing-id path. Only a null root is rejected, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this same object. A root that is not a RecyclerView throws
    // ClassCastException here.
    RecyclerView rvAchieveGrid = (RecyclerView) rootView;

    return new MentalAchieveItemBinding((RecyclerView) rootView, rvAchieveGrid);
  }
}
