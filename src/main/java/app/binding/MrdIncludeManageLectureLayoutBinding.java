/*
 * Binds a layout with a ConstraintLayout root and exposes a RelativeLayout container and three
 * text views. inflate creates the root and hands it to bind. bind looks up the four children in
 * order and builds the binding only when all are present, else throws NullPointerException with
 * the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class MrdIncludeManageLectureLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlAddSelectContainer;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvUnselectedAll;

  /**
   * Private, so bind is the only caller, passing four views already checked for null.
   */
  private MrdIncludeManageLectureLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlAddSelectContainer, @NonNull TextView tvFinish,
      @NonNull TextView tvSelectCount, @NonNull TextView tvUnselectedAll) {
    this.rootView = rootView;
    this.rlAddSelectContainer = rlAddSelectContainer;
    this.tvFinish = tvFinish;
    this.tvSelectCount = tvSelectCount;
    this.tvUnselectedAll = tvUnselectedAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrdIncludeManageLectureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. Attaching is a separate addView step.
   */
  @NonNull
  public static MrdIncludeManageLectureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.mrd_include_manage_lecture_layout, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdIncludeManageLectureLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // If rl_add_select_container and tv_finish are both missing, the message names
      // rl_add_select_container because it is checked first.
      id = R.id.rl_add_select_container;
      RelativeLayout rlAddSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAddSelectContainer == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      // A view under tv_select_count that is not a TextView throws ClassCastException here instead
      // of the missing-view error.
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tv_unselected_all;
      TextView tvUnselectedAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselectedAll == null) {
        break missingId;
      }

      // Reached only after all four lookups pass. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new MrdIncludeManageLectureLayoutBinding((ConstraintLayout) rootView,
          rlAddSelectContainer, tvFinish, tvSelectCount, tvUnselectedAll);
    }
    // id is the one assigned just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
