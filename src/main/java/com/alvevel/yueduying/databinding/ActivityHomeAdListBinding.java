/*
 * Binds the activity_home_ad_list layout, whose ConstraintLayout root holds a BaseBackTitle2View,
 * a ChanllengeSettingView and a RecyclerView. inflate builds the tree and hands it to bind. bind
 * checks the three required children in order and throws, naming the first missing id, so a
 * binding only exists when all three are present. The root is stored twice: as root, which getRoot
 * returns, and as the public rootView field.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.home.view.ChanllengeSettingView;

public final class ActivityHomeAdListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ChanllengeSettingView challengeSetting;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as root, because bind passes the one cast view for both, so the layout root can be
   * reached through this field or through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ActivityHomeAdListBinding(@NonNull ConstraintLayout root,
      @NonNull BaseBackTitle2View backTitle, @NonNull ChanllengeSettingView challengeSetting,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.backTitle = backTitle;
    this.challengeSetting = challengeSetting;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHomeAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the root only takes its layout params from parent here; the
    // attachToParent branch then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_ad_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeAdListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in id.
    int id;
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      // Checked only after backTitle is found, so if both views are missing the error names
      // backTitle.
      id = R.id.challengeSetting;
      ChanllengeSettingView challengeSetting = ViewBindings.findChildViewById(rootView, id);
      if (challengeSetting == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ActivityHomeAdListBinding((ConstraintLayout) rootView, backTitle,
          challengeSetting, recyclerView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
