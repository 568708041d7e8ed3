/*
 * Binds the grading_test_question1 layout: a root ConstraintLayout plus seventeen TextViews, all
 * required. The inflate overloads inflate that layout and delegate to bind. bind looks the
 * TextViews up one by one in a fixed order and, when all are present, passes them to the private
 * constructor in that same order. If any is absent, no instance is created and a
 * NullPointerException names the first missing id. Since every child is a TextView, the order of
 * arguments alone decides which field gets which view.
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

public final class GradingTestQuestion1Binding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts to it, so a layout whose top element is not a
   * ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tvAge1 has one companion field, tvAge1Asw, while tvAge2 and tvAge4 each have three numbered
   * companions and tvAge3 has six; the grouping exists only in the names, and nothing in this
   * class links the fields.
   */
  @NonNull
  public final TextView tvAge1;

  @NonNull
  public final TextView tvAge1Asw;

  @NonNull
  public final TextView tvAge2;

  @NonNull
  public final TextView tvAge2Asw1;

  @NonNull
  public final TextView tvAge2Asw2;

  @NonNull
  public final TextView tvAge2Asw3;

  @NonNull
  public final TextView tvAge3;

  @NonNull
  public final TextView tvAge3Asw1;

  @NonNull
  public final TextView tvAge3Asw2;

  @NonNull
  public final TextView tvAge3Asw3;

  @NonNull
  public final TextView tvAge3Asw4;

  @NonNull
  public final TextView tvAge3Asw5;

  @NonNull
  public final TextView tvAge3Asw6;

  @NonNull
  public final TextView tvAge4;

  @NonNull
  public final TextView tvAge4Asw1;

  @NonNull
  public final TextView tvAge4Asw2;

  @NonNull
  public final TextView tvAge4Asw3;

  /**
   * All seventeen views share the type TextView, so a swapped pair of arguments still compiles and
   * silently binds one field to the other's view; keep this list, the field list and the call in
   * bind in the same order.
   */
  private GradingTestQuestion1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAge1, @NonNull TextView tvAge1Asw, @NonNull TextView tvAge2,
      @NonNull TextView tvAge2Asw1, @NonNull TextView tvAge2Asw2, @NonNull TextView tvAge2Asw3,
      @NonNull TextView tvAge3, @NonNull TextView tvAge3Asw1, @NonNull TextView tvAge3Asw2,
      @NonNull TextView tvAge3Asw3, @NonNull TextView tvAge3Asw4, @NonNull TextView tvAge3Asw5,
      @NonNull TextView tvAge3Asw6, @NonNull TextView tvAge4, @NonNull TextView tvAge4Asw1,
      @NonNull TextView tvAge4Asw2, @NonNull TextView tvAge4Asw3) {
    this.rootView = rootView;
    this.tvAge1 = tvAge1;
    this.tvAge1Asw = tvAge1Asw;
    this.tvAge2 = tvAge2;
    this.tvAge2Asw1 = tvAge2Asw1;
    this.tvAge2Asw2 = tvAge2Asw2;
    this.tvAge2Asw3 = tvAge2Asw3;
    this.tvAge3 = tvAge3;
    this.tvAge3Asw1 = tvAge3Asw1;
    this.tvAge3Asw2 = tvAge3Asw2;
    this.tvAge3Asw3 = tvAge3Asw3;
    this.tvAge3Asw4 = tvAge3Asw4;
    this.tvAge3Asw5 = tvAge3Asw5;
    this.tvAge3Asw6 = tvAge3Asw6;
    this.tvAge4 = tvAge4;
    this.tvAge4Asw1 = tvAge4Asw1;
    this.tvAge4Asw2 = tvAge4Asw2;
    this.tvAge4Asw3 = tvAge4Asw3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingTestQuestion1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout_ attributes and leaves the view
    // unattached; the caller adds it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingTestQuestion1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout parameters at this point; attachment happens in the
    // next step so the returned view is always the layout's own root.
    View root = inflater.inflate(R.layout.grading_test_question1, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must supply a parent, since a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingTestQuestion1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Every step overwrites id before its lookup; after a break, id is the one that failed, not
      // the last that succeeded.
      id = R.id.tvAge1;
      TextView tvAge1 = rootView.findViewById(id);
      if (tvAge1 == null) {
        break missingId;
      }

      id = R.id.tvAge1Asw;
      TextView tvAge1Asw = rootView.findViewById(id);
      if (tvAge1Asw == null) {
        break missingId;
      }

      id = R.id.tvAge2;
      TextView tvAge2 = rootView.findViewById(id);
      if (tvAge2 == null) {
        break missingId;
      }

      id = R.id.tvAge2Asw1;
      TextView tvAge2Asw1 = rootView.findViewById(id);
      if (tvAge2Asw1 == null) {
        break missingId;
      }

      id = R.id.tvAge2Asw2;
      TextView tvAge2Asw2 = rootView.findViewById(id);
      if (tvAge2Asw2 == null) {
        break missingId;
      }

      id = R.id.tvAge2Asw3;
      TextView tvAge2Asw3 = rootView.findViewById(id);
      if (tvAge2Asw3 == null) {
        break missingId;
      }

      id = R.id.tvAge3;
      TextView tvAge3 = rootView.findViewById(id);
      if (tvAge3 == null) {
        break missingId;
      }

      id = R.id.tvAge3Asw1;
      TextView tvAge3Asw1 = rootView.findViewById(id);
      if (tvAge3Asw1 == null) {
        break missingId;
      }

      id = R.id.tvAge3Asw2;
      TextView tvAge3Asw2 = rootView.findViewById(id);
      if (tvAge3Asw2 == null) {
        break missingId;
      }

      id = R.id.tvAge3Asw3;
      TextView tvAge3Asw3 = rootView.findViewById(id);
      if (tvAge3Asw3 == null) {
        break missingId;
      }

      // Example: if tvAge3Asw4 is missing, ten lookups succeed, this eleventh one breaks, and
      // tvAge3Asw5 onward are never searched.
      id = R.id.tvAge3Asw4;
      TextView tvAge3Asw4 = rootView.findViewById(id);
      if (tvAge3Asw4 == null) {
        break missingId;
      }

      id = R.id.tvAge3Asw5;
      TextView tvAge3Asw5 = rootView.findViewById(id);
      if (tvAge3Asw5 == null) {
        break missingId;
      }

      id = R.id.tvAge3Asw6;
      TextView tvAge3Asw6 = rootView.findViewById(id);
      if (tvAge3Asw6 == null) {
        break missingId;
      }

      id = R.id.tvAge4;
      TextView tvAge4 = rootView.findViewById(id);
      if (tvAge4 == null) {
        break missingId;
      }

      id = R.id.tvAge4Asw1;
      TextView tvAge4Asw1 = rootView.findViewById(id);
      if (tvAge4Asw1 == null) {
        break missingId;
      }

      id = R.id.tvAge4Asw2;
      TextView tvAge4Asw2 = rootView.findViewById(id);
      if (tvAge4Asw2 == null) {
        break missingId;
      }

      id = R.id.tvAge4Asw3;
      TextView tvAge4Asw3 = rootView.findViewById(id);
      if (tvAge4Asw3 == null) {
        break missingId;
      }

      // Argument order here must match the constructor exactly, as the types give no check.
      return new GradingTestQuestion1Binding((ConstraintLayout) rootView, tvAge1, tvAge1Asw,
          tvAge2, tvAge2Asw1, tvAge2Asw2, tvAge2Asw3, tvAge3, tvAge3Asw1, tvAge3Asw2, tvAge3Asw3,
          tvAge3Asw4, tvAge3Asw5, tvAge3Asw6, tvAge4, tvAge4Asw1, tvAge4Asw2, tvAge4Asw3);
    }
    // Only the first missing id is named: with tvAge2 and tvAge4 both absent, the message ends in
    // id/tvAge2 and says nothing about tvAge4. getResourceName supplies the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
