/*
 * Holds typed references to the views of the activity_publish_record layout: a back title bar, a
 * list, a refresh layout and a publish text. inflate creates the view tree and hands its root to
 * bind. bind finds each required child by id and throws on the first one that is absent. The root
 * is stored twice: as the private root behind getRoot and as the public rootView field, both set
 * from the same cast view in bind.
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

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPublishRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  /**
   * Same object as root; bind passes the one cast root view into both constructor slots.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPublish;

  private ActivityPublishRecordBinding(@NonNull ConstraintLayout root,
      @NonNull BaseBackTitle2View backTitle, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshView, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvPublish) {
    this.root = root;
    this.backTitle = backTitle;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.rootView = rootView;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPublishRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case and adds the view itself afterwards; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_publish_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup leaves id naming that view, which the code after the block turns into a
    // resource name.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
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

      // The root needs no lookup, so it is only cast here; a root that is not a ConstraintLayout
      // fails with ClassCastException before tvPublish is searched.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      return new ActivityPublishRecordBinding((ConstraintLayout) rootView, backTitle, recyclerView,
          refreshView, rootView_, tvPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
