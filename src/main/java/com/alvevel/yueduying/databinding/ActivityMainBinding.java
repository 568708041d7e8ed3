/*
 * Binds the views of the activity_main layout to typed fields so callers can reach them without
 * repeated lookups. Both inflate methods build the view tree from R.layout.activity_main and pass
 * its root to bind. bind finds twenty required views by id, in a fixed order, and stops at the
 * first one that is absent. Only after every lookup succeeds does bind call the private
 * constructor, which stores each view once in a final field.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.widget.ScrollBGView;
import com.alvevel.base.widget.StrokeTextView;
import com.alvevel.yueduying.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the root to FrameLayout only after all twenty lookups
   * succeed, so a root of any other class fails there with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAchieve;

  @NonNull
  public final LottieAnimationView ivAdLottileIcon;

  @NonNull
  public final LottieAnimationView ivAdLottileLeft;

  @NonNull
  public final LottieAnimationView ivAdLottileRight;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBookSearch;

  @NonNull
  public final ImageView ivCloseAd;

  @NonNull
  public final LottieAnimationView ivInvite;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Held as a LinearLayout. Because bind's lookup casts to this declared type, changing the view's
   * class in the layout breaks bind unless this type changes with it.
   */
  @NonNull
  public final LinearLayout rlAdContainer;

  @NonNull
  public final RelativeLayout rlAdLeftContainer;

  @NonNull
  public final RelativeLayout rlAdRightContainer;

  @NonNull
  public final TextView tvAchieveCount;

  @NonNull
  public final StrokeTextView tvAdLeftTitle;

  @NonNull
  public final StrokeTextView tvAdRightTitle;

  @NonNull
  public final LinearLayout tvUserLevel;

  @NonNull
  public final TextView tvUserName;

  /**
   * A plain View, so only View members such as visibility or background are reachable without a
   * cast.
   */
  @NonNull
  public final View vPadBg;

  @NonNull
  public final ScrollBGView vPhoneBg;

  /**
   * Reached only through bind, which has already proved every argument non-null, so the
   * constructor stores them without further checks.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAchieve,
      @NonNull LottieAnimationView ivAdLottileIcon, @NonNull LottieAnimationView ivAdLottileLeft,
      @NonNull LottieAnimationView ivAdLottileRight, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBookSearch, @NonNull ImageView ivCloseAd,
      @NonNull LottieAnimationView ivInvite, @NonNull LinearLayout llButtonContainer,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout rlAdContainer,
      @NonNull RelativeLayout rlAdLeftContainer, @NonNull RelativeLayout rlAdRightContainer,
      @NonNull TextView tvAchieveCount, @NonNull StrokeTextView tvAdLeftTitle,
      @NonNull StrokeTextView tvAdRightTitle, @NonNull LinearLayout tvUserLevel,
      @NonNull TextView tvUserName, @NonNull View vPadBg, @NonNull ScrollBGView vPhoneBg) {
    this.rootView = rootView;
    this.ivAchieve = ivAchieve;
    this.ivAdLottileIcon = ivAdLottileIcon;
    this.ivAdLottileLeft = ivAdLottileLeft;
    this.ivAdLottileRight = ivAdLottileRight;
    this.ivAvatar = ivAvatar;
    this.ivBookSearch = ivBookSearch;
    this.ivCloseAd = ivCloseAd;
    this.ivInvite = ivInvite;
    this.llButtonContainer = llButtonContainer;
    this.llContainer = llContainer;
    this.rlAdContainer = rlAdContainer;
    this.rlAdLeftContainer = rlAdLeftContainer;
    this.rlAdRightContainer = rlAdRightContainer;
    this.tvAchieveCount = tvAchieveCount;
    this.tvAdLeftTitle = tvAdLeftTitle;
    this.tvAdRightTitle = tvAdRightTitle;
    this.tvUserLevel = tvUserLevel;
    this.tvUserName = tvUserName;
    this.vPadBg = vPadBg;
    this.vPhoneBg = vPhoneBg;
  }

  /**
   * The narrowed return type lets callers use FrameLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes have nothing to be resolved
   * against and the view is not attached anywhere. The caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still supplies the root's
    // layout parameters, and inflate returns the new root itself rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, provided it is a FrameLayout containing every required id.
   * findViewById searches the view itself and its descendants.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the labeled block, leaving id set to the view that was
    // missing; reaching the return means all lookups succeeded. Example: if iv_achieve is found
    // but iv_ad_lottile_icon is not, the block exits with id equal to R.id.iv_ad_lottile_icon, and
    // the remaining eighteen views are never searched.
    missingId: {
      id = R.id.iv_achieve;
      // findViewById is generic, so this assignment casts to ImageView. A view with the right id
      // but an incompatible class throws ClassCastException here instead of taking the
      // missing-view path.
      ImageView ivAchieve = rootView.findViewById(id);
      if (ivAchieve == null) {
        break missingId;
      }

      id = R.id.iv_ad_lottile_icon;
      LottieAnimationView ivAdLottileIcon = rootView.findViewById(id);
      if (ivAdLottileIcon == null) {
        break missingId;
      }

      id = R.id.iv_ad_lottile_left;
      LottieAnimationView ivAdLottileLeft = rootView.findViewById(id);
      if (ivAdLottileLeft == null) {
        break missingId;
      }

      id = R.id.iv_ad_lottile_right;
      LottieAnimationView ivAdLottileRight = rootView.findViewById(id);
      if (ivAdLottileRight == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_book_search;
      ImageView ivBookSearch = rootView.findViewById(id);
      if (ivBookSearch == null) {
        break missingId;
      }

      id = R.id.iv_close_ad;
      ImageView ivCloseAd = rootView.findViewById(id);
      if (ivCloseAd == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      LottieAnimationView ivInvite = rootView.findViewById(id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.ll_button_container;
      LinearLayout llButtonContainer = rootView.findViewById(id);
      if (llButtonContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_ad_container;
      LinearLayout rlAdContainer = rootView.findViewById(id);
      if (rlAdContainer == null) {
        break missingId;
      }

      id = R.id.rl_ad_left_container;
      RelativeLayout rlAdLeftContainer = rootView.findViewById(id);
      if (rlAdLeftContainer == null) {
        break missingId;
      }

      id = R.id.rl_ad_right_container;
      RelativeLayout rlAdRightContainer = rootView.findViewById(id);
      if (rlAdRightContainer == null) {
        break missingId;
      }

      id = R.id.tv_achieve_count;
      TextView tvAchieveCount = rootView.findViewById(id);
      if (tvAchieveCount == null) {
        break missingId;
      }

      id = R.id.tv_ad_left_title;
      StrokeTextView tvAdLeftTitle = rootView.findViewById(id);
      if (tvAdLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_ad_right_title;
      StrokeTextView tvAdRightTitle = rootView.findViewById(id);
      if (tvAdRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      LinearLayout tvUserLevel = rootView.findViewById(id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_pad_bg;
      View vPadBg = rootView.findViewById(id);
      if (vPadBg == null) {
        break missingId;
      }

      id = R.id.v_phone_bg;
      ScrollBGView vPhoneBg = rootView.findViewById(id);
      if (vPhoneBg == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, ivAchieve, ivAdLottileIcon,
          ivAdLottileLeft, ivAdLottileRight, ivAvatar, ivBookSearch, ivCloseAd, ivInvite,
          llButtonContainer, llContainer, rlAdContainer, rlAdLeftContainer, rlAdRightContainer,
          tvAchieveCount, tvAdLeftTitle, tvAdRightTitle, tvUserLevel, tvUserName, vPadBg, vPhoneBg);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view to look for in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field can ever be constructed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
