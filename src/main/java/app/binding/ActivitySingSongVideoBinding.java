/*
 * Binds the activity_sing_song_video layout, whose ConstraintLayout root holds one looked-up
 * child, the FrameLayout fl_media_container. Both inflate methods inflate and then call bind. bind
 * throws with the resource name of fl_media_container if that child is absent; otherwise it
 * returns a binding whose getRoot and main field are the same root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class ActivitySingSongVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMediaContainer;

  @NonNull
  public final ConstraintLayout main;

  private ActivitySingSongVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMediaContainer, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.flMediaContainer = flMediaContainer;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingSongVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingSongVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root; attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sing_song_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingSongVideoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fl_media_container;
      FrameLayout flMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMediaContainer == null) {
        break missingId;
      }

      // main is the root itself, not a child lookup, so it equals getRoot(); a root that is not a
      // ConstraintLayout throws ClassCastException here, after the container lookup.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivitySingSongVideoBinding((ConstraintLayout) rootView, flMediaContainer, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
