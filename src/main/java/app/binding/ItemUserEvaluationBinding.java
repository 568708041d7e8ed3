/*
 * Holds the four views of the item_user_evaluation layout that bind requires, plus their
 * ConstraintLayout root. The inflate overloads inflate that layout and delegate to bind. bind
 * looks the ids up in order and stops with a NullPointerException naming the first missing view.
 * Instances exist only through bind, so every field is non-null.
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

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.palfish.reading.camp.R;

public final class ItemUserEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SelectableRoundedImageView; the lookup result is cast to this type, so the layout
   * must use that class for iv_ev_bg.
   */
  @NonNull
  public final SelectableRoundedImageView ivEvBg;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vLockBg;

  private ItemUserEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRoundedImageView ivEvBg, @NonNull ImageView ivLock,
      @NonNull TextView tvTips, @NonNull View vLockBg) {
    this.rootView = rootView;
    this.ivEvBg = ivEvBg;
    this.ivLock = ivLock;
    this.tvTips = tvTips;
    this.vLockBg = vLockBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies the layout params for the root. When attachToParent is true
   * it must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemUserEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked example: with iv_lock missing, the iv_ev_bg lookup succeeds, id becomes R.id.iv_lock,
   * and the null check breaks out. tv_tips and v_lock_bg are then never looked up, and the message
   * names only iv_lock.
   */
  @NonNull
  public static ItemUserEvaluationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ev_bg;
      SelectableRoundedImageView ivEvBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEvBg == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_lock_bg;
      View vLockBg = ViewBindings.findChildViewById(rootView, id);
      if (vLockBg == null) {
        break missingId;
      }

      return new ItemUserEvaluationBinding((ConstraintLayout) rootView, ivEvBg, ivLock, tvTips,
          vLockBg);
    }
    // Reached only through a break. id still holds the failed lookup, and getResourceName converts
    // it to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
