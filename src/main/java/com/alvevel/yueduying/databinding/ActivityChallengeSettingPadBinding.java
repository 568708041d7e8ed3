/*
 * Gives typed, final references to the views of the activity_challenge_setting_pad layout, with
 * the same fields, lookup order and failure behaviour as ActivityChallengeSettingBinding; only the
 * inflated layout resource differs. inflate builds the tree and passes its root to bind. bind
 * finds each required child by id, casts the root to ConstraintLayout and builds the binding
 * through the private constructor. bind can also wrap a tree inflated elsewhere, provided that
 * tree contains every id.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.home.view.ChanllengeSettingView;

public final class ActivityChallengeSettingPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView animFinish;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ChanllengeSettingView challengeSetting;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clTipsDlg;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivTipsClose;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Not found by id: bind passes the cast root here as well as to rootView_, so this field and
   * getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Reached only through bind, so every argument has already been checked non-null.
   */
  private ActivityChallengeSettingPadBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView animFinish, @NonNull BaseBackTitle2View backTitle,
      @NonNull ChanllengeSettingView challengeSetting, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clTipsDlg, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivTipsClose, @NonNull LinearLayout llRoot,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.animFinish = animFinish;
    this.backTitle = backTitle;
    this.challengeSetting = challengeSetting;
    this.clEmpty = clEmpty;
    this.clTipsDlg = clTipsDlg;
    this.ivEmpty = ivEmpty;
    this.ivTipsClose = ivTipsClose;
    this.llRoot = llRoot;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityChallengeSettingPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeSettingPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root rather than parent.
    // The optional attach follows by hand.
    View root = inflater.inflate(R.layout.activity_challenge_setting_pad, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeSettingPadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup breaks out it still names the failed
    // view, and later lookups are skipped. For example, a missing clEmpty stops the search before
    // clTipsDlg, and the message names clEmpty.
    missingId: {
      id = R.id.animFinish;
      ImageView animFinish = ViewBindings.findChildViewById(rootView, id);
      if (animFinish == null) {
        break missingId;
      }

      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.challengeSetting;
      ChanllengeSettingView challengeSetting = ViewBindings.findChildViewById(rootView, id);
      if (challengeSetting == null) {
        break missingId;
      }

      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.clTipsDlg;
      ConstraintLayout clTipsDlg = ViewBindings.findChildViewById(rootView, id);
      if (clTipsDlg == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivTipsClose;
      ImageView ivTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsClose == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ActivityChallengeSettingPadBinding(rootView_, animFinish,
          backTitle, challengeSetting, clEmpty, clTipsDlg, ivEmpty, ivTipsClose, llRoot, rootView_);
    }
    // getResourceName turns the failed id into its package-qualified name, in the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
