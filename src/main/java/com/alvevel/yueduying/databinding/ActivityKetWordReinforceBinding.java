/*
 * Binds the activity_ket_word_reinforce layout to typed references, so callers can reach its views
 * without repeated findViewById calls. inflate builds the view tree and hands the root to bind.
 * bind looks up each required child by id in a fixed order, wraps three of them in their own
 * ItemButtonInKetWordReinforceBinding, and passes everything to the private constructor. The
 * object holds only final references to that one tree. bind fails fast with an exception naming
 * the first id it cannot find, so callers never get a partly filled binding.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

public final class ActivityKetWordReinforceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ConstraintLayout clButtonContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final HorizontalScrollView hsvContainer;

  /**
   * These three fields are nested bindings rather than views: each wraps the view found under its
   * id, made by calling ItemButtonInKetWordReinforceBinding.bind on it.
   */
  @NonNull
  public final ItemButtonInKetWordReinforceBinding iWordCombine;

  @NonNull
  public final ItemButtonInKetWordReinforceBinding iWordPractice;

  @NonNull
  public final ItemButtonInKetWordReinforceBinding iWordRemember;

  /**
   * Typed as a plain View, so any subclass method needs a cast where it is used.
   */
  @NonNull
  public final View ivPlanLearnPic;

  @NonNull
  public final View ivWordDataPic;

  @NonNull
  public final ImageView ivWordLogo;

  @NonNull
  public final TextView tvPlanLearnTips;

  @NonNull
  public final TextView tvWordDataTips;

  @NonNull
  public final View vPlanLearnBg;

  @NonNull
  public final View vWordDataBg;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private ActivityKetWordReinforceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout clButtonContainer,
      @NonNull FrameLayout flContainer, @NonNull HorizontalScrollView hsvContainer,
      @NonNull ItemButtonInKetWordReinforceBinding iWordCombine,
      @NonNull ItemButtonInKetWordReinforceBinding iWordPractice,
      @NonNull ItemButtonInKetWordReinforceBinding iWordRemember, @NonNull View ivPlanLearnPic,
      @NonNull View ivWordDataPic, @NonNull ImageView ivWordLogo,
      @NonNull TextView tvPlanLearnTips, @NonNull TextView tvWordDataTips,
      @NonNull View vPlanLearnBg, @NonNull View vWordDataBg) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.clButtonContainer = clButtonContainer;
    this.flContainer = flContainer;
    this.hsvContainer = hsvContainer;
    this.iWordCombine = iWordCombine;
    this.iWordPractice = iWordPractice;
    this.iWordRemember = iWordRemember;
    this.ivPlanLearnPic = ivPlanLearnPic;
    this.ivWordDataPic = ivWordDataPic;
    this.ivWordLogo = ivWordLogo;
    this.tvPlanLearnTips = tvPlanLearnTips;
    this.tvWordDataTips = tvWordDataTips;
    this.vPlanLearnBg = vPlanLearnBg;
    this.vWordDataBg = vWordDataBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityKetWordReinforceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKetWordReinforceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because otherwise inflate would return parent instead
    // of the layout root that bind expects; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_ket_word_reinforce, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKetWordReinforceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this labelled block leaves the id
    // of the first missing view for the error message below.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.cl_button_container;
      ConstraintLayout clButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clButtonContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.hsv_container;
      HorizontalScrollView hsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsvContainer == null) {
        break missingId;
      }

      id = R.id.i_word_combine;
      View iWordCombine = ViewBindings.findChildViewById(rootView, id);
      if (iWordCombine == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before the remaining ids are
      // checked.
      ItemButtonInKetWordReinforceBinding bindingIWordCombine = ItemButtonInKetWordReinforceBinding.bind(iWordCombine);

      id = R.id.i_word_practice;
      View iWordPractice = ViewBindings.findChildViewById(rootView, id);
      if (iWordPractice == null) {
        break missingId;
      }
      ItemButtonInKetWordReinforceBinding bindingIWordPractice = ItemButtonInKetWordReinforceBinding.bind(iWordPractice);

      id = R.id.i_word_remember;
      View iWordRemember = ViewBindings.findChildViewById(rootView, id);
      if (iWordRemember == null) {
        break missingId;
      }
      ItemButtonInKetWordReinforceBinding bindingIWordRemember = ItemButtonInKetWordReinforceBinding.bind(iWordRemember);

      id = R.id.iv_plan_learn_pic;
      View ivPlanLearnPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanLearnPic == null) {
        break missingId;
      }

      id = R.id.iv_word_data_pic;
      View ivWordDataPic = ViewBindings.findChildViewById(rootView, id);
      if (ivWordDataPic == null) {
        break missingId;
      }

      id = R.id.iv_word_logo;
      ImageView ivWordLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWordLogo == null) {
        break missingId;
      }

      id = R.id.tv_plan_learn_tips;
      TextView tvPlanLearnTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanLearnTips == null) {
        break missingId;
      }

      id = R.id.tv_word_data_tips;
      TextView tvWordDataTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWordDataTips == null) {
        break missingId;
      }

      id = R.id.v_plan_learn_bg;
      View vPlanLearnBg = ViewBindings.findChildViewById(rootView, id);
      if (vPlanLearnBg == null) {
        break missingId;
      }

      id = R.id.v_word_data_bg;
      View vWordDataBg = ViewBindings.findChildViewById(rootView, id);
      if (vWordDataBg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The argument order must match the
      // constructor's parameters, and because several share a type, a swapped pair would still
      // compile.
      return new ActivityKetWordReinforceBinding((ConstraintLayout) rootView, backTitle,
          clButtonContainer, flContainer, hsvContainer, bindingIWordCombine, bindingIWordPractice,
          bindingIWordRemember, ivPlanLearnPic, ivWordDataPic, ivWordLogo, tvPlanLearnTips,
          tvWordDataTips, vPlanLearnBg, vWordDataBg);
    }
    // Example: if fl_container is absent, id still holds R.id.fl_container, so getResourceName
    // gives its full package:type/entry name and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
