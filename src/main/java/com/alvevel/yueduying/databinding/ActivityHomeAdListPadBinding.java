/*
 * Binds the activity_home_ad_list_pad layout, which has the same shape as the one
 * ActivityHomeAdListBinding binds: a ConstraintLayout root holding a BaseBackTitle2View, a
 * ChanllengeSettingView and a RecyclerView. inflate builds the tree and hands it to bind, which
 * checks the three children in order and throws, naming the first missing id. The root is kept
 * twice: in root for getRoot, and in the public rootView field.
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

public final class ActivityHomeAdListPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ChanllengeSettingView challengeSetting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only bind calls this, after all three lookups have succeeded, so the non-null annotations on
   * the fields hold.
   */
  private ActivityHomeAdListPadBinding(@NonNull ConstraintLayout root,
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
  public static ActivityHomeAdListPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeAdListPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_ad_list_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeAdListPadBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in id.
    int id;
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      // If backTitle and challengeSetting were both absent, only backTitle would be reported,
      // since the block is left at the first miss.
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

      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ActivityHomeAdListPadBinding((ConstraintLayout) rootView, backTitle,
          challengeSetting, recyclerView, rootView_);
    }
    // Runs only after a break, so id holds the failed lookup, and getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
