/*
 * Binds the my_info_visible_card_activity_pad layout, a ConstraintLayout card with rank and streak
 * images, their switch images and three text views. It is used both on its own through inflate and
 * inside MyInfoSettingBinding, which passes an already-inflated card view to bind. bind treats the
 * root as the card itself, looks up seven child ids in order and builds the instance only when all
 * are found. A missing id ends in a NullPointerException naming that id.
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

public final class MyInfoVisibleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout cardActivity;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivRankSwitch;

  @NonNull
  public final ImageView ivStreak;

  @NonNull
  public final ImageView ivStreakSwitch;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvStreak;

  private MyInfoVisibleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardActivity, @NonNull ImageView ivRank,
      @NonNull ImageView ivRankSwitch, @NonNull ImageView ivStreak,
      @NonNull ImageView ivStreakSwitch, @NonNull TextView tvActivityTitle,
      @NonNull TextView tvRank, @NonNull TextView tvStreak) {
    this.rootView = rootView;
    this.cardActivity = cardActivity;
    this.ivRank = ivRank;
    this.ivRankSwitch = ivRankSwitch;
    this.ivStreak = ivStreak;
    this.ivStreakSwitch = ivStreakSwitch;
    this.tvActivityTitle = tvActivityTitle;
    this.tvRank = tvRank;
    this.tvStreak = tvStreak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the card root, which is the same object as cardActivity.
    return rootView;
  }

  @NonNull
  public static MyInfoVisibleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoVisibleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is not attached unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.my_info_visible_card_activity_pad, parent, false);
    // When attaching, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose type is ConstraintLayout and that contains the seven ids; it does not
   * check where that view came from.
   */
  @NonNull
  public static MyInfoVisibleCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast first, before any lookup, so a root of the wrong type fails with ClassCastException
      // even when all ids are present.
      ConstraintLayout cardActivity = (ConstraintLayout) rootView;

      // From here each id is stored before its lookup so that, on a miss, the catch-all code can
      // report it; for example a missing tv_rank leaves id at R.id.tv_rank.
      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_rank_switch;
      ImageView ivRankSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRankSwitch == null) {
        break missingId;
      }

      id = R.id.iv_streak;
      ImageView ivStreak = ViewBindings.findChildViewById(rootView, id);
      if (ivStreak == null) {
        break missingId;
      }

      id = R.id.iv_streak_switch;
      ImageView ivStreakSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivStreakSwitch == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_streak;
      TextView tvStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvStreak == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no constructor argument is null.
      return new MyInfoVisibleCardBinding((ConstraintLayout) rootView, cardActivity, ivRank,
          ivRankSwitch, ivStreak, ivStreakSwitch, tvActivityTitle, tvRank, tvStreak);
    }
    // Resolves the numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
