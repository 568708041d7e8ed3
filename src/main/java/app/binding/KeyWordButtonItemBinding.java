/*
 * Binds a button item layout to typed fields: inflate builds the item and bind finds its four
 * required children by ID, throwing on the first missing one. The root ConstraintLayout is exposed
 * both through getRoot and through the public root field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.palfish.reading.camp.R;

public final class KeyWordButtonItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SelectableRoundedImageView ivButtonPic;

  /**
   * Same object as rootView; it is filled from a cast, not from an ID lookup.
   */
  public final ConstraintLayout root;

  public final TextView tvButtonName;

  public final View vBg;

  public final View vBottomBg;

  private KeyWordButtonItemBinding(ConstraintLayout rootView,
      SelectableRoundedImageView ivButtonPic, ConstraintLayout root, TextView tvButtonName,
      View vBg, View vBottomBg) {
    this.rootView = rootView;
    this.ivButtonPic = ivButtonPic;
    this.root = root;
    this.tvButtonName = tvButtonName;
    this.vBg = vBg;
    this.vBottomBg = vBottomBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static KeyWordButtonItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeyWordButtonItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching and parent only shapes layout params; addView
    // attaches when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_button_in_ket_word_reinforce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KeyWordButtonItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_button_pic;
      // A view with this ID but another type throws ClassCastException from the typed assignment
      // instead of reaching the null check.
      SelectableRoundedImageView ivButtonPic = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonPic == null) {
        break missingId;
      }

      // A wrong root type fails here, after the image lookup has already succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_button_name;
      TextView tvButtonName = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonName == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View vBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      return new KeyWordButtonItemBinding((ConstraintLayout) rootView, ivButtonPic, root,
          tvButtonName, vBg, vBottomBg);
    }
    // id holds the last attempted lookup; for example, a missing v_bg leaves it at R.id.v_bg, and
    // that ID's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
