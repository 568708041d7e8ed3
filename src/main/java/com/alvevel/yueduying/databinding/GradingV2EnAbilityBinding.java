/*
 * Binds the grading_v2_en_ability tree, a ConstraintLayout root holding eight included items,
 * level1 to level8, each exposed as a GradingV2EnAbilityItemBinding. inflate builds the tree and
 * calls bind. For each level in turn, bind finds the include by ID and at once binds its icon and
 * description views. The first absent include stops the walk and is named in a
 * NullPointerException, while a missing view inside an include is reported by the nested bind
 * instead.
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

public final class GradingV2EnAbilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each level field is a nested binding, so callers reach its views as level1.ivIcon or
   * level1.tvDes.
   */
  @NonNull
  public final GradingV2EnAbilityItemBinding level1;

  @NonNull
  public final GradingV2EnAbilityItemBinding level2;

  @NonNull
  public final GradingV2EnAbilityItemBinding level3;

  @NonNull
  public final GradingV2EnAbilityItemBinding level4;

  @NonNull
  public final GradingV2EnAbilityItemBinding level5;

  @NonNull
  public final GradingV2EnAbilityItemBinding level6;

  @NonNull
  public final GradingV2EnAbilityItemBinding level7;

  @NonNull
  public final GradingV2EnAbilityItemBinding level8;

  private GradingV2EnAbilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradingV2EnAbilityItemBinding level1, @NonNull GradingV2EnAbilityItemBinding level2,
      @NonNull GradingV2EnAbilityItemBinding level3, @NonNull GradingV2EnAbilityItemBinding level4,
      @NonNull GradingV2EnAbilityItemBinding level5, @NonNull GradingV2EnAbilityItemBinding level6,
      @NonNull GradingV2EnAbilityItemBinding level7, @NonNull GradingV2EnAbilityItemBinding level8) {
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
  public static GradingV2EnAbilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2EnAbilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.grading_v2_en_ability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2EnAbilityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Includes are found as plain Views. Their inner views come from the item layout and are
      // checked by GradingV2EnAbilityItemBinding.bind.
      View level1 = ViewBindings.findChildViewById(rootView, R.id.level1);
      if (level1 == null) {
        id = R.id.level1;
        break missingId;
      }
      // Each include is bound right after it is found, so level1's inner views are checked before
      // level2 is looked up, and an error from level1's item wins over a missing level2.
      GradingV2EnAbilityItemBinding binding_level1 = GradingV2EnAbilityItemBinding.bind(level1);

      View level2 = ViewBindings.findChildViewById(rootView, R.id.level2);
      if (level2 == null) {
        id = R.id.level2;
        break missingId;
      }
      GradingV2EnAbilityItemBinding binding_level2 = GradingV2EnAbilityItemBinding.bind(level2);

      View level3 = ViewBindings.findChildViewById(rootView, R.id.level3);
      if (level3 == null) {
        id = R.id.level3;
        break missingId;
      }
      GradingV2EnAbilityItemBinding binding_level3 = GradingV2EnAbilityItemBinding.bind(level3);

      View level4 = ViewBindings.findChildViewById(rootView, R.id.level4);
      if (level4 == null) {
        id = R.id.level4;
        break missingId;
      }
      GradingV2EnAbilityItemBinding binding_level4 = GradingV2EnAbilityItemBinding.bind(level4);

      View level5 = ViewBindings.findChildViewById(rootView, R.id.level5);
      if (level5 == null) {
        id = R.id.level5;
        break missingId;
      }
      GradingV2EnAbilityItemBinding binding_level5 = GradingV2EnAbilityItemBinding.bind(level5);

      View level6 = ViewBindings.findChildViewById(rootView, R.id.level6);
      if (level6 == null) {
        id = R.id.level6;
        break missingId;
      }
      GradingV2EnAbilityItemBinding binding_level6 = GradingV2EnAbilityItemBinding.bind(level6);

      View level7 = ViewBindings.findChildViewById(rootView, R.id.level7);
      if (level7 == null) {
        id = R.id.level7;
        break missingId;
      }
      GradingV2EnAbilityItemBinding binding_level7 = GradingV2EnAbilityItemBinding.bind(level7);

      View level8 = ViewBindings.findChildViewById(rootView, R.id.level8);
      if (level8 == null) {
        id = R.id.level8;
        break missingId;
      }
      GradingV2EnAbilityItemBinding binding_level8 = GradingV2EnAbilityItemBinding.bind(level8);

      // Reached only when all eight includes and every view inside them were found.
      return new GradingV2EnAbilityBinding((ConstraintLayout) rootView, binding_level1,
          binding_level2, binding_level3, binding_level4, binding_level5, binding_level6,
          binding_level7, binding_level8);
    }
    // Example: if level5 is absent, levels 1 to 4 are bound and discarded, id holds R.id.level5,
    // and the message ends with that include's full resource name. If instead level5 exists but
    // lacks tvDes, the nested bind throws naming tvDes, with no hint of which level held it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
