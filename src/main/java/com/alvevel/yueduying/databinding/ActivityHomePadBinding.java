/*
 * Gives typed access to the 35 child views of one layout whose root is a ConstraintLayout, several
 * of them custom view classes from the app and a shared widget package. Either inflate overload
 * inflates the layout, optionally adds it to a parent, then hands the root to bind. bind searches
 * each id in field order, and the first absent one ends the search with an exception naming it.
 * Only a complete set of views reaches the private constructor, so a binding instance never holds
 * a null field. The fields are final and are not reassigned after construction.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.AppUpdateTipsView;
import com.alvevel.base.widget.MarqueeTextView;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.home.view.HomeAddTeacherView;
import com.alvevel.yueduying.ui.home.view.HomeBigFloatCtr;
import com.alvevel.yueduying.ui.home.view.HomeChangeNameView;
import com.alvevel.yueduying.ui.home.view.HomeNoWeChatView;
import com.alvevel.yueduying.ui.home.view.HomeShowMedalView;

public final class ActivityHomePadBinding implements ViewBinding {
  /**
   * Root of the inflated layout, the same view bind received; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and marked non-null, because bind throws rather than
   * construct a binding with any view absent.
   */
  @NonNull
  public final HomeBigFloatCtr adFloatView;

  @NonNull
  public final RecyclerView adRecycler;

  @NonNull
  public final HomeAddTeacherView addTeacherView;

  @NonNull
  public final AppUpdateTipsView appUpdateRoot;

  @NonNull
  public final Space challengeSpace;

  @NonNull
  public final HomeChangeNameView changeNameRoot;

  /**
   * desBg and rootBig are ConstraintLayouts found by their own ids inside the root, separate from
   * the rootView field.
   */
  @NonNull
  public final ConstraintLayout desBg;

  @NonNull
  public final RoundLottieView imgBookBg;

  @NonNull
  public final RoundLottieView imgChallenge;

  @NonNull
  public final ImageView imgCourse;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final RoundLottieView imgLive;

  @NonNull
  public final ImageView imgMrd;

  @NonNull
  public final ImageView imgMy;

  @NonNull
  public final ImageView imgRank;

  @NonNull
  public final RoundLottieView imgRecomend;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final RoundLottieView imgShare;

  @NonNull
  public final ImageView ivChallengeNew;

  @NonNull
  public final ImageView ivLiveNew;

  @NonNull
  public final ImageView ivRecomendNew;

  @NonNull
  public final ImageView ivShareNew;

  @NonNull
  public final Space liveSpace;

  @NonNull
  public final HomeNoWeChatView noWeChatRoot;

  @NonNull
  public final Space recomendSpace;

  @NonNull
  public final ConstraintLayout rootBig;

  @NonNull
  public final Space shareSpace;

  @NonNull
  public final HomeShowMedalView showMedalView;

  @NonNull
  public final MarqueeTextView tvCourseName;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvStart;

  /**
   * vBgLeft and vDesLeft are typed as plain View, so callers get only View methods on them without
   * a cast.
   */
  @NonNull
  public final View vBgLeft;

  @NonNull
  public final View vDesLeft;

  /**
   * Private, so bind is the only way to get an instance. Arguments must keep the order used by the
   * new call in bind. Many of them share a type, such as the ImageView and RoundLottieView groups,
   * so a swapped pair still compiles but puts the wrong view in a field.
   */
  private ActivityHomePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeBigFloatCtr adFloatView, @NonNull RecyclerView adRecycler,
      @NonNull HomeAddTeacherView addTeacherView, @NonNull AppUpdateTipsView appUpdateRoot,
      @NonNull Space challengeSpace, @NonNull HomeChangeNameView changeNameRoot,
      @NonNull ConstraintLayout desBg, @NonNull RoundLottieView imgBookBg,
      @NonNull RoundLottieView imgChallenge, @NonNull ImageView imgCourse,
      @NonNull ImageView imgHead, @NonNull RoundLottieView imgLive, @NonNull ImageView imgMrd,
      @NonNull ImageView imgMy, @NonNull ImageView imgRank, @NonNull RoundLottieView imgRecomend,
      @NonNull ImageView imgRecord, @NonNull RoundLottieView imgShare,
      @NonNull ImageView ivChallengeNew, @NonNull ImageView ivLiveNew,
      @NonNull ImageView ivRecomendNew, @NonNull ImageView ivShareNew, @NonNull Space liveSpace,
      @NonNull HomeNoWeChatView noWeChatRoot, @NonNull Space recomendSpace,
      @NonNull ConstraintLayout rootBig, @NonNull Space shareSpace,
      @NonNull HomeShowMedalView showMedalView, @NonNull MarqueeTextView tvCourseName,
      @NonNull TextView tvDes, @NonNull TextView tvName, @NonNull TextView tvReadNum,
      @NonNull TextView tvStart, @NonNull View vBgLeft, @NonNull View vDesLeft) {
    this.rootView = rootView;
    this.adFloatView = adFloatView;
    this.adRecycler = adRecycler;
    this.addTeacherView = addTeacherView;
    this.appUpdateRoot = appUpdateRoot;
    this.challengeSpace = challengeSpace;
    this.changeNameRoot = changeNameRoot;
    this.desBg = desBg;
    this.imgBookBg = imgBookBg;
    this.imgChallenge = imgChallenge;
    this.imgCourse = imgCourse;
    this.imgHead = imgHead;
    this.imgLive = imgLive;
    this.imgMrd = imgMrd;
    this.imgMy = imgMy;
    this.imgRank = imgRank;
    this.imgRecomend = imgRecomend;
    this.imgRecord = imgRecord;
    this.imgShare = imgShare;
    this.ivChallengeNew = ivChallengeNew;
    this.ivLiveNew = ivLiveNew;
    this.ivRecomendNew = ivRecomendNew;
    this.ivShareNew = ivShareNew;
    this.liveSpace = liveSpace;
    this.noWeChatRoot = noWeChatRoot;
    this.recomendSpace = recomendSpace;
    this.rootBig = rootBig;
    this.shareSpace = shareSpace;
    this.showMedalView = showMedalView;
    this.tvCourseName = tvCourseName;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvReadNum = tvReadNum;
    this.tvStart = tvStart;
    this.vBgLeft = vBgLeft;
    this.vDesLeft = vDesLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout's root layout_ attributes get no parent to build params from,
   * and the view is returned detached for the caller to add.
   */
  @NonNull
  public static ActivityHomePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than parent, which bind
    // expects to cast. parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.activity_home_pad, parent, false);
    // Attaching happens before bind, so bind runs on a view already in the parent; a failed bind
    // then leaves that view added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only one from inflate, and checks all
   * 35 ids in the order the fields are declared.
   */
  @NonNull
  public static ActivityHomePadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break skips the return and falls to the throw below, with id left at the failing
    // lookup. If adRecycler is missing, adFloatView was found, id equals R.id.adRecycler, and the
    // remaining 33 ids are never searched.
    missingId: {
      id = R.id.adFloatView;
      // findChildViewById is generic, so the assignment casts the result. A view with the right id
      // but an unexpected class fails here with ClassCastException instead of returning null.
      HomeBigFloatCtr adFloatView = ViewBindings.findChildViewById(rootView, id);
      if (adFloatView == null) {
        break missingId;
      }

      id = R.id.adRecycler;
      RecyclerView adRecycler = ViewBindings.findChildViewById(rootView, id);
      if (adRecycler == null) {
        break missingId;
      }

      id = R.id.addTeacherView;
      HomeAddTeacherView addTeacherView = ViewBindings.findChildViewById(rootView, id);
      if (addTeacherView == null) {
        break missingId;
      }

      id = R.id.appUpdateRoot;
      AppUpdateTipsView appUpdateRoot = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateRoot == null) {
        break missingId;
      }

      id = R.id.challengeSpace;
      Space challengeSpace = ViewBindings.findChildViewById(rootView, id);
      if (challengeSpace == null) {
        break missingId;
      }

      id = R.id.changeNameRoot;
      HomeChangeNameView changeNameRoot = ViewBindings.findChildViewById(rootView, id);
      if (changeNameRoot == null) {
        break missingId;
      }

      // Like rootBig, this lookup expects a ConstraintLayout; any other class under this id fails
      // at the assignment cast.
      id = R.id.desBg;
      ConstraintLayout desBg = ViewBindings.findChildViewById(rootView, id);
      if (desBg == null) {
        break missingId;
      }

      id = R.id.imgBookBg;
      RoundLottieView imgBookBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBookBg == null) {
        break missingId;
      }

      id = R.id.imgChallenge;
      RoundLottieView imgChallenge = ViewBindings.findChildViewById(rootView, id);
      if (imgChallenge == null) {
        break missingId;
      }

      id = R.id.imgCourse;
      ImageView imgCourse = ViewBindings.findChildViewById(rootView, id);
      if (imgCourse == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgLive;
      RoundLottieView imgLive = ViewBindings.findChildViewById(rootView, id);
      if (imgLive == null) {
        break missingId;
      }

      id = R.id.imgMrd;
      ImageView imgMrd = ViewBindings.findChildViewById(rootView, id);
      if (imgMrd == null) {
        break missingId;
      }

      id = R.id.imgMy;
      ImageView imgMy = ViewBindings.findChildViewById(rootView, id);
      if (imgMy == null) {
        break missingId;
      }

      id = R.id.imgRank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = R.id.imgRecomend;
      RoundLottieView imgRecomend = ViewBindings.findChildViewById(rootView, id);
      if (imgRecomend == null) {
        break missingId;
      }

      id = R.id.imgRecord;
      ImageView imgRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.imgShare;
      RoundLottieView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.ivChallengeNew;
      ImageView ivChallengeNew = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeNew == null) {
        break missingId;
      }

      id = R.id.ivLiveNew;
      ImageView ivLiveNew = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveNew == null) {
        break missingId;
      }

      id = R.id.ivRecomendNew;
      ImageView ivRecomendNew = ViewBindings.findChildViewById(rootView, id);
      if (ivRecomendNew == null) {
        break missingId;
      }

      id = R.id.ivShareNew;
      ImageView ivShareNew = ViewBindings.findChildViewById(rootView, id);
      if (ivShareNew == null) {
        break missingId;
      }

      id = R.id.liveSpace;
      Space liveSpace = ViewBindings.findChildViewById(rootView, id);
      if (liveSpace == null) {
        break missingId;
      }

      id = R.id.noWeChatRoot;
      HomeNoWeChatView noWeChatRoot = ViewBindings.findChildViewById(rootView, id);
      if (noWeChatRoot == null) {
        break missingId;
      }

      id = R.id.recomendSpace;
      Space recomendSpace = ViewBindings.findChildViewById(rootView, id);
      if (recomendSpace == null) {
        break missingId;
      }

      id = R.id.rootBig;
      ConstraintLayout rootBig = ViewBindings.findChildViewById(rootView, id);
      if (rootBig == null) {
        break missingId;
      }

      id = R.id.shareSpace;
      Space shareSpace = ViewBindings.findChildViewById(rootView, id);
      if (shareSpace == null) {
        break missingId;
      }

      id = R.id.showMedalView;
      HomeShowMedalView showMedalView = ViewBindings.findChildViewById(rootView, id);
      if (showMedalView == null) {
        break missingId;
      }

      // This lookup needs the MarqueeTextView class itself; a plain TextView under this id fails
      // the assignment cast.
      id = R.id.tvCourseName;
      MarqueeTextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReadNum;
      TextView tvReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Because vBgLeft and vDesLeft are typed as View, these two lookups can fail only on
      // absence, never on class.
      id = R.id.vBgLeft;
      View vBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (vBgLeft == null) {
        break missingId;
      }

      id = R.id.vDesLeft;
      View vDesLeft = ViewBindings.findChildViewById(rootView, id);
      if (vDesLeft == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another class throws
      // ClassCastException after all lookups have passed.
      return new ActivityHomePadBinding((ConstraintLayout) rootView, adFloatView, adRecycler,
          addTeacherView, appUpdateRoot, challengeSpace, changeNameRoot, desBg, imgBookBg,
          imgChallenge, imgCourse, imgHead, imgLive, imgMrd, imgMy, imgRank, imgRecomend, imgRecord,
          imgShare, ivChallengeNew, ivLiveNew, ivRecomendNew, ivShareNew, liveSpace, noWeChatRoot,
          recomendSpace, rootBig, shareSpace, showMedalView, tvCourseName, tvDes, tvName, tvReadNum,
          tvStart, vBgLeft, vDesLeft);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a readable
    // message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This is unchecked, so neither bind nor inflate declares it; callers see it only at run time
    // when the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
