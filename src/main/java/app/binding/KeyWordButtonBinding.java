/*
 * Gives typed access to the views of one item layout. inflate builds the tree and passes its root
 * to bind. bind looks up four child ids in order and throws a NullPointerException naming the
 * first one that is not found. The root ConstraintLayout is held twice: privately for getRoot and
 * publicly as root, and bind passes the same object into both fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class KeyWordButtonBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Declared as the project's rounded image view type, so the view in the layout must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @androidx.annotation.NonNull
  public final com.alvevel.base.widget.SelectableRoundedImageView ivButtonPic;

  /**
   * Public alias of the root; bind fills it from the same cast object as rootView, so the two
   * fields are always identical references.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvButtonName;

  @androidx.annotation.NonNull
  public final android.view.View vBg;

  @androidx.annotation.NonNull
  public final android.view.View vBottomBg;

  /**
   * Private so only bind can construct it, after every view reference has been checked for null.
   */
  private KeyWordButtonBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.alvevel.base.widget.SelectableRoundedImageView ivButtonPic,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @androidx.annotation.NonNull android.widget.TextView tvButtonName,
      @androidx.annotation.NonNull android.view.View vBg,
      @androidx.annotation.NonNull android.view.View vBottomBg) {
    this.rootView = rootView;
    this.ivButtonPic = ivButtonPic;
    this.root = root;
    this.tvButtonName = tvButtonName;
    this.vBg = vBg;
    this.vBottomBg = vBottomBg;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static KeyWordButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static KeyWordButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand only if asked. Passing true with a
    // null parent makes addView run on null.
    View root = inflater.inflate(R.layout.item_button_in_ket_word_reinforce_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static KeyWordButtonBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks here with id still naming the view that failed, which the code after
    // the block reports.
    missingId: {
      id = R.id.iv_button_pic;
      com.alvevel.base.widget.SelectableRoundedImageView ivButtonPic = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonPic == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so it sets no id and cannot break the block. A
      // root of another type throws ClassCastException here, before the remaining lookups.
      androidx.constraintlayout.widget.ConstraintLayout root = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.tv_button_name;
      android.widget.TextView tvButtonName = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonName == null) {
        break missingId;
      }

      id = R.id.v_bg;
      android.view.View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      android.view.View vBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      // The root is cast again for the private field, and root from above goes into the public
      // field, so both hold the same object.
      return new KeyWordButtonBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          ivButtonPic, root, tvButtonName, vBg, vBottomBg);
    }
    // Converts the failing numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
