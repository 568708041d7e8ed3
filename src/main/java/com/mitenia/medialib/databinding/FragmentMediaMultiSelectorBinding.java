/*
 * Gives typed access to the multi-selection fragment layout under a RelativeLayout root. The
 * layout holds a category Button, a footer RelativeLayout, a preview Button, the RecyclerView grid
 * and a timeline TextView. Either inflate method creates the tree and calls bind. bind resolves
 * each child by id in turn, and only when all five are found does it create the immutable
 * instance. A missing child makes it throw instead of returning a partial binding.
 */
package com.mitenia.medialib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitenia.medialib.R;

public final class FragmentMediaMultiSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button categoryBtn;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final Button preview;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final TextView timelineArea;

  private FragmentMediaMultiSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull Button categoryBtn, @NonNull RelativeLayout footer, @NonNull Button preview,
      @NonNull RecyclerView rvGrid, @NonNull TextView timelineArea) {
    this.rootView = rootView;
    this.categoryBtn = categoryBtn;
    this.footer = footer;
    this.preview = preview;
    this.rvGrid = rvGrid;
    this.timelineArea = timelineArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaMultiSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaMultiSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value. The parent, if any, supplies
    // layout params, and attaching is done by addView so bind still receives the layout root.
    View root = inflater.inflate(R.layout.fragment_media_multi_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaMultiSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is category_btn, footer, preview, rv_grid, timeline_area. If rv_grid were the only
    // missing view, the first three lookups succeed and the error names rv_grid.
    missingId: {
      id = R.id.category_btn;
      Button categoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtn == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.preview;
      Button preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rv_grid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.timeline_area;
      TextView timelineArea = ViewBindings.findChildViewById(rootView, id);
      if (timelineArea == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; footer is a separate
      // RelativeLayout found by id, not the root.
      return new FragmentMediaMultiSelectorBinding((RelativeLayout) rootView, categoryBtn, footer,
          preview, rvGrid, timelineArea);
    }
    // The id left set by the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
