/*
 * Binds the window_loop_mode_set layout, whose ConstraintLayout root contains two RadioGroups,
 * vModeGroup and vTimeGroup, and six RadioButtons. Callers go through inflate or bind, and bind
 * resolves all eight views by ID before building the instance, so each public field is set and
 * non-null. The buttons and groups are held as separate fields; this class does not record which
 * button belongs to which group.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class WindowLoopModeSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbLoop;

  @NonNull
  public final RadioButton rbSingle;

  /**
   * The group and its buttons are independent fields; checked state is read or set on the
   * RadioGroup or on each RadioButton directly.
   */
  @NonNull
  public final RadioGroup vModeGroup;

  @NonNull
  public final RadioButton vRb1;

  @NonNull
  public final RadioButton vRb2;

  @NonNull
  public final RadioButton vRb3;

  @NonNull
  public final RadioButton vRb5;

  @NonNull
  public final RadioGroup vTimeGroup;

  private WindowLoopModeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbLoop, @NonNull RadioButton rbSingle, @NonNull RadioGroup vModeGroup,
      @NonNull RadioButton vRb1, @NonNull RadioButton vRb2, @NonNull RadioButton vRb3,
      @NonNull RadioButton vRb5, @NonNull RadioGroup vTimeGroup) {
    this.rootView = rootView;
    this.rbLoop = rbLoop;
    this.rbSingle = rbSingle;
    this.vModeGroup = vModeGroup;
    this.vRb1 = vRb1;
    this.vRb2 = vRb2;
    this.vRb3 = vRb3;
    this.vRb5 = vRb5;
    this.vTimeGroup = vTimeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowLoopModeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout params during inflation. When attachToParent is true, parent must
   * be non-null for the addView that follows.
   */
  @NonNull
  public static WindowLoopModeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_loop_mode_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowLoopModeSetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor order, rbLoop first and vTimeGroup last. id is reassigned before
    // each one, so a break leaves the first missing ID in it.
    missingId: {
      id = R.id.rbLoop;
      RadioButton rbLoop = ViewBindings.findChildViewById(rootView, id);
      if (rbLoop == null) {
        break missingId;
      }

      id = R.id.rbSingle;
      RadioButton rbSingle = ViewBindings.findChildViewById(rootView, id);
      if (rbSingle == null) {
        break missingId;
      }

      id = R.id.vModeGroup;
      RadioGroup vModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (vModeGroup == null) {
        break missingId;
      }

      id = R.id.vRb1;
      RadioButton vRb1 = ViewBindings.findChildViewById(rootView, id);
      if (vRb1 == null) {
        break missingId;
      }

      id = R.id.vRb2;
      RadioButton vRb2 = ViewBindings.findChildViewById(rootView, id);
      if (vRb2 == null) {
        break missingId;
      }

      id = R.id.vRb3;
      RadioButton vRb3 = ViewBindings.findChildViewById(rootView, id);
      if (vRb3 == null) {
        break missingId;
      }

      id = R.id.vRb5;
      RadioButton vRb5 = ViewBindings.findChildViewById(rootView, id);
      if (vRb5 == null) {
        break missingId;
      }

      id = R.id.vTimeGroup;
      RadioGroup vTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (vTimeGroup == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new WindowLoopModeSetBinding((ConstraintLayout) rootView, rbLoop, rbSingle, vModeGroup,
          vRb1, vRb2, vRb3, vRb5, vTimeGroup);
    }
    // getResourceName converts the int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
