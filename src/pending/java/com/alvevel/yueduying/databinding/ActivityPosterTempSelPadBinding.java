/*
 * Binds the activity_poster_temp_sel_pad layout to typed final fields. Its field names and types
 * match ActivityPosterTempSelBinding except that there is no spaceView, so it holds seven child
 * views. inflate inflates the layout and passes the root to bind. bind looks up each child by ID
 * and calls the private constructor only when all seven are present; otherwise it throws naming
 * the first missing ID.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.gallery.SpeedRecyclerView;
import com.alvevel.base.widget.BaseTitleBarView;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.poster.view.IndicatorView;
import com.alvevel.yueduying.ui.poster.view.PosterBottomPicSelView;

public final class ActivityPosterTempSelPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an IndicatorView under R.id.indicator, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final PosterBottomPicSelView picSelView;

  /**
   * A nested ConstraintLayout that is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout recyRoot;

  /**
   * The layout must declare SpeedRecyclerView under this ID; a plain RecyclerView would fail the
   * assignment in bind.
   */
  @NonNull
  public final SpeedRecyclerView recyclerView;

  @NonNull
  public final BaseTitleBarView titleBar;

  @NonNull
  public final TextView tvCreatePoster;

  @NonNull
  public final TextView tvTips;

  /**
   * Reached only from bind once every lookup has returned a view, so all seven arguments are
   * non-null.
   */
  private ActivityPosterTempSelPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicator, @NonNull PosterBottomPicSelView picSelView,
      @NonNull ConstraintLayout recyRoot, @NonNull SpeedRecyclerView recyclerView,
      @NonNull BaseTitleBarView titleBar, @NonNull TextView tvCreatePoster,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.picSelView = picSelView;
    this.recyRoot = recyRoot;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCreatePoster = tvCreatePoster;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterTempSelPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterTempSelPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done manually below, so root is the layout's top view rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_poster_temp_sel_pad, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterTempSelPadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any break jumps to the throw, and id still names the lookup that just failed.
    missingId: {
      // There is no spaceView check in this sequence, so a layout without that ID still binds. A
      // missing recyRoot, though, stops the search before recyclerView is looked up.
      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.picSelView;
      PosterBottomPicSelView picSelView = ViewBindings.findChildViewById(rootView, id);
      if (picSelView == null) {
        break missingId;
      }

      id = R.id.recyRoot;
      ConstraintLayout recyRoot = ViewBindings.findChildViewById(rootView, id);
      if (recyRoot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SpeedRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCreatePoster;
      TextView tvCreatePoster = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePoster == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the pad layout's root is not a ConstraintLayout.
      return new ActivityPosterTempSelPadBinding((ConstraintLayout) rootView, indicator, picSelView,
          recyRoot, recyclerView, titleBar, tvCreatePoster, tvTips);
    }
    // The failing ID is turned into its package:id/name form so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
