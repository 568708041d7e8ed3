/*
 * Inflates the poster_temp_two_view layout, or takes an already inflated root, and holds its seven
 * required children in final public fields beside the ConstraintLayout root. Both inflate
 * overloads end in bind. bind tries the IDs in field order and either returns a complete binding
 * or throws with the resource name of the first ID it could not find. Its lookup sequence matches
 * the poster_temp_one_view binding except that there is no tvCourseNameNum lookup.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.AutoResizeTextView;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.poster.view.PosterBottomView;

import me.grantland.widget.AutofitTextView;

public final class PosterTempTwoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PosterBottomView bottomView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RoundLottieView ivDef;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RoundLottieView ivTemp;

  @NonNull
  public final AutoResizeTextView tvCourseName;

  @NonNull
  public final AutofitTextView tvName;

  private PosterTempTwoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PosterBottomView bottomView, @NonNull ImageView ivAdd,
      @NonNull RoundLottieView ivDef, @NonNull ImageView ivHeader, @NonNull RoundLottieView ivTemp,
      @NonNull AutoResizeTextView tvCourseName, @NonNull AutofitTextView tvName) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivAdd = ivAdd;
    this.ivDef = ivDef;
    this.ivHeader = ivHeader;
    this.ivTemp = ivTemp;
    this.tvCourseName = tvCourseName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterTempTwoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterTempTwoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches separately. parent only supplies layout
    // params unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.poster_temp_two_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterTempTwoViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The first failing lookup ends the search. If bottomView is missing, no other ID is checked
      // and the message names bottomView.
      id = R.id.bottomView;
      PosterBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivDef;
      RoundLottieView ivDef = ViewBindings.findChildViewById(rootView, id);
      if (ivDef == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivTemp;
      // The generic lookup casts to RoundLottieView here, so a different widget class under ivTemp
      // throws ClassCastException instead of the missing-view exception.
      RoundLottieView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      AutoResizeTextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvName;
      AutofitTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only after all seven lookups return non-null; the root cast requires a
      // ConstraintLayout root.
      return new PosterTempTwoViewBinding((ConstraintLayout) rootView, bottomView, ivAdd, ivDef,
          ivHeader, ivTemp, tvCourseName, tvName);
    }
    // getResourceName yields the package-qualified name of the failed ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
