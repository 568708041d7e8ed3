/*
 * Gives typed access to the image and text views of the item_certificate_in_up_achieve layout,
 * whose root is a LinearLayout. Both inflate overloads build that layout and pass it to bind. bind
 * checks each required child in a fixed order, returns a new binding only if all five are found,
 * and otherwise throws with the resource name of the first missing id. The constructor is private,
 * so bind is the only way to get an instance, and every field points into the same inflated tree.
 */
package com.alvevel.yueduying.databinding;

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

import com.alvevel.yueduying.R;

public final class ItemCertificateInUpAchieveBinding implements ViewBinding {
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

  private ItemCertificateInUpAchieveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCertificateImg, @NonNull ImageView ivCoverShadow,
      @NonNull ImageView ivLock, @NonNull TextView tvCertificateDate,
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
  public static ItemCertificateInUpAchieveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCertificateInUpAchieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so parent only shapes the layout params, and the view is
    // added afterwards only on request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_certificate_in_up_achieve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertificateInUpAchieveBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id the exception reports. If both ivLock and
      // tv_certificate_name are absent, the block is left at ivLock with id still holding its
      // value, and the later lookups never run.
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

      return new ItemCertificateInUpAchieveBinding((LinearLayout) rootView, ivCertificateImg,
          ivCoverShadow, ivLock, tvCertificateDate, tvCertificateName);
    }
    // Turns the numeric id into its resource name for the message. This line is reached only
    // through a break, so id has always been set by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
