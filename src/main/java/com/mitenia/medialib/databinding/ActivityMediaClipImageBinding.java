/*
 * Gives typed access to the image clipping screen layout: a back control, the ClipImageLayout and
 * a commit button under a LinearLayout root. Both inflate methods end in bind. bind resolves the
 * three children by id and either builds the instance or throws naming the first missing id. The
 * fields are set once in the private constructor.
 */
package com.mitenia.medialib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitenia.medialib.R;
import com.mitenia.medialib.clipimage.ClipImageLayout;

public final class ActivityMediaClipImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ClipImageLayout clipImageLayout;

  @NonNull
  public final Button commit;

  private ActivityMediaClipImageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull ClipImageLayout clipImageLayout, @NonNull Button commit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clipImageLayout = clipImageLayout;
    this.commit = commit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaClipImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned; attachToParent
    // true then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_media_clip_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaClipImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btn_back, clipImageLayout, commit; the first that returns null ends the block
    // with id pointing at it.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clipImageLayout;
      ClipImageLayout clipImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipImageLayout == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different top-level view type makes this throw
      // ClassCastException.
      return new ActivityMediaClipImageBinding((LinearLayout) rootView, btnBack, clipImageLayout,
          commit);
    }
    // Builds the exception message from the full resource name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
