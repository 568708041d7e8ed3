/*
 * Binds the main screen layout, whose FrameLayout root holds a card, two image views, six text
 * views, three plain views and a FixedSizeVideoView. inflate builds the tree without attaching it
 * and then optionally adds it to the parent. bind resolves thirteen required ids one after
 * another. The first id not found stops the sequence and is reported in a NullPointerException by
 * its resource name, so no partly built binding is ever returned. Every field is final and set
 * only through the private constructor, so a binding's views stay fixed for its lifetime.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.widget.FixedSizeVideoView;
import com.alvevel.yueduying.R;

/**
 * A view binding for {@code R.layout.activity_cus_main} layout.
 */
public final class ActivityCusMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvFreeLectureInfoContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRightFreeLecture;

  @NonNull
  public final TextView tvFreeLectureBottomTips;

  @NonNull
  public final TextView tvFreeLectureListen;

  @NonNull
  public final TextView tvFreeLecturePrice;

  @NonNull
  public final TextView tvFreeLectureToNewUser;

  @NonNull
  public final TextView tvFreeLectureTopsTips;

  @NonNull
  public final TextView tvUserName;

  /**
   * vFreeLectureBg, vPadBg and vPhoneBg are typed as plain View, so any view type carrying those
   * ids is accepted.
   */
  @NonNull
  public final View vFreeLectureBg;

  @NonNull
  public final View vPadBg;

  @NonNull
  public final View vPhoneBg;

  @NonNull
  public final FixedSizeVideoView vvFreeLectureInfo;

  private ActivityCusMainBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvFreeLectureInfoContainer, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivRightFreeLecture, @NonNull TextView tvFreeLectureBottomTips,
      @NonNull TextView tvFreeLectureListen, @NonNull TextView tvFreeLecturePrice,
      @NonNull TextView tvFreeLectureToNewUser, @NonNull TextView tvFreeLectureTopsTips,
      @NonNull TextView tvUserName, @NonNull View vFreeLectureBg, @NonNull View vPadBg,
      @NonNull View vPhoneBg, @NonNull FixedSizeVideoView vvFreeLectureInfo) {
    this.rootView = rootView;
    this.cvFreeLectureInfoContainer = cvFreeLectureInfoContainer;
    this.ivAvatar = ivAvatar;
    this.ivRightFreeLecture = ivRightFreeLecture;
    this.tvFreeLectureBottomTips = tvFreeLectureBottomTips;
    this.tvFreeLectureListen = tvFreeLectureListen;
    this.tvFreeLecturePrice = tvFreeLecturePrice;
    this.tvFreeLectureToNewUser = tvFreeLectureToNewUser;
    this.tvFreeLectureTopsTips = tvFreeLectureTopsTips;
    this.tvUserName = tvUserName;
    this.vFreeLectureBg = vFreeLectureBg;
    this.vPadBg = vPadBg;
    this.vPhoneBg = vPhoneBg;
    this.vvFreeLectureInfo = vvFreeLectureInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout attributes are not resolved against any container.
   */
  @NonNull
  public static ActivityCusMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for that parent
    // type without adding the view yet.
    View root = inflater.inflate(R.layout.activity_cus_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCusMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the exception names the view that failed.
    int id;
    missingId: {
      id = R.id.cv_free_lecture_info_container;
      // findViewById searches the whole subtree under rootView, including rootView itself.
      CardView cvFreeLectureInfoContainer = rootView.findViewById(id);
      if (cvFreeLectureInfoContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_free_lecture;
      ImageView ivRightFreeLecture = rootView.findViewById(id);
      if (ivRightFreeLecture == null) {
        break missingId;
      }

      id = R.id.tv_free_lecture_bottom_tips;
      TextView tvFreeLectureBottomTips = rootView.findViewById(id);
      if (tvFreeLectureBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_free_lecture_listen;
      TextView tvFreeLectureListen = rootView.findViewById(id);
      if (tvFreeLectureListen == null) {
        break missingId;
      }

      id = R.id.tv_free_lecture_price;
      TextView tvFreeLecturePrice = rootView.findViewById(id);
      if (tvFreeLecturePrice == null) {
        break missingId;
      }

      id = R.id.tv_free_lecture_to_new_user;
      TextView tvFreeLectureToNewUser = rootView.findViewById(id);
      if (tvFreeLectureToNewUser == null) {
        break missingId;
      }

      id = R.id.tv_free_lecture_tops_tips;
      TextView tvFreeLectureTopsTips = rootView.findViewById(id);
      if (tvFreeLectureTopsTips == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_free_lecture_bg;
      View vFreeLectureBg = rootView.findViewById(id);
      if (vFreeLectureBg == null) {
        break missingId;
      }

      id = R.id.v_pad_bg;
      View vPadBg = rootView.findViewById(id);
      if (vPadBg == null) {
        break missingId;
      }

      id = R.id.v_phone_bg;
      View vPhoneBg = rootView.findViewById(id);
      if (vPhoneBg == null) {
        break missingId;
      }

      id = R.id.vv_free_lecture_info;
      // Typed as FixedSizeVideoView; an id placed on another view type fails with a
      // ClassCastException, not the missing-view error.
      FixedSizeVideoView vvFreeLectureInfo = rootView.findViewById(id);
      if (vvFreeLectureInfo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityCusMainBinding((FrameLayout) rootView, cvFreeLectureInfoContainer, ivAvatar,
          ivRightFreeLecture, tvFreeLectureBottomTips, tvFreeLectureListen, tvFreeLecturePrice,
          tvFreeLectureToNewUser, tvFreeLectureTopsTips, tvUserName, vFreeLectureBg, vPadBg,
          vPhoneBg, vvFreeLectureInfo);
    }
    // For example, a missing tv_user_name is reported by its resource name rather than by its
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
