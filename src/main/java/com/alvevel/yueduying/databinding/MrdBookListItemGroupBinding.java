/*
 * Binds the mrd_book_list_item_group layout to typed fields: a LinearLayout holding an indicator
 * image, a name text and a selector image. inflate builds the views and calls bind. bind finds the
 * three children by id and throws, naming the id of the first one that is absent. The same
 * LinearLayout is exposed both through getRoot and the public root field.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

@SuppressWarnings("all")
public final class MrdBookListItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView groupItemIndicator;

  @NonNull
  public final TextView groupItemName;

  @NonNull
  public final AppCompatImageView ivSelector;

  /**
   * Holds the same object as rootView, since bind passes the cast root view for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout root;

  private MrdBookListItemGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView groupItemIndicator, @NonNull TextView groupItemName,
      @NonNull AppCompatImageView ivSelector, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.groupItemIndicator = groupItemIndicator;
    this.groupItemName = groupItemName;
    this.ivSelector = ivSelector;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrdBookListItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so it has no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdBookListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is the row itself; when asked to
    // attach, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.mrd_book_list_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdBookListItemGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup jumps past the return to the throw at the end, with id naming the view that
    // was not found.
    missingId: {
      id = R.id.group_item_indicator;
      AppCompatImageView groupItemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupItemIndicator == null) {
        break missingId;
      }

      id = R.id.group_item_name;
      TextView groupItemName = ViewBindings.findChildViewById(rootView, id);
      if (groupItemName == null) {
        break missingId;
      }

      id = R.id.iv_selector;
      AppCompatImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      // Casts the root for the root field; the constructor call casts it again, and both casts
      // throw ClassCastException unless the view passed in is a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new MrdBookListItemGroupBinding((LinearLayout) rootView, groupItemIndicator,
          groupItemName, ivSelector, root);
    }
    // Turns the numeric id into its package:type/entry name, e.g. one ending in id/iv_selector if
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
