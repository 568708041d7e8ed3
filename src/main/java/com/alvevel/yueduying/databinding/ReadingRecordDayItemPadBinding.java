/*
 * Binds the reading_record_day_item_pad layout to typed fields, using the same three ids, the same
 * lookup order and the same root type as ReadingRecordDayItemBinding, so code that fills one can
 * fill the other field by field. Instances come only from bind, reached directly or through either
 * inflate overload.
 */
package com.alvevel.yueduying.databinding;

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

import com.alvevel.yueduying.R;

public final class ReadingRecordDayItemPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCurDay;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvText;

  private ReadingRecordDayItemPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCurDay, @NonNull ImageView ivState, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivCurDay = ivCurDay;
    this.ivState = ivState;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingRecordDayItemPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingRecordDayItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root; attaching, when
    // asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.reading_record_day_item_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingRecordDayItemPadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivCurDay, ivState, tvText; the first null breaks out with id still set to that
    // view's id, which the exception below reports.
    missingId: {
      id = R.id.ivCurDay;
      ImageView ivCurDay = ViewBindings.findChildViewById(rootView, id);
      if (ivCurDay == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all lookups have passed.
      return new ReadingRecordDayItemPadBinding((ConstraintLayout) rootView, ivCurDay, ivState,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
