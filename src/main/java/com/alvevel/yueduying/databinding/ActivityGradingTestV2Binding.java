/*
 * Binds the activity_grading_test_v2 layout to typed view references, including two included
 * sub-layouts wrapped in their own binding classes. inflate builds the tree from that resource,
 * and bind finds each child by ID in a fixed order. For rootResultPage and rootStartPage it first
 * finds the plain View and then passes it to the matching nested binding's bind. The first absent
 * ID throws a NullPointerException naming that resource, and the ConstraintLayout root is exposed
 * both through getRoot and through the public rootView field.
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
 * All fields are final and filled once in the constructor from views bind has already checked.
 */
public final class ActivityGradingTestV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final LinearLayout llContentRoot;

  /**
   * A nested binding rather than a raw View; its own fields give access to the views inside the
   * included result page.
   */
  @NonNull
  public final GradingV2ResultBinding rootResultPage;

  @NonNull
  public final GradingV2StartBinding rootStartPage;

  /**
   * Same ConstraintLayout as rootView_, since bind passes the one cast root object for both slots.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances are created only at the end of bind.
   */
  private ActivityGradingTestV2Binding(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View backTitle, @NonNull LinearLayout llContentRoot,
      @NonNull GradingV2ResultBinding rootResultPage, @NonNull GradingV2StartBinding rootStartPage,
      @NonNull ConstraintLayout rootView, @NonNull SeekBar seekBar, @NonNull TextView tvTitle) {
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
  public static ActivityGradingTestV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the result is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradingTestV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the new root rather than parent; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_grading_test_v2, parent, false);
    // Callers must give a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradingTestV2Binding bind(@NonNull View rootView) {
    // Records the ID of the current lookup so the throw below can name whichever one was missing.
    int id;
    // Any break exits this block before the constructor call and reaches the error path.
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
      // Found as a plain View, because this ID marks an included layout that gets its own binding
      // object.
      View rootResultPage = ViewBindings.findChildViewById(rootView, id);
      if (rootResultPage == null) {
        break missingId;
      }
      // Runs only after the null check above; any exception thrown by the nested bind propagates
      // out of this bind unchanged.
      GradingV2ResultBinding binding_rootResultPage = GradingV2ResultBinding.bind(rootResultPage);

      id = R.id.rootStartPage;
      View rootStartPage = ViewBindings.findChildViewById(rootView, id);
      if (rootStartPage == null) {
        break missingId;
      }
      // Same pattern as the result page: the view is null-checked first, then wrapped by
      // GradingV2StartBinding.bind.
      GradingV2StartBinding binding_rootStartPage = GradingV2StartBinding.bind(rootStartPage);

      // The root is not looked up by ID; this cast throws ClassCastException unless the layout's
      // root is a ConstraintLayout.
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

      // Reached only once every lookup and both nested binds succeed; the root fills both
      // rootView_ and rootView.
      return new ActivityGradingTestV2Binding((ConstraintLayout) rootView, backTitle, llContentRoot,
          binding_rootResultPage, binding_rootStartPage, rootView_, seekBar, tvTitle);
    }
    // Converts the ID left in id into a name of the form package:id/seekBar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent view in lookup order; later IDs are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
