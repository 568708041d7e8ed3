/*
 * Binds the dlg_one_key_agree_privacy layout: a ConstraintLayout root with four TextViews for the
 * agree and cancel labels, the description and the title. inflate creates the tree and hands it to
 * bind. bind resolves each text view by id in a fixed order and builds the object only when all
 * four are found. Any absent id stops the lookup and is named in the thrown NullPointerException.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class DlgOneKeyAgreePrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTipsTitle;

  private DlgOneKeyAgreePrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAgree, @NonNull TextView tvCancel, @NonNull TextView tvDesc,
      @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgOneKeyAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgOneKeyAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The optional addView below is the only
    // attachment, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_one_key_agree_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgOneKeyAgreePrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Checks run tv_agree, tv_cancel, tv_desc, then tv_tips_title. Each failure breaks out at
    // once, so if tv_cancel and tv_desc are both missing, only tv_cancel is reported.
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is applied only after all four lookups. A root of another
      // type then throws ClassCastException instead of producing a binding.
      return new DlgOneKeyAgreePrivacyBinding((ConstraintLayout) rootView, tvAgree, tvCancel, tvDesc,
          tvTipsTitle);
    }
    // Reached only through break. id holds the one lookup that failed, and getResourceName expands
    // it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
