/*
 * Binds a small layout with a ConstraintLayout root and exposes its RecyclerView and a title
 * TextView. inflate builds the view and passes it to bind. bind checks both children in order and
 * returns a binding only when both exist; otherwise it throws with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class EnlightenmentVisibleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView enlightenmentRvRoot;

  @NonNull
  public final TextView tvActivityTitle;

  /**
   * Private, so bind is the only caller. Both views arrive already checked for null.
   */
  private EnlightenmentVisibleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView enlightenmentRvRoot, @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
    this.enlightenmentRvRoot = enlightenmentRvRoot;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnlightenmentVisibleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnlightenmentVisibleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind always receives the layout root. parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.enlightenment_visible_card, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnlightenmentVisibleCardBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // If both ids are absent, the error names enlightenment_rv_root because it is checked first.
      id = R.id.enlightenment_rv_root;
      RecyclerView enlightenmentRvRoot = ViewBindings.findChildViewById(rootView, id);
      if (enlightenmentRvRoot == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups pass. A root of another type
      // therefore surfaces as ClassCastException here.
      return new EnlightenmentVisibleCardBinding((ConstraintLayout) rootView, enlightenmentRvRoot,
          tvActivityTitle);
    }
    // id is the one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
