/*
 * Wraps a layout whose ConstraintLayout root holds five text views, exposed as fields. Both
 * inflate overloads end in bind, which finds each child once, throws on the first missing id, and
 * only then creates the holder through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class WpmResultPadBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a different root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWpmCr;

  @NonNull
  public final TextView tvWpmCrDetail;

  @NonNull
  public final TextView tvWpmCrInfo;

  @NonNull
  public final TextView tvWpmResult;

  @NonNull
  public final TextView tvWpmResultDetail;

  /**
   * All five parameters are TextView. Reordering the arguments in bind would compile and silently
   * attach fields to the wrong views, so positions must stay matched.
   */
  private WpmResultPadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvWpmCr,
      @NonNull TextView tvWpmCrDetail, @NonNull TextView tvWpmCrInfo,
      @NonNull TextView tvWpmResult, @NonNull TextView tvWpmResultDetail) {
    this.rootView = rootView;
    this.tvWpmCr = tvWpmCr;
    this.tvWpmCrDetail = tvWpmCrDetail;
    this.tvWpmCrInfo = tvWpmCrInfo;
    this.tvWpmResult = tvWpmResult;
    this.tvWpmResultDetail = tvWpmResultDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpmResultPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: root layout_ attributes are not applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpmResultPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, which bind needs. With
    // attachToParent true, addView is called on parent, so it must be non-null.
    View root = inflater.inflate(R.layout.include_wpm_result_pad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpmResultPadBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // A break exits with id still holding the id just tried, so the throw names that view. The
    // return is reached only when all five lookups succeed.
    missingId: {
      id = R.id.tv_wpm_cr;
      TextView tvWpmCr = ViewBindings.findChildViewById(rootView, id);
      if (tvWpmCr == null) {
        break missingId;
      }

      id = R.id.tv_wpm_cr_detail;
      TextView tvWpmCrDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvWpmCrDetail == null) {
        break missingId;
      }

      id = R.id.tv_wpm_cr_info;
      TextView tvWpmCrInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWpmCrInfo == null) {
        break missingId;
      }

      id = R.id.tv_wpm_result;
      TextView tvWpmResult = ViewBindings.findChildViewById(rootView, id);
      if (tvWpmResult == null) {
        break missingId;
      }

      id = R.id.tv_wpm_result_detail;
      TextView tvWpmResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvWpmResultDetail == null) {
        break missingId;
      }

      return new WpmResultPadBinding((ConstraintLayout) rootView, tvWpmCr, tvWpmCrDetail,
          tvWpmCrInfo, tvWpmResult, tvWpmResultDetail);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
