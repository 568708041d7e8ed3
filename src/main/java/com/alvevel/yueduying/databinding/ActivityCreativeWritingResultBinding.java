/*
 * Inflates or binds the creative-writing result screen layout and keeps typed references to its
 * title bar, two containers, two text views and a ViewPager2, so callers need no lookups of their
 * own. Both inflate overloads end in bind. bind looks up every required child ID in a fixed order,
 * passes the views to the private constructor and returns the binding. The first absent view ends
 * the walk with an exception naming that ID. The binding only holds references that are set once
 * and never change.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

public final class ActivityCreativeWritingResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ConstraintLayout barRoot;

  @NonNull
  public final ConstraintLayout rootContent;

  /**
   * Holds the same object that getRoot() returns: bind casts the one root view and passes it into
   * both constructor slots.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAdvice;

  @NonNull
  public final TextView tvAnalyse;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityCreativeWritingResultBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout barRoot,
      @NonNull ConstraintLayout rootContent, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvAdvice, @NonNull TextView tvAnalyse, @NonNull ViewPager2 viewPager2) {
    this.rootView_ = rootView_;
    this.backTitle = backTitle;
    this.barRoot = barRoot;
    this.rootContent = rootContent;
    this.rootView = rootView;
    this.tvAdvice = tvAdvice;
    this.tvAnalyse = tvAnalyse;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCreativeWritingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated detached and without parent-derived
    // layout params, so the caller must attach binding.getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreativeWritingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without
    // attaching, and addView then attaches explicitly. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_creative_writing_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreativeWritingResultBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this labeled block leaves it holding
    // the ID that failed. If backTitle is found but barRoot is not, the message names barRoot and
    // the later views are never searched.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.barRoot;
      ConstraintLayout barRoot = ViewBindings.findChildViewById(rootView, id);
      if (barRoot == null) {
        break missingId;
      }

      id = R.id.rootContent;
      ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      // The cast is unchecked: a root that is not a ConstraintLayout throws ClassCastException
      // here, after the first three lookups have already succeeded.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvAdvice;
      TextView tvAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvice == null) {
        break missingId;
      }

      id = R.id.tvAnalyse;
      TextView tvAnalyse = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyse == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityCreativeWritingResultBinding((ConstraintLayout) rootView, backTitle,
          barRoot, rootContent, rootView_, tvAdvice, tvAnalyse, viewPager2);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
