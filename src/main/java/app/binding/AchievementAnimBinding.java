/*
 * Wraps the achievement animation layout as one object holding a close icon, a Lottie animation
 * view and four text views in final fields. inflate builds the tree from
 * R.layout.include_main_achievement_anim and passes the root to bind. bind finds each child by id
 * and returns a filled binding, or throws naming the first id it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.palfish.reading.camp.R;

/**
 * The constructor is private, so an instance only comes from bind and every field is non-null once
 * one is returned.
 */
public final class AchievementAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lavAnimView;

  @NonNull
  public final TextView tvAchieveStr;

  @NonNull
  public final TextView tvGetAchieve;

  @NonNull
  public final TextView tvLookAchieve;

  @NonNull
  public final TextView tvShareAchieve;

  private AchievementAnimBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lavAnimView, @NonNull TextView tvAchieveStr,
      @NonNull TextView tvGetAchieve, @NonNull TextView tvLookAchieve,
      @NonNull TextView tvShareAchieve) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lavAnimView = lavAnimView;
    this.tvAchieveStr = tvAchieveStr;
    this.tvGetAchieve = tvGetAchieve;
    this.tvLookAchieve = tvLookAchieve;
    this.tvShareAchieve = tvShareAchieve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself, never the
    // parent; the parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.include_main_achievement_anim, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementAnimBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_close;
      // T is bound to ImageView here, so a child with this id but another view type throws
      // ClassCastException instead of giving null.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lav_anim_view;
      LottieAnimationView lavAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimView == null) {
        break missingId;
      }

      id = R.id.tv_achieve_str;
      TextView tvAchieveStr = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveStr == null) {
        break missingId;
      }

      id = R.id.tv_get_achieve;
      TextView tvGetAchieve = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAchieve == null) {
        break missingId;
      }

      id = R.id.tv_look_achieve;
      TextView tvLookAchieve = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAchieve == null) {
        break missingId;
      }

      id = R.id.tv_share_achieve;
      TextView tvShareAchieve = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAchieve == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new AchievementAnimBinding((ConstraintLayout) rootView, ivClose, lavAnimView,
          tvAchieveStr, tvGetAchieve, tvLookAchieve, tvShareAchieve);
    }
    // Example: if iv_close is found but lav_anim_view is not, id still holds R.id.lav_anim_view
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
