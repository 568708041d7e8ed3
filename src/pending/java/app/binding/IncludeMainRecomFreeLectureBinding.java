/*
 * Binds the include_main_recom_free_lecture layout: its ConstraintLayout root, an ImageView and a
 * LottieAnimationView. inflate passes the inflated root to bind. bind looks up the two children by
 * ID and throws a NullPointerException naming the first one missing. The root is cast rather than
 * looked up, and it is stored both as the private rootView and as rlAdContainer.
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

import com.airbnb.lottie.LottieAnimationView;
import com.palfish.reading.camp.R;

public final class IncludeMainRecomFreeLectureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseFreeLecture;

  @NonNull
  public final LottieAnimationView ivFreeLectureLottile;

  /**
   * The root layout itself, not a child: bind fills it from the same cast as rootView, so this is
   * the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rlAdContainer;

  private IncludeMainRecomFreeLectureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseFreeLecture, @NonNull LottieAnimationView ivFreeLectureLottile,
      @NonNull ConstraintLayout rlAdContainer) {
    this.rootView = rootView;
    this.ivCloseFreeLecture = ivCloseFreeLecture;
    this.ivFreeLectureLottile = ivFreeLectureLottile;
    this.rlAdContainer = rlAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainRecomFreeLectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static IncludeMainRecomFreeLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than parent; parent, if
    // given, still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.include_main_recom_free_lecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainRecomFreeLectureBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close_free_lecture;
      ImageView ivCloseFreeLecture = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFreeLecture == null) {
        break missingId;
      }

      id = R.id.iv_free_lecture_lottile;
      LottieAnimationView ivFreeLectureLottile = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeLectureLottile == null) {
        break missingId;
      }

      // Taken from the root by a cast, since a child lookup below rootView would not find the root
      // itself. A root of another type throws a ClassCastException here.
      ConstraintLayout rlAdContainer = (ConstraintLayout) rootView;

      return new IncludeMainRecomFreeLectureBinding((ConstraintLayout) rootView,
          ivCloseFreeLecture, ivFreeLectureLottile, rlAdContainer);
    }
    // Reached only through a break; it names the missing view's ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
