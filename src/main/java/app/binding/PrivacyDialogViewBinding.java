/*
 * Binds the privacy dialog layout: a scroll view and four text views found by id, plus the root
 * itself exposed a second time as vgBody. inflate loads the layout and passes its root to bind.
 * bind throws on the first missing id and otherwise returns a holder of final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class PrivacyDialogViewBinding implements ViewBinding {
  /**
   * Same object as vgBody; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollPrivacy;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  /**
   * The root view itself, not a child: bind casts rootView instead of searching, because
   * findChildViewById only searches below the root.
   */
  @NonNull
  public final ConstraintLayout vgBody;

  private PrivacyDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollPrivacy, @NonNull TextView textCancel,
      @NonNull TextView textConfirm, @NonNull TextView textDesc, @NonNull TextView textTitle,
      @NonNull ConstraintLayout vgBody) {
    this.rootView = rootView;
    this.scrollPrivacy = scrollPrivacy;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
    this.vgBody = vgBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and layout params from a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is added with
    // parent.addView after inflation.
    View root = inflater.inflate(R.layout.dlg_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null. Example: with textConfirm missing, the message names
    // textConfirm, and textDesc and textTitle are not searched.
    missingId: {
      id = R.id.scrollPrivacy;
      ScrollView scrollPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (scrollPrivacy == null) {
        break missingId;
      }

      id = R.id.textCancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textConfirm;
      TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // No id is assigned here, so this step can never be the one named in the exception. A root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout vgBody = (ConstraintLayout) rootView;

      return new PrivacyDialogViewBinding((ConstraintLayout) rootView, scrollPrivacy, textCancel,
          textConfirm, textDesc, textTitle, vgBody);
    }
    // id holds the failed lookup's id, and getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
