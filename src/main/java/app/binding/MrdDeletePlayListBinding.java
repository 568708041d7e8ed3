/*
 * Binds a ConstraintLayout layout that holds four AppCompatTextView descendants and exposes them
 * as final fields. inflate creates the tree and passes it to bind. bind checks the IDs in the
 * order cancel, confirm, content, tips, and builds the instance only when all four are present.
 * Otherwise it throws NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.palfish.reading.camp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MrdDeletePlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancelDelete;

  @NonNull
  public final AppCompatTextView tvConfirmDelete;

  @NonNull
  public final AppCompatTextView tvDeleteContent;

  @NonNull
  public final AppCompatTextView tvDeleteTips;

  /**
   * Private, and called only from bind, after bind has checked each argument for null.
   */
  private MrdDeletePlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancelDelete, @NonNull AppCompatTextView tvConfirmDelete,
      @NonNull AppCompatTextView tvDeleteContent, @NonNull AppCompatTextView tvDeleteTips) {
    this.rootView = rootView;
    this.tvCancelDelete = tvCancelDelete;
    this.tvConfirmDelete = tvConfirmDelete;
    this.tvDeleteContent = tvDeleteContent;
    this.tvDeleteTips = tvDeleteTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrdDeletePlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent for LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdDeletePlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false gives the root parent-based LayoutParams, yet
    // the call still returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.mrd_dlg_delete_play_list_with_tips_pad, parent, false);
    // addView runs only when attachToParent is true, and then parent must not be null or this line
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdDeletePlayListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_cancel_delete;
      // The generic result is cast to AppCompatTextView on assignment, so a view of another type
      // under this ID throws ClassCastException rather than the missing-view error.
      AppCompatTextView tvCancelDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDelete == null) {
        break missingId;
      }

      id = R.id.tv_confirm_delete;
      AppCompatTextView tvConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_content;
      AppCompatTextView tvDeleteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteContent == null) {
        break missingId;
      }

      id = R.id.tv_delete_tips;
      AppCompatTextView tvDeleteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTips == null) {
        break missingId;
      }

      return new MrdDeletePlayListBinding((ConstraintLayout) rootView, tvCancelDelete,
          tvConfirmDelete, tvDeleteContent, tvDeleteTips);
    }
    // id names the lookup that failed. For example, with cancel and confirm present but content
    // missing, it holds R.id.tv_delete_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
