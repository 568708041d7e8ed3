/*
 * Gives typed access to the views of the include_user_cert layout, whose root is a
 * ConstraintLayout. inflate builds the tree, attaching it by hand when asked, and passes it to
 * bind. bind checks the ten required children in a fixed order and builds the binding only when
 * all of them are present.
 */
package app.binding;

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
import com.palfish.reading.camp.R;

public final class CertificateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed to SelectableRoundedImageView, so the iv_cert view must be that class or a subclass, or
   * the lookup in bind throws ClassCastException.
   */
  public final SelectableRoundedImageView ivCert;

  /**
   * Held as a plain View, so bind accepts any View class under iv_check_certificate, and callers
   * must cast to reach methods of a narrower type.
   */
  public final View ivCheckCertificate;

  public final ImageView ivClose;

  public final View ivShow;

  public final TextView tvCheckCertificate;

  public final TextView tvShow;

  public final View vCertBg;

  public final View vCheckCertificateBg;

  public final View vMedalBg;

  public final View vShowBg;

  private CertificateBinding(@NonNull ConstraintLayout rootView,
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
  public static CertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false gives the root LayoutParams derived from
    // parent, yet still returns the inflated view itself rather than parent.
    View root = inflater.inflate(R.layout.include_user_cert, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the single-argument inflate never
      // takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A successful pass returns from inside this block; a break skips the return and falls through
    // to the name lookup below.
    missingId: {
      id = R.id.iv_cert;
      SelectableRoundedImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_check_certificate;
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

      // The ConstraintLayout cast comes last, so a wrong root type fails with ClassCastException,
      // not with the missing-view error.
      return new CertificateBinding((ConstraintLayout) rootView, ivCert, ivCheckCertificate,
          ivClose, ivShow, tvCheckCertificate, tvShow, vCertBg, vCheckCertificateBg, vMedalBg,
          vShowBg);
    }
    // id still holds the value set just before the failed lookup; for example, a null v_medal_bg
    // yields a name ending in ":id/v_medal_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
