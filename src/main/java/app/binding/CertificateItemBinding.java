/*
 * Binds the item_certificate_in_up_achieve layout, whose root is a LinearLayout, to five required
 * child views: three ImageViews and two TextViews. inflate produces the view tree and optionally
 * attaches it to a parent, then defers to bind. bind resolves every id once and stores the results
 * in final fields. A missing view aborts bind with a NullPointerException naming the first absent
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class CertificateItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the concrete root type instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCertificateImg;

  @NonNull
  public final ImageView ivCoverShadow;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvCertificateDate;

  @NonNull
  public final TextView tvCertificateName;

  private CertificateItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCertificateImg,
      @NonNull ImageView ivCoverShadow, @NonNull ImageView ivLock, @NonNull TextView tvCertificateDate,
      @NonNull TextView tvCertificateName) {
    this.rootView = rootView;
    this.ivCertificateImg = ivCertificateImg;
    this.ivCoverShadow = ivCoverShadow;
    this.ivLock = ivLock;
    this.tvCertificateDate = tvCertificateDate;
    this.tvCertificateName = tvCertificateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params; pass a
    // parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root itself, which bind casts; any
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_certificate_in_up_achieve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_certificate_img;
      ImageView ivCertificateImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificateImg == null) {
        break missingId;
      }

      id = R.id.ivCoverShadow;
      ImageView ivCoverShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverShadow == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_certificate_date;
      TextView tvCertificateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateDate == null) {
        break missingId;
      }

      id = R.id.tv_certificate_name;
      TextView tvCertificateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateName == null) {
        break missingId;
      }

      // The cast happens only after all five lookups. A root that is not a LinearLayout fails here
      // with ClassCastException rather than with the missing-view error.
      return new CertificateItemBinding((LinearLayout) rootView, ivCertificateImg, ivCoverShadow,
          ivLock, tvCertificateDate, tvCertificateName);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
