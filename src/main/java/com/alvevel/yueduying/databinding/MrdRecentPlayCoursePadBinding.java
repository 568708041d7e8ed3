/*
 * Binds the mrd_recent_play_course_pad resource with the same twelve fields, types and lookup
 * order as MrdRecentPlayCourseBinding; only the inflated layout resource differs. inflate creates
 * the tree unattached, adds it to the parent only when asked, and hands the root to bind. bind
 * resolves each child ID in turn and throws on the first one absent, so a returned binding has
 * every field set from a single tree.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BottomLineRadioButton;
import com.alvevel.yueduying.R;

public final class MrdRecentPlayCoursePadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    /**
     * Declared as RadioGroup; the assignment in bind casts the found view to it, and a view of
     * another class at ll_course_category throws ClassCastException.
     */
    @NonNull
    public final RadioGroup llCourseCategory;

    @NonNull
    public final BottomLineRadioButton rbListenBear;

    @NonNull
    public final BottomLineRadioButton rbMrd;

    @NonNull
    public final BottomLineRadioButton rbMyReading;

    /**
     * A second RadioGroup, separate from llCourseCategory; each is looked up under its own ID.
     */
    @NonNull
    public final RadioGroup rgRecentGroup;

    /**
     * tvAllType, tvChinese and tvEnglish are all RadioButton fields, each checked as a separate
     * lookup.
     */
    @NonNull
    public final RadioButton tvAllType;

    @NonNull
    public final RadioButton tvChinese;

    @NonNull
    public final RadioButton tvEnglish;

    /**
     * Typed as AppCompatTextView, so the view at tv_mrd_selector must be that class or a subclass
     * of it.
     */
    @NonNull
    public final AppCompatTextView tvMrdSelector;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final View vDivider;

    /**
     * Private, so bind is the only way to build an instance and the non-null contract of every
     * field rests on its checks.
     */
    private MrdRecentPlayCoursePadBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull RadioGroup llCourseCategory,
            @NonNull BottomLineRadioButton rbListenBear, @NonNull BottomLineRadioButton rbMrd,
            @NonNull BottomLineRadioButton rbMyReading, @NonNull RadioGroup rgRecentGroup,
            @NonNull RadioButton tvAllType, @NonNull RadioButton tvChinese,
            @NonNull RadioButton tvEnglish, @NonNull AppCompatTextView tvMrdSelector,
            @NonNull TextView tvNoData, @NonNull View vDivider) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.llCourseCategory = llCourseCategory;
        this.rbListenBear = rbListenBear;
        this.rbMrd = rbMrd;
        this.rbMyReading = rbMyReading;
        this.rgRecentGroup = rgRecentGroup;
        this.tvAllType = tvAllType;
        this.tvChinese = tvChinese;
        this.tvEnglish = tvEnglish;
        this.tvMrdSelector = tvMrdSelector;
        this.tvNoData = tvNoData;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MrdRecentPlayCoursePadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MrdRecentPlayCoursePadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching; parent, when given, still provides
        // layout params. addView below does the attaching, and throws NullPointerException if
        // attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.mrd_recent_play_course_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MrdRecentPlayCoursePadBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this labeled block, skipping the constructor call and
        // leaving id at the ID that was not found.
        missingId: {
            id = R.id.fl_container;
            // A null result means no descendant of rootView carries this ID, and it triggers the
            // break.
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.ll_course_category;
            RadioGroup llCourseCategory = ViewBindings.findChildViewById(rootView, id);
            if (llCourseCategory == null) {
                break missingId;
            }

            id = R.id.rb_listen_bear;
            BottomLineRadioButton rbListenBear = ViewBindings.findChildViewById(rootView, id);
            if (rbListenBear == null) {
                break missingId;
            }

            id = R.id.rb_mrd;
            BottomLineRadioButton rbMrd = ViewBindings.findChildViewById(rootView, id);
            if (rbMrd == null) {
                break missingId;
            }

            id = R.id.rb_my_reading;
            BottomLineRadioButton rbMyReading = ViewBindings.findChildViewById(rootView, id);
            if (rbMyReading == null) {
                break missingId;
            }

            id = R.id.rg_recent_group;
            RadioGroup rgRecentGroup = ViewBindings.findChildViewById(rootView, id);
            if (rgRecentGroup == null) {
                break missingId;
            }

            id = R.id.tv_all_type;
            RadioButton tvAllType = ViewBindings.findChildViewById(rootView, id);
            if (tvAllType == null) {
                break missingId;
            }

            id = R.id.tv_chinese;
            RadioButton tvChinese = ViewBindings.findChildViewById(rootView, id);
            if (tvChinese == null) {
                break missingId;
            }

            id = R.id.tv_english;
            RadioButton tvEnglish = ViewBindings.findChildViewById(rootView, id);
            if (tvEnglish == null) {
                break missingId;
            }

            id = R.id.tv_mrd_selector;
            AppCompatTextView tvMrdSelector = ViewBindings.findChildViewById(rootView, id);
            if (tvMrdSelector == null) {
                break missingId;
            }

            // Order matters only for the error: with tvNoData and v_divider both absent, the
            // exception names tvNoData, the earlier of the two.
            id = R.id.tvNoData;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The root is cast only after every lookup has passed, so a missing ID is reported
            // before a wrong root class would throw ClassCastException.
            return new MrdRecentPlayCoursePadBinding((ConstraintLayout) rootView, flContainer,
                    llCourseCategory, rbListenBear, rbMrd, rbMyReading, rgRecentGroup, tvAllType,
                    tvChinese, tvEnglish, tvMrdSelector, tvNoData, vDivider);
        }
        // Resolves the failing int ID to its resource name for the message, for example a name
        // ending in id/tvNoData.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
