/*
 * Binds the activity_splash layout, whose only required child is a Lottie animation view. inflate
 * creates the view tree and bind resolves that child; bind throws a NullPointerException naming
 * the ID if the child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.palfish.reading.camp.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView lottieSplash;

  /**
   * The same object as the private root returned by getRoot; it is exposed under the layout's own
   * ID name.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ActivitySplashBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView lottieSplash, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.lottieSplash = lottieSplash;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottie_splash;
      LottieAnimationView lottieSplash = ViewBindings.findChildViewById(rootView, id);
      if (lottieSplash == null) {
        break missingId;
      }

      // Cast after the lookup, so a missing lottie_splash is reported before a wrong root type
      // would be.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ActivitySplashBinding((ConstraintLayout) rootView, lottieSplash, rootView_);
    }
    // lottie_splash is the only ID that can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
