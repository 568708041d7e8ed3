/*
 * Binds the activity_poster_share_pad layout to the same sixteen fields, with the same names and
 * types, that ActivityPosterShareBinding exposes. Callers can therefore drive either layout with
 * matching code. Both inflate overloads inflate the layout and then call bind. bind resolves each
 * child by ID and calls the private constructor only when none of the lookups fails. A missing
 * child makes bind throw instead of returning a partly filled instance.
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

import com.alvevel.base.widget.AutoResizeTextView;
import com.alvevel.base.widget.BaseTitleBarView;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.poster.view.PosterTempOldView;

import me.grantland.widget.AutofitTextView;

public final class ActivityPosterSharePadBinding implements ViewBinding {
  /**
   * The layout root. It is returned by getRoot and never exposed directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivShare;

  /**
   * Must be a PosterTempOldView in this layout as well; any other class under this ID makes the
   * assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final PosterTempOldView posterOld;

  /**
   * posterRoot and shareRoot are both ConstraintLayouts nested below rootView and are separate
   * objects from it.
   */
  @NonNull
  public final ConstraintLayout posterRoot;

  @NonNull
  public final ConstraintLayout shareRoot;

  @NonNull
  public final BaseTitleBarView titleBar;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final AutoResizeTextView tvCopyAndShare;

  @NonNull
  public final TextView tvDirectShare;

  /**
   * tvSave2DCIM and tvShareFriend are AutofitTextViews, while tvCopyAndShare and tvSubTitle are
   * AutoResizeTextViews. The layout must use those exact classes for the four IDs.
   */
  @NonNull
  public final AutofitTextView tvSave2DCIM;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final AutofitTextView tvShareFriend;

  @NonNull
  public final AutoResizeTextView tvSubTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after each of the sixteen lookups has returned a view, so no argument
   * is null.
   */
  private ActivityPosterSharePadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ImageView ivChange, @NonNull ImageView ivShare, @NonNull PosterTempOldView posterOld,
      @NonNull ConstraintLayout posterRoot, @NonNull ConstraintLayout shareRoot,
      @NonNull BaseTitleBarView titleBar, @NonNull TextView tvChange,
      @NonNull AutoResizeTextView tvCopyAndShare, @NonNull TextView tvDirectShare,
      @NonNull AutofitTextView tvSave2DCIM, @NonNull TextView tvShare,
      @NonNull AutofitTextView tvShareFriend, @NonNull AutoResizeTextView tvSubTitle,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.ivChange = ivChange;
    this.ivShare = ivShare;
    this.posterOld = posterOld;
    this.posterRoot = posterRoot;
    this.shareRoot = shareRoot;
    this.titleBar = titleBar;
    this.tvChange = tvChange;
    this.tvCopyAndShare = tvCopyAndShare;
    this.tvDirectShare = tvDirectShare;
    this.tvSave2DCIM = tvSave2DCIM;
    this.tvShare = tvShare;
    this.tvShareFriend = tvShareFriend;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivityPosterSharePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The result is detached, so the caller adds
    // getRoot() to a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterSharePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root take layout params sized for
    // parent. It also keeps root pointing at the layout's own top view, which bind needs.
    View root = inflater.inflate(R.layout.activity_poster_share_pad, parent, false);
    // parent is dereferenced without a null check, so attachToParent true with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPosterSharePadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the ID whose view
    // was absent.
    missingId: {
      // The first check to fail stops the search. When img is missing, no later ID is looked up or
      // reported.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.posterOld;
      PosterTempOldView posterOld = ViewBindings.findChildViewById(rootView, id);
      if (posterOld == null) {
        break missingId;
      }

      id = R.id.posterRoot;
      ConstraintLayout posterRoot = ViewBindings.findChildViewById(rootView, id);
      if (posterRoot == null) {
        break missingId;
      }

      id = R.id.shareRoot;
      ConstraintLayout shareRoot = ViewBindings.findChildViewById(rootView, id);
      if (shareRoot == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvCopyAndShare;
      AutoResizeTextView tvCopyAndShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAndShare == null) {
        break missingId;
      }

      id = R.id.tvDirectShare;
      TextView tvDirectShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectShare == null) {
        break missingId;
      }

      id = R.id.tvSave2DCIM;
      AutofitTextView tvSave2DCIM = ViewBindings.findChildViewById(rootView, id);
      if (tvSave2DCIM == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShareFriend;
      AutofitTextView tvShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFriend == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AutoResizeTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout fails if the pad layout's root is a different
      // class.
      return new ActivityPosterSharePadBinding((ConstraintLayout) rootView, img, ivChange, ivShare,
          posterOld, posterRoot, shareRoot, titleBar, tvChange, tvCopyAndShare, tvDirectShare,
          tvSave2DCIM, tvShare, tvShareFriend, tvSubTitle, tvTips, tvTitle);
    }
    // The ID is turned back into its resource name so the message says which view is absent rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
