/*
 * Binds the activity_login layout. inflate creates the view tree, bind resolves its nineteen
 * children by id in the same order as the fields, and the private constructor stores them in final
 * fields next to the root. Two of the children are roots of included layouts, which bind wraps in
 * nested bindings before moving on, so those steps can fail either here or inside the nested bind.
 * The first id that cannot be found stops the walk and is reported by resource name in a
 * NullPointerException, so no partly bound instance is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.palfish.reading.camp.R;

import com.alvevel.base.databinding.IncludeLineColorF0f0f0Height1Binding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_login. The two divider fields are nested bindings, not plain views,
 * so their children are reached through IncludeLineColorF0f0f0Height1Binding.
 */
public final class LoginBinding implements ViewBinding {
  /**
   * Separate from the container field. This is the layout root that getRoot returns, while
   * container is a ConstraintLayout found by id under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final EditText etPhoneInput;

  @NonNull
  public final IncludeLineColorF0f0f0Height1Binding iPhoneDivider;

  @NonNull
  public final IncludeLineColorF0f0f0Height1Binding iVerifyCodeDivider;

  @NonNull
  public final ImageView ivAgreePolicy;

  @NonNull
  public final ImageView ivClearCode;

  @NonNull
  public final ImageView ivClearPhone;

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
   * Takes the nested divider bindings already built by bind, so the constructor does no lookups
   * and cannot fail.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull EditText etCodeInput, @NonNull EditText etPhoneInput,
      @NonNull IncludeLineColorF0f0f0Height1Binding iPhoneDivider,
      @NonNull IncludeLineColorF0f0f0Height1Binding iVerifyCodeDivider,
      @NonNull ImageView ivAgreePolicy, @NonNull ImageView ivClearCode,
      @NonNull ImageView ivClearPhone, @NonNull LinearLayout llImgCodeContainer,
      @NonNull LinearLayout llInputPhoneContainer, @NonNull LinearLayout llPolicyContainer,
      @NonNull LinearLayout llVerifyCodeContainer, @NonNull TextView tvCountryCode,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView tvLoginAccount,
      @NonNull TextView tvLoginAccountTips, @NonNull TextView tvPhoneLogin,
      @NonNull TextView tvPolicyTerm, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.container = container;
    this.etCodeInput = etCodeInput;
    this.etPhoneInput = etPhoneInput;
    this.iPhoneDivider = iPhoneDivider;
    this.iVerifyCodeDivider = iVerifyCodeDivider;
    this.ivAgreePolicy = ivAgreePolicy;
    this.ivClearCode = ivClearCode;
    this.ivClearPhone = ivClearPhone;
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

  /**
   * Returns the root passed to bind, not the container field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the add happens below through
    // addView. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the returned binding wraps the same root that now sits in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // container is looked up first, so if it and later views are all missing, the exception
      // names container.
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
      // Found as a plain View because it is the root of an included layout; it is wrapped in an
      // IncludeLineColorF0f0f0Height1Binding just below.
      View iPhoneDivider = ViewBindings.findChildViewById(rootView, id);
      // A missing divider exits before the nested bind is attempted, so this class's own message
      // names i_phone_divider.
      if (iPhoneDivider == null) {
        break missingId;
      }
      // The nested bind can throw from inside this block; such a failure is not turned into this
      // method's missing-view message.
      IncludeLineColorF0f0f0Height1Binding binding_iPhoneDivider =
          IncludeLineColorF0f0f0Height1Binding.bind(iPhoneDivider);

      id = R.id.i_verify_code_divider;
      // Same included-layout pattern as the phone divider: a plain View found here, then bound to
      // an IncludeLineColorF0f0f0Height1Binding.
      View iVerifyCodeDivider = ViewBindings.findChildViewById(rootView, id);
      // A missing i_verify_code_divider likewise breaks out before any nested bind for it runs.
      if (iVerifyCodeDivider == null) {
        break missingId;
      }
      IncludeLineColorF0f0f0Height1Binding binding_iVerifyCodeDivider =
          IncludeLineColorF0f0f0Height1Binding.bind(iVerifyCodeDivider);

      // Lookups resume only after both nested binds have succeeded. A failure from this point on
      // reports a plain view id of this layout.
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

      // tv_timer is the last lookup. Only after it succeeds does control leave the block through
      // the return instead of falling through to the exception.
      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. It receives the nested bindings, not
      // the raw divider views found earlier.
      return new LoginBinding((ConstraintLayout) rootView, container, etCodeInput, etPhoneInput,
          binding_iPhoneDivider, binding_iVerifyCodeDivider, ivAgreePolicy, ivClearCode,
          ivClearPhone, llImgCodeContainer, llInputPhoneContainer, llPolicyContainer,
          llVerifyCodeContainer, tvCountryCode, tvGetVerifyCode, tvLoginAccount,
          tvLoginAccountTips, tvPhoneLogin, tvPolicyTerm, tvTimer);
    }
    // Only the break statements reach here, with id holding the last id assigned. For example, it
    // holds iv_clear_code when both dividers and iv_agree_policy were found but iv_clear_code was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full package:type/name form, which concat appends to the fixed
    // prefix, so the message identifies exactly which layout id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
