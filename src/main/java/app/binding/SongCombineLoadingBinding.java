/*
 * Binds the layout_song_record_combine_loading tree, a ConstraintLayout with two images, a
 * ProgressBar and four text views. inflate creates the tree and bind resolves the seven children
 * in a fixed order. The binding only holds references: it sets no text, progress or visibility, so
 * callers drive the views through the public fields.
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

/**
 * View binding for the song record combine loading layout.
 */
public final class SongCombineLoadingBinding implements ViewBinding {
  /**
   * getRoot returns this root, which is the exact view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSongCombine;

  @NonNull
  public final ImageView ivSongCombineTip;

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
   * Private, so a binding exists only once bind has found all seven children.
   */
  private SongCombineLoadingBinding(@NonNull ConstraintLayout rootView,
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
  public static SongCombineLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongCombineLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which lets the parent supply layout params without adding the
    // view. The addView below attaches it, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_song_record_combine_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongCombineLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the lookup. When a lookup returns null, the break
    // leaves the block with that ID still set.
    missingId: {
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
      // findChildViewById gives back the type the local expects. A view with this ID that is not a
      // ProgressBar fails with a ClassCastException, not with the missing-view error.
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

      // Reached only when all seven lookups returned views. The cast needs the root to be a
      // ConstraintLayout.
      return new SongCombineLoadingBinding((ConstraintLayout) rootView, ivSongCombine,
          ivSongCombineTip, pbSongCombine, tvSongCombineProgress, tvSongCombineSubtitle,
          tvSongCombineTip, tvSongCombineTitle);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
