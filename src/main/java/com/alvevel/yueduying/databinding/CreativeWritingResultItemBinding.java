/*
 * Binds the creative_writing_result_item layout, whose ConstraintLayout root holds one TextView
 * under the id tvCotent. inflate builds the view tree and hands it to bind. bind checks for the
 * text view and either returns a binding or throws, naming the missing id.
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
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class CreativeWritingResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Public handle to the same ConstraintLayout as rootLayout. bind passes the one root view for
   * both constructor arguments, so getRoot() and this field always return the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCotent;

  private CreativeWritingResultItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvCotent) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.tvCotent = tvCotent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CreativeWritingResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreativeWritingResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is only added to parent by the explicit addView. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.creative_writing_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreativeWritingResultItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails with
    // ClassCastException rather than with the missing-view error below.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvCotent;
      TextView tvCotent = ViewBindings.findChildViewById(rootView, id);
      if (tvCotent == null) {
        break missingId;
      }

      return new CreativeWritingResultItemBinding((ConstraintLayout) rootView, rootView_, tvCotent
          );
    }
    // id still holds the last id tried, so the message gives the full resource name of the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
