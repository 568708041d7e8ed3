/*
 * Binds the pad words-per-minute result layout, which uses the same five TextView IDs and field
 * names as the include_wpm_result_layout binding but inflates include_wpm_result_pad_layout.
 * Callers fill in the same fields on either binding; only the layout resource and the class type
 * differ. inflate creates the view and delegates to bind, which finds each TextView in a fixed
 * order and throws on the first one absent.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class IncludeWpmResultPadLayoutBinding implements ViewBinding {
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

  private IncludeWpmResultPadLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static IncludeWpmResultPadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWpmResultPadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here with addView instead of by the inflater, so the root returned is
    // always this layout itself; a true attachToParent with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.include_wpm_result_pad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWpmResultPadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still holds the ID whose lookup failed.
    // With tv_wpm_cr present but tv_wpm_cr_detail absent, the later three lookups never run and
    // tv_wpm_cr_detail is reported.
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

      // Only once all lookups succeed is the root cast to ConstraintLayout; a root of another type
      // fails here with a ClassCastException rather than with the missing-view message.
      return new IncludeWpmResultPadLayoutBinding((ConstraintLayout) rootView, tvWpmCr,
          tvWpmCrDetail, tvWpmCrInfo, tvWpmResult, tvWpmResultDetail);
    }
    // The failing ID is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
