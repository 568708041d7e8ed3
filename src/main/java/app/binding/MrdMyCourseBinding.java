/*
 * Binds the mrd_my_course layout to typed final fields: a course panel with a group name, lecture
 * count, play icon, course selector, close text, divider, button container and a RecyclerView of
 * books. inflate creates the view tree without attaching it and hands the root to bind. bind
 * resolves all eight children by ID under that root and builds the binding only when each one
 * exists. Otherwise it throws with the first missing ID, so a successful binding holds no null
 * children and getRoot returns the ConstraintLayout that was passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class MrdMyCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested ConstraintLayout found by ID inside the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout clButtonContainer;

  @NonNull
  public final TextView groupLectureCount;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView groupPlay;

  /**
   * It is typed as RecyclerView so callers can attach an adapter and layout manager for the book
   * list without a cast.
   */
  @NonNull
  public final RecyclerView rvBookList;

  @NonNull
  public final AppCompatTextView tvCourseSelector;

  @NonNull
  public final TextView tvGroupClose;

  @NonNull
  public final View vDivider;

  private MrdMyCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButtonContainer, @NonNull TextView groupLectureCount,
      @NonNull TextView groupName, @NonNull ImageView groupPlay, @NonNull RecyclerView rvBookList,
      @NonNull AppCompatTextView tvCourseSelector, @NonNull TextView tvGroupClose,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.clButtonContainer = clButtonContainer;
    this.groupLectureCount = groupLectureCount;
    this.groupName = groupName;
    this.groupPlay = groupPlay;
    this.rvBookList = rvBookList;
    this.tvCourseSelector = tvCourseSelector;
    this.tvGroupClose = tvGroupClose;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrdMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The flow runs in order: inflation with attachToRoot false, then an optional addView, then
   * bind. bind also works on a view inflated elsewhere, as long as it has the same IDs and a
   * ConstraintLayout root.
   */
  @NonNull
  public static MrdMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mrd_my_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdMyCourseBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the descendants of rootView, and each null result breaks out with
    // id still set. With eight lookups, only the first missing view is reported even if later ones
    // are also absent.
    missingId: {
      id = R.id.cl_button_container;
      ConstraintLayout clButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clButtonContainer == null) {
        break missingId;
      }

      id = R.id.group_lecture_count;
      TextView groupLectureCount = ViewBindings.findChildViewById(rootView, id);
      if (groupLectureCount == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_play;
      ImageView groupPlay = ViewBindings.findChildViewById(rootView, id);
      if (groupPlay == null) {
        break missingId;
      }

      id = R.id.rv_book_list;
      RecyclerView rvBookList = ViewBindings.findChildViewById(rootView, id);
      if (rvBookList == null) {
        break missingId;
      }

      id = R.id.tv_course_selector;
      AppCompatTextView tvCourseSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSelector == null) {
        break missingId;
      }

      id = R.id.tv_group_close;
      TextView tvGroupClose = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupClose == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root element is a ConstraintLayout. Any other
      // root type makes bind throw ClassCastException instead of the missing-view
      // NullPointerException.
      return new MrdMyCourseBinding((ConstraintLayout) rootView, clButtonContainer,
          groupLectureCount, groupName, groupPlay, rvBookList, tvCourseSelector, tvGroupClose,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
