/*
 * Gives typed access to the user-certificate layout: a ConstraintLayout root holding a certificate
 * image, a close ImageView, two TextViews and six plain View references. Several fields named iv
 * are typed as View, not ImageView, so callers can use only View methods on them without a cast.
 * inflate builds the layout and delegates to bind, which resolves all ten children in declaration
 * order. bind returns a binding only when every child is found; otherwise it throws, naming the
 * first ID that failed.
 */
package com.alvevel.yueduying.databinding;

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

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

public final class IncludeUserCertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectableRoundedImageView ivCert;

  @NonNull
  public final View ivCheckCertificate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View ivShow;

  @NonNull
  public final TextView tvCheckCertificate;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final View vCertBg;

  @NonNull
  public final View vCheckCertificateBg;

  @NonNull
  public final View vMedalBg;

  @NonNull
  public final View vShowBg;

  private IncludeUserCertBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRoundedImageView ivCert, @NonNull View ivCheckCertificate,
      @NonNull ImageView ivClose, @NonNull View ivShow, @NonNull TextView tvCheckCertificate,
      @NonNull TextView tvShow, @NonNull View vCertBg, @NonNull View vCheckCertificateBg,
      @NonNull View vMedalBg, @NonNull View vShowBg) {
    this.rootView = rootView;
    this.ivCert = ivCert;
    this.ivCheckCertificate = ivCheckCertificate;
    this.ivClose = ivClose;
    this.ivShow = ivShow;
    this.tvCheckCertificate = tvCheckCertificate;
    this.tvShow = tvShow;
    this.vCertBg = vCertBg;
    this.vCheckCertificateBg = vCheckCertificateBg;
    this.vMedalBg = vMedalBg;
    this.vShowBg = vShowBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView after inflation rather than through the inflater, so
    // the value returned here is always the included layout's root. A true flag with a null parent
    // cannot be attached.
    View root = inflater.inflate(R.layout.include_user_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserCertBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups share one labeled block, and each assigns id before it searches. Any null
    // result jumps straight to the error code with id on that view; if both iv_close and tv_show
    // were absent, only iv_close is reported, because its lookup comes first.
    missingId: {
      id = R.id.iv_cert;
      SelectableRoundedImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_check_certificate;
      // The lookup is generic in its return type, so declaring this variable as View accepts
      // whatever view class the layout uses for this ID.
      View ivCheckCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckCertificate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_show;
      View ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.tv_check_certificate;
      TextView tvCheckCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCertificate == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      id = R.id.v_cert_bg;
      View vCertBg = ViewBindings.findChildViewById(rootView, id);
      if (vCertBg == null) {
        break missingId;
      }

      id = R.id.v_check_certificate_bg;
      View vCheckCertificateBg = ViewBindings.findChildViewById(rootView, id);
      if (vCheckCertificateBg == null) {
        break missingId;
      }

      id = R.id.v_medal_bg;
      View vMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (vMedalBg == null) {
        break missingId;
      }

      id = R.id.v_show_bg;
      View vShowBg = ViewBindings.findChildViewById(rootView, id);
      if (vShowBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child has been found, so a root of a
      // different type fails here with a ClassCastException instead of the missing-view message.
      return new IncludeUserCertBinding((ConstraintLayout) rootView, ivCert, ivCheckCertificate,
          ivClose, ivShow, tvCheckCertificate, tvShow, vCertBg, vCheckCertificateBg, vMedalBg,
          vShowBg);
    }
    // getResourceName turns the numeric id into its package-qualified name so the exception text
    // identifies the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
