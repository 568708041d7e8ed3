/*
 * Inflates or wraps the grading_v2_result_pad layout and exposes the same eighteen children under
 * the same names and ids as GradingV2ResultBinding. Both layouts must therefore define every one
 * of those ids, or bind here throws for the first one this layout lacks. The inflate overloads
 * lead into bind, which checks each child in order and builds the object through the private
 * constructor only once all are present. The two classes are separate types, so code that handles
 * both has to treat them separately or read the shared fields from each.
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
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class GradingV2ResultPadBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; set only by bind from its rootView argument after the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLevelInfo;

  @NonNull
  public final ConstraintLayout clLevelTitle;

  @NonNull
  public final ImageView ivCurLevel;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final LinearLayout llInfoRoot;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvNumInfo;

  @NonNull
  public final TextView tvRecLevel;

  @NonNull
  public final TextView tvRetest;

  /**
   * The eight vLevel fields are plain View references filled from vLevel1 to vLevel8 in that
   * order, after the four TextViews.
   */
  @NonNull
  public final View vLevel1;

  @NonNull
  public final View vLevel2;

  @NonNull
  public final View vLevel3;

  @NonNull
  public final View vLevel4;

  @NonNull
  public final View vLevel5;

  @NonNull
  public final View vLevel6;

  @NonNull
  public final View vLevel7;

  @NonNull
  public final View vLevel8;

  /**
   * Reachable only from bind, so a caller cannot build an instance with a null or mismatched
   * field.
   */
  private GradingV2ResultPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLevelInfo, @NonNull ConstraintLayout clLevelTitle,
      @NonNull ImageView ivCurLevel, @NonNull ImageView ivGo, @NonNull ImageView ivLabel,
      @NonNull LinearLayout llInfoRoot, @NonNull TextView tvGo, @NonNull TextView tvNumInfo,
      @NonNull TextView tvRecLevel, @NonNull TextView tvRetest, @NonNull View vLevel1,
      @NonNull View vLevel2, @NonNull View vLevel3, @NonNull View vLevel4, @NonNull View vLevel5,
      @NonNull View vLevel6, @NonNull View vLevel7, @NonNull View vLevel8) {
    this.rootView = rootView;
    this.clLevelInfo = clLevelInfo;
    this.clLevelTitle = clLevelTitle;
    this.ivCurLevel = ivCurLevel;
    this.ivGo = ivGo;
    this.ivLabel = ivLabel;
    this.llInfoRoot = llInfoRoot;
    this.tvGo = tvGo;
    this.tvNumInfo = tvNumInfo;
    this.tvRecLevel = tvRecLevel;
    this.tvRetest = tvRetest;
    this.vLevel1 = vLevel1;
    this.vLevel2 = vLevel2;
    this.vLevel3 = vLevel3;
    this.vLevel4 = vLevel4;
    this.vLevel5 = vLevel5;
    this.vLevel6 = vLevel6;
    this.vLevel7 = vLevel7;
    this.vLevel8 = vLevel8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingV2ResultPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2ResultPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives LayoutParams matched to parent's type,
    // while the attach itself stays under the flag below.
    View root = inflater.inflate(R.layout.grading_v2_result_pad, parent, false);
    // A true flag with a null parent fails here on addView, before any binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a layout missing a child is already attached to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static GradingV2ResultPadBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters only for the error: if clLevelTitle and ivGo are both missing, id stays at
      // R.id.clLevelTitle and that name is reported.
      id = R.id.clLevelInfo;
      ConstraintLayout clLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (clLevelInfo == null) {
        break missingId;
      }

      id = R.id.clLevelTitle;
      ConstraintLayout clLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (clLevelTitle == null) {
        break missingId;
      }

      id = R.id.ivCurLevel;
      ImageView ivCurLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCurLevel == null) {
        break missingId;
      }

      id = R.id.ivGo;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.ivLabel;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.llInfoRoot;
      LinearLayout llInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (llInfoRoot == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvNumInfo;
      TextView tvNumInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumInfo == null) {
        break missingId;
      }

      id = R.id.tvRecLevel;
      TextView tvRecLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecLevel == null) {
        break missingId;
      }

      id = R.id.tvRetest;
      TextView tvRetest = ViewBindings.findChildViewById(rootView, id);
      if (tvRetest == null) {
        break missingId;
      }

      id = R.id.vLevel1;
      View vLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (vLevel1 == null) {
        break missingId;
      }

      id = R.id.vLevel2;
      View vLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (vLevel2 == null) {
        break missingId;
      }

      id = R.id.vLevel3;
      View vLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (vLevel3 == null) {
        break missingId;
      }

      id = R.id.vLevel4;
      View vLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (vLevel4 == null) {
        break missingId;
      }

      id = R.id.vLevel5;
      View vLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (vLevel5 == null) {
        break missingId;
      }

      id = R.id.vLevel6;
      View vLevel6 = ViewBindings.findChildViewById(rootView, id);
      if (vLevel6 == null) {
        break missingId;
      }

      id = R.id.vLevel7;
      View vLevel7 = ViewBindings.findChildViewById(rootView, id);
      if (vLevel7 == null) {
        break missingId;
      }

      id = R.id.vLevel8;
      View vLevel8 = ViewBindings.findChildViewById(rootView, id);
      if (vLevel8 == null) {
        break missingId;
      }

      // All lookups passed at this point; a root that is not a ConstraintLayout still fails here
      // with ClassCastException.
      return new GradingV2ResultPadBinding((ConstraintLayout) rootView, clLevelInfo, clLevelTitle,
          ivCurLevel, ivGo, ivLabel, llInfoRoot, tvGo, tvNumInfo, tvRecLevel, tvRetest, vLevel1,
          vLevel2, vLevel3, vLevel4, vLevel5, vLevel6, vLevel7, vLevel8);
    }
    // Turns the numeric id into its resource name so the exception text names the child, for
    // example ending in id/ivGo when ivGo is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
