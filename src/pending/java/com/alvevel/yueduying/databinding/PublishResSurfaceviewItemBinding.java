/*
 * Binds the publish_res_surfaceview_item layout, a ConstraintLayout root holding a single
 * ExpVideoViewContainer. inflate builds the tree unattached, attaches it to the parent when asked,
 * and then calls bind. bind either returns the binding or throws with the resource name of
 * videoView.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.widget.ExpVideoViewContainer;

public final class PublishResSurfaceviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpVideoViewContainer videoView;

  private PublishResSurfaceviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpVideoViewContainer videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishResSurfaceviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishResSurfaceviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout root that bind casts;
    // attachment, if wanted, happens next.
    View root = inflater.inflate(R.layout.publish_res_surfaceview_item, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishResSurfaceviewItemBinding bind(@NonNull View rootView) {
    // Each step records the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.videoView;
      // The result is cast to ExpVideoViewContainer, so a view of another class with this id
      // throws ClassCastException rather than taking the missing-view path.
      ExpVideoViewContainer videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new PublishResSurfaceviewItemBinding((ConstraintLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
