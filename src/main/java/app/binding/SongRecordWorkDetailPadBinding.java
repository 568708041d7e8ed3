/*
 * Binds the activity_song_record_work_detail_pad layout, whose root is a ConstraintLayout, to
 * final fields. The fields cover a title bar, the fl_media_container FrameLayout, and the
 * ivSongWorkLike, ivSongWorkShare, llSongWorkLike and tvSongWorkLikeCount views. Both inflate
 * overloads end in bind, which finds six child ids in field order and builds the holder only when
 * all of them exist. Otherwise it throws a NullPointerException naming the first missing id.
 * Holders come only from bind, since the constructor is private.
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

public final class SongRecordWorkDetailPadBinding implements ViewBinding {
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

  private SongRecordWorkDetailPadBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and stays detached.
   */
  @NonNull
  public static SongRecordWorkDetailPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout parameters from it
   * without adding the view. The manual addView when attachToParent is true needs a non-null
   * parent.
   */
  @NonNull
  public static SongRecordWorkDetailPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_song_record_work_detail_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongRecordWorkDetailPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      // Each id is stored before its lookup, so a break leaves id naming the view just missed. For
      // example, if fl_media_container is absent, the message names it even when later ids are
      // gone too.
      id = R.id.fl_media_container;
      FrameLayout flMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMediaContainer == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SongRecordWorkDetailPadBinding((ConstraintLayout) rootView, backTitle,
          flMediaContainer, ivSongWorkLike, ivSongWorkShare, llSongWorkLike, tvSongWorkLikeCount);
    }
    // The message carries the resource name rather than the raw int, such as
    // <package>:id/tv_song_work_like_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
