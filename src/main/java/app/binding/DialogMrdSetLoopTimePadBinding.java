/*
 * Wraps the dialog_mrd_set_loop_time_pad layout in a typed holder. inflate builds the view tree
 * and hands it to bind, which looks up ten child views by id and passes them, with the root
 * ConstraintLayout, to the private constructor. Callers reach the tree through the public final
 * fields and getRoot, and each field is set once in the constructor and never reassigned. The only
 * way to construct a holder is through bind, so one exists only if all ten children were found;
 * otherwise bind throws before any object is made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DialogMrdSetLoopTimePadBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMinus;

  @NonNull
  public final Button btnPlus;

  @NonNull
  public final LinearLayout llCrateBookList;

  @NonNull
  public final ImageView noSetButton;

  @NonNull
  public final ImageView setButton;

  @NonNull
  public final LinearLayout stepperLayout;

  @NonNull
  public final AppCompatTextView tvConfirmChange;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private so that bind, after checking each lookup for null, is the only path in; the references
   * are stored without further checks.
   */
  private DialogMrdSetLoopTimePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMinus, @NonNull Button btnPlus, @NonNull LinearLayout llCrateBookList,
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
  public static DialogMrdSetLoopTimePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-based layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMrdSetLoopTimePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root, which bind
    // needs; the parent is passed only so the inflater can build layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.dialog_mrd_set_loop_time_pad, parent, false);
    // Precondition: with attachToParent true the parent must be non-null, or addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMrdSetLoopTimePadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from any check jumps past the return to the error code below, with id still holding
    // the id whose lookup failed.
    missingId: {
      id = R.id.btn_minus;
      Button btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      Button btnPlus = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all ten lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogMrdSetLoopTimePadBinding((ConstraintLayout) rootView, btnMinus, btnPlus,
          llCrateBookList, noSetButton, setButton, stepperLayout, tvConfirmChange, tvCount, tvLabel,
          tvName);
    }
    // Example: if btn_minus through stepper_layout and tv_confirm_change are found but tv_count is
    // not, id is R.id.tv_count here and the message ends with its resource name; tv_label and
    // tv_name are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException with a message, never a null holder, when the layout
    // lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
