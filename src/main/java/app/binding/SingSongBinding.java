/*
 * Binds a layout with a ConstraintLayout root and exposes its title bar, a feedback entrance
 * widget and a FrameLayout container. inflate produces the root and bind resolves the three
 * children in order, throwing NullPointerException naming the first missing one. main is not
 * looked up; bind sets it to the root itself, so main and getRoot return the same object.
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

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.feedback.FeedBackEntranceWidget;
import com.palfish.reading.camp.R;

public final class SingSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  /**
   * The view under feed_back_entrance must be a FeedBackEntranceWidget or subclass, or the
   * lookup's cast throws ClassCastException.
   */
  @NonNull
  public final FeedBackEntranceWidget feedBackEntrance;

  @NonNull
  public final FrameLayout flMediaContainer;

  /**
   * Same object as rootView and getRoot(), assigned in bind by a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * bind passes the same view as both rootView and main.
   */
  private SingSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull FeedBackEntranceWidget feedBackEntrance,
      @NonNull FrameLayout flMediaContainer, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.feedBackEntrance = feedBackEntrance;
    this.flMediaContainer = flMediaContainer;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_sing_song, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingSongBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides the reported id. If backTitle and fl_media_container are both
      // missing, backTitle is named.
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.feed_back_entrance;
      FeedBackEntranceWidget feedBackEntrance = ViewBindings.findChildViewById(rootView, id);
      if (feedBackEntrance == null) {
        break missingId;
      }

      id = R.id.fl_media_container;
      FrameLayout flMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMediaContainer == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed. A missing child is therefore reported
      // before a wrong root type would throw ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The repeated cast of rootView cannot fail, since the same cast for main has already
      // passed.
      return new SingSongBinding((ConstraintLayout) rootView, backTitle, feedBackEntrance,
          flMediaContainer, main);
    }
    // id still holds the value set before the failing lookup, which getResourceName expands for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
