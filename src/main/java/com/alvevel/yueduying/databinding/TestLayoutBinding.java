/*
 * Binds the test layout's two text views, tvLeftPart and tvRightPart, under a ConstraintLayout
 * root. Both inflate forms delegate to bind, which checks the left view before the right and
 * throws naming whichever ID is missing first.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

/**
 * A view binding class for the view {@code /test_layout.xml}
 */
public final class TestLayoutBinding implements ViewBinding {
  /**
   * This root is returned by getRoot; the two text views are public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLeftPart;

  @NonNull
  public final TextView tvRightPart;

  private TestLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLeftPart,
      @NonNull TextView tvRightPart) {
    this.rootView = rootView;
    this.tvLeftPart = tvLeftPart;
    this.tvRightPart = tvRightPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView when requested, attaches the view once. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // If both views are missing, only tv_left_part is reported, because it is checked first.
    missingId: {
      id = R.id.tv_left_part;
      TextView tvLeftPart = rootView.findViewById(id);
      if (tvLeftPart == null) {
        break missingId;
      }

      id = R.id.tv_right_part;
      TextView tvRightPart = rootView.findViewById(id);
      if (tvRightPart == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new TestLayoutBinding((ConstraintLayout) rootView, tvLeftPart, tvRightPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
