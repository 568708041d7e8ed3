/*
 * Binds the five child views of layout_song_record_combine_error_pad and its ConstraintLayout root
 * into final fields. inflate inflates the layout and passes the root to bind. bind looks up each
 * child by ID and throws a NullPointerException naming the first one it cannot find, so a returned
 * binding never holds a null view.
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

public final class SongRecordCombineErrorPadBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot. Unlike the other fields it is private, and it is set from
   * a cast of the root in bind rather than from a child lookup.
   */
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

  /**
   * Called only from bind once all five lookups succeed. Four parameters are TextViews, so their
   * order must match bind's argument list, or the texts would be bound to the wrong views.
   */
  private SongRecordCombineErrorPadBinding(@NonNull ConstraintLayout rootView,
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
  public static SongRecordCombineErrorPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; a true flag with a null parent fails at
   * addView.
   */
  @NonNull
  public static SongRecordCombineErrorPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind expects; parent,
    // if given, only lends LayoutParams.
    View root = inflater.inflate(R.layout.layout_song_record_combine_error_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongRecordCombineErrorPadBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // On a failed lookup the break leaves id at that view's ID for the message below. Lookups run
    // in field order, so the first missing view is the one reported.
    missingId: {
      id = R.id.iv_song_combine_error;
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

      // rootView must be a ConstraintLayout; any other root type makes this cast throw a
      // ClassCastException even after every child was found.
      return new SongRecordCombineErrorPadBinding((ConstraintLayout) rootView,
          ivSongCombineError, tvSongCombineErrorRetry, tvSongCombineErrorReturn,
          tvSongCombineErrorSubtitle, tvSongCombineErrorTitle);
    }
    // Resolves the numeric ID to its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
