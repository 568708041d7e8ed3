/*
 * Binds the item_mrd_set_clock layout, a LinearLayout holding two TextViews, tv_clock and
 * tv_count_down, and a divider view. inflate creates the tree and hands it to bind. bind checks
 * the three ids in that order and either returns the instance or throws, naming the first id not
 * found under the root.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class ItemMrdSetClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Plain View, so the divider may be any view class in the layout.
   */
  @NonNull
  public final View vDivider;

  private ItemMrdSetClockBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClock,
      @NonNull TextView tvCountDown, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvClock = tvClock;
    this.tvCountDown = tvCountDown;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMrdSetClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMrdSetClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; attachment is the explicit addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mrd_set_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMrdSetClockBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_clock;
      TextView tvClock = (TextView) rootView.findViewById(id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = (TextView) rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      // Last lookup: if only the divider is missing, both text views were found and the message
      // names v_divider.
      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemMrdSetClockBinding((LinearLayout) rootView, tvClock, tvCountDown, vDivider);
    }
    // getResourceName gives the full package-qualified name of id, so the message identifies the
    // exact resource entry that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
