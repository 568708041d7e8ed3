/*
 * Binds the item_in_switch_course_menu layout, a RelativeLayout that holds a course name text and
 * a second text view. inflate builds the row and delegates to bind. bind finds both texts by id,
 * the course name first, and throws naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class SwitchCourseMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCoursePb;

  private SwitchCourseMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCourseName, @NonNull TextView tvCoursePb) {
    this.rootView = rootView;
    this.tvCourseName = tvCourseName;
    this.tvCoursePb = tvCoursePb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchCourseMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchCourseMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the row take layout parameters from it, and
    // addView attaches only when asked. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_in_switch_course_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchCourseMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      // This lookup runs only after tv_course_name was found, so if both views are missing, only
      // tv_course_name is reported.
      id = R.id.tv_course_pb;
      TextView tvCoursePb = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePb == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new SwitchCourseMenuItemBinding((RelativeLayout) rootView, tvCourseName, tvCoursePb);
    }
    // getResourceName expands the failing id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
