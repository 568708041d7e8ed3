/*
 * Binds the activity_exp_class_prepare layout to a ConstraintLayout root with a ScrollView,
 * containers, images, text views, plain background views and five included button items. bind
 * looks the children up in declaration order and wraps each of the five items at once in an
 * ItemExpPrepButtonBinding, so those fields expose nested bindings instead of raw views. The
 * binding is built only when all seventeen lookups succeed; the first failure throws with that
 * view's resource name. inflate always inflates unattached and may add the root to the parent
 * before binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.palfish.reading.camp.R;

public final class ExpClassPrepareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout clButtonContainer;

    @NonNull
    public final ScrollView hsvContainer;

    /**
     * Holds the nested binding made from the view with id i_add_cal, not the view itself; the
     * other four i-prefixed fields work the same way.
     */
    @NonNull
    public final ItemExpPrepButtonBinding iAddCal;

    @NonNull
    public final ItemExpPrepButtonBinding iAddTeacher;

    @NonNull
    public final ItemExpPrepButtonBinding iReserveLive;

    @NonNull
    public final ItemExpPrepButtonBinding iSubTips;

    @NonNull
    public final ItemExpPrepButtonBinding iWatchVideo;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFish;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast, unlike
     * the ImageView fields.
     */
    @NonNull
    public final View ivStar;

    @NonNull
    public final SelectableRoundedImageView ivVideoCover;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView tvCourseStartTime;

    @NonNull
    public final TextView tvStarValue;

    @NonNull
    public final View vStarBg;

    @NonNull
    public final View vTvBg;

    @NonNull
    public final View vVideoPlay;

    /**
     * Takes eighteen arguments in the order bind passes them. Reordering parameters of the same
     * type, such as the five item bindings or the four View arguments, would still compile but
     * would silently swap fields.
     */
    private ExpClassPrepareBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout clButtonContainer, @NonNull ScrollView hsvContainer,
            @NonNull ItemExpPrepButtonBinding iAddCal,
            @NonNull ItemExpPrepButtonBinding iAddTeacher,
            @NonNull ItemExpPrepButtonBinding iReserveLive,
            @NonNull ItemExpPrepButtonBinding iSubTips,
            @NonNull ItemExpPrepButtonBinding iWatchVideo, @NonNull ImageView ivBack,
            @NonNull ImageView ivFish, @NonNull View ivStar,
            @NonNull SelectableRoundedImageView ivVideoCover, @NonNull LinearLayout llContainer,
            @NonNull TextView tvCourseStartTime, @NonNull TextView tvStarValue,
            @NonNull View vStarBg, @NonNull View vTvBg, @NonNull View vVideoPlay) {
        this.rootView = rootView;
        this.clButtonContainer = clButtonContainer;
        this.hsvContainer = hsvContainer;
        this.iAddCal = iAddCal;
        this.iAddTeacher = iAddTeacher;
        this.iReserveLive = iReserveLive;
        this.iSubTips = iSubTips;
        this.iWatchVideo = iWatchVideo;
        this.ivBack = ivBack;
        this.ivFish = ivFish;
        this.ivStar = ivStar;
        this.ivVideoCover = ivVideoCover;
        this.llContainer = llContainer;
        this.tvCourseStartTime = tvCourseStartTime;
        this.tvStarValue = tvStarValue;
        this.vStarBg = vStarBg;
        this.vTvBg = vTvBg;
        this.vVideoPlay = vVideoPlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpClassPrepareBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and not attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpClassPrepareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the inflated layout root, which is what bind
        // needs; parent, if given, contributes only layout params.
        View root = inflater.inflate(R.layout.activity_exp_class_prepare, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; attachToParent true with parent null throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpClassPrepareBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Each failed lookup breaks out with id already set, so the code after the block reports
        // exactly the first absent view. Views found earlier, including nested item bindings
        // already built, are dropped.
        missingId: {
            id = R.id.cl_button_container;
            LinearLayout clButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (clButtonContainer == null) {
                break missingId;
            }

            id = R.id.hsv_container;
            ScrollView hsvContainer = ViewBindings.findChildViewById(rootView, id);
            if (hsvContainer == null) {
                break missingId;
            }

            id = R.id.i_add_cal;
            View iAddCal = ViewBindings.findChildViewById(rootView, id);
            if (iAddCal == null) {
                break missingId;
            }
            // The include is bound here, before the next lookup, so this item's sub-layout is
            // processed even if a later top-level view turns out to be missing.
            ItemExpPrepButtonBinding binditAddCal = ItemExpPrepButtonBinding.bind(iAddCal);

            id = R.id.i_add_teacher;
            View iAddTeacher = ViewBindings.findChildViewById(rootView, id);
            if (iAddTeacher == null) {
                break missingId;
            }
            ItemExpPrepButtonBinding binditAddTeacher = ItemExpPrepButtonBinding.bind(iAddTeacher);

            id = R.id.i_reserve_live;
            View iReserveLive = ViewBindings.findChildViewById(rootView, id);
            if (iReserveLive == null) {
                break missingId;
            }
            ItemExpPrepButtonBinding binditReserveLive = ItemExpPrepButtonBinding.bind(iReserveLive);

            id = R.id.i_sub_tips;
            View iSubTips = ViewBindings.findChildViewById(rootView, id);
            if (iSubTips == null) {
                break missingId;
            }
            ItemExpPrepButtonBinding binditSubTips = ItemExpPrepButtonBinding.bind(iSubTips);

            id = R.id.i_watch_video;
            View iWatchVideo = ViewBindings.findChildViewById(rootView, id);
            if (iWatchVideo == null) {
                break missingId;
            }
            // Last of the five included items; the lookups that follow are plain views again.
            ItemExpPrepButtonBinding binditWatchVideo = ItemExpPrepButtonBinding.bind(iWatchVideo);

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_fish;
            ImageView ivFish = ViewBindings.findChildViewById(rootView, id);
            if (ivFish == null) {
                break missingId;
            }

            id = R.id.iv_star;
            View ivStar = ViewBindings.findChildViewById(rootView, id);
            if (ivStar == null) {
                break missingId;
            }

            id = R.id.iv_video_cover;
            SelectableRoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCover == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.tv_course_start_time;
            TextView tvCourseStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseStartTime == null) {
                break missingId;
            }

            id = R.id.tv_star_value;
            TextView tvStarValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStarValue == null) {
                break missingId;
            }

            id = R.id.v_star_bg;
            View vStarBg = ViewBindings.findChildViewById(rootView, id);
            if (vStarBg == null) {
                break missingId;
            }

            id = R.id.v_tv_bg;
            View vTvBg = ViewBindings.findChildViewById(rootView, id);
            if (vTvBg == null) {
                break missingId;
            }

            id = R.id.v_video_play;
            View vVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (vVideoPlay == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly, and the nested bindings,
            // not the raw include views, are passed for the five item fields. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ExpClassPrepareBinding((ConstraintLayout) rootView, clButtonContainer,
                    hsvContainer, binditAddCal, binditAddTeacher, binditReserveLive,
                    binditSubTips, binditWatchVideo, ivBack, ivFish, ivStar, ivVideoCover,
                    llContainer, tvCourseStartTime, tvStarValue, vStarBg, vTvBg, vVideoPlay);
        }
        // id still holds the value set just before the failing lookup, so the message names the
        // first missing view, for example v_video_play if every other view exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
