/*
 * Wraps the views of the activity_grading_test layout in one object with a typed, final field per
 * view. Either inflate overload inflates that layout, optionally attaches it to a parent, and
 * hands the root to bind; bind can also be called directly on a view inflated elsewhere. bind
 * looks up each required view by ID under the root and calls the private constructor only when all
 * of them were found; otherwise it throws NullPointerException naming the first missing ID. A
 * binding therefore never holds a null view, and getRoot returns the root it was built from.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cydevex.ui.widget.FlowLayout;

import com.alvevel.yueduying.R;

/**
 * Immutable once built: every field is final and assigned once in the private constructor, so the
 * references stay tied to the view tree that was bound.
 */
public final class ActivityGradingTestBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same view object passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null because bind refuses to construct the binding when its
   * lookup returns null.
   */
  @NonNull
  public final ConstraintLayout ageRoot;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final ConstraintLayout dlgRoot;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout levelChangeRoot;

  @NonNull
  public final ConstraintLayout nameRoot;

  @NonNull
  public final ConstraintLayout navBar;

  @NonNull
  public final FlowLayout tagRoot;

  /**
   * tvAge1 to tvAge7 are separate fields bound to separate IDs; nothing here groups them, so code
   * that treats them as a set must list them itself.
   */
  @NonNull
  public final TextView tvAge1;

  @NonNull
  public final TextView tvAge2;

  @NonNull
  public final TextView tvAge3;

  @NonNull
  public final TextView tvAge4;

  @NonNull
  public final TextView tvAge5;

  @NonNull
  public final TextView tvAge6;

  @NonNull
  public final TextView tvAge7;

  @NonNull
  public final TextView tvAgeTitle;

  @NonNull
  public final TextView tvChangeConfirm;

  @NonNull
  public final TextView tvConfirm;

  /**
   * tvLevel1 to tvLevel4 follow the same pattern as the age views, with one field and one ID each.
   */
  @NonNull
  public final TextView tvLevel1;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final TextView tvLevel3;

  @NonNull
  public final TextView tvLevel4;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  /**
   * The field name matches the ID R.id.tvlevelChangeTitle that bind looks up, lowercase l
   * included.
   */
  @NonNull
  public final TextView tvlevelChangeTitle;

  @NonNull
  public final ConstraintLayout userRoot;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share a type, so swapping
   * two TextView arguments at the call site would still compile but expose the wrong views.
   */
  private ActivityGradingTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ageRoot, @NonNull LinearLayout contentRoot,
      @NonNull ConstraintLayout dlgRoot, @NonNull EditText etName, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout levelChangeRoot,
      @NonNull ConstraintLayout nameRoot, @NonNull ConstraintLayout navBar,
      @NonNull FlowLayout tagRoot, @NonNull TextView tvAge1, @NonNull TextView tvAge2,
      @NonNull TextView tvAge3, @NonNull TextView tvAge4, @NonNull TextView tvAge5,
      @NonNull TextView tvAge6, @NonNull TextView tvAge7, @NonNull TextView tvAgeTitle,
      @NonNull TextView tvChangeConfirm, @NonNull TextView tvConfirm, @NonNull TextView tvLevel1,
      @NonNull TextView tvLevel2, @NonNull TextView tvLevel3, @NonNull TextView tvLevel4,
      @NonNull TextView tvNext, @NonNull TextView tvTitle, @NonNull TextView tvlevelChangeTitle,
      @NonNull ConstraintLayout userRoot) {
    this.rootView = rootView;
    this.ageRoot = ageRoot;
    this.contentRoot = contentRoot;
    this.dlgRoot = dlgRoot;
    this.etName = etName;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.levelChangeRoot = levelChangeRoot;
    this.nameRoot = nameRoot;
    this.navBar = navBar;
    this.tagRoot = tagRoot;
    this.tvAge1 = tvAge1;
    this.tvAge2 = tvAge2;
    this.tvAge3 = tvAge3;
    this.tvAge4 = tvAge4;
    this.tvAge5 = tvAge5;
    this.tvAge6 = tvAge6;
    this.tvAge7 = tvAge7;
    this.tvAgeTitle = tvAgeTitle;
    this.tvChangeConfirm = tvChangeConfirm;
    this.tvConfirm = tvConfirm;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvLevel4 = tvLevel4;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.tvlevelChangeTitle = tvlevelChangeTitle;
    this.userRoot = userRoot;
  }

  /**
   * Returns the view given to bind; after inflate it is the inflated layout root, which may
   * already be attached to the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters cannot be resolved against a container,
   * and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityGradingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true: with true, LayoutInflater
    // would return the parent instead of the layout root, and bind needs the layout root. The
    // parent is still passed so the root's layout parameters are generated from it.
    View root = inflater.inflate(R.layout.activity_grading_test, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws while the root is already a child
    // of parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById. rootView must be a ConstraintLayout,
   * but that cast is checked only after every lookup has succeeded, so a wrong root type surfaces
   * as ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public static ActivityGradingTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if both tvAge3 and tvNext are absent, the
      // message names tvAge3 because its check runs first.
      id = R.id.ageRoot;
      ConstraintLayout ageRoot = rootView.findViewById(id);
      if (ageRoot == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      LinearLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.dlgRoot;
      ConstraintLayout dlgRoot = rootView.findViewById(id);
      if (dlgRoot == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.levelChangeRoot;
      ConstraintLayout levelChangeRoot = rootView.findViewById(id);
      if (levelChangeRoot == null) {
        break missingId;
      }

      id = R.id.nameRoot;
      ConstraintLayout nameRoot = rootView.findViewById(id);
      if (nameRoot == null) {
        break missingId;
      }

      id = R.id.navBar;
      ConstraintLayout navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tagRoot;
      // findViewById is generic, so a view with this ID that is not a FlowLayout fails with
      // ClassCastException at this assignment, not with the missing-ID message.
      FlowLayout tagRoot = rootView.findViewById(id);
      if (tagRoot == null) {
        break missingId;
      }

      id = R.id.tvAge1;
      TextView tvAge1 = rootView.findViewById(id);
      if (tvAge1 == null) {
        break missingId;
      }

      id = R.id.tvAge2;
      TextView tvAge2 = rootView.findViewById(id);
      if (tvAge2 == null) {
        break missingId;
      }

      id = R.id.tvAge3;
      TextView tvAge3 = rootView.findViewById(id);
      if (tvAge3 == null) {
        break missingId;
      }

      id = R.id.tvAge4;
      TextView tvAge4 = rootView.findViewById(id);
      if (tvAge4 == null) {
        break missingId;
      }

      id = R.id.tvAge5;
      TextView tvAge5 = rootView.findViewById(id);
      if (tvAge5 == null) {
        break missingId;
      }

      id = R.id.tvAge6;
      TextView tvAge6 = rootView.findViewById(id);
      if (tvAge6 == null) {
        break missingId;
      }

      id = R.id.tvAge7;
      TextView tvAge7 = rootView.findViewById(id);
      if (tvAge7 == null) {
        break missingId;
      }

      id = R.id.tvAgeTitle;
      TextView tvAgeTitle = rootView.findViewById(id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      id = R.id.tvChangeConfirm;
      TextView tvChangeConfirm = rootView.findViewById(id);
      if (tvChangeConfirm == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvLevel1;
      TextView tvLevel1 = rootView.findViewById(id);
      if (tvLevel1 == null) {
        break missingId;
      }

      id = R.id.tvLevel2;
      TextView tvLevel2 = rootView.findViewById(id);
      if (tvLevel2 == null) {
        break missingId;
      }

      id = R.id.tvLevel3;
      TextView tvLevel3 = rootView.findViewById(id);
      if (tvLevel3 == null) {
        break missingId;
      }

      id = R.id.tvLevel4;
      TextView tvLevel4 = rootView.findViewById(id);
      if (tvLevel4 == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvlevelChangeTitle;
      TextView tvlevelChangeTitle = rootView.findViewById(id);
      if (tvlevelChangeTitle == null) {
        break missingId;
      }

      id = R.id.userRoot;
      ConstraintLayout userRoot = rootView.findViewById(id);
      if (userRoot == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the argument order must match the
      // constructor's parameter order.
      return new ActivityGradingTestBinding((ConstraintLayout) rootView, ageRoot, contentRoot,
          dlgRoot, etName, ivBack, ivClose, levelChangeRoot, nameRoot, navBar, tagRoot, tvAge1,
          tvAge2, tvAge3, tvAge4, tvAge5, tvAge6, tvAge7, tvAgeTitle, tvChangeConfirm, tvConfirm,
          tvLevel1, tvLevel2, tvLevel3, tvLevel4, tvNext, tvTitle, tvlevelChangeTitle, userRoot);
    }
    // Turns the numeric ID back into its resource name, in package:type/entry form, for example
    // ending in id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required ID therefore fails here, at bind time, never later through a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
