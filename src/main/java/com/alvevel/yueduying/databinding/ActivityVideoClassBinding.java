/*
 * Wraps the video-class layout so callers reach its video container, full-screen controls, like,
 * comment and watch counters, and book detail labels through typed fields. Callers either inflate
 * the layout with an inflate overload or hand an existing view to bind; both paths converge on
 * bind. bind looks up every child by ID in a fixed order and builds the instance only when all are
 * found. The included book-cover layout becomes a nested IncludeMediaBookCoverBinding rather than
 * a plain view. A missing child ends the lookup with a NullPointerException naming that child's
 * resource.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class ActivityVideoClassBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, and that cast only runs
   * after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers need a cast to use any layout-specific methods on it.
   */
  @NonNull
  public final View clLeftPart;

  @NonNull
  public final FrameLayout flVideoContainer;

  /**
   * A nested binding rather than a view. bind finds the included layout's root by ID and passes it
   * to IncludeMediaBookCoverBinding.bind, so the cover's own children are reached through this
   * object.
   */
  @NonNull
  public final IncludeMediaBookCoverBinding iBookCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExitFullScreen;

  @NonNull
  public final ImageView ivMediaLike;

  @NonNull
  public final ImageView ivPeopleComment;

  @NonNull
  public final ImageView ivPeopleLike;

  @NonNull
  public final ImageView ivPeopleWatched;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlFullScreen;

  @NonNull
  public final TextView tvAbcCountKey;

  @NonNull
  public final TextView tvAbcCountValue;

  @NonNull
  public final TextView tvBookGradeKey;

  @NonNull
  public final TextView tvBookGradeValue;

  @NonNull
  public final TextView tvBookIntro;

  @NonNull
  public final TextView tvBookLevel;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookTips;

  @NonNull
  public final LinearLayout tvBookTypeContainer;

  @NonNull
  public final TextView tvLeftBookTag;

  @NonNull
  public final TextView tvMyBookShelf;

  @NonNull
  public final TextView tvPeopleComment;

  @NonNull
  public final TextView tvPeopleLike;

  @NonNull
  public final TextView tvPeopleWatched;

  @NonNull
  public final TextView tvRightBookTag;

  @NonNull
  public final TextView tvSuitAgeKey;

  @NonNull
  public final TextView tvSuitAgeValue;

  @NonNull
  public final View vLeftLinkAnchor;

  @NonNull
  public final View vRightLinkAnchor;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found in the tree; the constructor only stores the references.
   */
  private ActivityVideoClassBinding(@NonNull ConstraintLayout rootView, @NonNull View clLeftPart,
      @NonNull FrameLayout flVideoContainer, @NonNull IncludeMediaBookCoverBinding iBookCover,
      @NonNull ImageView ivBack, @NonNull ImageView ivExitFullScreen,
      @NonNull ImageView ivMediaLike, @NonNull ImageView ivPeopleComment,
      @NonNull ImageView ivPeopleLike, @NonNull ImageView ivPeopleWatched,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlFullScreen,
      @NonNull TextView tvAbcCountKey, @NonNull TextView tvAbcCountValue,
      @NonNull TextView tvBookGradeKey, @NonNull TextView tvBookGradeValue,
      @NonNull TextView tvBookIntro, @NonNull TextView tvBookLevel, @NonNull TextView tvBookName,
      @NonNull TextView tvBookTips, @NonNull LinearLayout tvBookTypeContainer,
      @NonNull TextView tvLeftBookTag, @NonNull TextView tvMyBookShelf,
      @NonNull TextView tvPeopleComment, @NonNull TextView tvPeopleLike,
      @NonNull TextView tvPeopleWatched, @NonNull TextView tvRightBookTag,
      @NonNull TextView tvSuitAgeKey, @NonNull TextView tvSuitAgeValue,
      @NonNull View vLeftLinkAnchor, @NonNull View vRightLinkAnchor) {
    this.rootView = rootView;
    this.clLeftPart = clLeftPart;
    this.flVideoContainer = flVideoContainer;
    this.iBookCover = iBookCover;
    this.ivBack = ivBack;
    this.ivExitFullScreen = ivExitFullScreen;
    this.ivMediaLike = ivMediaLike;
    this.ivPeopleComment = ivPeopleComment;
    this.ivPeopleLike = ivPeopleLike;
    this.ivPeopleWatched = ivPeopleWatched;
    this.llContainer = llContainer;
    this.rlFullScreen = rlFullScreen;
    this.tvAbcCountKey = tvAbcCountKey;
    this.tvAbcCountValue = tvAbcCountValue;
    this.tvBookGradeKey = tvBookGradeKey;
    this.tvBookGradeValue = tvBookGradeValue;
    this.tvBookIntro = tvBookIntro;
    this.tvBookLevel = tvBookLevel;
    this.tvBookName = tvBookName;
    this.tvBookTips = tvBookTips;
    this.tvBookTypeContainer = tvBookTypeContainer;
    this.tvLeftBookTag = tvLeftBookTag;
    this.tvMyBookShelf = tvMyBookShelf;
    this.tvPeopleComment = tvPeopleComment;
    this.tvPeopleLike = tvPeopleLike;
    this.tvPeopleWatched = tvPeopleWatched;
    this.tvRightBookTag = tvRightBookTag;
    this.tvSuitAgeKey = tvSuitAgeKey;
    this.tvSuitAgeValue = tvSuitAgeValue;
    this.vLeftLinkAnchor = vLeftLinkAnchor;
    this.vRightLinkAnchor = vRightLinkAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout params and
    // addView below attaches the root. parent must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_video_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoClassBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so after a break it holds the ID that returned null.
    // Lookups stop at the first failure, so only one absent view is ever reported. For example,
    // with both iv_back and tv_book_name missing, the error names iv_back, because it is searched
    // first.
    int id;
    missingId: {
      id = R.id.cl_left_part;
      // findViewById searches rootView and all its descendants and returns the first match. A
      // layout that reuses an ID therefore binds whichever view the traversal reaches first.
      View clLeftPart = rootView.findViewById(id);
      if (clLeftPart == null) {
        break missingId;
      }

      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = rootView.findViewById(id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.i_book_cover;
      // Only the include's root view is found here; its children are resolved by the nested bind
      // call that follows.
      View iBookCover = rootView.findViewById(id);
      if (iBookCover == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so if the nested bind throws, its exception leaves
      // this method and the remaining lookups never run.
      IncludeMediaBookCoverBinding binding_iBookCover = IncludeMediaBookCoverBinding.bind(iBookCover);

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_exit_full_screen;
      ImageView ivExitFullScreen = rootView.findViewById(id);
      if (ivExitFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_media_like;
      ImageView ivMediaLike = rootView.findViewById(id);
      if (ivMediaLike == null) {
        break missingId;
      }

      id = R.id.iv_people_comment;
      ImageView ivPeopleComment = rootView.findViewById(id);
      if (ivPeopleComment == null) {
        break missingId;
      }

      id = R.id.iv_people_like;
      ImageView ivPeopleLike = rootView.findViewById(id);
      if (ivPeopleLike == null) {
        break missingId;
      }

      id = R.id.iv_people_watched;
      ImageView ivPeopleWatched = rootView.findViewById(id);
      if (ivPeopleWatched == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_full_screen;
      RelativeLayout rlFullScreen = rootView.findViewById(id);
      if (rlFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_abc_count_key;
      TextView tvAbcCountKey = rootView.findViewById(id);
      if (tvAbcCountKey == null) {
        break missingId;
      }

      id = R.id.tv_abc_count_value;
      TextView tvAbcCountValue = rootView.findViewById(id);
      if (tvAbcCountValue == null) {
        break missingId;
      }

      id = R.id.tv_book_grade_key;
      TextView tvBookGradeKey = rootView.findViewById(id);
      if (tvBookGradeKey == null) {
        break missingId;
      }

      id = R.id.tv_book_grade_value;
      TextView tvBookGradeValue = rootView.findViewById(id);
      if (tvBookGradeValue == null) {
        break missingId;
      }

      id = R.id.tv_book_intro;
      TextView tvBookIntro = rootView.findViewById(id);
      if (tvBookIntro == null) {
        break missingId;
      }

      id = R.id.tv_book_level;
      TextView tvBookLevel = rootView.findViewById(id);
      if (tvBookLevel == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_tips;
      TextView tvBookTips = rootView.findViewById(id);
      if (tvBookTips == null) {
        break missingId;
      }

      id = R.id.tv_book_type_container;
      LinearLayout tvBookTypeContainer = rootView.findViewById(id);
      if (tvBookTypeContainer == null) {
        break missingId;
      }

      id = R.id.tv_left_book_tag;
      TextView tvLeftBookTag = rootView.findViewById(id);
      if (tvLeftBookTag == null) {
        break missingId;
      }

      id = R.id.tv_my_book_shelf;
      TextView tvMyBookShelf = rootView.findViewById(id);
      if (tvMyBookShelf == null) {
        break missingId;
      }

      id = R.id.tv_people_comment;
      TextView tvPeopleComment = rootView.findViewById(id);
      if (tvPeopleComment == null) {
        break missingId;
      }

      id = R.id.tv_people_like;
      TextView tvPeopleLike = rootView.findViewById(id);
      if (tvPeopleLike == null) {
        break missingId;
      }

      id = R.id.tv_people_watched;
      TextView tvPeopleWatched = rootView.findViewById(id);
      if (tvPeopleWatched == null) {
        break missingId;
      }

      id = R.id.tv_right_book_tag;
      TextView tvRightBookTag = rootView.findViewById(id);
      if (tvRightBookTag == null) {
        break missingId;
      }

      id = R.id.tv_suit_age_key;
      TextView tvSuitAgeKey = rootView.findViewById(id);
      if (tvSuitAgeKey == null) {
        break missingId;
      }

      id = R.id.tv_suit_age_value;
      TextView tvSuitAgeValue = rootView.findViewById(id);
      if (tvSuitAgeValue == null) {
        break missingId;
      }

      id = R.id.v_left_link_anchor;
      View vLeftLinkAnchor = rootView.findViewById(id);
      if (vLeftLinkAnchor == null) {
        break missingId;
      }

      id = R.id.v_right_link_anchor;
      View vRightLinkAnchor = rootView.findViewById(id);
      if (vRightLinkAnchor == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here. A root of another type therefore passes
      // every lookup and then fails with ClassCastException instead of the missing-view error.
      return new ActivityVideoClassBinding((ConstraintLayout) rootView, clLeftPart,
          flVideoContainer, binding_iBookCover, ivBack, ivExitFullScreen, ivMediaLike,
          ivPeopleComment, ivPeopleLike, ivPeopleWatched, llContainer, rlFullScreen, tvAbcCountKey,
          tvAbcCountValue, tvBookGradeKey, tvBookGradeValue, tvBookIntro, tvBookLevel, tvBookName,
          tvBookTips, tvBookTypeContainer, tvLeftBookTag, tvMyBookShelf, tvPeopleComment,
          tvPeopleLike, tvPeopleWatched, tvRightBookTag, tvSuitAgeKey, tvSuitAgeValue,
          vLeftLinkAnchor, vRightLinkAnchor);
    }
    // getResourceName turns the stored numeric ID back into its package:type/entry name. If
    // tv_book_name is the first view not found, the message ends in id/tv_book_name. A caller that
    // wants to recover from a layout mismatch must catch NullPointerException, because this is the
    // type thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
