/*
 * Holds typed references to the views of the item_button_in_ket_word_reinforce layout, so callers
 * do not have to look each one up by id. Both inflate overloads build the view tree from that
 * layout and pass it to bind. bind finds each required child and creates the binding only if all
 * of them exist; otherwise it throws and names the first id it could not find. Every field is
 * final and set once by the private constructor, so a binding always points into the tree it was
 * built from.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

public final class ItemButtonInKetWordReinforceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectableRoundedImageView ivButtonPic;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvButtonName;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBottomBg;

  private ItemButtonInKetWordReinforceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRoundedImageView ivButtonPic, @NonNull ConstraintLayout root,
      @NonNull TextView tvButtonName, @NonNull View vBg, @NonNull View vBottomBg) {
    this.rootView = rootView;
    this.ivButtonPic = ivButtonPic;
    this.root = root;
    this.tvButtonName = tvButtonName;
    this.vBg = vBg;
    this.vBottomBg = vBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonInKetWordReinforceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonInKetWordReinforceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so parent only supplies layout params; the view is then added by
    // hand. parent must be non-null whenever attachToParent is true, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_button_in_ket_word_reinforce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonInKetWordReinforceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_button_pic;
      SelectableRoundedImageView ivButtonPic = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonPic == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up by id, so it can never lead to the missing-view
      // path; a root that is not a ConstraintLayout fails here with ClassCastException.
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

      return new ItemButtonInKetWordReinforceBinding((ConstraintLayout) rootView, ivButtonPic, root,
          tvButtonName, vBg, vBottomBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
