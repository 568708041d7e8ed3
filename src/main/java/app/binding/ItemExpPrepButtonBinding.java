/*
 * Binds the item_in_exp_prep_button layout to typed fields for its root and its six children,
 * where the root is itself one of the exposed views. inflate builds the layout and passes its root
 * to bind, which looks up the children in order and throws on the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class ItemExpPrepButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns both from the argument it is given.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStarIcon;

  @NonNull
  public final TextView tvActionButton;

  @NonNull
  public final TextView tvButtonDesc;

  @NonNull
  public final TextView tvButtonName;

  @NonNull
  public final TextView tvStarCount;

  private ItemExpPrepButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIcon, @NonNull ImageView ivStarIcon,
      @NonNull TextView tvActionButton, @NonNull TextView tvButtonDesc,
      @NonNull TextView tvButtonName, @NonNull TextView tvStarCount) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.ivStarIcon = ivStarIcon;
    this.tvActionButton = tvActionButton;
    this.tvButtonDesc = tvButtonDesc;
    this.tvButtonName = tvButtonName;
    this.tvStarCount = tvStarCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpPrepButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpPrepButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the item root; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_in_exp_prep_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpPrepButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is made for the root: findChildViewById only searches below rootView, so the
      // root is cast directly. A root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // If, say, tv_button_desc is the only absent view, the first three lookups succeed and the
      // fourth breaks out with id equal to tv_button_desc. tv_button_name and tv_star_count are
      // then never looked up.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_star_icon;
      ImageView ivStarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStarIcon == null) {
        break missingId;
      }

      id = R.id.tv_action_button;
      TextView tvActionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvActionButton == null) {
        break missingId;
      }

      id = R.id.tv_button_desc;
      TextView tvButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonDesc == null) {
        break missingId;
      }

      id = R.id.tv_button_name;
      TextView tvButtonName = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonName == null) {
        break missingId;
      }

      id = R.id.tv_star_count;
      TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCount == null) {
        break missingId;
      }

      return new ItemExpPrepButtonBinding((ConstraintLayout) rootView, clRoot, ivIcon, ivStarIcon,
          tvActionButton, tvButtonDesc, tvButtonName, tvStarCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
