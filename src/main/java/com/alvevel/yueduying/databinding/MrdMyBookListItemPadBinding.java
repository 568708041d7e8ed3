/*
 * Wraps the mrd_my_book_list_item_pad layout, a LinearLayout root holding an AppCompatImageView at
 * iv_selector and an AppCompatTextView at tv_book_name, in a typed holder. Each inflate overload
 * ends in bind, which looks both views up in that order and fails on the first one absent, so a
 * returned binding has both views non-null.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class MrdMyBookListItemPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelector;

  @NonNull
  public final AppCompatTextView tvBookName;

  private MrdMyBookListItemPadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSelector, @NonNull AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.ivSelector = ivSelector;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrdMyBookListItemPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdMyBookListItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The view is added by hand, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.mrd_my_book_list_item_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdMyBookListItemPadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_selector;
      AppCompatImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      // This lookup is reached only once iv_selector was found, so if both views are missing the
      // error names iv_selector.
      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new MrdMyBookListItemPadBinding((LinearLayout) rootView, ivSelector, tvBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
