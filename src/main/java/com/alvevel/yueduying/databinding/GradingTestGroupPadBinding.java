/*
 * Binds the grading_test_group_pad layout to the same set of fields, with the same types and ids,
 * as the plain group binding: a root ConstraintLayout, two ImageViews, an inner ConstraintLayout,
 * a LinearLayout, a TextView and five Views. Both inflate overloads inflate the pad layout and
 * then call bind. bind resolves every id against the given tree and builds an instance only if all
 * are found, throwing otherwise. The fields are final and set once in the private constructor.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class GradingTestGroupPadBinding implements ViewBinding {
  /**
   * Private, exposed via getRoot; its declared type forces the pad layout's top element to be a
   * ConstraintLayout, or the cast in bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivP;

  @NonNull
  public final ConstraintLayout progressRoot;

  @NonNull
  public final LinearLayout rootQuestion;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final View vP1;

  @NonNull
  public final View vP2;

  @NonNull
  public final View vP3;

  @NonNull
  public final View vP4;

  @NonNull
  public final View vP5;

  private GradingTestGroupPadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivP, @NonNull ConstraintLayout progressRoot,
      @NonNull LinearLayout rootQuestion, @NonNull TextView tvQuestion, @NonNull View vP1,
      @NonNull View vP2, @NonNull View vP3, @NonNull View vP4, @NonNull View vP5) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivP = ivP;
    this.progressRoot = progressRoot;
    this.rootQuestion = rootQuestion;
    this.tvQuestion = tvQuestion;
    this.vP1 = vP1;
    this.vP2 = vP2;
    this.vP3 = vP3;
    this.vP4 = vP4;
    this.vP5 = vP5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingTestGroupPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached and lacks
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingTestGroupPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the new view itself
    // rather than the parent, and bind below receives the right root.
    View root = inflater.inflate(R.layout.grading_test_group_pad, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingTestGroupPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step records its id before searching, which is what lets the code after the block
      // report the exact missing view.
      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivP;
      ImageView ivP = rootView.findViewById(id);
      if (ivP == null) {
        break missingId;
      }

      id = R.id.progressRoot;
      ConstraintLayout progressRoot = rootView.findViewById(id);
      if (progressRoot == null) {
        break missingId;
      }

      id = R.id.rootQuestion;
      LinearLayout rootQuestion = rootView.findViewById(id);
      if (rootQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.vP1;
      View vP1 = rootView.findViewById(id);
      if (vP1 == null) {
        break missingId;
      }

      id = R.id.vP2;
      View vP2 = rootView.findViewById(id);
      if (vP2 == null) {
        break missingId;
      }

      id = R.id.vP3;
      View vP3 = rootView.findViewById(id);
      if (vP3 == null) {
        break missingId;
      }

      id = R.id.vP4;
      View vP4 = rootView.findViewById(id);
      if (vP4 == null) {
        break missingId;
      }

      id = R.id.vP5;
      View vP5 = rootView.findViewById(id);
      if (vP5 == null) {
        break missingId;
      }

      // Only reached once every field has a non-null view.
      return new GradingTestGroupPadBinding((ConstraintLayout) rootView, ivLogo, ivP, progressRoot,
          rootQuestion, tvQuestion, vP1, vP2, vP3, vP4, vP5);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry. For
    // instance a missing vP3, after vP1 and vP2 succeed, yields a message ending in id/vP3; later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
