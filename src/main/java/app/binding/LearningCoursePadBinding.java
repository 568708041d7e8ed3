/*
 * Binds the activity_learning_course layout to nine typed children under a ConstraintLayout root:
 * a BaseBackTitle2View, two FrameLayouts, a HorizontalScrollView, an image, a ProgressBar, a
 * LinearLayout, a SwitchCourseView and a text view. Both inflate overloads create the tree
 * unattached and pass its root to bind. bind checks the children one by one and builds the
 * instance only when all nine are present; otherwise it throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.ui.view.SwitchCourseView;
import com.palfish.reading.camp.R;

public final class LearningCoursePadBinding implements ViewBinding {
    /**
     * Returned by getRoot, and typed ConstraintLayout because bind casts the inflated root to that
     * class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseBackTitle2View backTitle;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout flFragmentContainer;

    @NonNull
    public final HorizontalScrollView hsvContainer;

    @NonNull
    public final ImageView ivReadingExpand;

    @NonNull
    public final ProgressBar pbReading;

    @NonNull
    public final LinearLayout rgButtonContainer;

    @NonNull
    public final SwitchCourseView tvCourseCenter;

    @NonNull
    public final TextView tvPercent;

    /**
     * Reached only from bind, after every argument has passed its null check.
     */
    private LearningCoursePadBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseBackTitle2View backTitle, @NonNull FrameLayout flContainer,
            @NonNull FrameLayout flFragmentContainer, @NonNull HorizontalScrollView hsvContainer,
            @NonNull ImageView ivReadingExpand, @NonNull ProgressBar pbReading,
            @NonNull LinearLayout rgButtonContainer, @NonNull SwitchCourseView tvCourseCenter,
            @NonNull TextView tvPercent) {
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LearningCoursePadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so there are no layout params from a parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LearningCoursePadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated here is activity_learning_course; switching to a layout that lacks
        // any of the nine ids makes bind throw.
        View root = inflater.inflate(R.layout.activity_learning_course, parent, false);
        if (attachToParent) {
            // Adds the root by hand after inflating unattached. parent must be non-null when
            // attachToParent is true, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LearningCoursePadBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // The labeled block works as a forward jump: break skips the return and lands on the throw
        // with id set to the lookup that failed. For example, id is R.id.pb_reading when the
        // ProgressBar is absent but the five views before it were found.
        missingId: {
            id = R.id.backTitle;
            BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
            if (backTitle == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.fl_fragment_container;
            FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (flFragmentContainer == null) {
                break missingId;
            }

            id = R.id.hsv_container;
            HorizontalScrollView hsvContainer = ViewBindings.findChildViewById(rootView, id);
            if (hsvContainer == null) {
                break missingId;
            }

            id = R.id.ivReadingExpand;
            ImageView ivReadingExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivReadingExpand == null) {
                break missingId;
            }

            id = R.id.pb_reading;
            ProgressBar pbReading = ViewBindings.findChildViewById(rootView, id);
            if (pbReading == null) {
                break missingId;
            }

            id = R.id.rg_button_container;
            LinearLayout rgButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (rgButtonContainer == null) {
                break missingId;
            }

            id = R.id.tv_course_center;
            SwitchCourseView tvCourseCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseCenter == null) {
                break missingId;
            }

            id = R.id.tv_percent;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            // All nine lookups succeeded; the ConstraintLayout cast throws ClassCastException if
            // the layout root is another type.
            return new LearningCoursePadBinding((ConstraintLayout) rootView, backTitle, flContainer,
                    flFragmentContainer, hsvContainer, ivReadingExpand, pbReading,
                    rgButtonContainer, tvCourseCenter, tvPercent);
        }
        // Converts the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
