/*
 * Binds the fragment_my_sug layout, whose root is a LinearLayout with one included list layout.
 * inflate builds the layout and calls bind, which finds the i_refreshView view and hands it to
 * RvLayoutBinding. If that id is absent, bind throws a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.RvLayoutBinding;

import com.palfish.reading.camp.R;

public final class MySugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included sub-layout; its inner views are reached through it.
   */
  @NonNull
  public final RvLayoutBinding iRefreshView;

  private MySugBinding(@NonNull LinearLayout rootView, @NonNull RvLayoutBinding iRefreshView) {
    this.rootView = rootView;
    this.iRefreshView = iRefreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; attaching happens only in
    // the next step.
    View root = inflater.inflate(R.layout.fragment_my_sug, parent, false);
    // A true attach flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only id that can reach the exception code is i_refreshView.
    missingId: {
      id = R.id.i_refreshView;
      View iRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (iRefreshView == null) {
        break missingId;
      }
      RvLayoutBinding binding_iRefreshView = RvLayoutBinding.bind(iRefreshView);

      // The root is cast to LinearLayout; a root of another type throws ClassCastException here.
      return new MySugBinding((LinearLayout) rootView, binding_iRefreshView);
    }
    // Resource name of the failed id, used in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
