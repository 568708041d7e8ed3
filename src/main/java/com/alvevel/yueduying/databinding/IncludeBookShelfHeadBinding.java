/*
 * Binds layout include_book_shelf_head, whose root is a RelativeLayout, to nineteen typed fields:
 * fourteen TextViews, mostly named as key/value pairs, and five plain Views. inflate creates the
 * view tree and passes its root to bind. bind resolves each id in the order the fields are
 * declared and builds the binding only when all of them are found. A missing id stops the lookups
 * and throws an exception carrying that id's resource name, so a partial binding is never
 * returned.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class IncludeBookShelfHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAchieveStr;

  @NonNull
  public final TextView tvDetail;

  /**
   * Named as pairs: each ...Key field has a matching ...Value field, and the two are looked up one
   * after the other.
   */
  @NonNull
  public final TextView tvMoerduoCountKey;

  @NonNull
  public final TextView tvMoerduoCountValue;

  @NonNull
  public final TextView tvPublishBabyStr;

  @NonNull
  public final TextView tvPublishContent;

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
   * These five are typed as plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View vBottomLinkAnchor;

  @NonNull
  public final View vContentDivider;

  @NonNull
  public final View vShareContainer;

  @NonNull
  public final View vTopBg;

  @NonNull
  public final View vTopContentBg;

  /**
   * Argument order matches the field order and the call in bind; many parameters share the
   * TextView type, so swapping two would still compile but bind the wrong views.
   */
  private IncludeBookShelfHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAchieveStr, @NonNull TextView tvDetail,
      @NonNull TextView tvMoerduoCountKey, @NonNull TextView tvMoerduoCountValue,
      @NonNull TextView tvPublishBabyStr, @NonNull TextView tvPublishContent,
      @NonNull TextView tvReadCountKey, @NonNull TextView tvReadCountValue,
      @NonNull TextView tvReadTimesKey, @NonNull TextView tvReadTimesValue,
      @NonNull TextView tvTodayReadCountKey, @NonNull TextView tvTodayReadCountValue,
      @NonNull TextView tvTodayReadDayKey, @NonNull TextView tvTodayReadDayValue,
      @NonNull View vBottomLinkAnchor, @NonNull View vContentDivider, @NonNull View vShareContainer,
      @NonNull View vTopBg, @NonNull View vTopContentBg) {
    this.rootView = rootView;
    this.tvAchieveStr = tvAchieveStr;
    this.tvDetail = tvDetail;
    this.tvMoerduoCountKey = tvMoerduoCountKey;
    this.tvMoerduoCountValue = tvMoerduoCountValue;
    this.tvPublishBabyStr = tvPublishBabyStr;
    this.tvPublishContent = tvPublishContent;
    this.tvReadCountKey = tvReadCountKey;
    this.tvReadCountValue = tvReadCountValue;
    this.tvReadTimesKey = tvReadTimesKey;
    this.tvReadTimesValue = tvReadTimesValue;
    this.tvTodayReadCountKey = tvTodayReadCountKey;
    this.tvTodayReadCountValue = tvTodayReadCountValue;
    this.tvTodayReadDayKey = tvTodayReadDayKey;
    this.tvTodayReadDayValue = tvTodayReadDayValue;
    this.vBottomLinkAnchor = vBottomLinkAnchor;
    this.vContentDivider = vContentDivider;
    this.vShareContainer = vShareContainer;
    this.vTopBg = vTopBg;
    this.vTopContentBg = vTopContentBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBookShelfHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBookShelfHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so root is the layout's own top
    // view and not parent.
    View root = inflater.inflate(R.layout.include_book_shelf_head, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBookShelfHeadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // A break skips the constructor call and falls through to the throw after this block.
    missingId: {
      id = R.id.tv_achieve_str;
      // findViewById is generic, so a view found under this id that is not a TextView throws
      // ClassCastException at this assignment instead of being reported as missing.
      TextView tvAchieveStr = rootView.findViewById(id);
      if (tvAchieveStr == null) {
        break missingId;
      }

      // This id is camelCase while most here are snake_case; the R constant must match the
      // layout's android:id exactly.
      id = R.id.tvDetail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_moerduo_count_key;
      TextView tvMoerduoCountKey = rootView.findViewById(id);
      if (tvMoerduoCountKey == null) {
        break missingId;
      }

      id = R.id.tv_moerduo_count_value;
      TextView tvMoerduoCountValue = rootView.findViewById(id);
      if (tvMoerduoCountValue == null) {
        break missingId;
      }

      id = R.id.tv_publish_baby_str;
      TextView tvPublishBabyStr = rootView.findViewById(id);
      if (tvPublishBabyStr == null) {
        break missingId;
      }

      id = R.id.tv_publish_content;
      TextView tvPublishContent = rootView.findViewById(id);
      if (tvPublishContent == null) {
        break missingId;
      }

      id = R.id.tv_read_count_key;
      TextView tvReadCountKey = rootView.findViewById(id);
      if (tvReadCountKey == null) {
        break missingId;
      }

      id = R.id.tv_read_count_value;
      TextView tvReadCountValue = rootView.findViewById(id);
      if (tvReadCountValue == null) {
        break missingId;
      }

      id = R.id.tv_read_times_key;
      TextView tvReadTimesKey = rootView.findViewById(id);
      if (tvReadTimesKey == null) {
        break missingId;
      }

      id = R.id.tv_read_times_value;
      TextView tvReadTimesValue = rootView.findViewById(id);
      if (tvReadTimesValue == null) {
        break missingId;
      }

      id = R.id.tv_today_read_count_key;
      TextView tvTodayReadCountKey = rootView.findViewById(id);
      if (tvTodayReadCountKey == null) {
        break missingId;
      }

      id = R.id.tv_today_read_count_value;
      TextView tvTodayReadCountValue = rootView.findViewById(id);
      if (tvTodayReadCountValue == null) {
        break missingId;
      }

      id = R.id.tv_today_read_day_key;
      TextView tvTodayReadDayKey = rootView.findViewById(id);
      if (tvTodayReadDayKey == null) {
        break missingId;
      }

      id = R.id.tv_today_read_day_value;
      TextView tvTodayReadDayValue = rootView.findViewById(id);
      if (tvTodayReadDayValue == null) {
        break missingId;
      }

      id = R.id.v_bottom_link_anchor;
      View vBottomLinkAnchor = rootView.findViewById(id);
      if (vBottomLinkAnchor == null) {
        break missingId;
      }

      id = R.id.v_content_divider;
      View vContentDivider = rootView.findViewById(id);
      if (vContentDivider == null) {
        break missingId;
      }

      id = R.id.vShareContainer;
      View vShareContainer = rootView.findViewById(id);
      if (vShareContainer == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = rootView.findViewById(id);
      if (vTopBg == null) {
        break missingId;
      }

      id = R.id.v_top_content_bg;
      View vTopContentBg = rootView.findViewById(id);
      if (vTopContentBg == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the root is cast to
      // RelativeLayout only here, after them.
      return new IncludeBookShelfHeadBinding((RelativeLayout) rootView, tvAchieveStr, tvDetail,
          tvMoerduoCountKey, tvMoerduoCountValue, tvPublishBabyStr, tvPublishContent,
          tvReadCountKey, tvReadCountValue, tvReadTimesKey, tvReadTimesValue, tvTodayReadCountKey,
          tvTodayReadCountValue, tvTodayReadDayKey, tvTodayReadDayValue, vBottomLinkAnchor,
          vContentDivider, vShareContainer, vTopBg, vTopContentBg);
    }
    // e.g. if only v_top_bg is absent, the lookups before it succeed, id equals R.id.v_top_bg, and
    // the message ends with its package:id/v_top_bg name.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers receive either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
