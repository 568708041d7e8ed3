/*
 * Binds the song combine error layout, R.layout.layout_song_record_combine_error, to one image
 * view and four text views under a ConstraintLayout root. inflate builds the tree and then passes
 * its root to bind. bind looks up the five children in order and returns a binding only if all
 * five are found. Otherwise it throws a NullPointerException that names the first missing id.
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
 * The constructor is private, so instances come only from bind, and each stored view is non-null.
 */
public final class SongCombineErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSongCombineError;

  @NonNull
  public final TextView tvSongCombineErrorRetry;

  @NonNull
  public final TextView tvSongCombineErrorReturn;

  @NonNull
  public final TextView tvSongCombineErrorSubtitle;

  @NonNull
  public final TextView tvSongCombineErrorTitle;

  private SongCombineErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSongCombineError, @NonNull TextView tvSongCombineErrorRetry,
      @NonNull TextView tvSongCombineErrorReturn, @NonNull TextView tvSongCombineErrorSubtitle,
      @NonNull TextView tvSongCombineErrorTitle) {
    this.rootView = rootView;
    this.ivSongCombineError = ivSongCombineError;
    this.tvSongCombineErrorRetry = tvSongCombineErrorRetry;
    this.tvSongCombineErrorReturn = tvSongCombineErrorReturn;
    this.tvSongCombineErrorSubtitle = tvSongCombineErrorSubtitle;
    this.tvSongCombineErrorTitle = tvSongCombineErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongCombineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attaching, so the caller must add getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongCombineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself; when a parent is
    // given, it only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_song_record_combine_error, parent, false);
    if (attachToParent) {
      // attachToParent set to true together with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongCombineErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_song_combine_error;
      // The view type comes from the variable, so a child with a matching id but another class
      // throws ClassCastException.
      ImageView ivSongCombineError = ViewBindings.findChildViewById(rootView, id);
      if (ivSongCombineError == null) {
        break missingId;
      }

      id = R.id.tv_song_combine_error_retry;
      TextView tvSongCombineErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCombineErrorRetry == null) {
        break missingId;
      }

      id = R.id.tv_song_combine_error_return;
      TextView tvSongCombineErrorReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCombineErrorReturn == null) {
        break missingId;
      }

      id = R.id.tv_song_combine_error_subtitle;
      TextView tvSongCombineErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCombineErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_song_combine_error_title;
      TextView tvSongCombineErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCombineErrorTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all five lookups succeed.
      return new SongCombineErrorBinding((ConstraintLayout) rootView, ivSongCombineError,
          tvSongCombineErrorRetry, tvSongCombineErrorReturn, tvSongCombineErrorSubtitle,
          tvSongCombineErrorTitle);
    }
    // Example: if only the retry text is missing, the break leaves id as
    // R.id.tv_song_combine_error_retry, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
