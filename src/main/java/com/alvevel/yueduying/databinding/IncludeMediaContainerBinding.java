/*
 * Gives typed access to two RelativeLayout containers and a MediaModelControl found in the layout
 * include_media_container. inflate creates the layout, attaches it if asked, and hands the root to
 * bind. bind looks up the three ids in order and builds the binding only when none of them is
 * null. A missing id ends in a NullPointerException carrying the resource name, and a root that is
 * not a ConstraintLayout ends in a ClassCastException.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.widget.MediaModelControl;

public final class IncludeMediaContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field here, this is non-null after bind, because bind throws before construction if
   * any lookup fails.
   */
  @NonNull
  public final RelativeLayout flMediaContainer;

  @NonNull
  public final RelativeLayout flPadMediaContainer;

  @NonNull
  public final MediaModelControl mmcModelChange;

  private IncludeMediaContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flMediaContainer, @NonNull RelativeLayout flPadMediaContainer,
      @NonNull MediaModelControl mmcModelChange) {
    this.rootView = rootView;
    this.flMediaContainer = flMediaContainer;
    this.flPadMediaContainer = flPadMediaContainer;
    this.mmcModelChange = mmcModelChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMediaContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that passes a null parent and false, so the root is neither attached
    // nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMediaContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Whether the root is actually added to parent
    // depends on attachToParent alone.
    View root = inflater.inflate(R.layout.include_media_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMediaContainerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported. With both containers present but
    // mmc_model_change absent, id ends as R.id.mmc_model_change, and that name goes into the
    // message.
    missingId: {
      id = R.id.fl_media_container;
      RelativeLayout flMediaContainer = rootView.findViewById(id);
      if (flMediaContainer == null) {
        break missingId;
      }

      id = R.id.fl_pad_media_container;
      RelativeLayout flPadMediaContainer = rootView.findViewById(id);
      if (flPadMediaContainer == null) {
        break missingId;
      }

      id = R.id.mmc_model_change;
      MediaModelControl mmcModelChange = rootView.findViewById(id);
      if (mmcModelChange == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this line also requires the root view itself to be
      // a ConstraintLayout.
      return new IncludeMediaContainerBinding((ConstraintLayout) rootView, flMediaContainer,
          flPadMediaContainer, mmcModelChange);
    }
    // getResourceName maps the int id back to its package-qualified name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
