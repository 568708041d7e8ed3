/*
 * Resolves the views of the activity_reading_record_calendar_pad layout into public final fields.
 * It covers the same twenty-five child views as the calendar binding beside it, plus tvYYMM. Both
 * inflate overloads lead to bind, which sets an id, searches for the matching view and stops at
 * the first one missing, then casts the root and passes everything to the private constructor. An
 * instance therefore exists only when all twenty-six lookups succeeded, and getRoot and the public
 * rootView field return the same root object.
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
 * PAD端阅读记录的日历页面的控件定义
 * <p>
 * 对应的界面是 activity_reading_record_calendar_pad.xml
 */
public final class ActivityReadingRecordCalendarPadBinding implements ViewBinding {

    /**
     * Returned by getRoot; holds the same ConstraintLayout as the rootView field, since bind
     * passes one object for both.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    /**
     * 标题栏返回
     */
    @NonNull
    public final BaseBackTitle2View backTitle;

    /**
     * 数据区域的总容器
     */
    @NonNull
    public final ConstraintLayout dataRoot;

    /**
     * 箭头图标
     */
    @NonNull
    public final ImageView ivArrow;

    /**
     * Bound from R.id.leftBottomRoot, the fourth lookup in bind.
     */
    @NonNull
    public final ConstraintLayout leftBottomRoot;

    /**
     * 左侧区域
     */
    @NonNull
    public final ConstraintLayout leftRoot;

    /**
     * 月份日期视图
     */
    @NonNull
    public final ViewPager2 monthViewPaper;

    /**
     * An androidx ViewPager, which takes a PagerAdapter, while monthViewPaper above is a
     * ViewPager2 taking a RecyclerView.Adapter; code that configures both must use the matching
     * adapter type for each.
     */
    @NonNull
    public final ViewPager recordDataViewPaper;

    /**
     * 日时长的容器
     */
    @NonNull
    public final ConstraintLayout rootDur;

    /**
     * 每日必复习的容器
     */
    @NonNull
    public final ConstraintLayout rootMrd;

    /**
     * 今日新学的容器
     */
    @NonNull
    public final ConstraintLayout rootNew;

    /**
     * 整个页面的容器
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Tab切换的指示器控件
     */
    @NonNull
    public final SlidingTabLayout slideTab;

    /**
     * Tab的区域容器
     */
    @NonNull
    public final ConstraintLayout tabRoot;

    /**
     * 查看报告的入口
     */
    @NonNull
    public final TextView tvCheckReport;

    /**
     * 统计-天标题
     */
    @NonNull
    public final TextView tvDay;

    /**
     * Bound from R.id.tvDaySel, checked right after tvDay in bind.
     */
    @NonNull
    public final TextView tvDaySel;

    /**
     * 日时长的标题
     */
    @NonNull
    public final TextView tvDur;

    /**
     * 日时长的数据
     */
    @NonNull
    public final TextView tvDurValue;

    /**
     * 查看历史的入口
     */
    @NonNull
    public final TextView tvHistory;

    /**
     * 坚持学习天数
     */
    @NonNull
    public final TextView tvLearnDays;

    /**
     * 日历上显示的年月
     */
    @NonNull
    public final TextView tvMonth;

    /**
     * 每日必复习标题
     */
    @NonNull
    public final TextView tvMrd;

    /**
     * 每日必复习的数据
     */
    @NonNull
    public final TextView tvMrdValue;

    /**
     * 今日新学标题
     */
    @NonNull
    public final TextView tvNew;

    /**
     * 今日新学数据
     */
    @NonNull
    public final TextView tvNewValue;

    /**
     * Bound from R.id.tvWeek, the last lookup this class shares with the calendar binding.
     */
    @NonNull
    public final TextView tvWeek;

    /**
     * Exists only in this pad binding; its lookup runs last in bind, so a layout lacking tvYYMM
     * fails only after every other view was found.
     */
    @NonNull
    public final TextView tvYYMM;

    /**
     * Private and reached only from bind. The twenty-eight parameters follow the field order, and
     * since long runs share the type TextView, a swapped argument in bind would compile and
     * silently bind the wrong view.
     */
    private ActivityReadingRecordCalendarPadBinding(@NonNull ConstraintLayout rootView_,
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
            @NonNull TextView tvNewValue, @NonNull TextView tvWeek,
            @NonNull TextView tvYYMM) {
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
        this.tvYYMM = tvYYMM;
    }

    /**
     * Gives back the root cast in bind, the same instance the inflater produced when the binding
     * came from inflate.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    /**
     * @param inflater A {@link LayoutInflater} 页面运行时级别的通用资源访问器
     */
    @NonNull
    public static ActivityReadingRecordCalendarPadBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no LayoutParams from its
        // XML layout attributes and is left for the caller to attach.
        return inflate(inflater, null, false);
    }

    /**
     * @param inflater A {@link LayoutInflater} 页面运行时级别的通用资源访问器
     * @param parent 父控件
     * @param attachToParent 是否添加到父控件
     */
    @NonNull
    public static ActivityReadingRecordCalendarPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call, so it returns the layout root rather than
        // parent, which bind requires; a non-null parent still lets the inflater build matching
        // LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_reading_record_calendar_pad, parent, false);
        // A true attachToParent needs a non-null parent because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing the exception is thrown while the root
        // stays attached to parent.
        return bind(root);
    }

    /**
     * @param rootView 根视图
     */
    @NonNull
    public static ActivityReadingRecordCalendarPadBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, once a lookup breaks out, it names the id that
        // failed for the message below.
        int id;
        // Any break jumps past the return at the end of this block straight to the exception, so
        // the constructor is reached only when no lookup returned null.
        missingId: {
            id = R.id.backTitle;
            // Null here means no view under rootView carries this id; every lookup below repeats
            // this check and break.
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

            // rootView must itself be a ConstraintLayout. The cast comes after the first ten
            // lookups, so earlier missing views are reported as missing ids, and a wrong root type
            // surfaces as ClassCastException only once they are all found.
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

            // The id is tv_check_report although the field is tvCheckReport; renaming the id in
            // the layout means changing it here too.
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

            id = R.id.tvWeek;
            TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) {
                break missingId;
            }

            // Example of the ordering: a pad layout missing both tvWeek and tvYYMM reports tvWeek,
            // because that check breaks first.
            id = R.id.tvYYMM;
            TextView tvYYMM = ViewBindings.findChildViewById(rootView, id);
            if (tvYYMM == null) {
                break missingId;
            }

            // rootLayout appears twice, filling the first parameter rootView_ and the twelfth,
            // rootView.
            return new ActivityReadingRecordCalendarPadBinding(rootLayout, backTitle, dataRoot, ivArrow,
                    leftBottomRoot, leftRoot, monthViewPaper, recordDataViewPaper, rootDur, rootMrd,
                    rootNew, rootLayout, slideTab, tabRoot, tvCheckReport, tvDay, tvDaySel, tvDur,
                    tvDurValue, tvHistory, tvLearnDays, tvMonth, tvMrd, tvMrdValue, tvNew, tvNewValue,
                    tvWeek, tvYYMM);
        }
        // getResourceName maps the saved int to a package:id/entry name, so a missing tvYYMM
        // yields a message ending in id/tvYYMM.
        String resourceName = rootView.getResources().getResourceName(id);
        // Unchecked, so it propagates out of inflate as well; callers never receive a binding with
        // a null view field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
