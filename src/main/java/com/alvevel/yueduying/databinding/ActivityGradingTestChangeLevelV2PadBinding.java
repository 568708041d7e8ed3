/*
 * Binds the activity_grading_test_change_level_v2_pad layout to typed view references, with the
 * same thirteen children and the same types as the non-pad binding. inflate builds the tree from
 * that resource and hands its root to bind, which finds each child by ID in a fixed order. The
 * first absent ID stops the bind with a NullPointerException carrying that resource name, so no
 * partly filled instance is ever built. The root is cast to ConstraintLayout and stored twice,
 * once for getRoot and once as the public rootView field.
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
import androidx.viewpager2.widget.ViewPager2;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

/**
 * Every field is final and assigned once from views that bind has already found, so an instance
 * always reflects one inflated tree.
 */
public final class ActivityGradingTestChangeLevelV2PadBinding implements ViewBinding {
  /**
   * Backs getRoot; it holds the same ConstraintLayout that is stored in rootView.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ImageView ivLable;

  @NonNull
  public final TextView ivLevel1;

  @NonNull
  public final TextView ivLevel2;

  @NonNull
  public final TextView ivLevel3;

  @NonNull
  public final TextView ivLevel4;

  @NonNull
  public final TextView ivLevel5;

  @NonNull
  public final TextView ivLevel6;

  @NonNull
  public final TextView ivLevel7;

  @NonNull
  public final TextView ivLevel8;

  @NonNull
  public final TextView ivLevelCur;

  /**
   * Public alias of the root: bind passes the same cast object for this and for rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private constructor; the only caller is bind, after every argument has passed its null check.
   */
  private ActivityGradingTestChangeLevelV2PadBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View backTitle, @NonNull ImageView ivLable, @NonNull TextView ivLevel1,
      @NonNull TextView ivLevel2, @NonNull TextView ivLevel3, @NonNull TextView ivLevel4,
      @NonNull TextView ivLevel5, @NonNull TextView ivLevel6, @NonNull TextView ivLevel7,
      @NonNull TextView ivLevel8, @NonNull TextView ivLevelCur,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvSave,
      @NonNull ViewPager2 viewPager2) {
    this.rootView_ = rootView_;
    this.backTitle = backTitle;
    this.ivLable = ivLable;
    this.ivLevel1 = ivLevel1;
    this.ivLevel2 = ivLevel2;
    this.ivLevel3 = ivLevel3;
    this.ivLevel4 = ivLevel4;
    this.ivLevel5 = ivLevel5;
    this.ivLevel6 = ivLevel6;
    this.ivLevel7 = ivLevel7;
    this.ivLevel8 = ivLevel8;
    this.ivLevelCur = ivLevelCur;
    this.rootView = rootView;
    this.tvSave = tvSave;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityGradingTestChangeLevelV2PadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradingTestChangeLevelV2PadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the new root rather than parent and does not attach it,
    // while a non-null parent still gives the root suitable layout params.
    View root = inflater.inflate(R.layout.activity_grading_test_change_level_v2_pad, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradingTestChangeLevelV2PadBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when a lookup breaks out it names the view that
    // was missing.
    int id;
    // A break from this labeled block jumps past the return straight to the error path.
    missingId: {
      id = R.id.backTitle;
      // The view's class is taken from the assigned variable, so a view with this ID but a
      // different class throws ClassCastException rather than being treated as missing.
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.ivLable;
      ImageView ivLable = ViewBindings.findChildViewById(rootView, id);
      if (ivLable == null) {
        break missingId;
      }

      id = R.id.ivLevel1;
      TextView ivLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel1 == null) {
        break missingId;
      }

      id = R.id.ivLevel2;
      TextView ivLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel2 == null) {
        break missingId;
      }

      id = R.id.ivLevel3;
      TextView ivLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel3 == null) {
        break missingId;
      }

      id = R.id.ivLevel4;
      TextView ivLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel4 == null) {
        break missingId;
      }

      id = R.id.ivLevel5;
      TextView ivLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel5 == null) {
        break missingId;
      }

      id = R.id.ivLevel6;
      TextView ivLevel6 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel6 == null) {
        break missingId;
      }

      id = R.id.ivLevel7;
      TextView ivLevel7 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel7 == null) {
        break missingId;
      }

      id = R.id.ivLevel8;
      TextView ivLevel8 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel8 == null) {
        break missingId;
      }

      id = R.id.ivLevelCur;
      TextView ivLevelCur = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCur == null) {
        break missingId;
      }

      // The root itself needs no ID lookup; this cast throws ClassCastException if the layout's
      // root element is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Only reached once all thirteen children were found; the same root fills both the rootView_
      // and the rootView slots.
      return new ActivityGradingTestChangeLevelV2PadBinding((ConstraintLayout) rootView, backTitle,
          ivLable, ivLevel1, ivLevel2, ivLevel3, ivLevel4, ivLevel5, ivLevel6, ivLevel7, ivLevel8,
          ivLevelCur, rootView_, tvSave, viewPager2);
    }
    // getResourceName maps the int ID to a readable name of the form package:id/viewPager2 for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so only one missing ID is ever reported per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
