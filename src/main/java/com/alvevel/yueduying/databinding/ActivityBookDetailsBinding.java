/*
 * Gives typed access to the views of the activity_book_details layout, so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which looks up
 * twenty-seven required views by id and hands them all to the private constructor. The resulting
 * object holds only final references taken at bind time. If any required id is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.cydevex.ui.widget.LottieFixView;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.MarqueeTextView;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;

/**
 * Meets the ViewBinding contract by returning the layout's top ConstraintLayout from getRoot.
 */
public final class ActivityBookDetailsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, private and reachable only through getRoot; bind casts the
   * root it receives to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieFixView animFinish;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clExplain;

  @NonNull
  public final ConstraintLayout clFinish;

  @NonNull
  public final ConstraintLayout clOrigin;

  @NonNull
  public final ConstraintLayout clTagRoot;

  @NonNull
  public final RoundLottieView imgBook;

  @NonNull
  public final ImageView ivExplan;

  @NonNull
  public final ImageView ivFinishClose;

  @NonNull
  public final ImageView ivOrigin;

  /**
   * Declared as a plain View, unlike the other icon fields, so callers get only View methods on it
   * unless they cast.
   */
  @NonNull
  public final View ivStar;

  @NonNull
  public final ImageView ivVoiceType;

  @NonNull
  public final LinearLayout llroot;

  @NonNull
  public final ConstraintLayout rootLeft;

  @NonNull
  public final ConstraintLayout rootRight;

  @NonNull
  public final ConstraintLayout rootTop;

  @NonNull
  public final TextView tvBookType;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvExplan;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelLabel;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvStarCount;

  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final TextView tvVoiceType;

  /**
   * Typed as a ConstraintLayout, so this is a container that can hold children rather than a leaf
   * view.
   */
  @NonNull
  public final ConstraintLayout vStarBg;

  private ActivityBookDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieFixView animFinish, @NonNull BaseBackTitle2View backTitle,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clExplain,
      @NonNull ConstraintLayout clFinish, @NonNull ConstraintLayout clOrigin,
      @NonNull ConstraintLayout clTagRoot, @NonNull RoundLottieView imgBook,
      @NonNull ImageView ivExplan, @NonNull ImageView ivFinishClose, @NonNull ImageView ivOrigin,
      @NonNull View ivStar, @NonNull ImageView ivVoiceType, @NonNull LinearLayout llroot,
      @NonNull ConstraintLayout rootLeft, @NonNull ConstraintLayout rootRight,
      @NonNull ConstraintLayout rootTop, @NonNull TextView tvBookType, @NonNull TextView tvDes,
      @NonNull TextView tvExplan, @NonNull TextView tvLevel, @NonNull TextView tvLevelLabel,
      @NonNull TextView tvOrigin, @NonNull TextView tvStarCount, @NonNull MarqueeTextView tvTitle,
      @NonNull TextView tvVoiceType, @NonNull ConstraintLayout vStarBg) {
    this.rootView = rootView;
    this.animFinish = animFinish;
    this.backTitle = backTitle;
    this.clBottom = clBottom;
    this.clExplain = clExplain;
    this.clFinish = clFinish;
    this.clOrigin = clOrigin;
    this.clTagRoot = clTagRoot;
    this.imgBook = imgBook;
    this.ivExplan = ivExplan;
    this.ivFinishClose = ivFinishClose;
    this.ivOrigin = ivOrigin;
    this.ivStar = ivStar;
    this.ivVoiceType = ivVoiceType;
    this.llroot = llroot;
    this.rootLeft = rootLeft;
    this.rootRight = rootRight;
    this.rootTop = rootTop;
    this.tvBookType = tvBookType;
    this.tvDes = tvDes;
    this.tvExplan = tvExplan;
    this.tvLevel = tvLevel;
    this.tvLevelLabel = tvLevelLabel;
    this.tvOrigin = tvOrigin;
    this.tvStarCount = tvStarCount;
    this.tvTitle = tvTitle;
    this.tvVoiceType = tvVoiceType;
    this.vStarBg = vStarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, whether it came from inflate or from the
    // caller.
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root element that depend on a parent's
    // LayoutParams are not applied, and the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching: the parent is still used to build the
    // root's LayoutParams, and inflate then returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_book_details, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here, before
      // any view lookup happens.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required view is found. The root itself must be a
   * ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityBookDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the message names the first missing view in this order. For example, if both
    // tvDes and tvLevel are absent, tvDes is reported because it is checked first.
    missingId: {
      id = R.id.animFinish;
      // findChildViewById yields null when no view with this id is found under rootView. Its
      // generic result is cast to the declared type on assignment, so a view of the wrong class
      // fails with ClassCastException rather than null.
      LottieFixView animFinish = ViewBindings.findChildViewById(rootView, id);
      if (animFinish == null) {
        break missingId;
      }

      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clExplain;
      ConstraintLayout clExplain = ViewBindings.findChildViewById(rootView, id);
      if (clExplain == null) {
        break missingId;
      }

      id = R.id.clFinish;
      ConstraintLayout clFinish = ViewBindings.findChildViewById(rootView, id);
      if (clFinish == null) {
        break missingId;
      }

      id = R.id.clOrigin;
      ConstraintLayout clOrigin = ViewBindings.findChildViewById(rootView, id);
      if (clOrigin == null) {
        break missingId;
      }

      id = R.id.clTagRoot;
      ConstraintLayout clTagRoot = ViewBindings.findChildViewById(rootView, id);
      if (clTagRoot == null) {
        break missingId;
      }

      id = R.id.imgBook;
      RoundLottieView imgBook = ViewBindings.findChildViewById(rootView, id);
      if (imgBook == null) {
        break missingId;
      }

      id = R.id.ivExplan;
      ImageView ivExplan = ViewBindings.findChildViewById(rootView, id);
      if (ivExplan == null) {
        break missingId;
      }

      id = R.id.ivFinishClose;
      ImageView ivFinishClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishClose == null) {
        break missingId;
      }

      id = R.id.ivOrigin;
      ImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case; tv_star_count and
      // v_star_bg below follow the same pattern, so searches for the id text must use the
      // underscore form.
      id = R.id.iv_star;
      View ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivVoiceType;
      ImageView ivVoiceType = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceType == null) {
        break missingId;
      }

      id = R.id.llroot;
      LinearLayout llroot = ViewBindings.findChildViewById(rootView, id);
      if (llroot == null) {
        break missingId;
      }

      id = R.id.rootLeft;
      ConstraintLayout rootLeft = ViewBindings.findChildViewById(rootView, id);
      if (rootLeft == null) {
        break missingId;
      }

      id = R.id.rootRight;
      ConstraintLayout rootRight = ViewBindings.findChildViewById(rootView, id);
      if (rootRight == null) {
        break missingId;
      }

      id = R.id.rootTop;
      ConstraintLayout rootTop = ViewBindings.findChildViewById(rootView, id);
      if (rootTop == null) {
        break missingId;
      }

      id = R.id.tvBookType;
      TextView tvBookType = ViewBindings.findChildViewById(rootView, id);
      if (tvBookType == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvExplan;
      TextView tvExplan = ViewBindings.findChildViewById(rootView, id);
      if (tvExplan == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLevelLabel;
      TextView tvLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLabel == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tv_star_count;
      TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoiceType;
      TextView tvVoiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceType == null) {
        break missingId;
      }

      id = R.id.v_star_bg;
      ConstraintLayout vStarBg = ViewBindings.findChildViewById(rootView, id);
      if (vStarBg == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded, so no argument here is null.
      return new ActivityBookDetailsBinding((ConstraintLayout) rootView, animFinish, backTitle,
          clBottom, clExplain, clFinish, clOrigin, clTagRoot, imgBook, ivExplan, ivFinishClose,
          ivOrigin, ivStar, ivVoiceType, llroot, rootLeft, rootRight, rootTop, tvBookType, tvDes,
          tvExplan, tvLevel, tvLevelLabel, tvOrigin, tvStarCount, tvTitle, tvVoiceType, vStarBg);
    }
    // Converts the numeric id left by the failed step into its full resource name of the form
    // package:id/entry, so the message shows which view is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding whose fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
