/*
 * Binds a layout whose root is a ConstraintLayout to seven typed views: two images, a progress bar
 * and four text views. inflate produces the tree and hands its root to bind. bind resolves each id
 * in turn and builds the object only when all are present. Otherwise it throws
 * NullPointerException naming the first id that was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

@SuppressWarnings("ALL")
public final class SongCombineLoadingBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSongCombine;

  @NonNull
  public final ImageView ivSongCombineTip;

  /**
   * Holds only the reference. bind sets no progress or text, so the view keeps whatever the layout
   * declares.
   */
  @NonNull
  public final ProgressBar pbSongCombine;

  @NonNull
  public final TextView tvSongCombineProgress;

  @NonNull
  public final TextView tvSongCombineSubtitle;

  @NonNull
  public final TextView tvSongCombineTip;

  @NonNull
  public final TextView tvSongCombineTitle;

  /**
   * Private, so every instance comes from bind with all seven references already checked for null.
   */
  private SongCombineLoadingBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSongCombine, @NonNull ImageView ivSongCombineTip,
      @NonNull ProgressBar pbSongCombine, @NonNull TextView tvSongCombineProgress,
      @NonNull TextView tvSongCombineSubtitle, @NonNull TextView tvSongCombineTip,
      @NonNull TextView tvSongCombineTitle) {
    this.rootView = rootView;
    this.ivSongCombine = ivSongCombine;
    this.ivSongCombineTip = ivSongCombineTip;
    this.pbSongCombine = pbSongCombine;
    this.tvSongCombineProgress = tvSongCombineProgress;
    this.tvSongCombineSubtitle = tvSongCombineSubtitle;
    this.tvSongCombineTip = tvSongCombineTip;
    this.tvSongCombineTitle = tvSongCombineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongCombineLoadingBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongCombineLoadingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater never attaches. The branch below adds the
    // root to parent instead, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.layout_song_record_combine_loading_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static SongCombineLoadingBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById checks only rootView's descendants, so an id set on rootView itself is
      // not matched here.
      id = R.id.iv_song_combine;
      ImageView ivSongCombine = ViewBindings.findChildViewById(rootView, id);
      if (ivSongCombine == null) {
        break missingId;
      }

      id = R.id.iv_song_combine_tip;
      ImageView ivSongCombineTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSongCombineTip == null) {
        break missingId;
      }

      id = R.id.pb_song_combine;
      ProgressBar pbSongCombine = ViewBindings.findChildViewById(rootView, id);
      if (pbSongCombine == null) {
        break missingId;
      }

      id = R.id.tv_song_combine_progress;
      TextView tvSongCombineProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCombineProgress == null) {
        break missingId;
      }

      id = R.id.tv_song_combine_subtitle;
      TextView tvSongCombineSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCombineSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_song_combine_tip;
      TextView tvSongCombineTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCombineTip == null) {
        break missingId;
      }

      id = R.id.tv_song_combine_title;
      TextView tvSongCombineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCombineTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all seven lookups succeed. A wrong root
      // type therefore surfaces as ClassCastException, not as a missing-view error.
      return new SongCombineLoadingBinding2((ConstraintLayout) rootView, ivSongCombine,
          ivSongCombineTip, pbSongCombine, tvSongCombineProgress, tvSongCombineSubtitle,
          tvSongCombineTip, tvSongCombineTitle);
    }
    // For instance, if pb_song_combine is absent, the first two lookups succeed, id stays
    // R.id.pb_song_combine, and the four text-view ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
