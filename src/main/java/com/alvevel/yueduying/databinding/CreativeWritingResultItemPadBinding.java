/*
 * Binds the creative_writing_result_item_pad layout: a ConstraintLayout root with a single
 * TextView found by the id tvCotent. Both inflate overloads inflate that layout and pass the
 * result to bind. bind returns a binding only when the text view exists and throws
 * NullPointerException otherwise.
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

public final class CreativeWritingResultItemPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Refers to the same object as rootLayout: bind supplies its root view for both parameters, once
   * through the early cast and once through the cast in the return.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCotent;

  private CreativeWritingResultItemPadBinding(@NonNull ConstraintLayout rootLayout,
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
  public static CreativeWritingResultItemPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreativeWritingResultItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Adding to it happens in the next step,
    // and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.creative_writing_result_item_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreativeWritingResultItemPadBinding bind(@NonNull View rootView) {
    // Casting up front means a root of the wrong type fails with ClassCastException before
    // tvCotent is looked up.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvCotent;
      TextView tvCotent = ViewBindings.findChildViewById(rootView, id);
      if (tvCotent == null) {
        break missingId;
      }

      return new CreativeWritingResultItemPadBinding((ConstraintLayout) rootView, rootView_, tvCotent
          );
    }
    // Reached only through break. getResourceName turns the failed id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
