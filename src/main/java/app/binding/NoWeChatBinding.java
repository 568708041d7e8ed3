/*
 * Binds the include_no_we_chat_layout tree, which has a ConstraintLayout root, a close ImageView
 * and a SelectableRoundedImageView under v_qr_code. The inflate overloads pass the new tree to
 * bind, which checks both children before the private constructor runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.palfish.reading.camp.R;

/**
 * View binding for the no-WeChat include layout.
 */
public final class NoWeChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SelectableRoundedImageView vQrCode;

  private NoWeChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull SelectableRoundedImageView vQrCode) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vQrCode = vQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoWeChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoWeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_no_we_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoWeChatBinding bind(@NonNull View rootView) {
    int id;
    // There are only two lookups. If iv_close is missing, v_qr_code is never searched for and the
    // message names iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.v_qr_code;
      SelectableRoundedImageView vQrCode = ViewBindings.findChildViewById(rootView, id);
      if (vQrCode == null) {
        break missingId;
      }

      // This throws a ClassCastException unless the bound root is a ConstraintLayout.
      return new NoWeChatBinding((ConstraintLayout) rootView, ivClose, vQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
