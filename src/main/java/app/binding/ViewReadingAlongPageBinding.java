/*
 * Binds view_reading_along_page, a ConstraintLayout root with two custom children: a bottom
 * SyleVikReadView and a top SyleVikBookView. inflate creates the tree and hands it to bind, which
 * requires both children before it builds the holder.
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

import com.alvevel.yueduying.view.SyleVikBookView;
import com.alvevel.yueduying.view.SyleVikReadView;
import com.palfish.reading.camp.R;

public final class ViewReadingAlongPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SyleVikReadView vBottomContainer;

  @NonNull
  public final SyleVikBookView vTopContainer;

  /**
   * Receives both containers only after bind has checked them; nothing here validates them again.
   */
  private ViewReadingAlongPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SyleVikReadView vBottomContainer, @NonNull SyleVikBookView vTopContainer) {
    this.rootView = rootView;
    this.vBottomContainer = vBottomContainer;
    this.vTopContainer = vTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadingAlongPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadingAlongPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_reading_along_page, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadingAlongPageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // vBottomContainer is looked up before vTopContainer, so when both are missing the error names
    // vBottomContainer's id.
    missingId: {
      id = R.id.vBottomContainer;
      // A view of another class under this id fails with ClassCastException, not with the
      // missing-view error.
      SyleVikReadView vBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (vBottomContainer == null) {
        break missingId;
      }

      id = R.id.vTopContainer;
      SyleVikBookView vTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (vTopContainer == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a ConstraintLayout.
      return new ViewReadingAlongPageBinding((ConstraintLayout) rootView, vBottomContainer,
          vTopContainer);
    }
    // id holds whichever of the two lookups failed, because each lookup sets id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
