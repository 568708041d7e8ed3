/*
 * Binds the activity_publish_reading_show layout: a RecyclerView, a BaseTitleBarView and a
 * TextView under a ConstraintLayout root. inflate creates the view tree and hands it to bind. bind
 * finds the three children by ID and either builds the instance or throws, naming the first ID
 * that has no view.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseTitleBarView;
import com.alvevel.yueduying.R;

public final class ActivityPublishReadingShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseTitleBarView titleBar;

  @NonNull
  public final TextView tvPublish;

  /**
   * Called only from bind once all three views are found.
   */
  private ActivityPublishReadingShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull BaseTitleBarView titleBar,
      @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishReadingShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached anywhere and has no parent layout params; the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishReadingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; attaching happens by hand below, so root is the
    // layout's top view.
    View root = inflater.inflate(R.layout.activity_publish_reading_show, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishReadingShowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from any check skips the return and reaches the throw with id holding the ID that
    // failed.
    missingId: {
      // The checks run in the order recyclerView, titleBar, tvPublish. If both recyclerView and
      // tvPublish were absent, only recyclerView would be named.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityPublishReadingShowBinding((ConstraintLayout) rootView, recyclerView,
          titleBar, tvPublish);
    }
    // getResourceName turns the failing ID into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
