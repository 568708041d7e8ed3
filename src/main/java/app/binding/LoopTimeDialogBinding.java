/*
 * Binds the dialog_mrd_set_loop_time layout: a ConstraintLayout root and ten required children,
 * namely text views, image views, two linear layouts and two AppCompatTextView views. inflate
 * builds the tree and optionally adds it to a parent, then hands the root to bind. bind looks up
 * each id in turn and leaves a labelled block at the first miss, so the constructor runs only when
 * all ten views exist. Holders read the final public fields to work with the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class LoopTimeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMinus;

  @NonNull
  public final TextView btnPlus;

  @NonNull
  public final LinearLayout llCrateBookList;

  @NonNull
  public final ImageView noSetButton;

  @NonNull
  public final ImageView setButton;

  @NonNull
  public final LinearLayout stepperLayout;

  /**
   * Declared as AppCompatTextView, not plain TextView. The view with this id in the layout must
   * therefore be that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvConfirmChange;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private so that every instance comes from bind with all ten arguments already checked
   * non-null. The argument order here must stay in step with the call in bind.
   */
  private LoopTimeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMinus,
      @NonNull TextView btnPlus, @NonNull LinearLayout llCrateBookList,
      @NonNull ImageView noSetButton, @NonNull ImageView setButton,
      @NonNull LinearLayout stepperLayout, @NonNull AppCompatTextView tvConfirmChange,
      @NonNull TextView tvCount, @NonNull TextView tvLabel, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.llCrateBookList = llCrateBookList;
    this.noSetButton = noSetButton;
    this.setButton = setButton;
    this.stepperLayout = stepperLayout;
    this.tvConfirmChange = tvConfirmChange;
    this.tvCount = tvCount;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoopTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoopTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens in the next step,
    // so the value returned is the dialog's own root.
    View root = inflater.inflate(R.layout.dialog_mrd_set_loop_time, parent, false);
    // With attachToParent true, a null parent causes a NullPointerException in addView before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoopTimeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order of checks: btn_minus, btn_plus, ll_crate_book_list, no_set_button, set_button,
    // stepper_layout, tv_confirm_change, tv_count, tv_label, tv_name. If set_button is missing,
    // for example, id holds R.id.set_button and the message names it.
    missingId: {
      id = R.id.btn_minus;
      TextView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      TextView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.ll_crate_book_list;
      LinearLayout llCrateBookList = ViewBindings.findChildViewById(rootView, id);
      if (llCrateBookList == null) {
        break missingId;
      }

      id = R.id.no_set_button;
      ImageView noSetButton = ViewBindings.findChildViewById(rootView, id);
      if (noSetButton == null) {
        break missingId;
      }

      id = R.id.set_button;
      ImageView setButton = ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.stepper_layout;
      LinearLayout stepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepperLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm_change;
      AppCompatTextView tvConfirmChange = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmChange == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast then requires the root itself to
      // be a ConstraintLayout.
      return new LoopTimeDialogBinding((ConstraintLayout) rootView, btnMinus, btnPlus,
          llCrateBookList, noSetButton, setButton, stepperLayout, tvConfirmChange, tvCount, tvLabel,
          tvName);
    }
    // getResourceName gives the package, type and entry of the id, so the error shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
