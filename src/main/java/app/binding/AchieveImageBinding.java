/*
 * Wraps a layout whose root is itself an ImageView and gives typed access to it. inflate builds
 * the view and hands it to bind, which casts the root and keeps that one object twice: as the root
 * and as ivAchieveIcon.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.palfish.reading.camp.R;

import androidx.viewbinding.ViewBinding;

public final class AchieveImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * This is the same object as the root, because bind passes one cast view for both constructor
   * arguments.
   */
  @NonNull
  public final ImageView ivAchieveIcon;

  private AchieveImageBinding(@NonNull ImageView rootView, @NonNull ImageView ivAchieveIcon) {
    this.rootView = rootView;
    this.ivAchieveIcon = ivAchieveIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AchieveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchieveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new ImageView, which bind needs, while the
    // parent only supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_achieve_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchieveImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, after the null check has passed.
    ImageView ivAchieveIcon = (ImageView) rootView;

    return new AchieveImageBinding((ImageView) rootView, ivAchieveIcon);
  }
}
