/*
 * Binds the nine-picture container layout: a RelativeLayout root holding a single RecyclerView,
 * exposed as rcyView. inflate builds the view tree and delegates to bind, which either returns the
 * binding or throws with the name of the absent id.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ViewNinePicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcyView;

  private ViewNinePicBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rcyView) {
    this.rootView = rootView;
    this.rcyView = rcyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNinePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNinePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attach false, so the root gets parent's layout params;
    // attachment, when asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_nine_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNinePicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.rcyView;
      RecyclerView rcyView = ViewBindings.findChildViewById(rootView, id);
      if (rcyView == null) {
        break missingId;
      }

      // With only one lookup, reaching this line means rcyView was found; the root must still be a
      // RelativeLayout for the cast to succeed.
      return new ViewNinePicBinding((RelativeLayout) rootView, rcyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
