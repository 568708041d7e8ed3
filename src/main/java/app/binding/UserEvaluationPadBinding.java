/*
 * Binds the item_user_evaluation_pad layout, whose root is a ConstraintLayout, to final fields for
 * a SelectableRoundedImageView, an ImageView, a TextView and a plain View. Both inflate overloads
 * end in bind. bind finds iv_ev_bg, iv_lock, tv_tips and v_lock_bg in that order and builds the
 * holder only when all four exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class UserEvaluationPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectableRoundedImageView ivEvBg;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvTips;

  /**
   * Typed as a plain View, so bind accepts a view of any class under v_lock_bg.
   */
  @NonNull
  public final View vLockBg;

  private UserEvaluationPadBinding(@NonNull ConstraintLayout rootView,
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
  public static UserEvaluationPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout parameters. The view is added by hand when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static UserEvaluationPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_evaluation_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEvaluationPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_ev_bg;
      // findChildViewById is generic, so its result is cast to the declared type. A view of
      // another class under iv_ev_bg therefore throws ClassCastException.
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

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws.
      return new UserEvaluationPadBinding((ConstraintLayout) rootView, ivEvBg, ivLock, tvTips,
          vLockBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
