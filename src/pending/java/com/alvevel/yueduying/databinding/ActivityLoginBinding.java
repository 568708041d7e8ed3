/*
 * Binds the views of the activity_login layout, whose top view is a ScrollView, into typed final
 * fields. inflate creates the layout and passes its root to bind; bind looks up each required
 * child by id, wraps the two included divider layouts in binding objects of their own, and hands
 * everything to the private constructor. A missing child stops the lookups and throws an exception
 * that names its resource, so no partly filled binding is returned. Apart from those references an
 * instance holds no state.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.databinding.IncludeLineColorF0f0f0Height1Binding;
import com.alvevel.yueduying.R;

/**
 * All twenty public fields are final and set only by the private constructor, which bind calls
 * with non-null values, so every reference on a returned instance can be used without null checks.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * The private root returned by getRoot; bind casts the root it is given to ScrollView, so the
     * layout must keep that as its top element.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * A child container found by id beneath the ScrollView, separate from the root itself.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final EditText etCodeInput;

    @NonNull
    public final EditText etPhoneInput;

    /**
     * Holds the binding object of an included layout rather than a view, built in bind from the
     * view found under the i_phone_divider id.
     */
    @NonNull
    public final IncludeLineColorF0f0f0Height1Binding iPhoneDivider;

    /**
     * Same type as iPhoneDivider, but each include gets its own binding instance, so the two
     * dividers are reached separately.
     */
    @NonNull
    public final IncludeLineColorF0f0f0Height1Binding iVerifyCodeDivider;

    @NonNull
    public final ImageView ivAgreePolicy;

    @NonNull
    public final ImageView ivClearCode;

    @NonNull
    public final ImageView ivClearPhone;

    @NonNull
    public final ImageView ivCustomerModel;

    @NonNull
    public final LinearLayout llImgCodeContainer;

    @NonNull
    public final LinearLayout llInputPhoneContainer;

    @NonNull
    public final LinearLayout llPolicyContainer;

    @NonNull
    public final LinearLayout llVerifyCodeContainer;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvGetVerifyCode;

    @NonNull
    public final TextView tvLoginAccount;

    @NonNull
    public final TextView tvLoginAccountTips;

    @NonNull
    public final TextView tvPhoneLogin;

    @NonNull
    public final TextView tvPolicyTerm;

    @NonNull
    public final TextView tvTimer;

    /**
     * Called only by bind. The two divider parameters take the nested bindings, not the raw
     * include views, and since many parameters share a type, the argument order in bind's call
     * must match this list exactly or views end up in the wrong fields.
     */
    private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout container,
            @NonNull EditText etCodeInput, @NonNull EditText etPhoneInput,
            @NonNull IncludeLineColorF0f0f0Height1Binding iPhoneDivider,
            @NonNull IncludeLineColorF0f0f0Height1Binding iVerifyCodeDivider,
            @NonNull ImageView ivAgreePolicy, @NonNull ImageView ivClearCode,
            @NonNull ImageView ivClearPhone, @NonNull ImageView ivCustomerModel,
            @NonNull LinearLayout llImgCodeContainer, @NonNull LinearLayout llInputPhoneContainer,
            @NonNull LinearLayout llPolicyContainer, @NonNull LinearLayout llVerifyCodeContainer,
            @NonNull TextView tvCountryCode, @NonNull TextView tvGetVerifyCode,
            @NonNull TextView tvLoginAccount, @NonNull TextView tvLoginAccountTips,
            @NonNull TextView tvPhoneLogin, @NonNull TextView tvPolicyTerm,
            @NonNull TextView tvTimer) {
        this.rootView = rootView;
        this.container = container;
        this.etCodeInput = etCodeInput;
        this.etPhoneInput = etPhoneInput;
        this.iPhoneDivider = iPhoneDivider;
        this.iVerifyCodeDivider = iVerifyCodeDivider;
        this.ivAgreePolicy = ivAgreePolicy;
        this.ivClearCode = ivClearCode;
        this.ivClearPhone = ivClearPhone;
        this.ivCustomerModel = ivCustomerModel;
        this.llImgCodeContainer = llImgCodeContainer;
        this.llInputPhoneContainer = llInputPhoneContainer;
        this.llPolicyContainer = llPolicyContainer;
        this.llVerifyCodeContainer = llVerifyCodeContainer;
        this.tvCountryCode = tvCountryCode;
        this.tvGetVerifyCode = tvGetVerifyCode;
        this.tvLoginAccount = tvLoginAccount;
        this.tvLoginAccountTips = tvLoginAccountTips;
        this.tvPhoneLogin = tvPhoneLogin;
        this.tvPolicyTerm = tvPolicyTerm;
        this.tvTimer = tvTimer;
    }

    @Override
    @androidx.annotation.NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView passed to bind, not the container field, which is a child of it.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityLoginBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container, so its
        // layout_ attributes wait until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityLoginBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params; attaching is done below so that
        // bind always receives the layout's own root, not the parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // Passing true requires a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order from container to tv_timer; if both et_code_input and tv_timer
     * are missing, only et_code_input appears in the message, because the block is left at the
     * first null.
     */
    @androidx.annotation.NonNull
    public static ActivityLoginBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // Every break lands right after this block, where the error is built; the return inside is
        // the only normal exit.
        missingId: {
            // id is set before each lookup so that after a break it still holds the id that
            // failed.
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.et_code_input;
            EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (etCodeInput == null) {
                break missingId;
            }

            id = R.id.et_phone_input;
            EditText etPhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneInput == null) {
                break missingId;
            }

            id = R.id.i_phone_divider;
            // The local View shares the field's name but holds the include's root view, which is
            // then wrapped by the nested binding class.
            View iPhoneDivider = ViewBindings.findChildViewById(rootView, id);
            if (iPhoneDivider == null) {
                break missingId;
            }
            // The include is wrapped as soon as it is found, before the later lookups run, so any
            // failure inside that bind surfaces ahead of a missing iv_agree_policy or any view
            // after it.
            IncludeLineColorF0f0f0Height1Binding binditPhoneDivider = IncludeLineColorF0f0f0Height1Binding.bind(iPhoneDivider);

            id = R.id.i_verify_code_divider;
            View iVerifyCodeDivider = ViewBindings.findChildViewById(rootView, id);
            if (iVerifyCodeDivider == null) {
                break missingId;
            }
            // The second include is handled the same way, with a separate binding instance built
            // for its own view.
            IncludeLineColorF0f0f0Height1Binding binditVerifyCodeDivider = IncludeLineColorF0f0f0Height1Binding.bind(iVerifyCodeDivider);

            id = R.id.iv_agree_policy;
            ImageView ivAgreePolicy = ViewBindings.findChildViewById(rootView, id);
            if (ivAgreePolicy == null) {
                break missingId;
            }

            id = R.id.iv_clear_code;
            ImageView ivClearCode = ViewBindings.findChildViewById(rootView, id);
            if (ivClearCode == null) {
                break missingId;
            }

            id = R.id.iv_clear_phone;
            ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivClearPhone == null) {
                break missingId;
            }

            id = R.id.iv_customer_model;
            ImageView ivCustomerModel = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomerModel == null) {
                break missingId;
            }

            id = R.id.ll_img_code_container;
            LinearLayout llImgCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (llImgCodeContainer == null) {
                break missingId;
            }

            id = R.id.ll_input_phone_container;
            LinearLayout llInputPhoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (llInputPhoneContainer == null) {
                break missingId;
            }

            id = R.id.ll_policy_container;
            LinearLayout llPolicyContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPolicyContainer == null) {
                break missingId;
            }

            id = R.id.ll_verify_code_container;
            LinearLayout llVerifyCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (llVerifyCodeContainer == null) {
                break missingId;
            }

            id = R.id.tv_country_code;
            TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tv_get_verify_code;
            TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetVerifyCode == null) {
                break missingId;
            }

            id = R.id.tv_login_account;
            TextView tvLoginAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginAccount == null) {
                break missingId;
            }

            id = R.id.tv_login_account_tips;
            TextView tvLoginAccountTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginAccountTips == null) {
                break missingId;
            }

            id = R.id.tv_phone_login;
            TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneLogin == null) {
                break missingId;
            }

            id = R.id.tv_policy_term;
            TextView tvPolicyTerm = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicyTerm == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            // Puts the nested bindings, not the include views, into the divider slots; the cast
            // throws ClassCastException if the root is not a ScrollView.
            return new ActivityLoginBinding((ScrollView) rootView, container, etCodeInput,
                    etPhoneInput, binditPhoneDivider, binditVerifyCodeDivider, ivAgreePolicy,
                    ivClearCode, ivClearPhone, ivCustomerModel, llImgCodeContainer,
                    llInputPhoneContainer, llPolicyContainer, llVerifyCodeContainer, tvCountryCode,
                    tvGetVerifyCode, tvLoginAccount, tvLoginAccountTips, tvPhoneLogin, tvPolicyTerm,
                    tvTimer);
        }
        // Reached only through a break; getResourceName gives the failed id in its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception goes to whoever called bind or inflate, so no partly built binding is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
