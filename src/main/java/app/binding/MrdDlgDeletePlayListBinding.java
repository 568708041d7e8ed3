/*
 * Gives typed access to the mrd_dlg_delete_play_list layout: a ConstraintLayout root holding four
 * AppCompatTextView children. Callers get a holder through inflate, which builds the tree, or
 * through bind on an existing tree. Both paths end in bind, which checks each child and only then
 * constructs the object, so a holder never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class MrdDlgDeletePlayListBinding implements ViewBinding {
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
   * Takes the references exactly as bind found them; no argument is checked here.
   */
  private MrdDlgDeletePlayListBinding(@NonNull ConstraintLayout rootView,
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
  public static MrdDlgDeletePlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching; the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdDlgDeletePlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind needs; with
    // true it would return the parent instead.
    View root = inflater.inflate(R.layout.mrd_dlg_delete_play_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdDlgDeletePlayListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If two children are missing, only the earlier one in lookup order is named in the error,
    // since the break happens at the first null.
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

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MrdDlgDeletePlayListBinding((ConstraintLayout) rootView, tvCancelDelete,
          tvConfirmDelete, tvDeleteContent, tvDeleteTips);
    }
    // id still holds the last id tried, which is the missing one, because each lookup assigns id
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
