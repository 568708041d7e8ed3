/*
 * View binding for the activity_achievement layout: a ConstraintLayout root and seven required
 * children, among them a title bar view and an included layout bound through
 * IncludeAchieveVpItemBinding from this same package. inflate builds the root and passes it to
 * bind. bind resolves each ID in order and throws a NullPointerException naming the first one that
 * is absent, so a returned binding never holds null fields.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

public final class ActivityAchievementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Binding of the included layout found under i_vp_achieve, not the View itself.
   */
  @NonNull
  public final IncludeAchieveVpItemBinding iVpAchieve;

  @NonNull
  public final ImageView ivAchieveSelector;

  @NonNull
  public final ImageView ivCertificateSelector;

  @NonNull
  public final ImageView ivNoCertificates;

  @NonNull
  public final TextView tvNoCertificates;

  /**
   * Private; instances are built only by bind once all seven children are found.
   */
  private ActivityAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull FrameLayout flContainer,
      @NonNull IncludeAchieveVpItemBinding iVpAchieve, @NonNull ImageView ivAchieveSelector,
      @NonNull ImageView ivCertificateSelector, @NonNull ImageView ivNoCertificates,
      @NonNull TextView tvNoCertificates) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.flContainer = flContainer;
    this.iVpAchieve = iVpAchieve;
    this.ivAchieveSelector = ivAchieveSelector;
    this.ivCertificateSelector = ivCertificateSelector;
    this.ivNoCertificates = ivNoCertificates;
    this.tvNoCertificates = tvNoCertificates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are generated for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout parameters, then attaches manually;
    // attachToParent true with a null parent fails with a NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAchievementBinding bind(@NonNull View rootView) {
    // Keeps the ID currently being looked up, so the message below names the missing view.
    int id;
    // Every break jumps past the constructor call straight to the error.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.i_vp_achieve;
      View iVpAchieve = ViewBindings.findChildViewById(rootView, id);
      if (iVpAchieve == null) {
        break missingId;
      }
      // The included binding's own bind can fail first if a view inside that layout is missing.
      IncludeAchieveVpItemBinding binding_iVpAchieve = IncludeAchieveVpItemBinding.bind(iVpAchieve);

      id = R.id.iv_achieve_selector;
      ImageView ivAchieveSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivAchieveSelector == null) {
        break missingId;
      }

      id = R.id.iv_certificate_selector;
      ImageView ivCertificateSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificateSelector == null) {
        break missingId;
      }

      id = R.id.iv_no_certificates;
      ImageView ivNoCertificates = ViewBindings.findChildViewById(rootView, id);
      if (ivNoCertificates == null) {
        break missingId;
      }

      id = R.id.tv_no_certificates;
      TextView tvNoCertificates = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCertificates == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityAchievementBinding((ConstraintLayout) rootView, backTitle, flContainer,
          binding_iVpAchieve, ivAchieveSelector, ivCertificateSelector, ivNoCertificates,
          tvNoCertificates);
    }
    // getResourceName gives the package:type/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
