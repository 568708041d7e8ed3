/*
 * Binds the dlg_qr_pay layout to typed references for a close image, an icon, a QR image, a title
 * text and a LinearLayout body. The root of this layout is a QrPayDlg view, so getRoot returns
 * that type directly. The inflate overloads and direct calls all go through bind. bind requires
 * each of the five children before it builds the holder.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.R;
import com.alvevel.base.pay.ui.QrPayDlg;

public final class DlgQrPayBinding implements ViewBinding {
  /**
   * Typed as QrPayDlg rather than a generic ViewGroup, so callers can use its own API through
   * getRoot.
   */
  @NonNull
  private final QrPayDlg rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout vgBody;

  private DlgQrPayBinding(@NonNull QrPayDlg rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgIcon, @NonNull ImageView imgQr, @NonNull TextView textTitle,
      @NonNull LinearLayout vgBody) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.imgQr = imgQr;
    this.textTitle = textTitle;
    this.vgBody = vgBody;
  }

  @Override
  @NonNull
  public QrPayDlg getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgQrPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgQrPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params. Attachment happens below only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_qr_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgQrPayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor's parameters. The first null breaks out
    // with id set to that child, so the thrown message names it; for example, a layout lacking
    // img_qr fails with img_qr's name.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_qr;
      ImageView imgQr = ViewBindings.findChildViewById(rootView, id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.vg_body;
      LinearLayout vgBody = ViewBindings.findChildViewById(rootView, id);
      if (vgBody == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a QrPayDlg.
      return new DlgQrPayBinding((QrPayDlg) rootView, imgClose, imgIcon, imgQr, textTitle, vgBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
