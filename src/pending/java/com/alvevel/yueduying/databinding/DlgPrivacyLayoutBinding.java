/*
 * Binds the dlg_privacy_layout layout: a LinearLayout root with four TextViews for cancel,
 * confirm, description and title. inflate creates the tree and passes it to bind. bind looks up
 * the four text views in order and then builds the object. The first id it cannot find stops the
 * process and is named in a NullPointerException.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class DlgPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  /**
   * Refers to the root LinearLayout itself rather than a child: bind assigns it from rootView
   * without any lookup. This field and getRoot() therefore return the same object.
   */
  @NonNull
  public final LinearLayout vgBody;

  private DlgPrivacyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView textCancel,
      @NonNull TextView textConfirm, @NonNull TextView textDesc, @NonNull TextView textTitle,
      @NonNull LinearLayout vgBody) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
    this.vgBody = vgBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root joins parent only through the explicit addView. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dlg_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPrivacyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run textCancel, textConfirm, textDesc, then textTitle. A break at any step leaves id
    // set to that view's id, so only the first missing one is reported.
    missingId: {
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

      // No lookup is done for vgBody: the root is cast and used directly. A root that is not a
      // LinearLayout throws ClassCastException here, after all four text views were found.
      LinearLayout vgBody = (LinearLayout) rootView;

      return new DlgPrivacyLayoutBinding((LinearLayout) rootView, textCancel, textConfirm, textDesc,
          textTitle, vgBody);
    }
    // getResourceName expands the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
