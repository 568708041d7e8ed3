/*
 * Binds the mrd_my_course_pad layout. Its ConstraintLayout root holds a button container, group
 * name and lecture-count texts, a play image, a book list, a course selector, a close text and a
 * divider. inflate builds the tree and delegates to bind. bind resolves each child by id and
 * constructs the holder only if all of them are present, so every field read from an instance
 * refers to a real view.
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

public final class MyCoursePadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButtonContainer;

  @NonNull
  public final TextView groupLectureCount;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView groupPlay;

  @NonNull
  public final RecyclerView rvBookList;

  @NonNull
  public final AppCompatTextView tvCourseSelector;

  @NonNull
  public final TextView tvGroupClose;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * The constructor is private, so bind is the only way to build an instance. bind calls it only
   * after all eight children were found.
   */
  private MyCoursePadBinding(@NonNull ConstraintLayout rootView,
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
  public static MyCoursePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCoursePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. When attachToParent is true, the root is
    // added afterwards by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mrd_my_course_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCoursePadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still holding the lookup that failed.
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
      // Because the target type is View, this lookup can fail only when the view is absent, never
      // because of its class.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // All eight lookups passed at this point. A root that is not a ConstraintLayout still throws
      // ClassCastException.
      return new MyCoursePadBinding((ConstraintLayout) rootView, clButtonContainer,
          groupLectureCount, groupName, groupPlay, rvBookList, tvCourseSelector, tvGroupClose,
          vDivider);
    }
    // Example: a layout lacking group_play stops after three successful lookups with id at
    // R.id.group_play. getResourceName then turns that id into the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
