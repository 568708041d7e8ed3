/*
 * Gives typed access to the TextViews tvCompleteScore and tvRightScore of view_reading_along_scors
 * under a LinearLayout root. inflate inflates the layout and passes its root to bind, which throws
 * NullPointerException if either TextView is absent.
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
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ViewReadingAlongScorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCompleteScore;

  @NonNull
  public final TextView tvRightScore;

  private ViewReadingAlongScorsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCompleteScore, @NonNull TextView tvRightScore) {
    this.rootView = rootView;
    this.tvCompleteScore = tvCompleteScore;
    this.tvRightScore = tvRightScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadingAlongScorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout params during inflation; attaching happens afterwards through addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static ViewReadingAlongScorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_reading_along_scors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadingAlongScorsBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break lands after this block with id set to that lookup's ID. For
    // example, if tvCompleteScore is found but tvRightScore is not, the message names
    // tvRightScore.
    missingId: {
      id = R.id.tvCompleteScore;
      TextView tvCompleteScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteScore == null) {
        break missingId;
      }

      id = R.id.tvRightScore;
      TextView tvRightScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRightScore == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, this cast expects the root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new ViewReadingAlongScorsBinding((LinearLayout) rootView, tvCompleteScore,
          tvRightScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
