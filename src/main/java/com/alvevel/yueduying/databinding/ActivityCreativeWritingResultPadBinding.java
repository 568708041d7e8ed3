/*
 * Inflates or binds the result screen's _pad layout resource and exposes the same set of views as
 * the result binding: title bar, two containers, advice and analysis text views, and a pager. The
 * two inflate overloads delegate to bind. bind resolves each required ID in turn and calls the
 * private constructor only when all of them are found. A missing ID stops the lookup and raises an
 * exception carrying the resource name. The stored references are final and set once.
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

public final class ActivityCreativeWritingResultPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ConstraintLayout barRoot;

  @NonNull
  public final ConstraintLayout rootContent;

  /**
   * Holds the same view as rootView_ and getRoot(), because bind hands the single cast root to
   * both parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAdvice;

  @NonNull
  public final TextView tvAnalyse;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityCreativeWritingResultPadBinding(@NonNull ConstraintLayout rootView_,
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
  public static ActivityCreativeWritingResultPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreativeWritingResultPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params here; attaching happens in addView. A true
    // attachToParent therefore needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_creative_writing_result_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreativeWritingResultPadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block reports the
    // first view not found. For example, a layout lacking tvAdvice fails on tvAdvice even if
    // tvAnalyse and viewPager2 are also absent.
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

      // Unchecked cast of the root: a layout whose top element is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view message.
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

      return new ActivityCreativeWritingResultPadBinding((ConstraintLayout) rootView, backTitle,
          barRoot, rootContent, rootView_, tvAdvice, tvAnalyse, viewPager2);
    }
    // Only a break reaches this point; getResourceName converts id into a readable resource name
    // so the exception points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
