/*
 * Resolves the views of the activity_reading_record_calendar layout once and keeps them in public
 * final fields for the screen code to use. Both inflate overloads end in bind. The one-argument
 * form passes a null parent, while the three-argument form inflates without attaching and then
 * attaches by hand. bind looks up twenty-five child views by id, casts the root, and only then
 * calls the private constructor. Because bind throws on the first missing id, an instance exists
 * only when every field holds a real view, and getRoot returns the same root object that the
 * public rootView field holds.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.slidetab.SlidingTabLayout;
import com.alvevel.yueduying.R;

/**
 * 对应的界面是 activity_reading_record_calendar.xml
 */
public final class ActivityReadingRecordCalendarBinding implements ViewBinding {

    /**
     * Backs getRoot; bind stores the same ConstraintLayout here and in rootView, so the two fields
     * always refer to one object.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final BaseBackTitle2View backTitle;

    @NonNull
    public final ConstraintLayout dataRoot;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ConstraintLayout leftBottomRoot;

    @NonNull
    public final ConstraintLayout leftRoot;

    /**
     * This is a ViewPager2, so it takes a RecyclerView.Adapter; recordDataViewPaper below is the
     * older ViewPager and takes a PagerAdapter, so the two cannot share an adapter.
     */
    @NonNull
    public final ViewPager2 monthViewPaper;

    @NonNull
    public final ViewPager recordDataViewPaper;

    @NonNull
    public final ConstraintLayout rootDur;

    @NonNull
    public final ConstraintLayout rootMrd;

    @NonNull
    public final ConstraintLayout rootNew;

    /**
     * The root layout itself, not a child; bind passes rootLayout for both this field and
     * rootView_.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SlidingTabLayout slideTab;

    @NonNull
    public final ConstraintLayout tabRoot;

    /**
     * Bound from the id tv_check_report, the one id in this class whose spelling differs from its
     * field name.
     */
    @NonNull
    public final TextView tvCheckReport;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvDaySel;

    @NonNull
    public final TextView tvDur;

    @NonNull
    public final TextView tvDurValue;

    @NonNull
    public final TextView tvHistory;

    @NonNull
    public final TextView tvLearnDays;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvMrd;

    @NonNull
    public final TextView tvMrdValue;

    @NonNull
    public final TextView tvNew;

    @NonNull
    public final TextView tvNewValue;

    @NonNull
    public final TextView tvWeek;

    /**
     * Private so that only bind can build an instance after checking every view. The parameter
     * order must match the argument list in bind exactly, because many neighbouring parameters
     * share the type ConstraintLayout or TextView and a swap would still compile.
     */
    private ActivityReadingRecordCalendarBinding(@NonNull ConstraintLayout rootView_,
            @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout dataRoot,
            @NonNull ImageView ivArrow, @NonNull ConstraintLayout leftBottomRoot,
            @NonNull ConstraintLayout leftRoot, @NonNull ViewPager2 monthViewPaper,
            @NonNull ViewPager recordDataViewPaper, @NonNull ConstraintLayout rootDur,
            @NonNull ConstraintLayout rootMrd, @NonNull ConstraintLayout rootNew,
            @NonNull ConstraintLayout rootView, @NonNull SlidingTabLayout slideTab,
            @NonNull ConstraintLayout tabRoot, @NonNull TextView tvCheckReport,
            @NonNull TextView tvDay, @NonNull TextView tvDaySel,
            @NonNull TextView tvDur, @NonNull TextView tvDurValue,
            @NonNull TextView tvHistory, @NonNull TextView tvLearnDays,
            @NonNull TextView tvMonth, @NonNull TextView tvMrd,
            @NonNull TextView tvMrdValue, @NonNull TextView tvNew,
            @NonNull TextView tvNewValue, @NonNull TextView tvWeek) {
        this.rootView_ = rootView_;
        this.backTitle = backTitle;
        this.dataRoot = dataRoot;
        this.ivArrow = ivArrow;
        this.leftBottomRoot = leftBottomRoot;
        this.leftRoot = leftRoot;
        this.monthViewPaper = monthViewPaper;
        this.recordDataViewPaper = recordDataViewPaper;
        this.rootDur = rootDur;
        this.rootMrd = rootMrd;
        this.rootNew = rootNew;
        this.rootView = rootView;
        this.slideTab = slideTab;
        this.tabRoot = tabRoot;
        this.tvCheckReport = tvCheckReport;
        this.tvDay = tvDay;
        this.tvDaySel = tvDaySel;
        this.tvDur = tvDur;
        this.tvDurValue = tvDurValue;
        this.tvHistory = tvHistory;
        this.tvLearnDays = tvLearnDays;
        this.tvMonth = tvMonth;
        this.tvMrd = tvMrd;
        this.tvMrdValue = tvMrdValue;
        this.tvNew = tvNew;
        this.tvNewValue = tvNewValue;
        this.tvWeek = tvWeek;
    }

