/*
 * Binds the check-in success dialog layout: a LinearLayout root whose descendants include one
 * ConstraintLayout, six ImageViews, twenty-one TextViews and two plain Views. Many of the
 * TextViews come in Key, Unit and Value groups. The two inflate overloads build the tree and
 * funnel into bind, which resolves all thirty child ids one after another, each through its R.id
 * constant. A single absent id aborts the whole bind with a NullPointerException naming that
 * resource. Otherwise every found view goes to the private constructor, and the binding keeps
 * those references for as long as it lives.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ViewPostCheckInSuccessDlgBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, whose return type narrows ViewBinding's View
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ConstraintLayout, so the view under cl_show_content must be one, or bind fails
   * with ClassCastException instead of returning.
   */
  @NonNull
  public final ConstraintLayout clShowContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvAuthor;

  /**
   * tvChineseContent and tvEnglishContent are separate views; nothing in this class relates their
   * text.
   */
  @NonNull
  public final TextView tvChineseContent;

  @NonNull
  public final TextView tvEnglishContent;

  @NonNull
  public final TextView tvFinishReadKey;

  @NonNull
  public final TextView tvFinishReadUnit;

  @NonNull
  public final TextView tvFinishReadValue;

  @NonNull
  public final TextView tvFixedTips1;

  @NonNull
  public final TextView tvFixedTips2;

  @NonNull
  public final TextView tvLectureName;

  /**
   * Typed ImageView, not TextView: the view under tv_logo_and_name must be an ImageView, or bind
   * throws ClassCastException at that lookup.
   */
  @NonNull
  public final ImageView tvLogoAndName;

  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvPracticeReadKey;

  @NonNull
  public final TextView tvPracticeReadUnit;

  @NonNull
  public final TextView tvPracticeReadValue;

  /**
   * Each Key/Unit/Value triple is three independent views; nothing here keeps them in step, so
   * callers set each one themselves.
   */
  @NonNull
  public final TextView tvTodayCountKey;

  @NonNull
  public final TextView tvTodayCountUnit;

  @NonNull
  public final TextView tvTodayCountValue;

  /**
   * tvTodayFinishKey has no Unit or Value partner among the fields, unlike the groups around it.
   */
  @NonNull
  public final TextView tvTodayFinishKey;

  @NonNull
  public final TextView tvTodayReadKey;

  @NonNull
  public final TextView tvTodayReadUnit;

  @NonNull
  public final TextView tvTodayReadValue;

  @NonNull
  public final TextView tvYearWeek;

  /**
   * vBottomBg and vDivider are plain View fields, so any view class under those ids satisfies
   * bind.
   */
  @NonNull
  public final View vBottomBg;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ImageView vShowBg;

  /**
   * Thirty-one parameters in the same order as the fields. bind passes them by position, and most
   * share the TextView type, so reordering one list without the other would silently swap views
   * without a compile error.
   */
  private ViewPostCheckInSuccessDlgBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clShowContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivSave, @NonNull ImageView ivWechat,
      @NonNull TextView tvAuthor, @NonNull TextView tvChineseContent,
      @NonNull TextView tvEnglishContent, @NonNull TextView tvFinishReadKey,
      @NonNull TextView tvFinishReadUnit, @NonNull TextView tvFinishReadValue,
      @NonNull TextView tvFixedTips1, @NonNull TextView tvFixedTips2,
      @NonNull TextView tvLectureName, @NonNull ImageView tvLogoAndName,
      @NonNull TextView tvMonthDay, @NonNull TextView tvPracticeReadKey,
      @NonNull TextView tvPracticeReadUnit, @NonNull TextView tvPracticeReadValue,
      @NonNull TextView tvTodayCountKey, @NonNull TextView tvTodayCountUnit,
      @NonNull TextView tvTodayCountValue, @NonNull TextView tvTodayFinishKey,
      @NonNull TextView tvTodayReadKey, @NonNull TextView tvTodayReadUnit,
      @NonNull TextView tvTodayReadValue, @NonNull TextView tvYearWeek, @NonNull View vBottomBg,
      @NonNull View vDivider, @NonNull ImageView vShowBg) {
    this.rootView = rootView;
    this.clShowContent = clShowContent;
    this.ivBack = ivBack;
    this.ivQrCode = ivQrCode;
    this.ivSave = ivSave;
    this.ivWechat = ivWechat;
    this.tvAuthor = tvAuthor;
    this.tvChineseContent = tvChineseContent;
    this.tvEnglishContent = tvEnglishContent;
    this.tvFinishReadKey = tvFinishReadKey;
    this.tvFinishReadUnit = tvFinishReadUnit;
    this.tvFinishReadValue = tvFinishReadValue;
    this.tvFixedTips1 = tvFixedTips1;
    this.tvFixedTips2 = tvFixedTips2;
    this.tvLectureName = tvLectureName;
    this.tvLogoAndName = tvLogoAndName;
    this.tvMonthDay = tvMonthDay;
    this.tvPracticeReadKey = tvPracticeReadKey;
    this.tvPracticeReadUnit = tvPracticeReadUnit;
    this.tvPracticeReadValue = tvPracticeReadValue;
    this.tvTodayCountKey = tvTodayCountKey;
    this.tvTodayCountUnit = tvTodayCountUnit;
    this.tvTodayCountValue = tvTodayCountValue;
    this.tvTodayFinishKey = tvTodayFinishKey;
    this.tvTodayReadKey = tvTodayReadKey;
    this.tvTodayReadUnit = tvTodayReadUnit;
    this.tvTodayReadValue = tvTodayReadValue;
    this.tvYearWeek = tvYearWeek;
    this.vBottomBg = vBottomBg;
    this.vDivider = vDivider;
    this.vShowBg = vShowBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostCheckInSuccessDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes of the XML root are not turned into LayoutParams;
    // the caller must supply params when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostCheckInSuccessDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent while
    // leaving the root detached, so the following addView is the only attachment.
    View root = inflater.inflate(R.layout.view_post_check_in_success_dlg, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload always passes
    // false, so it never reaches this call with null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostCheckInSuccessDlgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The first lookup; if cl_show_content is absent, none of the remaining twenty-nine are
      // tried and the message names this id.
      id = R.id.cl_show_content;
      ConstraintLayout clShowContent = ViewBindings.findChildViewById(rootView, id);
      if (clShowContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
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

      // tv_fixed_tips_1 and tv_fixed_tips_2 are looked up separately. Each must exist in the tree
      // even if hidden at runtime, since bind checks only presence, not visibility.
      id = R.id.tv_fixed_tips_1;
      TextView tvFixedTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedTips1 == null) {
        break missingId;
      }

      id = R.id.tv_fixed_tips_2;
      TextView tvFixedTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedTips2 == null) {
        break missingId;
      }

      id = R.id.tv_lecture_name;
      TextView tvLectureName = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureName == null) {
        break missingId;
      }

      // Assigning to an ImageView local casts the result, so a view of another class under
      // tv_logo_and_name throws ClassCastException here, which the missingId path does not catch.
      id = R.id.tv_logo_and_name;
      ImageView tvLogoAndName = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoAndName == null) {
        break missingId;
      }

      id = R.id.tv_month_day;
      TextView tvMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDay == null) {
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

      id = R.id.tv_today_finish_key;
      TextView tvTodayFinishKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayFinishKey == null) {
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

      // Example: if tv_year_week were missing but every earlier id present, id would hold
      // R.id.tv_year_week when the break runs, and getResourceName would give a
      // package:id/tv_year_week style name for the message.
      id = R.id.tv_year_week;
      TextView tvYearWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvYearWeek == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View vBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The last check; passing it means all thirty lookups succeeded.
      id = R.id.v_show_bg;
      ImageView vShowBg = ViewBindings.findChildViewById(rootView, id);
      if (vShowBg == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; only its descendants were checked
      // above.
      return new ViewPostCheckInSuccessDlgBinding((LinearLayout) rootView, clShowContent, ivBack,
          ivQrCode, ivSave, ivWechat, tvAuthor, tvChineseContent, tvEnglishContent, tvFinishReadKey,
          tvFinishReadUnit, tvFinishReadValue, tvFixedTips1, tvFixedTips2, tvLectureName,
          tvLogoAndName, tvMonthDay, tvPracticeReadKey, tvPracticeReadUnit, tvPracticeReadValue,
          tvTodayCountKey, tvTodayCountUnit, tvTodayCountValue, tvTodayFinishKey, tvTodayReadKey,
          tvTodayReadUnit, tvTodayReadValue, tvYearWeek, vBottomBg, vDivider, vShowBg);
    }
    // Reached only through a break, so id holds the constant of the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a binding, once returned, never holds a null view
    // reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
