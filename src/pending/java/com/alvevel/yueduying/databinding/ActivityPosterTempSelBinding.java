/*
 * Binds the activity_poster_temp_sel layout's eight child views, including an IndicatorView, a
 * PosterBottomPicSelView, a SpeedRecyclerView and a plain View, to typed final fields. Both
 * inflate overloads inflate the layout and end in bind. bind checks every child by ID and
 * constructs the instance only when all eight exist; otherwise it throws with the first absent
 * ID's name. The root must be a ConstraintLayout because bind casts it to one.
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

public final class ActivityPosterTempSelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.indicator, and must be an IndicatorView for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final PosterBottomPicSelView picSelView;

  /**
   * A ConstraintLayout found below the root and separate from rootView.
   */
  @NonNull
  public final ConstraintLayout recyRoot;

  /**
   * Declared as SpeedRecyclerView, so the layout must use that class under R.id.recyclerView, not
   * a plain RecyclerView.
   */
  @NonNull
  public final SpeedRecyclerView recyclerView;

  /**
   * Typed only as View, so any view class under R.id.spaceView satisfies bind. The field still
   * cannot be null.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final BaseTitleBarView titleBar;

  @NonNull
  public final TextView tvCreatePoster;

  @NonNull
  public final TextView tvTips;

  /**
   * Invoked only by bind, after all eight lookups have returned views.
   */
  private ActivityPosterTempSelBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicator, @NonNull PosterBottomPicSelView picSelView,
      @NonNull ConstraintLayout recyRoot, @NonNull SpeedRecyclerView recyclerView,
      @NonNull View spaceView, @NonNull BaseTitleBarView titleBar,
      @NonNull TextView tvCreatePoster, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.picSelView = picSelView;
    this.recyRoot = recyRoot;
    this.recyclerView = recyclerView;
    this.spaceView = spaceView;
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
  public static ActivityPosterTempSelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterTempSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here and done below, so the inflater returns the layout's own root,
    // which bind needs.
    View root = inflater.inflate(R.layout.activity_poster_temp_sel, parent, false);
    // Calls addView on parent without a check, so parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterTempSelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its ID in id first, so a break reaches the throw with the ID that failed.
    missingId: {
      // Order decides the error text: with both picSelView and tvTips absent, picSelView is the
      // one reported.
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

      id = R.id.spaceView;
      // A plain View lookup, so only the ID's presence is checked here, not its class.
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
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

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even after
      // every lookup has succeeded.
      return new ActivityPosterTempSelBinding((ConstraintLayout) rootView, indicator, picSelView,
          recyRoot, recyclerView, spaceView, titleBar, tvCreatePoster, tvTips);
    }
    // The resource name, not the raw integer, goes into the message, so the absent view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
