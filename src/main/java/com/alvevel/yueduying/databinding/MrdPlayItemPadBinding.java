/*
 * Wraps the mrd_play_item_pad layout, a LinearLayout root, in a typed holder for two ImageViews,
 * iv_handle_book_list and iv_playing, and one TextView, tv_lecture_name. Each inflate overload
 * ends in bind, which looks the three IDs up in that fixed order and reports only the first one
 * missing. A returned binding therefore has all three views non-null.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class MrdPlayItemPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHandleBookList;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final TextView tvLectureName;

  private MrdPlayItemPadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHandleBookList, @NonNull ImageView ivPlaying,
      @NonNull TextView tvLectureName) {
    this.rootView = rootView;
    this.ivHandleBookList = ivHandleBookList;
    this.ivPlaying = ivPlaying;
    this.tvLectureName = tvLectureName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrdPlayItemPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdPlayItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The view is added by hand only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.mrd_play_item_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdPlayItemPadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on a break, it still holds the ID that was
      // not found.
      id = R.id.iv_handle_book_list;
      ImageView ivHandleBookList = ViewBindings.findChildViewById(rootView, id);
      if (ivHandleBookList == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      // If both iv_playing and tv_lecture_name are absent, the break at iv_playing means only
      // iv_playing is named in the error.
      id = R.id.tv_lecture_name;
      TextView tvLectureName = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new MrdPlayItemPadBinding((LinearLayout) rootView, ivHandleBookList, ivPlaying,
          tvLectureName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
