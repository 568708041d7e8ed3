/*
 * Gives typed access to the views in the activity_publish_record_lecture_pad layout: back title
 * bar, cover, divider, course and lecture name texts, refresh layout, list and publish text.
 * Callers can inflate through either inflate overload or bind an existing tree, and both paths end
 * in bind. bind checks each of the eight children by id before building the object. A missing
 * child stops bind with a NullPointerException naming its resource, so no instance ever has a null
 * view field. The root view is held in both root and rootView.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.MarqueeTextView;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPublishRecordLecturePadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final RoundLottieView ivCover;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  /**
   * Public alias of the root; identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MarqueeTextView tvCourseName;

  @NonNull
  public final MarqueeTextView tvLectureName;

  @NonNull
  public final TextView tvPublish;

  private ActivityPublishRecordLecturePadBinding(@NonNull ConstraintLayout root,
      @NonNull BaseBackTitle2View backTitle, @NonNull RoundLottieView ivCover,
      @NonNull ImageView ivDivider, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshView, @NonNull ConstraintLayout rootView,
      @NonNull MarqueeTextView tvCourseName, @NonNull MarqueeTextView tvLectureName,
      @NonNull TextView tvPublish) {
    this.root = root;
    this.backTitle = backTitle;
    this.ivCover = ivCover;
    this.ivDivider = ivDivider;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.rootView = rootView;
    this.tvCourseName = tvCourseName;
    this.tvLectureName = tvLectureName;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPublishRecordLecturePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false; the returned root is not yet
    // in any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishRecordLecturePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params to
    // the root without attaching it. Attaching is then done by hand, so the return value stays the
    // layout's root.
    View root = inflater.inflate(R.layout.activity_publish_record_lecture_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishRecordLecturePadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks follow the field order backTitle, ivCover, ivDivider, recyclerView, refreshView,
    // tvCourseName, tvLectureName, tvPublish, and the first null result exits this block.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundLottieView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for; this throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvCourseName;
      MarqueeTextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvLectureName;
      MarqueeTextView tvLectureName = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureName == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      return new ActivityPublishRecordLecturePadBinding((ConstraintLayout) rootView, backTitle,
          ivCover, ivDivider, recyclerView, refreshView, rootView_, tvCourseName, tvLectureName,
          tvPublish);
    }
    // id is the one set just before the failed lookup, so the message names exactly the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
