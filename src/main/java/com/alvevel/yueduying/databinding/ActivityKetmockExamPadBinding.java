/*
 * Ties the KET mock exam pad layout to typed, final fields. inflate builds the view tree and
 * passes its root to bind, which looks up every required id in turn under that root. If all are
 * present it builds the binding; otherwise it throws, naming the first id that was missing. The
 * root must be a ConstraintLayout, since bind casts it, and each binding refers to exactly one
 * inflated tree.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;
/**
 * Holds the id-carrying views of activity_ketmock_exam_pad (the pad layout of the KET mock exam screen).
 */
public final class ActivityKetmockExamPadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvMockExamTips;
  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivProblemBookPic;

  @NonNull
  public final LinearLayout llContainerParent;

  @NonNull
  public final LinearLayout llListenerContainer;

  @NonNull
  public final LinearLayout llListenerContainer2;

  @NonNull
  public final LinearLayout llReadingContainer;

  @NonNull
  public final LinearLayout llReadingContainer2;

  @NonNull
  public final LinearLayout llSpeakContainer;

  @NonNull
  public final LinearLayout llSpeakContainer2;

  @NonNull
  public final LinearLayout llWriteContainer;

  @NonNull
  public final LinearLayout llWriteContainer2;

  @NonNull
  public final TextView tvProblemBookTips;
  /**
   * Held as a HorizontalScrollView, whose single child can scroll sideways.
   */
  @NonNull
  public final HorizontalScrollView vContentBg;
  @NonNull
  public final View vProblemBookBg;

  private ActivityKetmockExamPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivBack, @NonNull TextView tvMockExamTips, @NonNull View ivProblemBookPic,
      @NonNull LinearLayout llContainerParent, @NonNull LinearLayout llListenerContainer,
      @NonNull LinearLayout llListenerContainer2, @NonNull LinearLayout llReadingContainer,
      @NonNull LinearLayout llReadingContainer2, @NonNull LinearLayout llSpeakContainer,
      @NonNull LinearLayout llSpeakContainer2, @NonNull LinearLayout llWriteContainer,
      @NonNull LinearLayout llWriteContainer2, @NonNull TextView tvProblemBookTips,
      @NonNull HorizontalScrollView vContentBg, @NonNull View vProblemBookBg) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.tvMockExamTips = tvMockExamTips;
    this.ivProblemBookPic = ivProblemBookPic;
    this.llContainerParent = llContainerParent;
    this.llListenerContainer = llListenerContainer;
    this.llListenerContainer2 = llListenerContainer2;
    this.llReadingContainer = llReadingContainer;
    this.llReadingContainer2 = llReadingContainer2;
    this.llSpeakContainer = llSpeakContainer;
    this.llSpeakContainer2 = llSpeakContainer2;
    this.llWriteContainer = llWriteContainer;
    this.llWriteContainer2 = llWriteContainer2;
    this.tvProblemBookTips = tvProblemBookTips;
    this.vContentBg = vContentBg;
    this.vProblemBookBg = vProblemBookBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKetmockExamPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKetmockExamPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps the returned view the layout's own root,
    // which bind needs. When attachToParent is true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_ketmock_exam_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKetmockExamPadBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the view that was not found.
    int id;
    // Any missing view breaks out of this labeled block to the throw below. Only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.backTitle;
      // The search covers the root's descendants but not the root itself.
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_mock_exam_tips;
      TextView tvMockExamTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMockExamTips == null) {
        break missingId;
      }

      id = R.id.iv_problem_book_pic;
      View ivProblemBookPic = ViewBindings.findChildViewById(rootView, id);
      if (ivProblemBookPic == null) {
        break missingId;
      }

      id = R.id.llContainerParent;
      LinearLayout llContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (llContainerParent == null) {
        break missingId;
      }

      id = R.id.ll_listener_container;
      LinearLayout llListenerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llListenerContainer == null) {
        break missingId;
      }

      id = R.id.ll_listener_container2;
      LinearLayout llListenerContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llListenerContainer2 == null) {
        break missingId;
      }

      id = R.id.ll_reading_container;
      LinearLayout llReadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReadingContainer == null) {
        break missingId;
      }

      id = R.id.ll_reading_container2;
      LinearLayout llReadingContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llReadingContainer2 == null) {
        break missingId;
      }

      id = R.id.ll_speak_container;
      LinearLayout llSpeakContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpeakContainer == null) {
        break missingId;
      }

      id = R.id.ll_speak_container2;
      LinearLayout llSpeakContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llSpeakContainer2 == null) {
        break missingId;
      }

      id = R.id.ll_write_container;
      LinearLayout llWriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWriteContainer == null) {
        break missingId;
      }

      id = R.id.ll_write_container2;
      LinearLayout llWriteContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llWriteContainer2 == null) {
        break missingId;
      }

      id = R.id.tv_problem_book_tips;
      TextView tvProblemBookTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemBookTips == null) {
        break missingId;
      }

      id = R.id.v_content_bg;
      // The lookup matches by id only. A view of another class under this id throws
      // ClassCastException when assigned to the typed variable.
      HorizontalScrollView vContentBg = ViewBindings.findChildViewById(rootView, id);
      if (vContentBg == null) {
        break missingId;
      }

      id = R.id.v_problem_book_bg;
      View vProblemBookBg = ViewBindings.findChildViewById(rootView, id);
      if (vProblemBookBg == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new ActivityKetmockExamPadBinding((ConstraintLayout) rootView, backTitle, flContainer,
          ivBack, tvMockExamTips, ivProblemBookPic, llContainerParent, llListenerContainer,
          llListenerContainer2, llReadingContainer, llReadingContainer2, llSpeakContainer,
          llSpeakContainer2, llWriteContainer, llWriteContainer2, tvProblemBookTips, vContentBg,
          vProblemBookBg);
    }
    // For example, a layout lacking v_problem_book_bg gives its full name with the package, ending
    // in ":id/v_problem_book_bg".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
