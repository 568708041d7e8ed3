/*
 * Binds the include_wpm_result_layout tree to five TextView fields under a ConstraintLayout root.
 * inflate creates the tree and delegates to bind. bind resolves each text view by id in a fixed
 * order and only then calls the private constructor, so every field of a returned holder is
 * non-null and final.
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

public final class IncludeWpmResultLayoutBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; the five text views sit below it.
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

  private IncludeWpmResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvWpmCr, @NonNull TextView tvWpmCrDetail, @NonNull TextView tvWpmCrInfo,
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
  public static IncludeWpmResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWpmResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below, so bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.include_wpm_result_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWpmResultLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out leaves id at the lookup that failed. For example, if tv_wpm_cr through
    // tv_wpm_cr_info are found but tv_wpm_result is not, id is R.id.tv_wpm_result and
    // tv_wpm_result_detail is never searched.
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

      // Reached only after all five lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new IncludeWpmResultLayoutBinding((ConstraintLayout) rootView, tvWpmCr, tvWpmCrDetail,
          tvWpmCrInfo, tvWpmResult, tvWpmResultDetail);
    }
    // getResourceName turns the int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
