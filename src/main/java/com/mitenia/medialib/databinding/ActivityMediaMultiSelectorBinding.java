/*
 * Gives typed access to the multi-selection screen layout: a back TextView, a commit Button and a
 * FrameLayout for the image grid under a LinearLayout root. Inflation goes through the inflate
 * methods into bind. bind checks that each child exists before constructing the instance, so the
 * public fields are non-null for its whole life.
 */
package com.mitenia.medialib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitenia.medialib.R;

public final class ActivityMediaMultiSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final Button commit;

  @NonNull
  public final FrameLayout imageGrid;

  private ActivityMediaMultiSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBack, @NonNull Button commit, @NonNull FrameLayout imageGrid) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.commit = commit;
    this.imageGrid = imageGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaMultiSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaMultiSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when attaching, the parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_media_multi_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaMultiSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks btn_back, commit, then image_grid; a null result stops the search and the error
    // reports that id.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.image_grid;
      FrameLayout imageGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityMediaMultiSelectorBinding((LinearLayout) rootView, btnBack, commit,
          imageGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
