/*
 * Binds the medal detail layout to typed fields so callers reach its views without looking them up
 * by id. inflate builds the view tree from include_achieve_medal_detail and passes its root to
 * bind. bind finds all ten child views by id and builds the binding only if every one is present;
 * otherwise it throws, naming the first id it could not find. The binding keeps the root and the
 * ten views in final fields, so one binding belongs to one inflated tree, and getRoot returns the
 * root it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class AchieveMedalDetailBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns: the same view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final ImageView ivClose;

    /**
     * Typed as plain View, so only View methods can be used on it without a cast.
     */
    @NonNull
    public final View ivMedalBg;

    @NonNull
    public final ImageView ivMediaPic;

    @NonNull
    public final ProgressBar pbMedal;

    @NonNull
    public final TextView tvMedalDesc;

    @NonNull
    public final TextView tvMedalName;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final View vContentBg;

    @NonNull
    public final View vDivider;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after every
     * lookup has found a view; each field is therefore non-null once a binding exists.
     */
    private AchieveMedalDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView btnShare,
            @NonNull ImageView ivClose,
            @NonNull View ivMedalBg,
            @NonNull ImageView ivMediaPic,
            @NonNull ProgressBar pbMedal,
            @NonNull TextView tvMedalDesc,
            @NonNull TextView tvMedalName,
            @NonNull TextView tvPercent,
            @NonNull View vContentBg,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.ivClose = ivClose;
        this.ivMedalBg = ivMedalBg;
        this.ivMediaPic = ivMediaPic;
        this.pbMedal = pbMedal;
        this.tvMedalDesc = tvMedalDesc;
        this.tvMedalName = tvMedalName;
        this.tvPercent = tvPercent;
        this.vContentBg = vContentBg;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AchieveMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached, and the layout_ attributes on the layout's root
        // element have no parent to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AchieveMedalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent but always with attach set to false, so the inflater can build the
        // root's layout params from the parent, and adding the view stays the job of the next
        // step. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.include_achieve_medal_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout that lacks a required view fails the same way
        // as a tree handed straight to bind.
        return bind(root);
    }

    /**
     * Binds a tree that is already inflated, for example one inflated elsewhere from the same
     * layout. The root must be a ConstraintLayout, and each lookup's result must be of the type
     * its local declares, or the assignment throws ClassCastException.
     */
    @NonNull
    public static AchieveMedalDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The id is stored before each lookup, so a break leaves it pointing at the view that
            // was just found missing, and the lookups run in the order that decides which id gets
            // reported.
            id = R.id.btn_share;
            TextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_medal_bg;
            View ivMedalBg = ViewBindings.findChildViewById(rootView, id);
            if (ivMedalBg == null) {
                break missingId;
            }

            id = R.id.iv_media_pic;
            ImageView ivMediaPic = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaPic == null) {
                break missingId;
            }

            id = R.id.pb_medal;
            ProgressBar pbMedal = ViewBindings.findChildViewById(rootView, id);
            if (pbMedal == null) {
                break missingId;
            }

            id = R.id.tv_medal_desc;
            TextView tvMedalDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvMedalDesc == null) {
                break missingId;
            }

            id = R.id.tv_medal_name;
            TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
            if (tvMedalName == null) {
                break missingId;
            }

            id = R.id.tv_percent;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.v_content_bg;
            View vContentBg = ViewBindings.findChildViewById(rootView, id);
            if (vContentBg == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the cast of the root happens only now, so
            // a missing child is reported before a root of the wrong type.
            return new AchieveMedalDetailBinding((ConstraintLayout) rootView, btnShare, ivClose, ivMedalBg,
                    ivMediaPic, pbMedal, tvMedalDesc, tvMedalName, tvPercent, vContentBg, vDivider);
        }
        // Turns the id into its full resource name for the message. Example: btn_share is found,
        // iv_close is null, the block is left with id = R.id.iv_close, and the exception message
        // ends in "id/iv_close".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
