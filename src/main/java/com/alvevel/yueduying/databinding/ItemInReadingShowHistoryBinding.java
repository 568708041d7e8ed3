/*
 * Wraps the item_in_reading_show_history layout, whose root is a LinearLayout, in one object with
 * ten child views. These are two images, a like container, four text fields, two untyped divider
 * views and a Banner. The inflate overloads create the tree and hand the root to bind. bind
 * resolves each child by id in a fixed order and throws on the first one that is absent. The field
 * set overlaps with the plain reading-show item binding, but the two classes share no code and
 * each reads its own layout.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.page2banner.Banner;
import com.alvevel.yueduying.R;

public final class ItemInReadingShowHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClickLike;

  @NonNull
  public final ImageView ivTimeLine;

  @NonNull
  public final LinearLayout llLikeContainer;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvHourMinute;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvYearMonthDay;

  @NonNull
  public final View vLeftDivider;

  @NonNull
  public final View vRightDivider;

  @NonNull
  public final Banner vpMedia;

  private ItemInReadingShowHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClickLike, @NonNull ImageView ivTimeLine,
      @NonNull LinearLayout llLikeContainer, @NonNull TextView tvComment,
      @NonNull TextView tvHourMinute, @NonNull TextView tvLikeCount,
      @NonNull TextView tvYearMonthDay, @NonNull View vLeftDivider, @NonNull View vRightDivider,
      @NonNull Banner vpMedia) {
    this.rootView = rootView;
    this.ivClickLike = ivClickLike;
    this.ivTimeLine = ivTimeLine;
    this.llLikeContainer = llLikeContainer;
    this.tvComment = tvComment;
    this.tvHourMinute = tvHourMinute;
    this.tvLikeCount = tvLikeCount;
    this.tvYearMonthDay = tvYearMonthDay;
    this.vLeftDivider = vLeftDivider;
    this.vRightDivider = vRightDivider;
    this.vpMedia = vpMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInReadingShowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout attributes are not turned into layout params, and
    // the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInReadingShowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so inflate returns the item
    // root itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.item_in_reading_show_history, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInReadingShowHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Each step first stores the id and then looks it up, so the failure path below can report
      // exactly which id broke the chain. Later views are not checked once one is missing.
      id = R.id.iv_click_like;
      ImageView ivClickLike = ViewBindings.findChildViewById(rootView, id);
      if (ivClickLike == null) {
        break missingId;
      }

      id = R.id.iv_time_line;
      ImageView ivTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLine == null) {
        break missingId;
      }

      id = R.id.ll_like_container;
      LinearLayout llLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLikeContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_hour_minute;
      TextView tvHourMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvHourMinute == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_year_month_day;
      TextView tvYearMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonthDay == null) {
        break missingId;
      }

      id = R.id.v_left_divider;
      // The two dividers are declared as plain View, so any widget type with these ids is
      // accepted. The typed lookups above assign the generic result to a concrete type and throw
      // ClassCastException if the layout uses a different widget.
      View vLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLeftDivider == null) {
        break missingId;
      }

      id = R.id.v_right_divider;
      View vRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRightDivider == null) {
        break missingId;
      }

      id = R.id.vp_media;
      Banner vpMedia = ViewBindings.findChildViewById(rootView, id);
      if (vpMedia == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeeded. It throws ClassCastException if the root passed
      // to bind is not a LinearLayout.
      return new ItemInReadingShowHistoryBinding((LinearLayout) rootView, ivClickLike, ivTimeLine,
          llLikeContainer, tvComment, tvHourMinute, tvLikeCount, tvYearMonthDay, vLeftDivider,
          vRightDivider, vpMedia);
    }
    // Converts the failing id to its full resource name so the exception message identifies the
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
