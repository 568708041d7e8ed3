/*
 * Binds a LinearLayout row from view_item_country and its six child views into final fields.
 * inflate builds the tree and hands it to bind. bind looks up each id under the root and either
 * builds the binding or throws naming the first id it could not find. Every field of a returned
 * binding is therefore non-null and fixed for the binding's lifetime.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.R;

public final class ViewItemCountryBinding implements ViewBinding {
  /**
   * Returned by getRoot() as a LinearLayout; bind casts the given root to that type, so a row
   * whose root is not a LinearLayout cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final ImageView ivCountrySelected;

  /**
   * A LinearLayout found by id below the root, distinct from the root LinearLayout itself.
   */
  @NonNull
  public final LinearLayout llInfoContainer;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final View vDivider;

  private ViewItemCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCountryFlag,
      @NonNull ImageView ivCountrySelected, @NonNull LinearLayout llInfoContainer,
      @NonNull TextView tvCountry, @NonNull TextView tvLetter, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.ivCountrySelected = ivCountrySelected;
    this.llInfoContainer = llInfoContainer;
    this.tvCountry = tvCountry;
    this.tvLetter = tvLetter;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the row is created detached, without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A non-null parent only shapes the layout params, and the later
    // addView call fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCountryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this block straight to the throw, skipping the return. id
    // keeps the last value set, which identifies the missing view.
    missingId: {
      id = R.id.iv_country_flag;
      // The cast runs on whatever findViewById returns, so a view with this id but a different
      // class throws ClassCastException instead of reaching the null check.
      ImageView ivCountryFlag = (ImageView) rootView.findViewById(id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.iv_country_selected;
      ImageView ivCountrySelected = (ImageView) rootView.findViewById(id);
      if (ivCountrySelected == null) {
        break missingId;
      }

      id = R.id.ll_info_container;
      LinearLayout llInfoContainer = (LinearLayout) rootView.findViewById(id);
      if (llInfoContainer == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = (TextView) rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_letter;
      TextView tvLetter = (TextView) rootView.findViewById(id);
      if (tvLetter == null) {
        break missingId;
      }

      // vDivider is kept as a plain View, so any view class under v_divider passes; only its
      // absence fails.
      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups have succeeded.
      return new ViewItemCountryBinding((LinearLayout) rootView, ivCountryFlag, ivCountrySelected,
          llInfoContainer, tvCountry, tvLetter, vDivider);
    }
    // getResourceName gives the qualified name, for example an absent v_divider is reported by its
    // package:id/v_divider name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
