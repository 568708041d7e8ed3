/*
 * Holds typed references to the views of the media track animation layout, so callers need not
 * look them up again. Both inflate overloads build the view tree from the layout resource and hand
 * it to bind. bind can also be given a tree inflated elsewhere. It resolves each required child by
 * ID in a fixed order and passes them all to the private constructor. Every field is assigned
 * once, and getRoot exposes the top ConstraintLayout. If any child is absent, binding stops with
 * an exception that names that view's resource ID.
 */
package app.binding2;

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

import app.resources.LayoutResources;
import app.resources.ResourceIds;

/**
 * The constructor is private, so instances come only from bind, which guarantees that every field
 * is non-null once an instance exists.
 */
public final class MediaTrackAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view: bind takes it by cast rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivGoOnLearn;

  @NonNull
  public final LottieAnimationView ivInteractionFish;

  @NonNull
  public final ImageView ivPlayRecorde;

  @NonNull
  public final ImageView ivRecordeMic;

  @NonNull
  public final ImageView ivScoreStatus;

  @NonNull
  public final LottieAnimationView lavAnimView;

  @NonNull
  public final LottieAnimationView lavBackView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGoOnLearn;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvVoiceScore;

  @NonNull
  public final View vInteractionBg;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no argument is null
   * here.
   */
  private MediaTrackAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivGoOnLearn,
      @NonNull LottieAnimationView ivInteractionFish, @NonNull ImageView ivPlayRecorde,
      @NonNull ImageView ivRecordeMic, @NonNull ImageView ivScoreStatus,
      @NonNull LottieAnimationView lavAnimView, @NonNull LottieAnimationView lavBackView,
      @NonNull TextView tvCountDown, @NonNull TextView tvGoOnLearn, @NonNull TextView tvSkip,
      @NonNull TextView tvVoiceScore, @NonNull View vInteractionBg) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivGoOnLearn = ivGoOnLearn;
    this.ivInteractionFish = ivInteractionFish;
    this.ivPlayRecorde = ivPlayRecorde;
    this.ivRecordeMic = ivRecordeMic;
    this.ivScoreStatus = ivScoreStatus;
    this.lavAnimView = lavAnimView;
    this.lavBackView = lavBackView;
    this.tvCountDown = tvCountDown;
    this.tvGoOnLearn = tvGoOnLearn;
    this.tvSkip = tvSkip;
    this.tvVoiceScore = tvVoiceScore;
    this.vInteractionBg = vInteractionBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaTrackAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaTrackAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only uses parent to build layout params and
    // returns the layout's own root. If it were true, it would return the parent instead, and bind
    // would be handed the wrong view.
    View root = inflater.inflate(LayoutResources.include_media_track_anim, parent, false);
    if (attachToParent) {
      // Attaching is done here, separately, only when the caller asks for it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaTrackAnimBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id is reassigned just before each lookup, so when a lookup fails and breaks out of the
    // block, id still holds the ID that was not found. The checks run in declaration order, so
    // only the first missing view is reported.
    missingId: {
      // findChildViewById searches only beneath the root, so the root view itself is taken by
      // cast. If the layout's root is not a ConstraintLayout, this throws ClassCastException
      // before any lookup runs.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = ResourceIds.iv_go_on_learn;
      ImageView ivGoOnLearn = ViewBindings.findChildViewById(rootView, id);
      if (ivGoOnLearn == null) {
        break missingId;
      }

      id = ResourceIds.iv_interaction_fish;
      // The generic lookup takes its type from the declared variable. A view with this ID but of
      // another type therefore fails with ClassCastException rather than taking the missing-view
      // path.
      LottieAnimationView ivInteractionFish = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractionFish == null) {
        break missingId;
      }

      id = ResourceIds.iv_play_recorde;
      ImageView ivPlayRecorde = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRecorde == null) {
        break missingId;
      }

      id = ResourceIds.iv_recorde_mic;
      ImageView ivRecordeMic = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordeMic == null) {
        break missingId;
      }

      id = ResourceIds.iv_score_status;
      ImageView ivScoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreStatus == null) {
        break missingId;
      }

      id = ResourceIds.lav_anim_view;
      LottieAnimationView lavAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimView == null) {
        break missingId;
      }

      id = ResourceIds.lav_back_view;
      LottieAnimationView lavBackView = ViewBindings.findChildViewById(rootView, id);
      if (lavBackView == null) {
        break missingId;
      }

      id = ResourceIds.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = ResourceIds.tv_go_on_learn;
      TextView tvGoOnLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOnLearn == null) {
        break missingId;
      }

      id = ResourceIds.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = ResourceIds.tv_voice_score;
      TextView tvVoiceScore = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceScore == null) {
        break missingId;
      }

      id = ResourceIds.v_interaction_bg;
      View vInteractionBg = ViewBindings.findChildViewById(rootView, id);
      if (vInteractionBg == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object that was stored in clParent.
      return new MediaTrackAnimBinding((ConstraintLayout) rootView, clParent, ivGoOnLearn,
          ivInteractionFish, ivPlayRecorde, ivRecordeMic, ivScoreStatus, lavAnimView, lavBackView,
          tvCountDown, tvGoOnLearn, tvSkip, tvVoiceScore, vInteractionBg);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_skip yields a name
    // ending in id/tv_skip.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial binding: any absent child ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
