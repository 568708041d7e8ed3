/*
 * Holds typed references to the views of the activity_publish_record_lecture layout: a back title
 * bar, cover, divider, course and lecture name texts, a refresh layout, a list and a publish text.
 * Both inflate overloads build the view tree and pass its root to bind. bind resolves eight child
 * views by id in field order and builds the instance only when every one is present. On the first
 * missing view it stops and throws a NullPointerException carrying that view's resource name. root
 * and rootView end up as the same object.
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

public final class ActivityPublishRecordLectureBinding implements ViewBinding {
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
   * Refers to the same ConstraintLayout as root, because bind passes the cast root view for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MarqueeTextView tvCourseName;

  @NonNull
  public final MarqueeTextView tvLectureName;

  @NonNull
  public final TextView tvPublish;

  private ActivityPublishRecordLectureBinding(@NonNull ConstraintLayout root,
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
  public static ActivityPublishRecordLectureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving it to the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishRecordLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never inflated with attachToRoot true, so the inflater returns the layout's
    // own root rather than the parent, which bind needs. addView then attaches it when asked, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_publish_record_lecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishRecordLectureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump past the return to the shared error path,
    // with id already set to the missing view's id.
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

      // Cast before the text views are looked up, so a root of the wrong type fails with
      // ClassCastException even if later views would be missing.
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

      // Reached only after all eight lookups succeeded; root and rootView receive the same view.
      return new ActivityPublishRecordLectureBinding((ConstraintLayout) rootView, backTitle,
          ivCover, ivDivider, recyclerView, refreshView, rootView_, tvCourseName, tvLectureName,
          tvPublish);
    }
    // For example, if ivCover is found but ivDivider is not, id holds R.id.ivDivider and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
