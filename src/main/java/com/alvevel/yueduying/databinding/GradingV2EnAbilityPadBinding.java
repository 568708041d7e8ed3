/*
 * Wraps a grading_v2_en_ability_pad layout in an object that holds its ConstraintLayout root and
 * eight nested GradingV2EnAbilityItemPadBinding objects, one for each child id from level1 to
 * level8. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so every instance has all eight nested bindings set. bind checks the children one
 * at a time and throws a NullPointerException naming the first id it cannot find, so an incomplete
 * layout never yields a partly filled binding.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class GradingV2EnAbilityPadBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; its type is fixed by the cast bind applies to the
   * view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each levelN field wraps the child with id levelN in its own binding, so that child's inner
   * views are reached through this object rather than looked up again.
   */
  @NonNull
  public final GradingV2EnAbilityItemPadBinding level1;

  @NonNull
  public final GradingV2EnAbilityItemPadBinding level2;

  @NonNull
  public final GradingV2EnAbilityItemPadBinding level3;

  @NonNull
  public final GradingV2EnAbilityItemPadBinding level4;

  @NonNull
  public final GradingV2EnAbilityItemPadBinding level5;

  @NonNull
  public final GradingV2EnAbilityItemPadBinding level6;

  @NonNull
  public final GradingV2EnAbilityItemPadBinding level7;

  @NonNull
  public final GradingV2EnAbilityItemPadBinding level8;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private GradingV2EnAbilityPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradingV2EnAbilityItemPadBinding level1,
      @NonNull GradingV2EnAbilityItemPadBinding level2,
      @NonNull GradingV2EnAbilityItemPadBinding level3,
      @NonNull GradingV2EnAbilityItemPadBinding level4,
      @NonNull GradingV2EnAbilityItemPadBinding level5,
      @NonNull GradingV2EnAbilityItemPadBinding level6,
      @NonNull GradingV2EnAbilityItemPadBinding level7,
      @NonNull GradingV2EnAbilityItemPadBinding level8) {
    this.rootView = rootView;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
    this.level4 = level4;
    this.level5 = level5;
    this.level6 = level6;
    this.level7 = level7;
    this.level8 = level8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingV2EnAbilityPadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2EnAbilityPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call; the parent, if given, only supplies layout params,
    // and attaching is done below with addView so that root stays this layout's own top view
    // rather than the parent. A true attachToParent needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.grading_v2_en_ability_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2EnAbilityPadBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.level1;
      View level1;
      // Example: if level3 is absent, id still holds R.id.level3 when the break leaves the block,
      // so the message names a resource ending in id/level3, and levels 4 to 8 are never checked.
      level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }
      GradingV2EnAbilityItemPadBinding binding_level1 = GradingV2EnAbilityItemPadBinding.bind(level1);

      id = R.id.level2;
      View level2;
      level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }
      GradingV2EnAbilityItemPadBinding binding_level2 = GradingV2EnAbilityItemPadBinding.bind(level2);

      id = R.id.level3;
      View level3;
      level3 = ViewBindings.findChildViewById(rootView, id);
      if (level3 == null) {
        break missingId;
      }
      GradingV2EnAbilityItemPadBinding binding_level3 = GradingV2EnAbilityItemPadBinding.bind(level3);

      id = R.id.level4;
      View level4;
      level4 = ViewBindings.findChildViewById(rootView, id);
      if (level4 == null) {
        break missingId;
      }
      GradingV2EnAbilityItemPadBinding binding_level4 = GradingV2EnAbilityItemPadBinding.bind(level4);

      id = R.id.level5;
      View level5;
      level5 = ViewBindings.findChildViewById(rootView, id);
      if (level5 == null) {
        break missingId;
      }
      GradingV2EnAbilityItemPadBinding binding_level5 = GradingV2EnAbilityItemPadBinding.bind(level5);

      id = R.id.level6;
      View level6;
      level6 = ViewBindings.findChildViewById(rootView, id);
      if (level6 == null) {
        break missingId;
      }
      GradingV2EnAbilityItemPadBinding binding_level6 = GradingV2EnAbilityItemPadBinding.bind(level6);

      id = R.id.level7;
      View level7;
      level7 = ViewBindings.findChildViewById(rootView, id);
      if (level7 == null) {
        break missingId;
      }
      GradingV2EnAbilityItemPadBinding binding_level7 = GradingV2EnAbilityItemPadBinding.bind(level7);

      id = R.id.level8;
      View level8;
      level8 = ViewBindings.findChildViewById(rootView, id);
      if (level8 == null) {
        break missingId;
      }
      GradingV2EnAbilityItemPadBinding binding_level8 = GradingV2EnAbilityItemPadBinding.bind(level8);

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new GradingV2EnAbilityPadBinding((ConstraintLayout) rootView, binding_level1,
          binding_level2, binding_level3, binding_level4, binding_level5, binding_level6,
          binding_level7, binding_level8);
    }
    // getResourceName gives the full package:type/entry name of the last id tried, which is the
    // one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
