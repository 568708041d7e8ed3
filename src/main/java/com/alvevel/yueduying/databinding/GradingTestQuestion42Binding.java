/*
 * Binds the grading_test_question4_2 layout: a ConstraintLayout root holding three required
 * TextViews. inflate creates the view tree and delegates to bind. bind resolves the three ids in a
 * fixed order, constructs the binding only when all are found and throws otherwise.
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

public final class GradingTestQuestion42Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvQ42Asw1;

  @NonNull
  public final TextView tvQ42Asw2;

  @NonNull
  public final TextView tvQ42Asw3;

  /**
   * Private, so every instance comes from bind after its null checks have passed.
   */
  private GradingTestQuestion42Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvQ42Asw1, @NonNull TextView tvQ42Asw2, @NonNull TextView tvQ42Asw3) {
    this.rootView = rootView;
    this.tvQ42Asw1 = tvQ42Asw1;
    this.tvQ42Asw2 = tvQ42Asw2;
    this.tvQ42Asw3 = tvQ42Asw3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingTestQuestion42Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingTestQuestion42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean given to the inflater stays false so the returned view is the layout root, not
    // the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.grading_test_question4_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingTestQuestion42Binding bind(@NonNull View rootView) {
    int id;
    // A break jumps straight to the error path with id still set to the view that was not found,
    // e.g. R.id.tvQ42Asw2 if only the first TextView was found.
    missingId: {
      id = R.id.tvQ42Asw1;
      TextView tvQ42Asw1 = rootView.findViewById(id);
      if (tvQ42Asw1 == null) {
        break missingId;
      }

      id = R.id.tvQ42Asw2;
      TextView tvQ42Asw2 = rootView.findViewById(id);
      if (tvQ42Asw2 == null) {
        break missingId;
      }

      id = R.id.tvQ42Asw3;
      TextView tvQ42Asw3 = rootView.findViewById(id);
      if (tvQ42Asw3 == null) {
        break missingId;
      }

      return new GradingTestQuestion42Binding((ConstraintLayout) rootView, tvQ42Asw1, tvQ42Asw2,
          tvQ42Asw3);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
