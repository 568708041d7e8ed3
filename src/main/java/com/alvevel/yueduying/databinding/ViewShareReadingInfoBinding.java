/*
 * Wraps one inflated share-card layout and exposes its 22 child views as typed fields, so callers
 * can fill in the card without repeated lookups. Control starts in either inflate overload, which
 * reads the layout and hands the root to bind. bind resolves every child by id in a fixed order
 * and only then calls the private constructor. Resolution fails fast: the first absent child
 * aborts the whole binding with an exception naming that id, so a binding object never holds a
 * partial set of views.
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

import com.alvevel.business.widget.CornerImageView;
import com.alvevel.yueduying.R;

/**
 * View binding for the view_share_reading_info layout.
 */
public final class ViewShareReadingInfoBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the view it receives to ConstraintLayout, so that
   * root must actually be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerImageView ivAvatar;

  @NonNull
  public final ImageView ivCardChainLeft;

  @NonNull
  public final CornerImageView ivQrCode;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuoteAuthor;

  @NonNull
  public final TextView tvQuoteContent;

  @NonNull
  public final TextView tvReadDay;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvReadTime;

  @NonNull
  public final TextView tvTitleReadDay;

  @NonNull
  public final TextView tvTitleReadNum;

  @NonNull
  public final TextView tvTitleReadTime;

  @NonNull
  public final View vCard;

  @NonNull
  public final View vDividerLeft;

  @NonNull
  public final View vDividerRight;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView itself; bind looks it up by
   * its own id.
   */
  @NonNull
  public final ConstraintLayout vSaveOrShareCard;

  @NonNull
  public final View vUserBg;

  private ViewShareReadingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerImageView ivAvatar, @NonNull ImageView ivCardChainLeft,
      @NonNull CornerImageView ivQrCode, @NonNull ImageView ivSave, @NonNull ImageView ivWechat,
      @NonNull TextView tvAge, @NonNull TextView tvCardTitle, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvQuoteAuthor, @NonNull TextView tvQuoteContent,
      @NonNull TextView tvReadDay, @NonNull TextView tvReadNum, @NonNull TextView tvReadTime,
      @NonNull TextView tvTitleReadDay, @NonNull TextView tvTitleReadNum,
      @NonNull TextView tvTitleReadTime, @NonNull View vCard, @NonNull View vDividerLeft,
      @NonNull View vDividerRight, @NonNull ConstraintLayout vSaveOrShareCard,
      @NonNull View vUserBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCardChainLeft = ivCardChainLeft;
    this.ivQrCode = ivQrCode;
    this.ivSave = ivSave;
    this.ivWechat = ivWechat;
    this.tvAge = tvAge;
    this.tvCardTitle = tvCardTitle;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvQuoteAuthor = tvQuoteAuthor;
    this.tvQuoteContent = tvQuoteContent;
    this.tvReadDay = tvReadDay;
    this.tvReadNum = tvReadNum;
    this.tvReadTime = tvReadTime;
    this.tvTitleReadDay = tvTitleReadDay;
    this.tvTitleReadNum = tvTitleReadNum;
    this.tvTitleReadTime = tvTitleReadTime;
    this.vCard = vCard;
    this.vDividerLeft = vDividerLeft;
    this.vDividerRight = vDividerRight;
    this.vSaveOrShareCard = vSaveOrShareCard;
    this.vUserBg = vUserBg;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, narrowing the ViewBinding return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
   * view hierarchy itself.
   */
  @NonNull
  public static ViewShareReadingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used during inflation even if attachToParent is false.
   */
  @NonNull
  public static ViewShareReadingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument stays false so inflation returns the layout root itself rather than the
    // parent; attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.view_share_reading_info, parent, false);
    // addView appends root as parent's last child, after the layout parameters have already been
    // built against parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The child lookups happen only after attaching, so a missing child throws after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, not only on one produced by
   * inflate. findViewById also matches rootView itself and returns the first match in a
   * depth-first search, so duplicate ids bind the earliest one found.
   */
  @NonNull
  public static ViewShareReadingInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below with id still set to the failing entry.
    missingId: {
      // Lookups run in a fixed order, and the first null stops the scan; if both tvDesc and tvName
      // were absent, only tvDesc would be reported.
      id = R.id.ivAvatar;
      CornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCardChainLeft;
      ImageView ivCardChainLeft = rootView.findViewById(id);
      if (ivCardChainLeft == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      CornerImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuoteAuthor;
      TextView tvQuoteAuthor = rootView.findViewById(id);
      if (tvQuoteAuthor == null) {
        break missingId;
      }

      id = R.id.tvQuoteContent;
      TextView tvQuoteContent = rootView.findViewById(id);
      if (tvQuoteContent == null) {
        break missingId;
      }

      id = R.id.tvReadDay;
      TextView tvReadDay = rootView.findViewById(id);
      if (tvReadDay == null) {
        break missingId;
      }

      id = R.id.tvReadNum;
      TextView tvReadNum = rootView.findViewById(id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tvReadTime;
      TextView tvReadTime = rootView.findViewById(id);
      if (tvReadTime == null) {
        break missingId;
      }

      id = R.id.tvTitleReadDay;
      TextView tvTitleReadDay = rootView.findViewById(id);
      if (tvTitleReadDay == null) {
        break missingId;
      }

      id = R.id.tvTitleReadNum;
      TextView tvTitleReadNum = rootView.findViewById(id);
      if (tvTitleReadNum == null) {
        break missingId;
      }

      id = R.id.tvTitleReadTime;
      TextView tvTitleReadTime = rootView.findViewById(id);
      if (tvTitleReadTime == null) {
        break missingId;
      }

      id = R.id.vCard;
      View vCard = rootView.findViewById(id);
      if (vCard == null) {
        break missingId;
      }

      id = R.id.vDividerLeft;
      View vDividerLeft = rootView.findViewById(id);
      if (vDividerLeft == null) {
        break missingId;
      }

      id = R.id.vDividerRight;
      View vDividerRight = rootView.findViewById(id);
      if (vDividerRight == null) {
        break missingId;
      }

      id = R.id.vSaveOrShareCard;
      // findViewById returns whatever type the variable needs, so a view with this id that is not
      // a ConstraintLayout fails here with a ClassCastException instead of the missing-view
      // exception.
      ConstraintLayout vSaveOrShareCard = rootView.findViewById(id);
      if (vSaveOrShareCard == null) {
        break missingId;
      }

      id = R.id.vUserBg;
      View vUserBg = rootView.findViewById(id);
      if (vUserBg == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new ViewShareReadingInfoBinding((ConstraintLayout) rootView, ivAvatar,
          ivCardChainLeft, ivQrCode, ivSave, ivWechat, tvAge, tvCardTitle, tvDesc, tvName,
          tvQuoteAuthor, tvQuoteContent, tvReadDay, tvReadNum, tvReadTime, tvTitleReadDay,
          tvTitleReadNum, tvTitleReadTime, vCard, vDividerLeft, vDividerRight, vSaveOrShareCard,
          vUserBg);
    }
    // Turns the numeric id into its full resource name in package:type/entry form; for a missing
    // tvDesc that name ends in id/tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view; for the tvDesc case the message reads
    // "Missing required view with ID: " followed by that full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
