/*
 * Holds typed references to the six views of the activity_song_record_work_detail layout that bind
 * requires, plus their ConstraintLayout root. The inflate overloads inflate that layout and
 * delegate to bind. bind checks the ids in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

public final class ActivitySongRecordWorkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final FrameLayout flMediaContainer;

  @NonNull
  public final ImageView ivSongWorkLike;

  @NonNull
  public final ImageView ivSongWorkShare;

  @NonNull
  public final LinearLayout llSongWorkLike;

  @NonNull
  public final TextView tvSongWorkLikeCount;

  /**
   * Private, so every instance comes from bind with all six children already found.
   */
  private ActivitySongRecordWorkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull FrameLayout flMediaContainer,
      @NonNull ImageView ivSongWorkLike, @NonNull ImageView ivSongWorkShare,
      @NonNull LinearLayout llSongWorkLike, @NonNull TextView tvSongWorkLikeCount) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.flMediaContainer = flMediaContainer;
    this.ivSongWorkLike = ivSongWorkLike;
    this.ivSongWorkShare = ivSongWorkShare;
    this.llSongWorkLike = llSongWorkLike;
    this.tvSongWorkLikeCount = tvSongWorkLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongRecordWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static ActivitySongRecordWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which is what bind needs. Attaching
    // happens afterwards only on request.
    View root = inflater.inflate(R.layout.activity_song_record_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order matters only for error reporting: if both fl_media_container and
   * iv_song_work_like are absent, id is R.id.fl_media_container at the break, and only that name
   * appears in the message. rootView must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivitySongRecordWorkDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.fl_media_container;
      FrameLayout flMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMediaContainer == null) {
        break missingId;
      }

      // The result is cast to ImageView at this assignment, so a view with this id of another
      // class throws ClassCastException instead of reaching the null check.
      id = R.id.iv_song_work_like;
      ImageView ivSongWorkLike = ViewBindings.findChildViewById(rootView, id);
      if (ivSongWorkLike == null) {
        break missingId;
      }

      id = R.id.iv_song_work_share;
      ImageView ivSongWorkShare = ViewBindings.findChildViewById(rootView, id);
      if (ivSongWorkShare == null) {
        break missingId;
      }

      id = R.id.ll_song_work_like;
      LinearLayout llSongWorkLike = ViewBindings.findChildViewById(rootView, id);
      if (llSongWorkLike == null) {
        break missingId;
      }

      id = R.id.tv_song_work_like_count;
      TextView tvSongWorkLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSongWorkLikeCount == null) {
        break missingId;
      }

      return new ActivitySongRecordWorkDetailBinding((ConstraintLayout) rootView, backTitle,
          flMediaContainer, ivSongWorkLike, ivSongWorkShare, llSongWorkLike, tvSongWorkLikeCount);
    }
    // Reached only through a break with id still naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
