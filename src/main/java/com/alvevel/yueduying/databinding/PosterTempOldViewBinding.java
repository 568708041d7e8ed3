/*
 * Inflates the poster_temp_old_view layout, or takes an already inflated root, and resolves its
 * eight required children into final public fields next to the ConstraintLayout root. Both inflate
 * overloads funnel into bind. bind checks each ID in field order and stops at the first absent
 * one, throwing with that ID's resource name, so it never returns a partly filled binding. getRoot
 * returns the same root that bind received.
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

import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.poster.view.PosterBottomView;

public final class PosterTempOldViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PosterBottomView bottomView;

  @NonNull
  public final RoundLottieView ivTemp;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvChineseContent;

  @NonNull
  public final TextView tvEnglishContent;

  /**
   * Declared as ImageView, so the view under tv_logo_and_name must be an ImageView; bind's generic
   * lookup casts to this type.
   */
  @NonNull
  public final ImageView tvLogoAndName;

  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvYearWeek;

  private PosterTempOldViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PosterBottomView bottomView, @NonNull RoundLottieView ivTemp,
      @NonNull TextView tvAuthor, @NonNull TextView tvChineseContent,
      @NonNull TextView tvEnglishContent, @NonNull ImageView tvLogoAndName,
      @NonNull TextView tvMonthDay, @NonNull TextView tvYearWeek) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivTemp = ivTemp;
    this.tvAuthor = tvAuthor;
    this.tvChineseContent = tvChineseContent;
    this.tvEnglishContent = tvEnglishContent;
    this.tvLogoAndName = tvLogoAndName;
    this.tvMonthDay = tvMonthDay;
    this.tvYearWeek = tvYearWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterTempOldViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterTempOldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. parent only supplies layout params, and
    // attaching happens in the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.poster_temp_old_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterTempOldViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The order of these lookups fixes which ID is reported. If tv_author and tv_year_week are
      // both absent, the third lookup breaks out first and the message names tv_author.
      id = R.id.bottomView;
      PosterBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ivTemp;
      RoundLottieView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_chinese_content;
      TextView tvChineseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseContent == null) {
        break missingId;
      }

      id = R.id.tv_english_content;
      TextView tvEnglishContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishContent == null) {
        break missingId;
      }

      id = R.id.tv_logo_and_name;
      // findChildViewById returns the view cast to the variable's type, so a different widget
      // class under this ID fails with a ClassCastException rather than a null.
      ImageView tvLogoAndName = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoAndName == null) {
        break missingId;
      }

      id = R.id.tv_month_day;
      TextView tvMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_year_week;
      TextView tvYearWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvYearWeek == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout.
      return new PosterTempOldViewBinding((ConstraintLayout) rootView, bottomView, ivTemp,
          tvAuthor, tvChineseContent, tvEnglishContent, tvLogoAndName, tvMonthDay, tvYearWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
