/*
 * Holds typed references to seventeen child views of activity_ketmock_exam and to its
 * ConstraintLayout root. These are a title bar, a FrameLayout, two ImageViews, nine LinearLayouts,
 * a TextView, a HorizontalScrollView and two views typed as plain View. inflate creates the tree
 * and bind resolves every id in declaration order, constructing the holder only when all seventeen
 * exist. The first missing id stops the search and is reported by name in a NullPointerException.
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

public final class ActivityKetmockExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMockExamPic;

  /**
   * Held as a plain View, so any view class under iv_problem_book_pic satisfies the lookup, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View ivProblemBookPic;

  /**
   * llContainerParent and the eight containers below are all LinearLayouts found independently by
   * id; bind does not check how they nest.
   */
  @NonNull
  public final LinearLayout llContainerParent;

  /**
   * From here through llWriteContainer2 each container comes as a base field and a 2 field, and
   * bind requires both of every pair.
   */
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
   * Must be a HorizontalScrollView in the layout; another class under v_content_bg fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView vContentBg;

  @NonNull
  public final View vProblemBookBg;

  /**
   * Private, with eighteen arguments in field order; bind supplies them only after every lookup is
   * non-null, so no field is ever null.
   */
  private ActivityKetmockExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivMockExamPic, @NonNull View ivProblemBookPic,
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
    this.ivMockExamPic = ivMockExamPic;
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
  public static ActivityKetmockExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: null parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKetmockExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so it only supplies layout params; attaching happens below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ketmock_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKetmockExamBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the seventeen lookups, so after a break it names the view that was
    // null. For example, if ll_speak_container2 is absent, the eleven views before it were found,
    // the five after it are never looked up, and the message names ll_speak_container2.
    missingId: {
      id = R.id.backTitle;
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

      id = R.id.iv_mock_exam_pic;
      ImageView ivMockExamPic = ViewBindings.findChildViewById(rootView, id);
      if (ivMockExamPic == null) {
        break missingId;
      }

      id = R.id.iv_problem_book_pic;
      // The lookup's type parameter is inferred as View here, so this id accepts any view class
      // without a cast failure.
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
      HorizontalScrollView vContentBg = ViewBindings.findChildViewById(rootView, id);
      if (vContentBg == null) {
        break missingId;
      }

      id = R.id.v_problem_book_bg;
      View vProblemBookBg = ViewBindings.findChildViewById(rootView, id);
      if (vProblemBookBg == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here instead of the missing-view exception.
      return new ActivityKetmockExamBinding((ConstraintLayout) rootView, backTitle, flContainer,
          ivBack, ivMockExamPic, ivProblemBookPic, llContainerParent, llListenerContainer,
          llListenerContainer2, llReadingContainer, llReadingContainer2, llSpeakContainer,
          llSpeakContainer2, llWriteContainer, llWriteContainer2, tvProblemBookTips, vContentBg,
          vProblemBookBg);
    }
    // getResourceName maps the failing id to its package:type/entry name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
