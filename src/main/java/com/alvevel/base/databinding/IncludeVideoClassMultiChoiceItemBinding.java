/*
 * Wraps one inflated layout with a LinearLayout root and a single required ImageView, exposing
 * both as typed fields. inflate builds the tree, and bind looks up the one child, throwing a
 * NullPointerException with its resource name if it is absent.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.R;

public final class IncludeVideoClassMultiChoiceItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; no other field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMultiChoiceItem;

  private IncludeVideoClassMultiChoiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMultiChoiceItem) {
    this.rootView = rootView;
    this.ivMultiChoiceItem = ivMultiChoiceItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoClassMultiChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoClassMultiChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.include_video_class_multi_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoClassMultiChoiceItemBinding bind(@NonNull View rootView) {
    int id = R.id.iv_multi_choice_item;
    // A single lookup needs no labeled block, so null goes straight to the exception.
    ImageView ivMultiChoiceItem = ViewBindings.findChildViewById(rootView, id);
    if (ivMultiChoiceItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast comes after the lookup, so a missing child is reported first.
    return new IncludeVideoClassMultiChoiceItemBinding((LinearLayout) rootView, ivMultiChoiceItem);
  }
}
