/*
 * Gives typed access to the views of the activity_suggest layout. inflate builds the view tree and
 * hands its root to bind. bind finds the four required children by id and returns an immutable
 * instance, or throws, naming the first id it could not find.
 */
package app.binding;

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

import com.google.android.material.tabs.TabLayout;
import com.palfish.reading.camp.R;

/**
 * A view binding class for the layout R.layout.activity_suggest.
 */
public final class SuggestBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the TabLayout found under the hsv_container id; bind requires exactly that type.
     */
    @NonNull
    public final TabLayout hsvContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager vpContainer;

    /**
     * Private and called only from bind, after all four views are confirmed non-null.
     */
    private SuggestBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout hsvContainer,
            @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ViewPager vpContainer) {
        this.rootView = rootView;
        this.hsvContainer = hsvContainer;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.vpContainer = vpContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the layout's own root is returned for binding. parent, if
        // given, only supplies layout params until the manual addView.
        View root = inflater.inflate(R.layout.activity_suggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.hsv_container;
            // A view with this id that is not a TabLayout throws a ClassCastException on
            // assignment and never reaches the null check.
            TabLayout hsvContainer = ViewBindings.findChildViewById(rootView, id);
            if (hsvContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp_container;
            ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
            if (vpContainer == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a layout with a different root type
            // fails at this point even when all four children exist.
            return new SuggestBinding((ConstraintLayout) rootView, hsvContainer, ivBack, tvTitle,
                    vpContainer);
        }
        // id keeps the value set just before the lookup that failed, so the message names that
        // view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
