/*
 * Binds the views of the activity_experience_voice_class_detail layout to typed public fields.
 * Both inflate overloads build the view tree from that layout and pass its root to bind. bind
 * looks up eight required children by id in a fixed order and calls the private constructor only
 * after every one is found. An instance therefore never holds a null field. A layout that lacks
 * any of these ids fails at bind time with a NullPointerException naming the first missing
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.feedback.FeedBackEntranceWidget;
import com.palfish.reading.camp.R;

public final class ExperienceVoiceClassDetailBinding implements ViewBinding {
    /**
     * The view that bind received, cast to ConstraintLayout; getRoot hands back this same object.
     */
    private final ConstraintLayout rootView;

    public final BaseBackTitle2View backTitle;

    public final FeedBackEntranceWidget feedBackEntrance;

    public final FrameLayout flContainer;

    public final FrameLayout flMediaContainer;

    public final ImageView ivInteractionSwitch;

    public final ImageView ivSwitchResource;

    public final TextView tvInteraction;

    public final ConstraintLayout vSwitchBg;

    /**
     * Private, so bind is the only caller, and it passes arguments in this positional order;
     * swapping two views of the same type would still compile.
     */
    private ExperienceVoiceClassDetailBinding(ConstraintLayout rootView,
            BaseBackTitle2View backTitle, FeedBackEntranceWidget feedBackEntrance,
            FrameLayout flContainer, FrameLayout flMediaContainer, ImageView ivInteractionSwitch,
            ImageView ivSwitchResource, TextView tvInteraction, ConstraintLayout vSwitchBg) {
        this.rootView = rootView;
        this.backTitle = backTitle;
        this.feedBackEntrance = feedBackEntrance;
        this.flContainer = flContainer;
        this.flMediaContainer = flMediaContainer;
        this.ivInteractionSwitch = ivInteractionSwitch;
        this.ivSwitchResource = ivSwitchResource;
        this.tvInteraction = tvInteraction;
        this.vSwitchBg = vSwitchBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ExperienceVoiceClassDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    public static ExperienceVoiceClassDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // while still returning the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.activity_experience_voice_class_detail, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search only the views below rootView, so if rootView is not a ViewGroup the first
     * lookup already returns null and the error names backTitle. Views are checked in the order
     * written, and once one fails, the later ones are never looked up.
     */
    public static ExperienceVoiceClassDetailBinding bind(View rootView) {
        int id;
        // Each lookup breaks out with the id of the first view that is missing.
        missingId: {
            id = R.id.backTitle;
            BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
            if (backTitle == null) {
                break missingId;
            }

            id = R.id.feed_back_entrance;
            FeedBackEntranceWidget feedBackEntrance = ViewBindings.findChildViewById(rootView, id);
            if (feedBackEntrance == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.fl_media_container;
            FrameLayout flMediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (flMediaContainer == null) {
                break missingId;
            }

            id = R.id.iv_interaction_switch;
            ImageView ivInteractionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivInteractionSwitch == null) {
                break missingId;
            }

            id = R.id.iv_switch_resource;
            ImageView ivSwitchResource = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchResource == null) {
                break missingId;
            }

            id = R.id.tv_interaction;
            TextView tvInteraction = ViewBindings.findChildViewById(rootView, id);
            if (tvInteraction == null) {
                break missingId;
            }

            id = R.id.v_switch_bg;
            ConstraintLayout vSwitchBg = ViewBindings.findChildViewById(rootView, id);
            if (vSwitchBg == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeeded; a root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            return new ExperienceVoiceClassDetailBinding((ConstraintLayout) rootView, backTitle,
                    feedBackEntrance, flContainer, flMediaContainer, ivInteractionSwitch,
                    ivSwitchResource, tvInteraction, vSwitchBg);
        }
        // Turns the numeric id left by the failed lookup into its full package:type/entry name for
        // the message; an id with no resource throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
