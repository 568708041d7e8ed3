/*
 * Binds the views of R.layout.activity_winning_streak under a ConstraintLayout root to typed
 * fields. Inflate builds the tree and passes its root to bind. bind looks up backTitle,
 * fl_fragment_container and tb_container in that order and throws NullPointerException naming the
 * first one missing. The public rootView field and the private rootView_ returned by getRoot both
 * hold the same root view.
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

public final class WinningStreakBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field; getRoot
   * returns it, and bind gives both fields the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final FragmentContainerView flFragmentContainer;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tbContainer;

  private WinningStreakBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View backTitle, @NonNull FragmentContainerView flFragmentContainer,
      @NonNull ConstraintLayout rootView, @NonNull TabLayout tbContainer) {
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
  public static WinningStreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinningStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root and the parent only supplies
    // layout params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_winning_streak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinningStreakBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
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

      // The root itself fills the public rootView field without any lookup by id, so it cannot be
      // reported missing. This cast runs before tb_container is looked up, so a root of another
      // class throws ClassCastException first.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tb_container;
      TabLayout tbContainer = ViewBindings.findChildViewById(rootView, id);
      if (tbContainer == null) {
        break missingId;
      }

      return new WinningStreakBinding((ConstraintLayout) rootView, backTitle, flFragmentContainer,
          rootView2, tbContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
