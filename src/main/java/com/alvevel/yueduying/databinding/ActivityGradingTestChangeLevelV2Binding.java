/*
 * Binds the activity_grading_test_change_level_v2 layout to typed view references. inflate builds
 * the view tree from that resource, then bind looks up each required child by ID and wraps them
 * all in one final instance. Lookups run in a fixed order inside a labeled block, and the first
 * absent ID aborts the bind with a NullPointerException naming that resource, so an instance
 * exists only when all thirteen children were found. The root must be a ConstraintLayout, and
 * getRoot and the public rootView field both return that same root object.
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
 * Holds only final references set once in the constructor, so the fields stay tied to the tree
 * that was passed to bind and are never looked up again.
 */
public final class ActivityGradingTestChangeLevelV2Binding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind passes the same object here and into the public rootView
   * field.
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
   * Same object as rootView_: bind supplies the cast root for both constructor slots, so this is a
   * public alias of getRoot's result.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it passes
   * in.
   */
  private ActivityGradingTestChangeLevelV2Binding(@NonNull ConstraintLayout rootView_,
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
  public static ActivityGradingTestChangeLevelV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the returned root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradingTestChangeLevelV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than parent; a
    // non-null parent still supplies the layout params the root is given.
    View root = inflater.inflate(R.layout.activity_grading_test_change_level_v2, parent, false);
    // A true attachToParent needs a non-null parent, because with a null parent addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradingTestChangeLevelV2Binding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Any break leaves this block, skips the constructor call and falls through to the throw
    // below.
    missingId: {
      id = R.id.backTitle;
      // The result type is inferred from the variable, so a view with this ID but of another class
      // fails here with ClassCastException instead of reaching the null check.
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

      // The root is not searched for by ID, so no missing-ID check applies; the cast throws
      // ClassCastException unless the inflated root is a ConstraintLayout.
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

      // Reached only after all thirteen lookups succeeded; the root goes in twice, filling both
      // rootView_ and rootView.
      return new ActivityGradingTestChangeLevelV2Binding((ConstraintLayout) rootView, backTitle,
          ivLable, ivLevel1, ivLevel2, ivLevel3, ivLevel4, ivLevel5, ivLevel6, ivLevel7, ivLevel8,
          ivLevelCur, rootView_, tvSave, viewPager2);
    }
    // Turns the numeric ID left in id into its full resource name, of the form package:id/tvSave,
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; later IDs are never checked, so
    // restoring one view can expose the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
