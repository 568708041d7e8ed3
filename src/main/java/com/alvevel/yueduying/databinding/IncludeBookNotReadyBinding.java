/*
 * Binds layout include_book_not_ready, whose root is a RelativeLayout, to thirteen typed child
 * view fields. inflate turns the layout into views and passes the root to bind, and bind can also
 * be called on a root inflated elsewhere. Lookups run in a fixed order, and the first id not found
 * ends binding with an exception naming that id, so every field of a returned instance is
 * non-null. The instance only stores references and keeps no other state.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class IncludeBookNotReadyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field refers to the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dtvPracticeOnce;

  @NonNull
  public final TextView dtvReadingShow;

  @NonNull
  public final ImageView ivBookLock;

  @NonNull
  public final ImageView ivReadingShow;

  @NonNull
  public final ImageView ivVoiceBar;

  @NonNull
  public final ImageView ivVoiceBg;

  @NonNull
  public final ImageView ivVoiceCover;

  @NonNull
  public final LinearLayout llCountContainer;

  @NonNull
  public final TextView tvCountHour;

  @NonNull
  public final TextView tvCountMinute;

  @NonNull
  public final TextView tvCountSecond;

  @NonNull
  public final TextView tvJoinNow;

  @NonNull
  public final TextView tvNotJoin;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private IncludeBookNotReadyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dtvPracticeOnce, @NonNull TextView dtvReadingShow,
      @NonNull ImageView ivBookLock, @NonNull ImageView ivReadingShow,
      @NonNull ImageView ivVoiceBar, @NonNull ImageView ivVoiceBg, @NonNull ImageView ivVoiceCover,
      @NonNull LinearLayout llCountContainer, @NonNull TextView tvCountHour,
      @NonNull TextView tvCountMinute, @NonNull TextView tvCountSecond,
      @NonNull TextView tvJoinNow, @NonNull TextView tvNotJoin) {
    this.rootView = rootView;
    this.dtvPracticeOnce = dtvPracticeOnce;
    this.dtvReadingShow = dtvReadingShow;
    this.ivBookLock = ivBookLock;
    this.ivReadingShow = ivReadingShow;
    this.ivVoiceBar = ivVoiceBar;
    this.ivVoiceBg = ivVoiceBg;
    this.ivVoiceCover = ivVoiceCover;
    this.llCountContainer = llCountContainer;
    this.tvCountHour = tvCountHour;
    this.tvCountMinute = tvCountMinute;
    this.tvCountSecond = tvCountSecond;
    this.tvJoinNow = tvJoinNow;
    this.tvNotJoin = tvNotJoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBookNotReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBookNotReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; with true, LayoutInflater would
    // return parent, which bind would then search instead.
    View root = inflater.inflate(R.layout.include_book_not_ready, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBookNotReadyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks run in declaration order, so when several views are absent only the first one,
      // starting with dtv_practice_once, is reported.
      id = R.id.dtv_practice_once;
      // findViewById searches the root and all its descendants, so the view may sit at any depth
      // of the layout.
      LinearLayout dtvPracticeOnce = rootView.findViewById(id);
      if (dtvPracticeOnce == null) {
        break missingId;
      }

      id = R.id.dtv_reading_show;
      TextView dtvReadingShow = rootView.findViewById(id);
      if (dtvReadingShow == null) {
        break missingId;
      }

      id = R.id.iv_book_lock;
      ImageView ivBookLock = rootView.findViewById(id);
      if (ivBookLock == null) {
        break missingId;
      }

      id = R.id.iv_reading_show;
      ImageView ivReadingShow = rootView.findViewById(id);
      if (ivReadingShow == null) {
        break missingId;
      }

      id = R.id.iv_voice_bar;
      ImageView ivVoiceBar = rootView.findViewById(id);
      if (ivVoiceBar == null) {
        break missingId;
      }

      id = R.id.iv_voice_bg;
      ImageView ivVoiceBg = rootView.findViewById(id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.iv_voice_cover;
      ImageView ivVoiceCover = rootView.findViewById(id);
      if (ivVoiceCover == null) {
        break missingId;
      }

      id = R.id.ll_count_container;
      LinearLayout llCountContainer = rootView.findViewById(id);
      if (llCountContainer == null) {
        break missingId;
      }

      id = R.id.tv_count_hour;
      TextView tvCountHour = rootView.findViewById(id);
      if (tvCountHour == null) {
        break missingId;
      }

      id = R.id.tv_count_minute;
      TextView tvCountMinute = rootView.findViewById(id);
      if (tvCountMinute == null) {
        break missingId;
      }

      id = R.id.tv_count_second;
      TextView tvCountSecond = rootView.findViewById(id);
      if (tvCountSecond == null) {
        break missingId;
      }

      id = R.id.tv_join_now;
      TextView tvJoinNow = rootView.findViewById(id);
      if (tvJoinNow == null) {
        break missingId;
      }

      id = R.id.tv_not_join;
      TextView tvNotJoin = rootView.findViewById(id);
      if (tvNotJoin == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all lookups succeed, so a missing id is
      // reported before a root of the wrong type would be.
      return new IncludeBookNotReadyBinding((RelativeLayout) rootView, dtvPracticeOnce,
          dtvReadingShow, ivBookLock, ivReadingShow, ivVoiceBar, ivVoiceBg, ivVoiceCover,
          llCountContainer, tvCountHour, tvCountMinute, tvCountSecond, tvJoinNow, tvNotJoin);
    }
    // Turns the numeric id into its package:id/name resource name for the message; e.g. a missing
    // tv_join_now is reported by that name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
