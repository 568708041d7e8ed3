/*
 * Binds the grading_v2_age tree, a ConstraintLayout root holding one EditText, to the etAge field.
 * inflate builds the tree and calls bind, which returns the binding or throws a
 * NullPointerException naming etAge when that view is absent.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class GradingV2AgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAge;

  private GradingV2AgeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAge) {
    this.rootView = rootView;
    this.etAge = etAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingV2AgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2AgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout root. Attaching, if asked for,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.grading_v2_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2AgeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      EditText etAge = ViewBindings.findChildViewById(rootView, R.id.etAge);
      if (etAge == null) {
        // id is assigned only on the failure branch. That satisfies Java's definite-assignment
        // rule, because this branch is the sole path that reaches the code after the block.
        id = R.id.etAge;
        break missingId;
      }

      return new GradingV2AgeBinding((ConstraintLayout) rootView, etAge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
