/*
 * Wraps the views of the mrd_dlg_delete_play_list_with_tips layout. inflate builds the view tree
 * and hands its root to bind. bind looks up four AppCompatTextView children by id and passes them,
 * with the root, to the private constructor. Callers either inflate a fresh tree or call bind on
 * an existing one, so both paths run the same checks. A missing child ends in a
 * NullPointerException naming its resource rather than in a partly filled instance.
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

public final class DeletePlayListDialogBinding2 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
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
   * Only bind calls this, after every lookup has succeeded, so none of the public fields is ever
   * null.
   */
  private DeletePlayListDialogBinding2(@NonNull ConstraintLayout rootView,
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
  public static DeletePlayListDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root is left detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeletePlayListDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it. Attaching is always left
    // to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mrd_dlg_delete_play_list_with_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletePlayListDialogBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_cancel_delete;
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

      return new DeletePlayListDialogBinding2((ConstraintLayout) rootView, tvCancelDelete,
          tvConfirmDelete, tvDeleteContent, tvDeleteTips);
    }
    // Reached only by a break, with id holding the first id in lookup order that was not found.
    // For example, it holds tv_confirm_delete when the cancel view exists but the confirm view
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
