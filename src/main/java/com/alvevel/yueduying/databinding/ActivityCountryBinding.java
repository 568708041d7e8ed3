/*
 * Binds the country layout's back button, letter container, country list and nav bar from a
 * RelativeLayout root. inflate creates the tree without attaching it, and bind resolves the four
 * required ids in order. It stops at the first missing id and throws with that id's resource name.
 * The private root and the public rootView field refer to the same RelativeLayout.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

/**
 * A view binding for {@code R.layout.activity_country} layout.
 */
public final class ActivityCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llLetterContainer;

  @NonNull
  public final ListView lvCountry;

  @NonNull
  public final RelativeLayout rlNavBar;

  @NonNull
  public final RelativeLayout rootView;

  private ActivityCountryBinding(@NonNull RelativeLayout root, @NonNull ImageView ivBack,
      @NonNull LinearLayout llLetterContainer, @NonNull ListView lvCountry,
      @NonNull RelativeLayout rlNavBar, @NonNull RelativeLayout rootView) {
    this.root = root;
    this.ivBack = ivBack;
    this.llLetterContainer = llLetterContainer;
    this.lvCountry = lvCountry;
    this.rlNavBar = rlNavBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view for the
    // message below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_letter_container;
      LinearLayout llLetterContainer = rootView.findViewById(id);
      if (llLetterContainer == null) {
        break missingId;
      }

      id = R.id.lvCountry;
      ListView lvCountry = rootView.findViewById(id);
      if (lvCountry == null) {
        break missingId;
      }

      id = R.id.rl_nav_bar;
      RelativeLayout rlNavBar = rootView.findViewById(id);
      if (rlNavBar == null) {
        break missingId;
      }

      // rootView needs no lookup: it is the passed-in root, cast once, so it can never be reported
      // missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new ActivityCountryBinding((RelativeLayout) rootView, ivBack, llLetterContainer,
          lvCountry, rlNavBar, rootView_);
    }
    // Reached only after a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
