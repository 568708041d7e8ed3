/*
 * Binds poster_bottom_view, which holds a QR code image, a background image and four groups of
 * key, value and unit text views for finish read, practice read, today count and today read.
 * inflate builds the tree and passes its root to bind. bind resolves all fourteen children by ID
 * in field order and hands them to the constructor. The first child that is absent stops binding
 * with an exception naming its ID.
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

public final class PosterBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID like every other child here; there is no optional view in this layout.
   */
  @NonNull
  public final ImageView ivQrCode;

  /**
   * Each statistic uses three TextViews with matching names (key, unit, value), so a new statistic
   * needs all three IDs in the layout and all three lookups in bind.
   */
  @NonNull
  public final TextView tvFinishReadKey;

  @NonNull
  public final TextView tvFinishReadUnit;

  @NonNull
  public final TextView tvFinishReadValue;

  @NonNull
  public final TextView tvPracticeReadKey;

  @NonNull
  public final TextView tvPracticeReadUnit;

  @NonNull
  public final TextView tvPracticeReadValue;

  @NonNull
  public final TextView tvTodayCountKey;

  @NonNull
  public final TextView tvTodayCountUnit;

  @NonNull
  public final TextView tvTodayCountValue;

  @NonNull
  public final TextView tvTodayReadKey;

  @NonNull
  public final TextView tvTodayReadUnit;

  @NonNull
  public final TextView tvTodayReadValue;

  /**
   * Typed ImageView, so the layout's v_bottom_bg must be an ImageView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView vBottomBg;

  /**
   * Twelve parameters share the TextView type, so swapping two arguments still compiles but binds
   * a field to the wrong view; the call in bind must keep this exact order.
   */
  private PosterBottomViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull TextView tvFinishReadKey, @NonNull TextView tvFinishReadUnit,
      @NonNull TextView tvFinishReadValue, @NonNull TextView tvPracticeReadKey,
      @NonNull TextView tvPracticeReadUnit, @NonNull TextView tvPracticeReadValue,
      @NonNull TextView tvTodayCountKey, @NonNull TextView tvTodayCountUnit,
      @NonNull TextView tvTodayCountValue, @NonNull TextView tvTodayReadKey,
      @NonNull TextView tvTodayReadUnit, @NonNull TextView tvTodayReadValue,
      @NonNull ImageView vBottomBg) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.tvFinishReadKey = tvFinishReadKey;
    this.tvFinishReadUnit = tvFinishReadUnit;
    this.tvFinishReadValue = tvFinishReadValue;
    this.tvPracticeReadKey = tvPracticeReadKey;
    this.tvPracticeReadUnit = tvPracticeReadUnit;
    this.tvPracticeReadValue = tvPracticeReadValue;
    this.tvTodayCountKey = tvTodayCountKey;
    this.tvTodayCountUnit = tvTodayCountUnit;
    this.tvTodayCountValue = tvTodayCountValue;
    this.tvTodayReadKey = tvTodayReadKey;
    this.tvTodayReadUnit = tvTodayReadUnit;
    this.tvTodayReadValue = tvTodayReadValue;
    this.vBottomBg = vBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root below only when asked; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.poster_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterBottomViewBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup under way so that a break leaves it naming the view that was not
    // found.
    int id;
    // Every null result breaks out of this block to the throw, skipping the constructor, so no
    // partly filled binding is ever returned.
    missingId: {
      // Lookups run in this order, and a failure reports only the first gap. For example, if both
      // tv_finish_read_unit and v_bottom_bg are missing, id equals R.id.tv_finish_read_unit at the
      // break and only that name appears.
      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_finish_read_key;
      TextView tvFinishReadKey = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishReadKey == null) {
        break missingId;
      }

      id = R.id.tv_finish_read_unit;
      TextView tvFinishReadUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishReadUnit == null) {
        break missingId;
      }

      id = R.id.tv_finish_read_value;
      TextView tvFinishReadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishReadValue == null) {
        break missingId;
      }

      id = R.id.tv_practice_read_key;
      TextView tvPracticeReadKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeReadKey == null) {
        break missingId;
      }

      id = R.id.tv_practice_read_unit;
      TextView tvPracticeReadUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeReadUnit == null) {
        break missingId;
      }

      id = R.id.tv_practice_read_value;
      TextView tvPracticeReadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeReadValue == null) {
        break missingId;
      }

      id = R.id.tv_today_count_key;
      TextView tvTodayCountKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCountKey == null) {
        break missingId;
      }

      id = R.id.tv_today_count_unit;
      TextView tvTodayCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_today_count_value;
      TextView tvTodayCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCountValue == null) {
        break missingId;
      }

      id = R.id.tv_today_read_key;
      TextView tvTodayReadKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReadKey == null) {
        break missingId;
      }

      id = R.id.tv_today_read_unit;
      TextView tvTodayReadUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReadUnit == null) {
        break missingId;
      }

      id = R.id.tv_today_read_value;
      TextView tvTodayReadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReadValue == null) {
        break missingId;
      }

      // The last lookup, so reaching the constructor means all fourteen children were found.
      id = R.id.v_bottom_bg;
      ImageView vBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view message.
      return new PosterBottomViewBinding((ConstraintLayout) rootView, ivQrCode, tvFinishReadKey,
          tvFinishReadUnit, tvFinishReadValue, tvPracticeReadKey, tvPracticeReadUnit,
          tvPracticeReadValue, tvTodayCountKey, tvTodayCountUnit, tvTodayCountValue, tvTodayReadKey,
          tvTodayReadUnit, tvTodayReadValue, vBottomBg);
    }
    // getResourceName turns the stored numeric ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
