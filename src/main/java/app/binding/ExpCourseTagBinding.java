/*
 * Gives typed access to the four child views of one inflated layout whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up each child
 * by id in a fixed order and calls the private constructor only when all four are found, so every
 * field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

@SuppressWarnings("ALL")
public final class ExpCourseTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView expList;

  @NonNull
  public final RadioGroup rgBig;

  @NonNull
  public final View vBg;

  @NonNull
  public final HorizontalScrollView vHorContainer;

  private ExpCourseTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView expList, @NonNull RadioGroup rgBig, @NonNull View vBg,
      @NonNull HorizontalScrollView vHorContainer) {
    this.rootView = rootView;
    this.expList = expList;
    this.rgBig = rgBig;
    this.vBg = vBg;
    this.vHorContainer = vHorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpCourseTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpCourseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attachment happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_exp_course_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpCourseTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. A missing id breaks out of the labelled block before any
      // instance is built.
      id = R.id.expList;
      ExpandableListView expList = ViewBindings.findChildViewById(rootView, id);
      if (expList == null) {
        break missingId;
      }

      id = R.id.rgBig;
      RadioGroup rgBig = ViewBindings.findChildViewById(rootView, id);
      if (rgBig == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vHorContainer;
      HorizontalScrollView vHorContainer = ViewBindings.findChildViewById(rootView, id);
      if (vHorContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout, even when
      // all four children exist.
      return new ExpCourseTagBinding((ConstraintLayout) rootView, expList, rgBig, vBg,
          vHorContainer);
    }
    // id here is the id that failed, for example R.id.vBg if only that view is absent.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
