/*
 * Wraps the fragment_friendly_winning layout in a holder of final view references. Both inflate
 * overloads build the view tree and pass its root to bind, and bind finds the left and right
 * FrameLayout children by id. Callers can either inflate a new tree or bind one they already have.
 * Both paths end in bind, so a layout that lacks either child fails the same way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class FriendlyWinningBinding implements ViewBinding {
  /**
   * Returned by getRoot. The only constructor call passes the cast root both here and to rootView,
   * so the two fields hold one object.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout leftRootView;

  @NonNull
  public final FrameLayout rightRootView;

  /**
   * This field is not found by id. bind fills it by casting the root itself, so it is the same
   * view that getRoot() returns.
   */
  @NonNull
  public final FrameLayout rootView;

  private FriendlyWinningBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout leftRootView, @NonNull FrameLayout rightRootView,
      @NonNull FrameLayout rootView) {
    this.rootLayout = rootLayout;
    this.leftRootView = leftRootView;
    this.rightRootView = rightRootView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FriendlyWinningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendlyWinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so a parent only supplies layout
    // parameters. Attaching, if asked for, happens in addView below, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_friendly_winning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendlyWinningBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.leftRootView;
      FrameLayout leftRootView = ViewBindings.findChildViewById(rootView, id);
      if (leftRootView == null) {
        break missingId;
      }

      id = R.id.rightRootView;
      FrameLayout rightRootView = ViewBindings.findChildViewById(rootView, id);
      if (rightRootView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, not the missing-id error.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new FriendlyWinningBinding((FrameLayout) rootView, leftRootView, rightRootView,
          rootView1);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
