/*
 * Binds the my_info_visible_card_activity layout to final fields: a ConstraintLayout root with
 * rank and streak image views, their switch image views, and title, rank and streak text views.
 * The root itself also serves as the cardActivity field. bind is reached from both inflate
 * overloads and directly from MyInfoSettingActivityBinding for its included card. It casts the
 * root first, then checks seven child ids in field order, throwing a NullPointerException that
 * names the first one missing.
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

public final class MyInfoVisibleCardActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: holds the same object as rootView.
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

  private MyInfoVisibleCardActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardActivity, @NonNull ImageView ivRank,
      @NonNull ImageView ivRankSwitch, @NonNull ImageView ivStreak,
      @NonNull ImageView ivStreakSwitch, @NonNull TextView tvActivityTitle, @NonNull TextView tvRank,
      @NonNull TextView tvStreak) {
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
    return rootView;
  }

  @NonNull
  public static MyInfoVisibleCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only shapes the layout parameters. The root is added by hand when attachToParent is
   * true, which then needs a non-null parent.
   */
  @NonNull
  public static MyInfoVisibleCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_info_visible_card_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoVisibleCardActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing view can be reported.
      ConstraintLayout cardActivity = (ConstraintLayout) rootView;

      // Ids are tried in this fixed order. If iv_rank_switch and tv_streak are both absent, the
      // block exits at iv_rank_switch, and the message names only that id.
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

      // Reached only after all seven lookups succeeded; rootView and cardActivity are passed as
      // the same view.
      return new MyInfoVisibleCardActivityBinding((ConstraintLayout) rootView, cardActivity, ivRank,
          ivRankSwitch, ivStreak, ivStreakSwitch, tvActivityTitle, tvRank, tvStreak);
    }
    // getResourceName yields the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/tv_rank".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
