/*
 * Binds the activity_song_record_combine_pad layout: a back image view plus three included
 * sub-views, each wrapped in its own nested binding. bind looks up the back view first, then the
 * error, loading and success views in that order, and binds each include as soon as it is found. A
 * missing ID ends the sequence and throws a NullPointerException naming that ID. The root must be
 * a ConstraintLayout. All three nested bindings are built and held together; this class never
 * changes their visibility.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

@SuppressWarnings("all")
public final class SongRecordCombineBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backTitle;

  /**
   * Nested binding built from the view with ID include_song_combine_error. Its own fields give
   * access to that sub-view's children.
   */
  @NonNull
  public final SongRecordCombineErrorPadBinding includeSongCombineError;

  @NonNull
  public final SongCombineLoadingBinding2 includeSongCombineLoading;

  @NonNull
  public final SongCombineSuccessBinding includeSongCombineSuccess;

  private SongRecordCombineBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backTitle,
      @NonNull SongRecordCombineErrorPadBinding includeSongCombineError,
      @NonNull SongCombineLoadingBinding2 includeSongCombineLoading,
      @NonNull SongCombineSuccessBinding includeSongCombineSuccess) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.includeSongCombineError = includeSongCombineError;
    this.includeSongCombineLoading = includeSongCombineLoading;
    this.includeSongCombineSuccess = includeSongCombineSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongRecordCombineBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongRecordCombineBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_song_record_combine_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongRecordCombineBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backTitle;
      ImageView backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      // Each include is fetched as a plain View and passed to its binding's bind. Because that
      // nested bind runs before the next lookup, an exception from it stops the sequence before
      // the later includes are checked.
      id = R.id.include_song_combine_error;
      View includeSongCombineError = ViewBindings.findChildViewById(rootView, id);
      if (includeSongCombineError == null) {
        break missingId;
      }
      SongRecordCombineErrorPadBinding binding_includeSongCombineError = SongRecordCombineErrorPadBinding.bind(includeSongCombineError);

      // Looked up only after the error include has been found and bound, so a failure there means
      // this ID is never searched.
      id = R.id.include_song_combine_loading;
      View includeSongCombineLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeSongCombineLoading == null) {
        break missingId;
      }
      SongCombineLoadingBinding2 binding_includeSongCombineLoading = SongCombineLoadingBinding2.bind(includeSongCombineLoading);

      id = R.id.include_song_combine_success;
      View includeSongCombineSuccess = ViewBindings.findChildViewById(rootView, id);
      if (includeSongCombineSuccess == null) {
        break missingId;
      }
      SongCombineSuccessBinding binding_includeSongCombineSuccess = SongCombineSuccessBinding.bind(includeSongCombineSuccess);

      // Casts rootView. A root that is not a ConstraintLayout fails here only after all four
      // lookups and three nested binds have run.
      return new SongRecordCombineBinding2((ConstraintLayout) rootView, backTitle,
          binding_includeSongCombineError, binding_includeSongCombineLoading,
          binding_includeSongCombineSuccess);
    }
    // id still holds the lookup that failed. For example, it names include_song_combine_loading if
    // the error include was found but the loading one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
