/*
 * Binds one ability item for the pad layout, a ConstraintLayout root with an ImageView icon and an
 * AutofitTextView description, to typed fields. inflate builds the tree from
 * grading_v2_en_ability_item_pad and hands it to bind. bind finds both views by ID and returns the
 * binding, or throws naming the first absent one. It looks up the same ivIcon and tvDes IDs as
 * GradingV2EnAbilityItemBinding.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

import me.grantland.widget.AutofitTextView;

public final class GradingV2EnAbilityItemPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AutofitTextView tvDes;

  private GradingV2EnAbilityItemPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull AutofitTextView tvDes) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingV2EnAbilityItemPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2EnAbilityItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so bind gets it directly; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.grading_v2_en_ability_item_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2EnAbilityItemPadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (ivIcon == null) {
        id = R.id.ivIcon;
        break missingId;
      }

      AutofitTextView tvDes = ViewBindings.findChildViewById(rootView, R.id.tvDes);
      if (tvDes == null) {
        id = R.id.tvDes;
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException even when both children exist.
      return new GradingV2EnAbilityItemPadBinding((ConstraintLayout) rootView, ivIcon, tvDes);
    }
    // Example: a root with ivIcon but no tvDes gives a message ending in the full resource name of
    // tvDes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
