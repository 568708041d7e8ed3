/*
 * Holds typed references to the views of the view_reading_along_end layout, so callers can skip
 * repeated lookups. Callers get an instance through inflate, which inflates the layout and passes
 * the root to bind, or by calling bind on a root that is already inflated. bind resolves all seven
 * child views by ID and only then builds the object, so every public field is non-null once an
 * instance exists. If the layout lacks any of those IDs, bind throws instead of returning.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.cydevex.ui.widget.LottieFixView;

import com.alvevel.yueduying.R;

public final class ViewReadingAlongEndBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed as ConstraintLayout because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRetest;

  @NonNull
  public final ImageView ivRetestLabel;

  @NonNull
  public final LottieFixView lvSpeaker;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ConstraintLayout vBottomContainer;

  @NonNull
  public final View vTopBg;

  @NonNull
  public final RecyclerView vTopContainer;

  private ViewReadingAlongEndBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRetest,
      @NonNull ImageView ivRetestLabel, @NonNull LottieFixView lvSpeaker, @NonNull TextView tvDesc,
      @NonNull ConstraintLayout vBottomContainer, @NonNull View vTopBg,
      @NonNull RecyclerView vTopContainer) {
    this.rootView = rootView;
    this.ivRetest = ivRetest;
    this.ivRetestLabel = ivRetestLabel;
    this.lvSpeaker = lvSpeaker;
    this.tvDesc = tvDesc;
    this.vBottomContainer = vBottomContainer;
    this.vTopBg = vTopBg;
    this.vTopContainer = vTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadingAlongEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attaching false lets the inflater build layout params from parent without
   * adding the view, which is then added explicitly. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ViewReadingAlongEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_reading_along_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadingAlongEndBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a null result breaks out of this
    // block, id still names the first view that could not be found. Checks run in field order and
    // stop at the first miss.
    missingId: {
      id = R.id.ivRetest;
      ImageView ivRetest = ViewBindings.findChildViewById(rootView, id);
      if (ivRetest == null) {
        break missingId;
      }

      id = R.id.ivRetestLabel;
      ImageView ivRetestLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivRetestLabel == null) {
        break missingId;
      }

      id = R.id.lvSpeaker;
      LottieFixView lvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (lvSpeaker == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.vBottomContainer;
      ConstraintLayout vBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (vBottomContainer == null) {
        break missingId;
      }

      id = R.id.vTopBg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      id = R.id.vTopContainer;
      RecyclerView vTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (vTopContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ViewReadingAlongEndBinding((ConstraintLayout) rootView, ivRetest, ivRetestLabel,
          lvSpeaker, tvDesc, vBottomContainer, vTopBg, vTopContainer);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
