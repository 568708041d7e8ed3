/*
 * Binds the activity_song_record_combine layout: a back ImageView plus three included sub-layouts
 * for the error, loading and success views. bind finds each include's root view by id and passes
 * it to that sub-layout's own binding class. It stores the nested binding rather than the view, so
 * callers reach the included children through the three include fields. inflate builds the tree
 * and then delegates to bind.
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

public final class SongRecordCombineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backTitle;

  @NonNull
  public final SongCombineErrorBinding includeSongCombineError;

  @NonNull
  public final SongCombineLoadingBinding includeSongCombineLoading;

  @NonNull
  public final SongRecordCombineSuccessBinding includeSongCombineSuccess;

  private SongRecordCombineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backTitle, @NonNull SongCombineErrorBinding includeSongCombineError,
      @NonNull SongCombineLoadingBinding includeSongCombineLoading,
      @NonNull SongRecordCombineSuccessBinding includeSongCombineSuccess) {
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
  public static SongRecordCombineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongRecordCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to the parent only when asked. In that case the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_song_record_combine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongRecordCombineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.backTitle;
      ImageView backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      // id is updated before the search, so a missing include is reported under its own name.
      id = R.id.include_song_combine_error;
      View includeSongCombineError = ViewBindings.findChildViewById(rootView, id);
      if (includeSongCombineError == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup and before the next id is searched. If it
      // throws, the later includes are never looked up.
      SongCombineErrorBinding binding_includeSongCombineError = SongCombineErrorBinding.bind(includeSongCombineError);

      id = R.id.include_song_combine_loading;
      View includeSongCombineLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeSongCombineLoading == null) {
        break missingId;
      }
      SongCombineLoadingBinding binding_includeSongCombineLoading = SongCombineLoadingBinding.bind(includeSongCombineLoading);

      id = R.id.include_song_combine_success;
      View includeSongCombineSuccess = ViewBindings.findChildViewById(rootView, id);
      if (includeSongCombineSuccess == null) {
        break missingId;
      }
      SongRecordCombineSuccessBinding binding_includeSongCombineSuccess = SongRecordCombineSuccessBinding.bind(includeSongCombineSuccess);

      // Reached only after all four lookups and the three nested binds have returned. The root
      // must be a ConstraintLayout or the cast throws.
      return new SongRecordCombineBinding((ConstraintLayout) rootView, backTitle,
          binding_includeSongCombineError, binding_includeSongCombineLoading,
          binding_includeSongCombineSuccess);
    }
    // id holds the last id assigned, which is the include or back view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
