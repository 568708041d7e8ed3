/*
 * Binds a layout whose ConstraintLayout root holds a text input, an image, two divider views and
 * two text views. inflate creates the root and bind looks up the six children in a fixed order.
 * Either all are found and the binding is built, or NullPointerException names the first id that
 * was not.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class IncludeImgVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCodeInput;

  /**
   * Declared as plain View, so any view class under i_ori_divider satisfies the lookup. The same
   * holds for iVerDivider.
   */
  @NonNull
  public final View iOriDivider;

  @NonNull
  public final View iVerDivider;

  @NonNull
  public final ImageView ivImgCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so bind is the only caller, passing views it has already checked for null.
   */
  private IncludeImgVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCodeInput, @NonNull View iOriDivider, @NonNull View iVerDivider,
      @NonNull ImageView ivImgCode, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etCodeInput = etCodeInput;
    this.iOriDivider = iOriDivider;
    this.iVerDivider = iVerDivider;
    this.ivImgCode = ivImgCode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeImgVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeImgVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.include_img_verify_code, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static IncludeImgVerifyCodeBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookup order fixes the reported id. If et_code_input and tv_confirm are both missing, the
      // message names et_code_input.
      id = R.id.et_code_input;
      EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.i_ori_divider;
      // With View as the target type, this lookup can fail only by returning null, never by
      // ClassCastException.
      View iOriDivider = ViewBindings.findChildViewById(rootView, id);
      if (iOriDivider == null) {
        break missingId;
      }

      id = R.id.i_ver_divider;
      View iVerDivider = ViewBindings.findChildViewById(rootView, id);
      if (iVerDivider == null) {
        break missingId;
      }

      id = R.id.iv_img_code;
      ImageView ivImgCode = ViewBindings.findChildViewById(rootView, id);
      if (ivImgCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new IncludeImgVerifyCodeBinding((ConstraintLayout) rootView, etCodeInput, iOriDivider,
          iVerDivider, ivImgCode, tvCancel, tvConfirm);
    }
    // id is the one assigned just before the failing lookup, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
