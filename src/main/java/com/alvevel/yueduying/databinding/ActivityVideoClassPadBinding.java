/*
 * Holds typed references to the views of the activity_video_class_pad layout, so callers avoid
 * repeated lookups. Both inflate overloads end in bind, and callers can also pass an already
 * inflated root to bind directly. bind looks up each required view by its resource ID in a fixed
 * order. It throws a NullPointerException naming the first ID it cannot find, and only when all
 * are found does it call the private constructor, which stores each reference in a final field.
 * The instance keeps no other state, and the views stay owned by the hierarchy under the root.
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

/**
 * Every public field is final and assigned once in the constructor, so a binding reflects the
 * views found at bind time. If the hierarchy is replaced or inflated again, a new binding must be
 * made with bind.
 */
public final class ActivityVideoClassPadBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, kept private and exposed through getRoot; bind casts the given
     * view to ConstraintLayout before storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clLeftPart;

    @NonNull
    public final ConstraintLayout clLeftPart1;

    @NonNull
    public final FrameLayout flVideoContainer;

    /**
     * A nested binding rather than a View: bind finds the view with ID i_book_cover and passes it
     * to IncludeMediaBookCoverBinding.bind, then stores the result here.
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

    /**
     * Holds a LinearLayout, not a TextView, because bind looks this ID up with that type.
     */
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

    /**
     * This field and vRightLinkAnchor are held as plain View, so bind checks only that views with
     * these IDs exist, not their widget type.
     */
    @NonNull
    public final View vLeftLinkAnchor;

    @NonNull
    public final View vRightLinkAnchor;

    /**
     * Private, so instances come only from bind, which has already ensured every argument is
     * non-null; the body copies each argument into the field of the same name with no checks of
     * its own.
     */
    private ActivityVideoClassPadBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ConstraintLayout clLeftPart,
                                         @NonNull ConstraintLayout clLeftPart1,
                                         @NonNull FrameLayout flVideoContainer,
                                         @NonNull IncludeMediaBookCoverBinding iBookCover,
                                         @NonNull ImageView ivBack,
                                         @NonNull ImageView ivExitFullScreen,
                                         @NonNull ImageView ivMediaLike,
                                         @NonNull ImageView ivPeopleComment,
                                         @NonNull ImageView ivPeopleLike,
                                         @NonNull ImageView ivPeopleWatched,
                                         @NonNull LinearLayout llContainer,
                                         @NonNull RelativeLayout rlFullScreen,
                                         @NonNull TextView tvAbcCountKey,
                                         @NonNull TextView tvAbcCountValue,
                                         @NonNull TextView tvBookGradeKey,
                                         @NonNull TextView tvBookGradeValue,
                                         @NonNull TextView tvBookIntro,
                                         @NonNull TextView tvBookLevel,
                                         @NonNull TextView tvBookName,
                                         @NonNull TextView tvBookTips,
                                         @NonNull LinearLayout tvBookTypeContainer,
                                         @NonNull TextView tvLeftBookTag,
                                         @NonNull TextView tvMyBookShelf,
                                         @NonNull TextView tvPeopleComment,
                                         @NonNull TextView tvPeopleLike,
                                         @NonNull TextView tvPeopleWatched,
                                         @NonNull TextView tvRightBookTag,
                                         @NonNull TextView tvSuitAgeKey,
                                         @NonNull TextView tvSuitAgeValue,
                                         @NonNull View vLeftLinkAnchor,
                                         @NonNull View vRightLinkAnchor) {
        this.rootView = rootView;
        this.clLeftPart = clLeftPart;
        this.clLeftPart1 = clLeftPart1;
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

    /**
     * Returns the root typed as ConstraintLayout, narrowing the View return type declared by
     * ViewBinding so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * hierarchy itself.
     */
    @NonNull
    public static ActivityVideoClassPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater so the root's layout attributes are resolved against it, but
     * adds the view separately and only when attachToParent is true.
     */
    @NonNull
    public static ActivityVideoClassPadBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater returns the layout's own root; with true it would
        // return parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_video_class_pad, parent, false);
        // Attaching happens only after inflation, so parent must be non-null whenever
        // attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose hierarchy holds the required IDs, whether freshly inflated or
     * already shown. findViewById searches the root and its descendants; a missing ID breaks out
     * below, while a view of the wrong type fails with ClassCastException at its assignment.
     */
    @NonNull
    public static ActivityVideoClassPadBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and set before each lookup, so after any break it
        // still holds the ID that was not found, which the code after the block reports.
        int id;
        // Each null lookup breaks out of this block, and the block ends in a return, so reaching
        // the code after it always means a view was missing.
        missingId: {
            // Lookups run in field order and stop at the first miss. For example, if cl_left_part
            // exists but cl_left_part_1 does not, id is R.id.cl_left_part_1 at the break, later
            // IDs are never checked, and the message names only that view.
            id = R.id.cl_left_part;
            ConstraintLayout clLeftPart = rootView.findViewById(id);
            if (clLeftPart == null) {
                break missingId;
            }

            id = R.id.cl_left_part_1;
            ConstraintLayout clLeftPart1 = rootView.findViewById(id);
            if (clLeftPart1 == null) {
                break missingId;
            }

            id = R.id.fl_video_container;
            FrameLayout flVideoContainer = rootView.findViewById(id);
            if (flVideoContainer == null) {
                break missingId;
            }

            // Found as a plain View and checked for null before being handed to the nested
            // binding, so a missing include is reported with this layout's ID.
            id = R.id.i_book_cover;
            View iBookCover = rootView.findViewById(id);
            if (iBookCover == null) {
                break missingId;
            }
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

            // Reached only when every lookup succeeded. The cast requires the passed root to be a
            // ConstraintLayout; a root of any other type throws ClassCastException here, even
            // though all children were found.
            return new ActivityVideoClassPadBinding((ConstraintLayout) rootView, clLeftPart,
                    clLeftPart1, flVideoContainer, binding_iBookCover, ivBack, ivExitFullScreen,
                    ivMediaLike, ivPeopleComment, ivPeopleLike, ivPeopleWatched, llContainer,
                    rlFullScreen, tvAbcCountKey, tvAbcCountValue, tvBookGradeKey, tvBookGradeValue,
                    tvBookIntro, tvBookLevel, tvBookName, tvBookTips, tvBookTypeContainer,
                    tvLeftBookTag, tvMyBookShelf, tvPeopleComment, tvPeopleLike, tvPeopleWatched,
                    tvRightBookTag, tvSuitAgeKey, tvSuitAgeValue, vLeftLinkAnchor, vRightLinkAnchor);
        }
        // getResourceName turns the numeric ID into its full name of the form package:type/entry,
        // so the message is readable; it throws Resources.NotFoundException if these resources do
        // not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind and of every
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
