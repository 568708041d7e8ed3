/*
 * Binds the layout include_reading_show_gain_checkin: four key and value TextView pairs for
 * practice, read days, reading time and today's finish, under a ConstraintLayout root. It mirrors
 * IncludeReadingShowGainBinding, with an added practice pair and no divider views. inflate builds
 * the layout and passes its root to bind. bind checks all eight ids in order and constructs the
 * object only when each one was found; otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class IncludeReadingShowGainCheckinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is looked up first, so a layout without the practice pair is reported as missing
   * tv_practice_key before any other view is checked.
   */
  @NonNull
  public final TextView tvPracticeKey;

  @NonNull
  public final TextView tvPracticeValue;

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
   * All eight arguments are TextViews that bind has already confirmed are non-null, and the
   * constructor only stores them.
   */
  private IncludeReadingShowGainCheckinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPracticeKey, @NonNull TextView tvPracticeValue,
      @NonNull TextView tvReadDaysKey, @NonNull TextView tvReadDaysValue,
      @NonNull TextView tvReadingTimeKey, @NonNull TextView tvReadingTimeValue,
      @NonNull TextView tvTodayFinishKey, @NonNull TextView tvTodayFinishValue) {
    this.rootView = rootView;
    this.tvPracticeKey = tvPracticeKey;
    this.tvPracticeValue = tvPracticeValue;
    this.tvReadDaysKey = tvReadDaysKey;
    this.tvReadDaysValue = tvReadDaysValue;
    this.tvReadingTimeKey = tvReadingTimeKey;
    this.tvReadingTimeValue = tvReadingTimeValue;
    this.tvTodayFinishKey = tvTodayFinishKey;
    this.tvTodayFinishValue = tvTodayFinishValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeReadingShowGainCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeReadingShowGainCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies only the root's layout params. The root joins parent below only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.include_reading_show_gain_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeReadingShowGainCheckinBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break skips the constructor and jumps to the throw with id still set to the failing
    // lookup. If tv_today_finish_value alone is absent, seven lookups pass and its name is
    // reported.
    missingId: {
      id = R.id.tv_practice_key;
      TextView tvPracticeKey = rootView.findViewById(id);
      if (tvPracticeKey == null) {
        break missingId;
      }

      id = R.id.tv_practice_value;
      TextView tvPracticeValue = rootView.findViewById(id);
      if (tvPracticeValue == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout, so a layout whose top-level view is of another type
      // fails here with ClassCastException.
      return new IncludeReadingShowGainCheckinBinding((ConstraintLayout) rootView, tvPracticeKey,
          tvPracticeValue, tvReadDaysKey, tvReadDaysValue, tvReadingTimeKey, tvReadingTimeValue,
          tvTodayFinishKey, tvTodayFinishValue);
    }
    // getResourceName converts the stored int into its full resource name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
