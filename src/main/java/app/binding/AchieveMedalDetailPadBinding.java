/*
 * Inflates or binds a ConstraintLayout layout and exposes ten of its descendants as typed final
 * fields. Both inflate overloads end in bind. bind looks each view up by ID in a fixed order and
 * builds the instance only once every lookup has found a view. The fields are set once in the
 * private constructor, so an instance holds the views of a single inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.palfish.reading.camp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AchieveMedalDetailPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView ivClose;

  /**
   * ivMedalBg is typed as a plain View, not an ImageView, despite its prefix; ImageView methods
   * need a cast.
   */
  @NonNull
  public final View ivMedalBg;

  @NonNull
  public final ImageView ivMediaPic;

  @NonNull
  public final ProgressBar pbMedal;

  @NonNull
  public final TextView tvMedalDesc;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final View vContentBg;

  @NonNull
  public final View vDivider;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private AchieveMedalDetailPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnShare, @NonNull ImageView ivClose, @NonNull View ivMedalBg,
      @NonNull ImageView ivMediaPic, @NonNull ProgressBar pbMedal, @NonNull TextView tvMedalDesc,
      @NonNull TextView tvMedalName, @NonNull TextView tvPercent, @NonNull View vContentBg,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivClose = ivClose;
    this.ivMedalBg = ivMedalBg;
    this.ivMediaPic = ivMediaPic;
    this.pbMedal = pbMedal;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalName = tvMedalName;
    this.tvPercent = tvPercent;
    this.vContentBg = vContentBg;
    this.vDivider = vDivider;
  }

  /**
   * Returns the outer ConstraintLayout that bind cast from its argument, which is the view to
   * place in a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchieveMedalDetailPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchieveMedalDetailPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root rather than the parent; adding it
    // happens by hand below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.include_achieve_medal_detail_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchieveMedalDetailPadBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_share;
      // findChildViewById searches the descendants of rootView, so each ID must sit somewhere
      // below the root.
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_medal_bg;
      View ivMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalBg == null) {
        break missingId;
      }

      id = R.id.iv_media_pic;
      ImageView ivMediaPic = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPic == null) {
        break missingId;
      }

      id = R.id.pb_medal;
      ProgressBar pbMedal = ViewBindings.findChildViewById(rootView, id);
      if (pbMedal == null) {
        break missingId;
      }

      id = R.id.tv_medal_desc;
      TextView tvMedalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalDesc == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.v_content_bg;
      View vContentBg = ViewBindings.findChildViewById(rootView, id);
      if (vContentBg == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all ten lookups have succeeded.
      return new AchieveMedalDetailPadBinding((ConstraintLayout) rootView, btnShare, ivClose,
          ivMedalBg, ivMediaPic, pbMedal, tvMedalDesc, tvMedalName, tvPercent, vContentBg, vDivider);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, if btn_share
    // exists but iv_close does not, it is R.id.iv_close, and getResourceName turns that into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
