/*
 * Wraps the views of the include_achieve_medal_detail layout in typed fields so callers reach them
 * without their own lookups. Callers get an instance from one of the two inflate methods, which
 * inflate the layout and hand its root to bind, or from bind directly with a view that is already
 * inflated. bind finds all eleven child views by id and throws at the first one that is absent.
 * Otherwise it passes the root and every found view to the private constructor, so each public
 * field of a built instance holds a found view.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class IncludeAchieveMedalDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it is
   * given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View ivMedalBg;

  @NonNull
  public final ImageView ivMediaPic;

  @NonNull
  public final ProgressBar pbMedal;

  @NonNull
  public final TextView tvMedalDesc;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final View vBottomPos;

  @NonNull
  public final View vMedalBg;

  @NonNull
  public final View vPicBgPos;

  @NonNull
  public final View vPicPos;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private IncludeAchieveMedalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull View ivMedalBg, @NonNull ImageView ivMediaPic,
      @NonNull ProgressBar pbMedal, @NonNull TextView tvMedalDesc, @NonNull TextView tvMedalName,
      @NonNull TextView tvPercent, @NonNull View vBottomPos, @NonNull View vMedalBg,
      @NonNull View vPicBgPos, @NonNull View vPicPos) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMedalBg = ivMedalBg;
    this.ivMediaPic = ivMediaPic;
    this.pbMedal = pbMedal;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalName = tvMedalName;
    this.tvPercent = tvPercent;
    this.vBottomPos = vBottomPos;
    this.vMedalBg = vMedalBg;
    this.vPicBgPos = vPicBgPos;
    this.vPicPos = vPicPos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAchieveMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAchieveMedalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent used only to build the root's layout
    // params. Attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_achieve_medal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAchieveMedalDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so when a lookup returns null and the break jumps
    // past the return, id still names the view that failed. For example, if iv_close is found but
    // iv_medal_bg is not, the exception names iv_medal_bg and the later lookups never run.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_medal_bg;
      View ivMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalBg == null) {
        break missingId;
      }

      id = R.id.iv_media_pic;
      ImageView ivMediaPic = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPic == null) {
        break missingId;
      }

      id = R.id.pb_medal;
      ProgressBar pbMedal = ViewBindings.findChildViewById(rootView, id);
      if (pbMedal == null) {
        break missingId;
      }

      id = R.id.tv_medal_desc;
      TextView tvMedalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalDesc == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.v_bottom_pos;
      View vBottomPos = ViewBindings.findChildViewById(rootView, id);
      if (vBottomPos == null) {
        break missingId;
      }

      id = R.id.v_medal_bg;
      View vMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (vMedalBg == null) {
        break missingId;
      }

      id = R.id.v_pic_bg_pos;
      View vPicBgPos = ViewBindings.findChildViewById(rootView, id);
      if (vPicBgPos == null) {
        break missingId;
      }

      id = R.id.v_pic_pos;
      View vPicPos = ViewBindings.findChildViewById(rootView, id);
      if (vPicPos == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new IncludeAchieveMedalDetailBinding((ConstraintLayout) rootView, ivClose, ivMedalBg,
          ivMediaPic, pbMedal, tvMedalDesc, tvMedalName, tvPercent, vBottomPos, vMedalBg, vPicBgPos,
          vPicPos);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
