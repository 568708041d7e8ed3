/*
 * Holds typed references to the reading_record_head_pad layout, a ScrollView root with the same
 * fifteen child ids that ReadingRecordHeadBinding uses, minus v_top_bg. Both inflate overloads
 * inflate the layout and pass it to bind, which checks the ids in order and either builds the
 * binding or throws naming the first id not found. Because the field names and types match the
 * non-pad class, code can fill either binding the same way, except that this one has no vTopBg.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ReadingRecordHeadPadBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Must be an AppCompatImageView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvMoerduoCountKey;

  @NonNull
  public final TextView tvMoerduoCountValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosterRecorder;

  @NonNull
  public final TextView tvPosterShare;

  @NonNull
  public final TextView tvReadCountKey;

  @NonNull
  public final TextView tvReadCountValue;

  @NonNull
  public final TextView tvReadTimesKey;

  @NonNull
  public final TextView tvReadTimesValue;

  @NonNull
  public final TextView tvTodayReadCountKey;

  @NonNull
  public final TextView tvTodayReadCountValue;

  @NonNull
  public final TextView tvTodayReadDayKey;

  @NonNull
  public final TextView tvTodayReadDayValue;

  /**
   * Only bind calls this, after every argument has been found.
   */
  private ReadingRecordHeadPadBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView ivHead, @NonNull TextView tvDivider,
      @NonNull TextView tvMoerduoCountKey, @NonNull TextView tvMoerduoCountValue,
      @NonNull TextView tvName, @NonNull TextView tvPosterRecorder, @NonNull TextView tvPosterShare,
      @NonNull TextView tvReadCountKey, @NonNull TextView tvReadCountValue,
      @NonNull TextView tvReadTimesKey, @NonNull TextView tvReadTimesValue,
      @NonNull TextView tvTodayReadCountKey, @NonNull TextView tvTodayReadCountValue,
      @NonNull TextView tvTodayReadDayKey, @NonNull TextView tvTodayReadDayValue) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvDivider = tvDivider;
    this.tvMoerduoCountKey = tvMoerduoCountKey;
    this.tvMoerduoCountValue = tvMoerduoCountValue;
    this.tvName = tvName;
    this.tvPosterRecorder = tvPosterRecorder;
    this.tvPosterShare = tvPosterShare;
    this.tvReadCountKey = tvReadCountKey;
    this.tvReadCountValue = tvReadCountValue;
    this.tvReadTimesKey = tvReadTimesKey;
    this.tvReadTimesValue = tvReadTimesValue;
    this.tvTodayReadCountKey = tvTodayReadCountKey;
    this.tvTodayReadCountValue = tvTodayReadCountValue;
    this.tvTodayReadDayKey = tvTodayReadDayKey;
    this.tvTodayReadDayValue = tvTodayReadDayValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ReadingRecordHeadPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingRecordHeadPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new ScrollView rather than parent; when
    // attachToParent is true, addView attaches it and throws if parent is null.
    View root = inflater.inflate(R.layout.reading_record_head_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingRecordHeadPadBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that breaking out leaves it pointing at the missing
    // view. The fifteen lookups run from iv_head to tv_today_read_day_value; if both tv_divider
    // and tv_poster_share are missing, id ends as tv_divider.
    missingId: {
      id = R.id.iv_head;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_moerduo_count_key;
      TextView tvMoerduoCountKey = ViewBindings.findChildViewById(rootView, id);
      if (tvMoerduoCountKey == null) {
        break missingId;
      }

      id = R.id.tv_moerduo_count_value;
      TextView tvMoerduoCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMoerduoCountValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_poster_recorder;
      TextView tvPosterRecorder = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterRecorder == null) {
        break missingId;
      }

      id = R.id.tv_poster_share;
      TextView tvPosterShare = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterShare == null) {
        break missingId;
      }

      id = R.id.tv_read_count_key;
      TextView tvReadCountKey = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCountKey == null) {
        break missingId;
      }

      id = R.id.tv_read_count_value;
      TextView tvReadCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCountValue == null) {
        break missingId;
      }

      id = R.id.tv_read_times_key;
      TextView tvReadTimesKey = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTimesKey == null) {
        break missingId;
      }

      id = R.id.tv_read_times_value;
      TextView tvReadTimesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTimesValue == null) {
        break missingId;
      }

      id = R.id.tv_today_read_count_key;
      TextView tvTodayReadCountKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReadCountKey == null) {
        break missingId;
      }

      id = R.id.tv_today_read_count_value;
      TextView tvTodayReadCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReadCountValue == null) {
        break missingId;
      }

      id = R.id.tv_today_read_day_key;
      TextView tvTodayReadDayKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReadDayKey == null) {
        break missingId;
      }

      // Last lookup; unlike ReadingRecordHeadBinding, no v_top_bg check follows this one.
      id = R.id.tv_today_read_day_value;
      TextView tvTodayReadDayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReadDayValue == null) {
        break missingId;
      }

      // All fifteen views were found; the root must be a ScrollView or this cast throws
      // ClassCastException.
      return new ReadingRecordHeadPadBinding((ScrollView) rootView, ivHead, tvDivider,
          tvMoerduoCountKey, tvMoerduoCountValue, tvName, tvPosterRecorder, tvPosterShare,
          tvReadCountKey, tvReadCountValue, tvReadTimesKey, tvReadTimesValue, tvTodayReadCountKey,
          tvTodayReadCountValue, tvTodayReadDayKey, tvTodayReadDayValue);
    }
    // Resource name in package:type/entry form, for example ending in id/tv_poster_share when that
    // view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
