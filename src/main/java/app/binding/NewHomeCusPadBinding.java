/*
 * Binds the children of R.layout.activity_new_home_cus_pad to typed fields so callers can reach
 * each view without their own lookups. Either inflate method builds the view tree and passes its
 * root to bind. bind looks up seventeen child ids in a fixed order and builds the binding only
 * when every one is found. The first id that is not found stops the lookups and becomes a
 * NullPointerException naming that resource, so a binding never holds a null field. An instance
 * holds only view references and has no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class NewHomeCusPadBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind casts the view it was given
   * to ConstraintLayout when it builds the binding, so a root of any other class throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetNow;

  @NonNull
  public final ImageView ivFeature1Icon;

  @NonNull
  public final ImageView ivFeature2Icon;

  @NonNull
  public final ImageView ivMainCard;

  @NonNull
  public final ImageView ivTopRightIcon;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvFeature1Desc;

  /**
   * Typed as ImageView despite its prefix, like tvFeature2Letter, so only ImageView calls apply;
   * bind throws ClassCastException if the view with R.id.tv_feature1_number is of a class that
   * cannot be cast to ImageView.
   */
  @NonNull
  public final ImageView tvFeature1Number;

  @NonNull
  public final TextView tvFeature1Text;

  @NonNull
  public final TextView tvFeature2Desc;

  @NonNull
  public final ImageView tvFeature2Letter;

  @NonNull
  public final TextView tvFeature2Text;

  @NonNull
  public final TextView tvLatestTag;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * vBg and vRightBg are held as plain View, so any view class with their ids is accepted, and
   * only View methods are available without a cast.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vRightBg;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what allows
   * every field to be marked NonNull.
   */
  private NewHomeCusPadBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetNow,
      @NonNull ImageView ivFeature1Icon, @NonNull ImageView ivFeature2Icon,
      @NonNull ImageView ivMainCard, @NonNull ImageView ivTopRightIcon,
      @NonNull ImageView ivUserAvatar, @NonNull TextView tvFeature1Desc,
      @NonNull ImageView tvFeature1Number, @NonNull TextView tvFeature1Text,
      @NonNull TextView tvFeature2Desc, @NonNull ImageView tvFeature2Letter,
      @NonNull TextView tvFeature2Text, @NonNull TextView tvLatestTag,
      @NonNull TextView tvRightTitle, @NonNull TextView tvUserName, @NonNull View vBg,
      @NonNull View vRightBg) {
    this.rootView = rootView;
    this.btnGetNow = btnGetNow;
    this.ivFeature1Icon = ivFeature1Icon;
    this.ivFeature2Icon = ivFeature2Icon;
    this.ivMainCard = ivMainCard;
    this.ivTopRightIcon = ivTopRightIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.tvFeature1Desc = tvFeature1Desc;
    this.tvFeature1Number = tvFeature1Number;
    this.tvFeature1Text = tvFeature1Text;
    this.tvFeature2Desc = tvFeature2Desc;
    this.tvFeature2Letter = tvFeature2Letter;
    this.tvFeature2Text = tvFeature2Text;
    this.tvLatestTag = tvLatestTag;
    this.tvRightTitle = tvRightTitle;
    this.tvUserName = tvUserName;
    this.vBg = vBg;
    this.vRightBg = vRightBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHomeCusPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHomeCusPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching, and makes inflate return the layout's own root for bind; attaching is
    // then done by hand. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_new_home_cus_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHomeCusPadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the first view not
    // found; ids later in the list are never checked.
    missingId: {
      id = R.id.btn_get_now;
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // declared type on assignment, so a view of the wrong class under this id throws
      // ClassCastException here instead of yielding null.
      Button btnGetNow = ViewBindings.findChildViewById(rootView, id);
      if (btnGetNow == null) {
        break missingId;
      }

      id = R.id.iv_feature1_icon;
      ImageView ivFeature1Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature1Icon == null) {
        break missingId;
      }

      id = R.id.iv_feature2_icon;
      ImageView ivFeature2Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature2Icon == null) {
        break missingId;
      }

      // Example: if iv_main_card is absent, the three lookups above succeed, id holds
      // R.id.iv_main_card, and this check breaks out, skipping the remaining thirteen.
      id = R.id.iv_main_card;
      ImageView ivMainCard = ViewBindings.findChildViewById(rootView, id);
      if (ivMainCard == null) {
        break missingId;
      }

      id = R.id.iv_top_right_icon;
      ImageView ivTopRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_feature1_desc;
      TextView tvFeature1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1Desc == null) {
        break missingId;
      }

      id = R.id.tv_feature1_number;
      ImageView tvFeature1Number = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1Number == null) {
        break missingId;
      }

      id = R.id.tv_feature1_text;
      TextView tvFeature1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1Text == null) {
        break missingId;
      }

      id = R.id.tv_feature2_desc;
      TextView tvFeature2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2Desc == null) {
        break missingId;
      }

      id = R.id.tv_feature2_letter;
      ImageView tvFeature2Letter = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2Letter == null) {
        break missingId;
      }

      id = R.id.tv_feature2_text;
      TextView tvFeature2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2Text == null) {
        break missingId;
      }

      id = R.id.tv_latest_tag;
      TextView tvLatestTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestTag == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_right_bg;
      View vRightBg = ViewBindings.findChildViewById(rootView, id);
      if (vRightBg == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the root cast happens only here, so a
      // missing child is reported before a wrong root type would be.
      return new NewHomeCusPadBinding((ConstraintLayout) rootView, btnGetNow, ivFeature1Icon,
          ivFeature2Icon, ivMainCard, ivTopRightIcon, ivUserAvatar, tvFeature1Desc,
          tvFeature1Number, tvFeature1Text, tvFeature2Desc, tvFeature2Letter, tvFeature2Text,
          tvLatestTag, tvRightTitle, tvUserName, vBg, vRightBg);
    }
    // getResourceName turns the int id into its full package:id/entry name, so the message names
    // the view, for example one ending in id/iv_main_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
