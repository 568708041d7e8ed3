/*
 * Binds the layout include_reading_show_gain, which holds three key and value pairs of TextViews
 * for read days, reading time and today's finish, plus left and right divider views. inflate
 * builds the layout and calls bind. bind resolves all eight ids in order, stops at the first
 * missing one, and calls the private constructor only after all are found. Callers therefore get
 * either an object whose eight view fields and root are all non-null, or an exception naming the
 * first id that was not found.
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

public final class IncludeReadingShowGainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each pair is two separate TextViews, so a label and its value can be set independently of each
   * other.
   */
  @NonNull
  public final TextView tvReadDaysKey;

  @NonNull
  public final TextView tvReadDaysValue;

  @NonNull
  public final TextView tvReadingTimeKey;

  @NonNull
  public final TextView tvReadingTimeValue;

  @NonNull
  public final TextView tvTodayFinishKey;

  @NonNull
  public final TextView tvTodayFinishValue;

  /**
   * The dividers are typed as plain View; bind requires each of them to exist but expects no
   * particular subclass.
   */
  @NonNull
  public final View vLeftDivider;

  @NonNull
  public final View vRightDivider;

  /**
   * Only bind calls this, and only after every argument has passed its null check.
   */
  private IncludeReadingShowGainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReadDaysKey, @NonNull TextView tvReadDaysValue,
      @NonNull TextView tvReadingTimeKey, @NonNull TextView tvReadingTimeValue,
      @NonNull TextView tvTodayFinishKey, @NonNull TextView tvTodayFinishValue,
      @NonNull View vLeftDivider, @NonNull View vRightDivider) {
    this.rootView = rootView;
    this.tvReadDaysKey = tvReadDaysKey;
    this.tvReadDaysValue = tvReadDaysValue;
    this.tvReadingTimeKey = tvReadingTimeKey;
    this.tvReadingTimeValue = tvReadingTimeValue;
    this.tvTodayFinishKey = tvTodayFinishKey;
    this.tvTodayFinishValue = tvTodayFinishValue;
    this.vLeftDivider = vLeftDivider;
    this.vRightDivider = vRightDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeReadingShowGainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeReadingShowGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The root is attached through addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.include_reading_show_gain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeReadingShowGainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each break leaves id at the lookup that failed. For example, if only v_right_divider is
    // missing, the first seven lookups succeed, id becomes R.id.v_right_divider, and the throw
    // reports that name.
    missingId: {
      id = R.id.tv_read_days_key;
      TextView tvReadDaysKey = rootView.findViewById(id);
      if (tvReadDaysKey == null) {
        break missingId;
      }

      id = R.id.tv_read_days_value;
      TextView tvReadDaysValue = rootView.findViewById(id);
      if (tvReadDaysValue == null) {
        break missingId;
      }

      id = R.id.tv_reading_time_key;
      TextView tvReadingTimeKey = rootView.findViewById(id);
      if (tvReadingTimeKey == null) {
        break missingId;
      }

      id = R.id.tv_reading_time_value;
      TextView tvReadingTimeValue = rootView.findViewById(id);
      if (tvReadingTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_today_finish_key;
      TextView tvTodayFinishKey = rootView.findViewById(id);
      if (tvTodayFinishKey == null) {
        break missingId;
      }

      id = R.id.tv_today_finish_value;
      TextView tvTodayFinishValue = rootView.findViewById(id);
      if (tvTodayFinishValue == null) {
        break missingId;
      }

      id = R.id.v_left_divider;
      View vLeftDivider = rootView.findViewById(id);
      if (vLeftDivider == null) {
        break missingId;
      }

      id = R.id.v_right_divider;
      View vRightDivider = rootView.findViewById(id);
      if (vRightDivider == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; any other root type throws ClassCastException
      // here, after all eight lookups have succeeded.
      return new IncludeReadingShowGainBinding((ConstraintLayout) rootView, tvReadDaysKey,
          tvReadDaysValue, tvReadingTimeKey, tvReadingTimeValue, tvTodayFinishKey,
          tvTodayFinishValue, vLeftDivider, vRightDivider);
    }
    // The int id is turned back into its resource name, so the exception message points at the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
