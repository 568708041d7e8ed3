/*
 * Gives typed access to the views of the activity_achievement layout so callers skip their own ID
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind finds each
 * required child by ID, wraps the i_vp_achieve child in its own nested binding, and builds the
 * object only when every lookup succeeds. A missing child stops construction with a
 * NullPointerException that names its ID, so a returned instance never holds a null field.
 */
package app.binding;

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
import com.palfish.reading.camp.R;

public final class ActivityAchievementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Holds the nested binding built from the i_vp_achieve child, not the child view itself; that
   * child's views are reached through this object.
   */
  @NonNull
  public final AchieveVpItemBinding iVpAchieve;

  @NonNull
  public final ImageView ivAchieveSelector;

  @NonNull
  public final ImageView ivCertificateSelector;

  @NonNull
  public final ImageView ivNoCertificates;

  @NonNull
  public final TextView tvNoCertificates;

  private ActivityAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull FrameLayout flContainer,
      @NonNull AchieveVpItemBinding iVpAchieve, @NonNull ImageView ivAchieveSelector,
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
    // With no parent the root gets no container layout params and stays detached, so the caller
    // must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done separately below, so a null parent is accepted here.
    View root = inflater.inflate(R.layout.activity_achievement, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAchievementBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skips the constructor and falls through
    // to the throw. Because id still holds the failed lookup's ID and lookups run in field order,
    // only the first missing view is reported.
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
      // Found as a plain View because only its binding is kept.
      View iVpAchieve = ViewBindings.findChildViewById(rootView, id);
      if (iVpAchieve == null) {
        break missingId;
      }
      AchieveVpItemBinding binding_iVpAchieve = AchieveVpItemBinding.bind(iVpAchieve);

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

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type would raise ClassCastException.
      return new ActivityAchievementBinding((ConstraintLayout) rootView, backTitle, flContainer,
          binding_iVpAchieve, ivAchieveSelector, ivCertificateSelector, ivNoCertificates,
          tvNoCertificates);
    }
    // getResourceName gives the package-qualified name, so a missing fl_container produces a
    // message ending in id/fl_container, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
