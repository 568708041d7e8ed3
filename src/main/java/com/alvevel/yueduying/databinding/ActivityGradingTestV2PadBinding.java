/*
 * Binds the activity_grading_test_v2_pad layout to typed view references, matching the non-pad
 * binding except that its two included pages are wrapped in GradingV2ResultPadBinding and
 * GradingV2StartPadBinding. inflate builds the tree from that resource, and bind resolves each
 * child by ID in a fixed order. The two included pages are found as plain Views and then turned
 * into their nested bindings. The first missing ID ends the bind with a NullPointerException
 * naming it, and the ConstraintLayout root is reachable both through getRoot and through the
 * public rootView field.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

/**
 * Immutable after construction: each field is final and set from views bind has already found.
 */
public final class ActivityGradingTestV2PadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final LinearLayout llContentRoot;

  /**
   * Pad-specific nested binding; callers reach the included result page's views through it rather
   * than through a raw View.
   */
  @NonNull
  public final GradingV2ResultPadBinding rootResultPage;

  @NonNull
  public final GradingV2StartPadBinding rootStartPage;

  /**
   * Alias of the root, because bind passes one cast ConstraintLayout into both rootView_ and this
   * field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityGradingTestV2PadBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View backTitle, @NonNull LinearLayout llContentRoot,
      @NonNull GradingV2ResultPadBinding rootResultPage,
      @NonNull GradingV2StartPadBinding rootStartPage, @NonNull ConstraintLayout rootView,
      @NonNull SeekBar seekBar, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.backTitle = backTitle;
    this.llContentRoot = llContentRoot;
    this.rootResultPage = rootResultPage;
    this.rootStartPage = rootStartPage;
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityGradingTestV2PadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and so no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradingTestV2PadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the inflated root; a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_grading_test_v2_pad, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradingTestV2PadBinding bind(@NonNull View rootView) {
    // Always holds the ID of the latest lookup, so a break leaves it naming the missing view.
    int id;
    // Leaving this block by break skips the return and goes straight to building the error.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.llContentRoot;
      LinearLayout llContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llContentRoot == null) {
        break missingId;
      }

      id = R.id.rootResultPage;
      // Kept as a plain View because this ID marks an included layout that gets its own pad
      // binding.
      View rootResultPage = ViewBindings.findChildViewById(rootView, id);
      if (rootResultPage == null) {
        break missingId;
      }
      // Called only after the null check; any exception from the nested bind passes straight
      // through this method.
      GradingV2ResultPadBinding binding_rootResultPage = GradingV2ResultPadBinding.bind(rootResultPage);

      id = R.id.rootStartPage;
      View rootStartPage = ViewBindings.findChildViewById(rootView, id);
      if (rootStartPage == null) {
        break missingId;
      }
      // Mirrors the result page: null-check the included view first, then wrap it with
      // GradingV2StartPadBinding.bind.
      GradingV2StartPadBinding binding_rootStartPage = GradingV2StartPadBinding.bind(rootStartPage);

      // No ID lookup applies to the root; this cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All lookups and both nested binds succeeded by this point; the single root object fills
      // both root slots.
      return new ActivityGradingTestV2PadBinding((ConstraintLayout) rootView, backTitle,
          llContentRoot, binding_rootResultPage, binding_rootStartPage, rootView_, seekBar, tvTitle);
    }
    // Maps the leftover int ID to a name of the form package:id/tvTitle for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, since the checks stop at the first
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