    /**
     * Returns the view passed to bind, cast to ConstraintLayout, so an instance built from inflate
     * returns the freshly inflated layout root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    /**
     * 参考ActivityReadingRecordCalendarPadBinding.inflate方法的Javadoc
     * @see #inflate(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static ActivityReadingRecordCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build LayoutParams from, so the root
        // receives no LayoutParams from the layout attributes on its XML element.
        return inflate(inflater, null, false);
    }

    /**
     * 参考ActivityReadingRecordCalendarPadBinding.inflate方法的Javadoc
     * @see #inflate(LayoutInflater)
     */
    @NonNull
    public static ActivityReadingRecordCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the new layout root rather
        // than the parent, which bind needs for its cast; parent, when given, still supplies the
        // LayoutParams type for the root.
        View root = inflater.inflate(R.layout.activity_reading_record_calendar, parent, false);
        // When attachToParent is true the caller must pass a non-null parent, because the view is
        // added to it directly here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * 参考ActivityReadingRecordCalendarPadBinding.bind方法的Javadoc
     * @see #inflate(LayoutInflater)
     * @see #inflate(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static ActivityReadingRecordCalendarBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; each step sets it before searching so that, on a
        // break, it still names the view that was not found.
        int id;
        // Every break leaves this block and skips the return, falling through to the exception
        // below; only a run where all lookups succeed reaches the constructor.
        missingId: {
            id = R.id.backTitle;
            // Searches the views under rootView for this id and yields null when none matches; the
            // same set-id, look-up, break-on-null pattern repeats for each view below.
            BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
            if (backTitle == null) {
                break missingId;
            }

            id = R.id.dataRoot;
            ConstraintLayout dataRoot = ViewBindings.findChildViewById(rootView, id);
            if (dataRoot == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.leftBottomRoot;
            ConstraintLayout leftBottomRoot = ViewBindings.findChildViewById(rootView, id);
            if (leftBottomRoot == null) {
                break missingId;
            }

            id = R.id.leftRoot;
            ConstraintLayout leftRoot = ViewBindings.findChildViewById(rootView, id);
            if (leftRoot == null) {
                break missingId;
            }

            id = R.id.monthViewPaper;
            ViewPager2 monthViewPaper = ViewBindings.findChildViewById(rootView, id);
            if (monthViewPaper == null) {
                break missingId;
            }

            id = R.id.recordDataViewPaper;
            ViewPager recordDataViewPaper = ViewBindings.findChildViewById(rootView, id);
            if (recordDataViewPaper == null) {
                break missingId;
            }

            id = R.id.rootDur;
            ConstraintLayout rootDur = ViewBindings.findChildViewById(rootView, id);
            if (rootDur == null) {
                break missingId;
            }

            id = R.id.rootMrd;
            ConstraintLayout rootMrd = ViewBindings.findChildViewById(rootView, id);
            if (rootMrd == null) {
                break missingId;
            }

            id = R.id.rootNew;
            ConstraintLayout rootNew = ViewBindings.findChildViewById(rootView, id);
            if (rootNew == null) {
                break missingId;
            }

            // The cast sits after the first ten lookups, so a missing view among those is reported
            // first. A root that is not a ConstraintLayout throws ClassCastException here instead
            // of the missing-view exception.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.slideTab;
            SlidingTabLayout slideTab = ViewBindings.findChildViewById(rootView, id);
            if (slideTab == null) {
                break missingId;
            }

            id = R.id.tabRoot;
            ConstraintLayout tabRoot = ViewBindings.findChildViewById(rootView, id);
            if (tabRoot == null) {
                break missingId;
            }

            id = R.id.tv_check_report;
            TextView tvCheckReport = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckReport == null) {
                break missingId;
            }

            id = R.id.tvDay;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tvDaySel;
            TextView tvDaySel = ViewBindings.findChildViewById(rootView, id);
            if (tvDaySel == null) {
                break missingId;
            }

            id = R.id.tvDur;
            TextView tvDur = ViewBindings.findChildViewById(rootView, id);
            if (tvDur == null) {
                break missingId;
            }

            id = R.id.tvDurValue;
            TextView tvDurValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDurValue == null) {
                break missingId;
            }

            id = R.id.tvHistory;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tvLearnDays;
            TextView tvLearnDays = ViewBindings.findChildViewById(rootView, id);
            if (tvLearnDays == null) {
                break missingId;
            }

            id = R.id.tvMonth;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tvMrd;
            TextView tvMrd = ViewBindings.findChildViewById(rootView, id);
            if (tvMrd == null) {
                break missingId;
            }

            id = R.id.tvMrdValue;
            TextView tvMrdValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMrdValue == null) {
                break missingId;
            }

            id = R.id.tvNew;
            TextView tvNew = ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.tvNewValue;
            TextView tvNewValue = ViewBindings.findChildViewById(rootView, id);
            if (tvNewValue == null) {
                break missingId;
            }

            // This is the last lookup. Views are checked in the order listed, so if both tvDay and
            // tvWeek were absent only tvDay would be reported.
            id = R.id.tvWeek;
            TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) {
                break missingId;
            }

            // rootLayout goes in twice, as rootView_ and as rootView, matching the first and
            // twelfth constructor parameters.
            return new ActivityReadingRecordCalendarBinding(rootLayout, backTitle, dataRoot, ivArrow,
                    leftBottomRoot, leftRoot, monthViewPaper, recordDataViewPaper, rootDur, rootMrd,
                    rootNew, rootLayout, slideTab, tabRoot, tvCheckReport, tvDay, tvDaySel, tvDur,
                    tvDurValue, tvHistory, tvLearnDays, tvMonth, tvMrd, tvMrdValue, tvNew, tvNewValue,
                    tvWeek);
        }
        // Reached only through a break; getResourceName turns the stored int into a name of the
        // form package:id/entry, so a missing tvDay gives a message ending in id/tvDay.
        String resourceName = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers of inflate or bind need no
        // catch, and no instance with a null field is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
