/*
 * Binds R.layout.my_info_visible_card_home, whose ConstraintLayout root is itself exposed as
 * cardHome, to fourteen final fields. The other thirteen fields are eight image views and five
 * text views, found by id under the root. inflate creates the tree and then calls bind. bind
 * checks all thirteen children in a fixed order and throws on the first one that is missing.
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

/**
 * getRoot() and cardHome return the same ConstraintLayout object, so a change made through either
 * one shows in both.
 */
public final class MyInfoVisibleCardHomeBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView tvName;

  @NonNull
  public final TextView tvOverView;

  private MyInfoVisibleCardHomeBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardHome, @NonNull ImageView ivFansView,
      @NonNull ImageView ivFansViewSwitch, @NonNull ImageView ivFollowView,
      @NonNull ImageView ivFollowViewSwitch, @NonNull ImageView ivLearnView,
      @NonNull ImageView ivLearnViewSwitch, @NonNull ImageView ivOverView,
      @NonNull ImageView ivOverViewSwitch, @NonNull TextView tvFansView,
      @NonNull TextView tvFollowView, @NonNull TextView tvLearnView, @NonNull TextView tvName,
      @NonNull TextView tvOverView) {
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
    this.tvName = tvName;
    this.tvOverView = tvOverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoVisibleCardHomeBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent layout params, until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoVisibleCardHomeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card root; the parent, if given, only
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.my_info_visible_card_home, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoVisibleCardHomeBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Unlike the sibling bindings, the root is cast before any child lookup, so a root of another
    // type throws ClassCastException before any id is checked.
    missingId: {
      // The root layout itself is the card.
      ConstraintLayout cardHome = (ConstraintLayout) rootView;

      id = R.id.iv_fans_view;
      // The inferred type here is ImageView, so a child with this id but another class throws
      // ClassCastException rather than counting as missing.
      ImageView ivFansView = ViewBindings.findChildViewById(rootView, id);
      if (ivFansView == null) {
        break missingId;
      }

      // Each image view is followed by its matching switch image view; the order of these lookups
      // decides which id a broken layout reports.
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

      id = R.id.iv_over_view_switch;
      ImageView ivOverViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivOverViewSwitch == null) {
        break missingId;
      }

      id = R.id.tv_fans_view;
      // The text views come after all eight image views, so a missing text view is reported only
      // when every image view is present.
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_over_view;
      TextView tvOverView = ViewBindings.findChildViewById(rootView, id);
      if (tvOverView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once as cardHome, which is why both
      // fields refer to one view.
      return new MyInfoVisibleCardHomeBinding2((ConstraintLayout) rootView, cardHome, ivFansView,
          ivFansViewSwitch, ivFollowView, ivFollowViewSwitch, ivLearnView, ivLearnViewSwitch,
          ivOverView, ivOverViewSwitch, tvFansView, tvFollowView, tvLearnView, tvName, tvOverView);
    }
    // Example: if only tv_name is missing, the twelve lookups before it succeed, the thirteenth
    // breaks with id equal to R.id.tv_name, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
