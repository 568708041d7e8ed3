/*
 * Binds the achievement screen: a ConstraintLayout root with a back title, a container frame,
 * selector and empty-state images, a message text, and an included sub-layout. The included
 * sub-layout gets its own nested binding. inflate loads activity_pad_achievement and passes the
 * root to bind. bind checks each child in order, binds the included view before continuing, and
 * only then builds the object.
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

public final class PadAchievementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Holds a nested binding object rather than a view, so its children are reached through its own
   * fields.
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

  private PadAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull FrameLayout flContainer,
      @NonNull AchieveVpItemBinding iVpAchieve, @NonNull ImageView ivAchieveSelector,
      @NonNull ImageView ivCertificateSelector, @NonNull ImageView ivNoCertificates,
      @NonNull TextView tvNoCertificates) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.flContainer = flContainer;
    // The nested binding is stored as created in bind, not created here.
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
  public static PadAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets the inflater apply parent-based layout params
    // and still return the new root for bind.
    View root = inflater.inflate(R.layout.activity_pad_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadAchievementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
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

      // The included layout is first found as a plain View. A missing include breaks out with
      // i_vp_achieve as the reported id, before the nested bind runs.
      id = R.id.i_vp_achieve;
      View iVpAchieve = ViewBindings.findChildViewById(rootView, id);
      if (iVpAchieve == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // out of this method before the selector and empty-state views are checked.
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PadAchievementBinding((ConstraintLayout) rootView, backTitle, flContainer,
          binding_iVpAchieve, ivAchieveSelector, ivCertificateSelector, ivNoCertificates,
          tvNoCertificates);
    }
    // Reports the first id whose lookup returned null, converted to its "package:type/entry"
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
