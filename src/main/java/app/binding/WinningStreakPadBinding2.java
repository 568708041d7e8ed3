/*
 * Binds the winning-streak screen, whose ConstraintLayout root holds a back title, a tab bar and a
 * fragment container. inflate loads activity_winning_streak_pad and passes the root to bind. bind
 * finds the children in order and builds the object, storing the root both privately and in a
 * public field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.google.android.material.tabs.TabLayout;
import com.palfish.reading.camp.R;

public final class WinningStreakPadBinding2 implements ViewBinding {
  /**
   * The private root returned by getRoot. It is the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final FragmentContainerView flFragmentContainer;

  /**
   * Set from the same view as rootView_, so code can reach the root through this field or through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tbContainer;

  private WinningStreakPadBinding2(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View backTitle,
      @NonNull FragmentContainerView flFragmentContainer, @NonNull ConstraintLayout rootView,
      @NonNull TabLayout tbContainer) {
    this.rootView_ = rootView_;
    this.backTitle = backTitle;
    this.flFragmentContainer = flFragmentContainer;
    this.rootView = rootView;
    this.tbContainer = tbContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static WinningStreakPadBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinningStreakPadBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_winning_streak_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinningStreakPadBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FragmentContainerView flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      // The cast comes after the first two lookups. A missing backTitle or fragment container is
      // therefore reported before a wrong root type would throw ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tb_container;
      TabLayout tbContainer = ViewBindings.findChildViewById(rootView, id);
      if (tbContainer == null) {
        break missingId;
      }

      // contentLayout is passed for both the private and the public root parameter.
      return new WinningStreakPadBinding2(contentLayout, backTitle,
          flFragmentContainer, contentLayout, tbContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing child, such as one ending in
    // ":id/tb_container".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
