/*
 * Gives typed, final references to the views of the activity_challenge_setting layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child by id, casts the root to ConstraintLayout and hands everything to the private constructor.
 * bind can also be called on a tree inflated elsewhere, and either way a binding stays tied to the
 * one tree it was built from.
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

public final class ActivityChallengeSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same cast root here and in the public rootView field.
   */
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

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityChallengeSettingBinding(@NonNull ConstraintLayout rootView_,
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

  /**
   * Same as inflate(inflater, null, false): the root has no parent and stays detached until the
   * caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivityChallengeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When LayoutInflater attaches, it returns the parent instead
    // of the layout root, and bind must receive the root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_challenge_setting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the single error path below. id is updated before every lookup,
    // so it holds the id that failed and the error names the first missing view. If ivEmpty is
    // absent, ivTipsClose and llRoot are never searched and the message reports ivEmpty.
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

      // Runs only after all eight lookups succeed, and throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ActivityChallengeSettingBinding(rootView_, animFinish,
          backTitle, challengeSetting, clEmpty, clTipsDlg, ivEmpty, ivTipsClose, llRoot, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here instead of producing a binding with null fields, which is what
    // lets every public field be @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
