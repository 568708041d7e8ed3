/*
 * Wraps the single image view of the include_video_class_multi_choice_item layout, whose root is a
 * LinearLayout. inflate builds the tree and calls bind. bind finds the image by ID below the root
 * and either builds the binding or throws an exception naming the missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ResourceIds;

public final class VideoClassMultiChoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMultiChoiceItem;

  /**
   * Only bind calls this, and only with a non-null image view.
   */
  private VideoClassMultiChoiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMultiChoiceItem) {
    this.rootView = rootView;
    this.ivMultiChoiceItem = ivMultiChoiceItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoClassMultiChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoClassMultiChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the LinearLayout root, which bind then casts.
    // Attaching is left to the addView call below.
    View root = inflater.inflate(LayoutResources.include_video_class_multi_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoClassMultiChoiceItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // This is the single lookup, so iv_multi_choice_item is the only ID the exception can
      // report.
      id = ResourceIds.iv_multi_choice_item;
      ImageView ivMultiChoiceItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiChoiceItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the image was
      // found.
      return new VideoClassMultiChoiceItemBinding((LinearLayout) rootView, ivMultiChoiceItem);
    }
    // Reached only when the image view is absent below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
