/*
 * Binds the my_info_visible_card_home_pad layout: four image/switch icon pairs, five TextViews,
 * and the root, which is also exposed as cardHome. inflate creates the tree and passes its root to
 * bind. bind casts the root, then resolves the thirteen children in declaration order. The
 * constructor runs only when all of them exist. Otherwise a NullPointerException names the first
 * absent ID, and no partial binding is returned.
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

import com.palfish.reading.camp.R;

public final class MyInfoVisibleCardHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final ConstraintLayout cardHome;

  @NonNull
  public final ImageView ivFansView;

  @NonNull
  public final ImageView ivFansViewSwitch;

  @NonNull
  public final ImageView ivFollowView;

  @NonNull
  public final ImageView ivFollowViewSwitch;

  @NonNull
  public final ImageView ivLearnView;

  @NonNull
  public final ImageView ivLearnViewSwitch;

  @NonNull
  public final ImageView ivOverView;

  @NonNull
  public final ImageView ivOverViewSwitch;

  @NonNull
  public final TextView tvFansView;

  @NonNull
  public final TextView tvFollowView;

  @NonNull
  public final TextView tvLearnView;

  @NonNull
  public final TextView tvOverView;

  @NonNull
  public final TextView tvTitle;

  private MyInfoVisibleCardHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardHome, @NonNull ImageView ivFansView,
      @NonNull ImageView ivFansViewSwitch, @NonNull ImageView ivFollowView,
      @NonNull ImageView ivFollowViewSwitch, @NonNull ImageView ivLearnView,
      @NonNull ImageView ivLearnViewSwitch, @NonNull ImageView ivOverView,
      @NonNull ImageView ivOverViewSwitch, @NonNull TextView tvFansView,
      @NonNull TextView tvFollowView, @NonNull TextView tvLearnView, @NonNull TextView tvOverView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardHome = cardHome;
    this.ivFansView = ivFansView;
    this.ivFansViewSwitch = ivFansViewSwitch;
    this.ivFollowView = ivFollowView;
    this.ivFollowViewSwitch = ivFollowViewSwitch;
    this.ivLearnView = ivLearnView;
    this.ivLearnViewSwitch = ivLearnViewSwitch;
    this.ivOverView = ivOverView;
    this.ivOverViewSwitch = ivOverViewSwitch;
    this.tvFansView = tvFansView;
    this.tvFollowView = tvFollowView;
    this.tvLearnView = tvLearnView;
    this.tvOverView = tvOverView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoVisibleCardHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoVisibleCardHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached here even with a parent; attaching, if requested, is done by the addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.my_info_visible_card_home_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoVisibleCardHomeBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup, so the error path can name the view that was not
    // found.
    int id;
    missingId: {
      // The root is taken and cast before any lookup, because child lookup only searches beneath
      // it. A root that is not a ConstraintLayout therefore throws ClassCastException before any
      // ID is checked.
      ConstraintLayout cardHome = (ConstraintLayout) rootView;

      // Each lookup is followed by a null check that leaves the block, so later lookups are
      // skipped once one fails.
      id = R.id.iv_fans_view;
      ImageView ivFansView = ViewBindings.findChildViewById(rootView, id);
      if (ivFansView == null) {
        break missingId;
      }

      id = R.id.iv_fans_view_switch;
      ImageView ivFansViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivFansViewSwitch == null) {
        break missingId;
      }

      id = R.id.iv_follow_view;
      ImageView ivFollowView = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowView == null) {
        break missingId;
      }

      id = R.id.iv_follow_view_switch;
      ImageView ivFollowViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowViewSwitch == null) {
        break missingId;
      }

      id = R.id.iv_learn_view;
      ImageView ivLearnView = ViewBindings.findChildViewById(rootView, id);
      if (ivLearnView == null) {
        break missingId;
      }

      id = R.id.iv_learn_view_switch;
      ImageView ivLearnViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLearnViewSwitch == null) {
        break missingId;
      }

      id = R.id.iv_over_view;
      ImageView ivOverView = ViewBindings.findChildViewById(rootView, id);
      if (ivOverView == null) {
        break missingId;
      }

      // The four switch icons are required as much as the plain icons; none is optional.
      id = R.id.iv_over_view_switch;
      ImageView ivOverViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivOverViewSwitch == null) {
        break missingId;
      }

      id = R.id.tv_fans_view;
      TextView tvFansView = ViewBindings.findChildViewById(rootView, id);
      if (tvFansView == null) {
        break missingId;
      }

      id = R.id.tv_follow_view;
      TextView tvFollowView = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowView == null) {
        break missingId;
      }

      id = R.id.tv_learn_view;
      TextView tvLearnView = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnView == null) {
        break missingId;
      }

      id = R.id.tv_over_view;
      TextView tvOverView = ViewBindings.findChildViewById(rootView, id);
      if (tvOverView == null) {
        break missingId;
      }

      // Example: if the first twelve lookups succeed and only tv_title is absent, id is
      // R.id.tv_title when the block exits. The message then ends in id/tv_title, and no binding
      // is built.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both the first and second arguments are the root; only the thirteen children come from
      // lookups.
      return new MyInfoVisibleCardHomeBinding((ConstraintLayout) rootView, cardHome, ivFansView,
          ivFansViewSwitch, ivFollowView, ivFollowViewSwitch, ivLearnView, ivLearnViewSwitch,
          ivOverView, ivOverViewSwitch, tvFansView, tvFollowView, tvLearnView, tvOverView,
          tvTitle);
    }
    // getResourceName turns the integer ID into its package-qualified resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
