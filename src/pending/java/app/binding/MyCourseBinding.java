/*
 * Binds the activity_my_course layout: a ConstraintLayout root with a course tag view, a fragment
 * container, title and description texts, a buy-or-learn text, a back bar, and left and right
 * parts. inflate builds the tree and delegates to bind. bind resolves the eight children by id in
 * field order and builds the holder only when all of them are present. Two children use view
 * classes from other packages, so the layout must use those classes, or subclasses of them, under
 * these ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.ui.view.ExpCourseTagView;
import com.palfish.reading.camp.R;

public final class MyCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpCourseTagView expCourseTag;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final TextView tvBuyOrLearn;

  @NonNull
  public final TextView tvCourseDescContent;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final BaseBackTitle2View vBack;

  @NonNull
  public final FrameLayout vLeftPart;

  /**
   * Typed as a plain View, so only the absence of this id can make its lookup fail.
   */
  @NonNull
  public final View vRightPart;

  private MyCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpCourseTagView expCourseTag, @NonNull FrameLayout flFragmentContainer,
      @NonNull TextView tvBuyOrLearn, @NonNull TextView tvCourseDescContent,
      @NonNull TextView tvCourseTitle, @NonNull BaseBackTitle2View vBack,
      @NonNull FrameLayout vLeftPart, @NonNull View vRightPart) {
    this.rootView = rootView;
    this.expCourseTag = expCourseTag;
    this.flFragmentContainer = flFragmentContainer;
    this.tvBuyOrLearn = tvBuyOrLearn;
    this.tvCourseDescContent = tvCourseDescContent;
    this.tvCourseTitle = tvCourseTitle;
    this.vBack = vBack;
    this.vLeftPart = vLeftPart;
    this.vRightPart = vRightPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to the parent only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCourseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // id lives outside the labeled block, so after a break it still names the child that was not
    // found.
    missingId: {
      id = R.id.expCourseTag;
      // The lookup result is cast to ExpCourseTagView at this assignment. A view of another class
      // under this id throws ClassCastException, not the missing-id error.
      ExpCourseTagView expCourseTag = ViewBindings.findChildViewById(rootView, id);
      if (expCourseTag == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_buy_or_learn;
      TextView tvBuyOrLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOrLearn == null) {
        break missingId;
      }

      id = R.id.tv_course_desc_content;
      TextView tvCourseDescContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDescContent == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.vBack;
      // The same class rule applies here: the view under R.id.vBack must be a BaseBackTitle2View.
      BaseBackTitle2View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.v_left_part;
      FrameLayout vLeftPart = ViewBindings.findChildViewById(rootView, id);
      if (vLeftPart == null) {
        break missingId;
      }

      id = R.id.v_right_part;
      View vRightPart = ViewBindings.findChildViewById(rootView, id);
      if (vRightPart == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast to ConstraintLayout is the
      // last check.
      return new MyCourseBinding((ConstraintLayout) rootView, expCourseTag, flFragmentContainer,
          tvBuyOrLearn, tvCourseDescContent, tvCourseTitle, vBack, vLeftPart, vRightPart);
    }
    // Example: if v_left_part is missing, six lookups succeed and id is R.id.v_left_part at the
    // break. v_right_part is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
