/*
 * Holds typed references to the views of the include_main_plan_settings layout. The layout is a
 * FrameLayout-rooted panel of label, unit and editable value views, plus TextViews with IDs
 * tv_cancel and tv_confirm. inflate builds the hierarchy and ends in bind, which looks up each
 * required ID in order. bind either constructs the binding or throws a NullPointerException naming
 * the first missing ID. Callers reach the panel only through the public final fields, which the
 * private constructor sets once.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class IncludeMainPlanSettingsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvListeningKey;

    @NonNull
    public final TextView tvListeningUnit;

    /**
     * Typed as EditText, as are tvReadCountValue and tvReviewValue; bind looks all three up with
     * that type, so they accept typed input and their content is read through getText.
     */
    @NonNull
    public final EditText tvListeningValue;

    @NonNull
    public final TextView tvPlanTips;

    @NonNull
    public final TextView tvReadCountKey;

    @NonNull
    public final TextView tvReadCountUnit;

    @NonNull
    public final EditText tvReadCountValue;

    @NonNull
    public final TextView tvReviewKey;

    @NonNull
    public final TextView tvReviewUnit;

    @NonNull
    public final EditText tvReviewValue;

    /**
     * Private and reached only from bind after every lookup succeeded; it copies the arguments
     * into fields without checks.
     */
    private IncludeMainPlanSettingsBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
                                           @NonNull TextView tvConfirm, @NonNull TextView tvListeningKey,
                                           @NonNull TextView tvListeningUnit,
                                           @NonNull EditText tvListeningValue,
                                           @NonNull TextView tvPlanTips, @NonNull TextView tvReadCountKey,
                                           @NonNull TextView tvReadCountUnit,
                                           @NonNull EditText tvReadCountValue,
                                           @NonNull TextView tvReviewKey, @NonNull TextView tvReviewUnit,
                                           @NonNull EditText tvReviewValue) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvListeningKey = tvListeningKey;
        this.tvListeningUnit = tvListeningUnit;
        this.tvListeningValue = tvListeningValue;
        this.tvPlanTips = tvPlanTips;
        this.tvReadCountKey = tvReadCountKey;
        this.tvReadCountUnit = tvReadCountUnit;
        this.tvReadCountValue = tvReadCountValue;
        this.tvReviewKey = tvReviewKey;
        this.tvReviewUnit = tvReviewUnit;
        this.tvReviewValue = tvReviewValue;
    }

    /**
     * Returns the root typed as FrameLayout rather than the plain View of the ViewBinding
     * interface.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the caller decides where the root goes.
     */
    @NonNull
    public static IncludeMainPlanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMainPlanSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Attach is always false so the inflater returns the panel's own root for bind, while
        // parent only supplies layout parameters. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.include_main_plan_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeMainPlanSettingsBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it names the missing view. For example, if
        // tv_cancel and tv_confirm exist but tv_listening_key does not, id is
        // R.id.tv_listening_key and no later ID is checked.
        int id;
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_listening_key;
            TextView tvListeningKey = rootView.findViewById(id);
            if (tvListeningKey == null) {
                break missingId;
            }

            id = R.id.tv_listening_unit;
            TextView tvListeningUnit = rootView.findViewById(id);
            if (tvListeningUnit == null) {
                break missingId;
            }

            // Looked up as an EditText; if the layout gives this ID to a plain TextView, the
            // assignment fails with ClassCastException instead of breaking out.
            id = R.id.tv_listening_value;
            EditText tvListeningValue = rootView.findViewById(id);
            if (tvListeningValue == null) {
                break missingId;
            }

            id = R.id.tv_plan_tips;
            TextView tvPlanTips = rootView.findViewById(id);
            if (tvPlanTips == null) {
                break missingId;
            }

            id = R.id.tv_read_count_key;
            TextView tvReadCountKey = rootView.findViewById(id);
            if (tvReadCountKey == null) {
                break missingId;
            }

            id = R.id.tv_read_count_unit;
            TextView tvReadCountUnit = rootView.findViewById(id);
            if (tvReadCountUnit == null) {
                break missingId;
            }

            id = R.id.tv_read_count_value;
            EditText tvReadCountValue = rootView.findViewById(id);
            if (tvReadCountValue == null) {
                break missingId;
            }

            id = R.id.tv_review_key;
            TextView tvReviewKey = rootView.findViewById(id);
            if (tvReviewKey == null) {
                break missingId;
            }

            id = R.id.tv_review_unit;
            TextView tvReviewUnit = rootView.findViewById(id);
            if (tvReviewUnit == null) {
                break missingId;
            }

            id = R.id.tv_review_value;
            EditText tvReviewValue = rootView.findViewById(id);
            if (tvReviewValue == null) {
                break missingId;
            }

            // Casts the root to FrameLayout; a root of another type throws ClassCastException even
            // though all children were found.
            return new IncludeMainPlanSettingsBinding((FrameLayout) rootView, tvCancel, tvConfirm,
                    tvListeningKey, tvListeningUnit, tvListeningValue, tvPlanTips, tvReadCountKey,
                    tvReadCountUnit, tvReadCountValue, tvReviewKey, tvReviewUnit, tvReviewValue);
        }
        // Runs only after a break, because the block above always returns; it converts the numeric
        // ID to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
