/*
 * Binds the item_in_mrd_rv layout, a RelativeLayout holding the ImageView iv_playing and the
 * TextView tv_lecture_name. inflate builds the tree, and bind finds both children by id, throwing
 * with the resource name of the first one missing. Callers then work through the two public fields
 * and getRoot.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class ItemInMrdRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final TextView tvLectureName;

  private ItemInMrdRvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlaying,
      @NonNull TextView tvLectureName) {
    this.rootView = rootView;
    this.ivPlaying = ivPlaying;
    this.tvLectureName = tvLectureName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInMrdRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInMrdRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false keeps layout parameters suited to that parent while
    // deferring attachment to addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_in_mrd_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInMrdRvBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // iv_playing is checked first, so it is the one named when both ids are missing.
      id = R.id.iv_playing;
      ImageView ivPlaying = (ImageView) rootView.findViewById(id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.tv_lecture_name;
      TextView tvLectureName = (TextView) rootView.findViewById(id);
      if (tvLectureName == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the lookups; a different root type throws
      // ClassCastException instead of the missing-view message.
      return new ItemInMrdRvBinding((RelativeLayout) rootView, ivPlaying, tvLectureName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
