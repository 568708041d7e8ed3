/*
 * Wraps a small layout whose LinearLayout root contains a Lottie animation view and a close image.
 * The root is also exposed as rlAdContainer. bind looks up the two children, throws on the first
 * missing id, and builds the holder only after both are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.palfish.reading.camp.R;

public final class SmallFloatAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ivAdLottileIcon;

  @NonNull
  public final ImageView ivCloseAd;

  /**
   * Always the same object as the root: bind passes one view into both constructor slots.
   */
  @NonNull
  public final LinearLayout rlAdContainer;

  private SmallFloatAdBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivAdLottileIcon, @NonNull ImageView ivCloseAd,
      @NonNull LinearLayout rlAdContainer) {
    this.rootView = rootView;
    this.ivAdLottileIcon = ivAdLottileIcon;
    this.ivCloseAd = ivCloseAd;
    this.rlAdContainer = rlAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallFloatAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallFloatAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind. If attachToParent is true, addView is
    // called on parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.home_small_float_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallFloatAdBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // A break exits with id still set to the lookup that failed. The return inside is reached only
    // if both children exist.
    missingId: {
      id = R.id.iv_ad_lottile_icon;
      LottieAnimationView ivAdLottileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdLottileIcon == null) {
        break missingId;
      }

      id = R.id.iv_close_ad;
      ImageView ivCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAd == null) {
        break missingId;
      }

      // No lookup is made here. The container is the root itself, which findChildViewById would
      // not return because it searches only the root's descendants. The cast requires a
      // LinearLayout root.
      LinearLayout rlAdContainer = (LinearLayout) rootView;

      return new SmallFloatAdBinding((LinearLayout) rootView, ivAdLottileIcon, ivCloseAd,
          rlAdContainer);
    }
    // Only the two looked-up ids can reach this point; the root cast never breaks here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
