/*
 * Gives typed access to four TextViews inside one layout whose root is a ConstraintLayout. inflate
 * builds the tree from the layout resource and passes the root to bind. bind looks up each text
 * view in turn, and the instance is built only if all four are found. Otherwise a
 * NullPointerException names the first id in lookup order that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

/**
 * Each public field is a direct reference into the inflated tree, so changes made through it show
 * on screen at once.
 */
public final class OneKeyAgreePrivacyBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvAgree;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCancel;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDesc;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTipsTitle;

  /**
   * Private so instances exist only through bind, which has already checked each of the four views
   * for null.
   */
  private OneKeyAgreePrivacyBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView tvAgree,
      @androidx.annotation.NonNull android.widget.TextView tvCancel,
      @androidx.annotation.NonNull android.widget.TextView tvDesc,
      @androidx.annotation.NonNull android.widget.TextView tvTipsTitle) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static OneKeyAgreePrivacyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static OneKeyAgreePrivacyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. The explicit addView below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_one_key_agree_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static OneKeyAgreePrivacyBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A lookup that returns null breaks out of this block, skipping the return. id then still
    // holds the failed id.
    missingId: {
      // The lookup order decides which id is reported when several are absent. For example, if
      // both tv_agree and tv_desc are absent, only tv_agree is named.
      id = R.id.tv_agree;
      android.widget.TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      android.widget.TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      android.widget.TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      android.widget.TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a non-ConstraintLayout root throws
      // ClassCastException only once every child has been found.
      return new OneKeyAgreePrivacyBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          tvAgree, tvCancel, tvDesc, tvTipsTitle);
    }
    // getResourceName gives the full package:type/entry name of the id, which is then appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
