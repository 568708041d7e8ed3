/*
 * Binds the show-card item layout to public final fields. The layout has a ConstraintLayout root
 * with a user avatar, a NineGridLayout picture area, and text views for comment, time and user
 * name. Both inflate overloads funnel into bind, which finds each of the five children by ID in
 * turn. It returns a populated binding only when all five are present, and otherwise throws naming
 * the first absent ID.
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

import com.alvevel.base.widget.NineGridLayout;
import com.alvevel.yueduying.R;

/**
 * A view binding class for the view {@code /show_card_item.xml}
 */
public final class ShowCardItemBinding implements ViewBinding {
  /**
   * The root is private and returned through getRoot; the five children are public for direct use.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final NineGridLayout npvPicGallery;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * The constructor is private; bind is the only path that constructs it, after null checks on
   * each child.
   */
  private ShowCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUserAvatar,
      @NonNull NineGridLayout npvPicGallery, @NonNull TextView tvComment, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.npvPicGallery = npvPicGallery;
    this.tvComment = tvComment;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with a null parent and no attachment, so the root's XML layout params are
    // not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false prevents inflate from attaching on its own. Attachment happens only through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.show_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowCardItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The lookup order is avatar, gallery, comment, time, then user name. The first null found
    // decides which ID appears in the exception.
    missingId: {
      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.npv_pic_gallery;
      NineGridLayout npvPicGallery = rootView.findViewById(id);
      if (npvPicGallery == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails with
      // ClassCastException.
      return new ShowCardItemBinding((ConstraintLayout) rootView, ivUserAvatar, npvPicGallery,
          tvComment, tvTime, tvUserName);
    }
    // getResourceName turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
