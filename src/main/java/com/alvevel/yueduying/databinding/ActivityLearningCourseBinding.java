/*
 * Gives typed access to the activity_learning_course layout: both inflate methods hand the
 * inflated root to bind, which finds nine required children by id under a ConstraintLayout root
 * and stores them in public final fields. If any child is missing, construction stops with a
 * NullPointerException naming the first absent id, so every field of a returned binding is set.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.view.SwitchCourseView;

public final class ActivityLearningCourseBinding implements ViewBinding {
    public final BaseBackTitle2View backTitle;
    public final FrameLayout flContainer;
    public final FrameLayout flFragmentContainer;
    public final HorizontalScrollView hsvContainer;
    public final ImageView ivReadingExpand;
    public final ProgressBar pbReading;
    /**
     * Reachable only through getRoot, which returns it as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout rgButtonContainer;
    public final SwitchCourseView tvCourseCenter;
    public final TextView tvPercent;

    /**
     * Private so that bind, after its null checks, is the only way to create an instance.
     */
    private ActivityLearningCourseBinding(ConstraintLayout rootView, BaseBackTitle2View backTitle, FrameLayout flContainer, FrameLayout flFragmentContainer, HorizontalScrollView hsvContainer, ImageView ivReadingExpand, ProgressBar pbReading, LinearLayout rgButtonContainer, SwitchCourseView tvCourseCenter, TextView tvPercent) {
        this.rootView = rootView;
        this.backTitle = backTitle;
        this.flContainer = flContainer;
        this.flFragmentContainer = flFragmentContainer;
        this.hsvContainer = hsvContainer;
        this.ivReadingExpand = ivReadingExpand;
        this.pbReading = pbReading;
        this.rgButtonContainer = rgButtonContainer;
        this.tvCourseCenter = tvCourseCenter;
        this.tvPercent = tvPercent;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent and without attaching; the caller must add the root itself.
     */
    public static ActivityLearningCourseBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityLearningCourseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false keeps the inflated root as the returned view even when a parent is given;
        // the parent then only informs layout params.
        View view = layoutInflater.inflate(R.layout.activity_learning_course, viewGroup, false);
        // Attaching with z true needs a non-null viewGroup; the one-argument inflate passes null
        // with false.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup runs only after the previous one succeeded, so i always holds the id of the
     * first missing child, or the last id checked when all are found.
     */
    public static ActivityLearningCourseBinding bind(View view) {
        // i tracks the id of the view being looked up, for the error message
        int i = R.id.backTitle;
        BaseBackTitle2View backTitle = (BaseBackTitle2View) ViewBindings.findChildViewById(view, R.id.backTitle);
        if (backTitle != null) {
            i = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_container);
            if (flContainer != null) {
                i = R.id.fl_fragment_container;
                FrameLayout flFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_fragment_container);
                if (flFragmentContainer != null) {
                    i = R.id.hsv_container;
                    HorizontalScrollView hsvContainer = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.hsv_container);
                    if (hsvContainer != null) {
                        i = R.id.ivReadingExpand;
                        ImageView ivReadingExpand = (ImageView) ViewBindings.findChildViewById(view, R.id.ivReadingExpand);
                        if (ivReadingExpand != null) {
                            i = R.id.pb_reading;
                            ProgressBar pbReading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pb_reading);
                            if (pbReading != null) {
                                i = R.id.rg_button_container;
                                LinearLayout rgButtonContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rg_button_container);
                                if (rgButtonContainer != null) {
                                    i = R.id.tv_course_center;
                                    // The view under this id must be the app's SwitchCourseView. A
                                    // view of another type under the same id throws
                                    // ClassCastException rather than the NullPointerException
                                    // below.
                                    SwitchCourseView tvCourseCenter = (SwitchCourseView) ViewBindings.findChildViewById(view, R.id.tv_course_center);
                                    if (tvCourseCenter != null) {
                                        i = R.id.tv_percent;
                                        TextView tvPercent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_percent);
                                        if (tvPercent != null) {
                                            // All nine lookups succeeded; the root is cast to
                                            // ConstraintLayout, which requires view to be one.
                                            return new ActivityLearningCourseBinding((ConstraintLayout) view, backTitle, flContainer, flFragmentContainer, hsvContainer, ivReadingExpand, pbReading, rgButtonContainer, tvCourseCenter, tvPercent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first five lookups succeed but pb_reading is absent, i is
        // R.id.pb_reading, so the message ends with that resource's id/pb_reading name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
