package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.R;

/**
 * Binds the views of R.layout.base_title_bar; the root must be a ConstraintLayout holding
 * children with ids baseIvBack and baseTvTitle, or bind throws.
 */
public final class BaseTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView baseIvBack;

  @NonNull
  public final TextView baseTvTitle;

  private BaseTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView baseIvBack,
      @NonNull TextView baseTvTitle) {
    this.rootView = rootView;
    this.baseIvBack = baseIvBack;
    this.baseTvTitle = baseTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout root itself rather
    // than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.base_title_bar, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before checking, so a break leaves id naming the first missing
    // view, and the message below names that resource.
    missingId: {
      id = R.id.baseIvBack;
      ImageView baseIvBack = ViewBindings.findChildViewById(rootView, id);
      if (baseIvBack == null) {
        break missingId;
      }

      id = R.id.baseTvTitle;
      TextView baseTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new BaseTitleBarBinding((ConstraintLayout) rootView, baseIvBack, baseTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
