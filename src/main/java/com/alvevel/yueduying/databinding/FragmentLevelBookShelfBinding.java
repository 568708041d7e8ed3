/*
 * Binds the fragment_level_book_shelf layout: a reading progress bar, four text views and an
 * included layout that gets its own nested binding. inflate builds the layout and hands the root
 * to bind, which resolves each id in order and throws naming the first one it cannot find. The
 * included part is found as a plain view and passed to IncludeRvLayoutBinding.bind, so callers
 * reach its children through refreshView rather than through fields of this class.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.databinding.IncludeRvLayoutBinding;
import com.alvevel.yueduying.R;

public final class FragmentLevelBookShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbReading;

  /**
   * A nested binding built from the view found under refresh_view, not a view itself.
   */
  @NonNull
  public final IncludeRvLayoutBinding refreshView;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvStartLearn;

  private FragmentLevelBookShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbReading, @NonNull IncludeRvLayoutBinding refreshView,
      @NonNull TextView tvCourseName, @NonNull TextView tvOpen, @NonNull TextView tvPercent,
      @NonNull TextView tvStartLearn) {
    this.rootView = rootView;
    this.pbReading = pbReading;
    this.refreshView = refreshView;
    this.tvCourseName = tvCourseName;
    this.tvOpen = tvOpen;
    this.tvPercent = tvPercent;
    this.tvStartLearn = tvStartLearn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelBookShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelBookShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_level_book_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelBookShelfBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pb_reading;
      ProgressBar pbReading = rootView.findViewById(id);
      if (pbReading == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      // Looked up as a plain View, since only the nested binding below works with its concrete
      // type.
      View refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }
      // Runs before tv_course_name and the later ids are checked, so any failure raised inside the
      // nested bind surfaces before a missing id further down this layout is reported.
      IncludeRvLayoutBinding binding_refreshView = IncludeRvLayoutBinding.bind(refreshView);

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_start_learn;
      TextView tvStartLearn = rootView.findViewById(id);
      if (tvStartLearn == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all six lookups and the nested bind
      // have succeeded.
      return new FragmentLevelBookShelfBinding((ConstraintLayout) rootView, pbReading,
          binding_refreshView, tvCourseName, tvOpen, tvPercent, tvStartLearn);
    }
    // id still holds the lookup that failed. For example, a missing tv_percent is reported, while
    // tv_start_learn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
