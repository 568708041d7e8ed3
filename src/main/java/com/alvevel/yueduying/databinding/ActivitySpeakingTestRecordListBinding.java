/*
 * Finds the five named descendants of the activity_speaking_test_record_list layout once and keeps
 * them in final fields for direct access. Both inflate overloads inflate the layout and pass the
 * result to bind, which can also wrap a view already inflated from this layout. bind either
 * returns an instance with all fields set or throws, so no public field is ever null.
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

import com.alvevel.yueduying.R;

public final class ActivitySpeakingTestRecordListBinding implements ViewBinding {
  /**
   * Private, and exposed as getRoot's result; bind obtains it by casting the layout's outermost
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout distinct from rootView, located by id.
   */
  @NonNull
  public final ConstraintLayout emptyRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * The field is named recyclerView, while bind finds it under the snake-case id
   * R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, once all five views have been found.
   */
  private ActivitySpeakingTestRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyRoot, @NonNull ImageView ivBack, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyRoot = emptyRoot;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeakingTestRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeakingTestRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachment is handled by the check below.
    View root = inflater.inflate(R.layout.activity_speaking_test_record_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeakingTestRecordListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each miss breaks out of this labelled block with id left at the absent view, and success
    // returns from inside it. Order matters for the message: if both emptyRoot and recycler_view
    // are missing, only emptyRoot is reported, because it is searched first.
    missingId: {
      id = R.id.emptyRoot;
      ConstraintLayout emptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyRoot == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySpeakingTestRecordListBinding((ConstraintLayout) rootView, emptyRoot,
          ivBack, ivEmpty, recyclerView, tvTitle);
    }
    // The integer id becomes a readable resource name here; Resources.NotFoundException follows if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
