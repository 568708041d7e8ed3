/*
 * Connects the twelve required child views of layout activity_my_sug_detail to public final
 * fields. inflate creates the hierarchy from that layout and forwards its root to bind. bind
 * searches the root for each child by ID, one after another, and builds the binding only if none
 * is missing. The first child not found stops the search and is reported through a
 * NullPointerException carrying its resource name. Besides those references the class keeps no
 * state, and its only instance method is getRoot.
 */
package app.binding;

import android.annotation.SuppressLint;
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

import com.alvevel.yueduying.view.NinePicView;
import com.palfish.reading.camp.R;

/**
 * The NonConstantResourceId lint warning is suppressed for the whole class, where R.id and
 * R.layout values are used directly.
 */
@SuppressLint("NonConstantResourceId")
public final class MySugDetailBinding implements ViewBinding {
    /**
     * Root of the bound layout; private, read through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final NinePicView nglPicsGallery;
    @NonNull
    public final TextView tvMySug;
    @NonNull
    public final TextView tvMySugContent;
    @NonNull
    public final TextView tvMySugTime;
    @NonNull
    public final TextView tvServiceReply;
    @NonNull
    public final TextView tvServiceReplyContent;
    @NonNull
    public final TextView tvServiceReplyTime;
    @NonNull
    public final TextView tvTitle;
    /**
     * The three divider fields are typed as plain View, so bind accepts any view class found under
     * those IDs.
     */
    @NonNull
    public final View vDivider;
    @NonNull
    public final View vMyDivider;
    @NonNull
    public final View vServiceDivider;

    /**
     * Only bind calls this, once all twelve lookups have returned non-null views.
     */
    private MySugDetailBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ImageView ivBack,
                               @NonNull NinePicView nglPicsGallery,
                               @NonNull TextView tvMySug,
                               @NonNull TextView tvMySugContent,
                               @NonNull TextView tvMySugTime,
                               @NonNull TextView tvServiceReply,
                               @NonNull TextView tvServiceReplyContent,
                               @NonNull TextView tvServiceReplyTime,
                               @NonNull TextView tvTitle,
                               @NonNull View vDivider,
                               @NonNull View vMyDivider,
                               @NonNull View vServiceDivider) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.nglPicsGallery = nglPicsGallery;
        this.tvMySug = tvMySug;
        this.tvMySugContent = tvMySugContent;
        this.tvMySugTime = tvMySugTime;
        this.tvServiceReply = tvServiceReply;
        this.tvServiceReplyContent = tvServiceReplyContent;
        this.tvServiceReplyTime = tvServiceReplyTime;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
        this.vMyDivider = vMyDivider;
        this.vServiceDivider = vServiceDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching; the root receives no parent layout
     * params.
     */
    @NonNull
    public static MySugDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MySugDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root view, which bind needs;
        // with true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.activity_my_sug_detail, parent, false);
        // Callers passing true must supply a parent; a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MySugDetailBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, once the block is left, it holds the ID of the view
        // that was not found.
        int id;
        // Each nested if guards the next lookup; a null anywhere exits this labelled block and
        // reaches the throw, while success returns from the innermost level.
        missingId:
        {
            // Order matters only for which ID is reported: with every view present except
            // v_my_divider and v_service_divider, the lookups stop at v_my_divider, so only that
            // name is shown.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.ngl_pics_gallery;
                NinePicView nglPicsGallery = ViewBindings.findChildViewById(rootView, R.id.ngl_pics_gallery);
                if (nglPicsGallery != null) {
                    id = R.id.tv_my_sug;
                    TextView tvMySug = ViewBindings.findChildViewById(rootView, R.id.tv_my_sug);
                    if (tvMySug != null) {
                        id = R.id.tv_my_sug_content;
                        TextView tvMySugContent = ViewBindings.findChildViewById(rootView, R.id.tv_my_sug_content);
                        if (tvMySugContent != null) {
                            id = R.id.tv_my_sug_time;
                            TextView tvMySugTime = ViewBindings.findChildViewById(rootView, R.id.tv_my_sug_time);
                            if (tvMySugTime != null) {
                                id = R.id.tv_service_reply;
                                TextView tvServiceReply = ViewBindings.findChildViewById(rootView, R.id.tv_service_reply);
                                if (tvServiceReply != null) {
                                    id = R.id.tv_service_reply_content;
                                    TextView tvServiceReplyContent = ViewBindings.findChildViewById(rootView, R.id.tv_service_reply_content);
                                    if (tvServiceReplyContent != null) {
                                        id = R.id.tv_service_reply_time;
                                        TextView tvServiceReplyTime = ViewBindings.findChildViewById(rootView, R.id.tv_service_reply_time);
                                        if (tvServiceReplyTime != null) {
                                            id = R.id.tv_title;
                                            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                            if (tvTitle != null) {
                                                id = R.id.v_divider;
                                                View vDivider = ViewBindings.findChildViewById(rootView, R.id.v_divider);
                                                if (vDivider != null) {
                                                    id = R.id.v_my_divider;
                                                    View vMyDivider = ViewBindings.findChildViewById(rootView, R.id.v_my_divider);
                                                    if (vMyDivider != null) {
                                                        id = R.id.v_service_divider;
                                                        View vServiceDivider = ViewBindings.findChildViewById(rootView, R.id.v_service_divider);
                                                        if (vServiceDivider != null) {
                                                            // The cast assumes the inflated root is a
                                                            // ConstraintLayout and throws ClassCastException if
                                                            // it is not.
                                                            return new MySugDetailBinding((ConstraintLayout) rootView, ivBack, nglPicsGallery, tvMySug, tvMySugContent, tvMySugTime, tvServiceReply, tvServiceReplyContent, tvServiceReplyTime, tvTitle, vDivider, vMyDivider, vServiceDivider);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing numeric ID to its full resource name so the message identifies the
        // view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view raises the same exception type, so a caller that catches it can only
        // tell which view was absent from the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
