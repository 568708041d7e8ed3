/*
 * Binds the fragment_upload_sug tree, whose root is a ClickScrollView, to typed fields for a text
 * input, an image view, a NinePicView and five text views. inflate builds the tree and passes it
 * to bind. bind looks up the eight children by ID in a fixed order, then either builds the binding
 * or throws naming the first one not found. The root is exposed twice, once through getRoot and
 * once as the csvView field.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.ClickScrollView;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.view.NinePicView;

public final class FragmentUploadSugBinding implements ViewBinding {
  @NonNull
  private final ClickScrollView rootView;

  /**
   * This is the same object as rootView: bind fills it by casting the root rather than by an ID
   * lookup, so it can never be missing.
   */
  @NonNull
  public final ClickScrollView csvView;

  @NonNull
  public final EditText etSugContet;

  @NonNull
  public final ImageView ivSelectMedia;

  @NonNull
  public final NinePicView nglPicsGallery;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvCourseType;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvSoftwareType;

  @NonNull
  public final TextView tvUploadSug;

  private FragmentUploadSugBinding(@NonNull ClickScrollView rootView,
      @NonNull ClickScrollView csvView, @NonNull EditText etSugContet,
      @NonNull ImageView ivSelectMedia, @NonNull NinePicView nglPicsGallery,
      @NonNull TextView tvBottomTips, @NonNull TextView tvCourseType,
      @NonNull TextView tvGoodsType, @NonNull TextView tvSoftwareType,
      @NonNull TextView tvUploadSug) {
    this.rootView = rootView;
    this.csvView = csvView;
    this.etSugContet = etSugContet;
    this.ivSelectMedia = ivSelectMedia;
    this.nglPicsGallery = nglPicsGallery;
    this.tvBottomTips = tvBottomTips;
    this.tvCourseType = tvCourseType;
    this.tvGoodsType = tvGoodsType;
    this.tvSoftwareType = tvSoftwareType;
    this.tvUploadSug = tvUploadSug;
  }

  @Override
  @NonNull
  public ClickScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadSugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadSugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must be returned unattached for bind. parent, when given, only shapes the layout
    // params until addView below.
    View root = inflater.inflate(R.layout.fragment_upload_sug, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadSugBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The root is taken as csvView before any lookup, so a root that is not a ClickScrollView
      // throws ClassCastException here, ahead of any missing-view error.
      ClickScrollView csvView = (ClickScrollView) rootView;

      // Each step sets id first, then searches the root's descendants. A null result breaks out
      // with that id still set, so the later views are not looked up at all.
      id = R.id.et_sug_contet;
      EditText etSugContet = ViewBindings.findChildViewById(rootView, R.id.et_sug_contet);
      if (etSugContet == null) {
        break missingId;
      }

      id = R.id.iv_select_media;
      ImageView ivSelectMedia = ViewBindings.findChildViewById(rootView, R.id.iv_select_media);
      if (ivSelectMedia == null) {
        break missingId;
      }

      id = R.id.ngl_pics_gallery;
      NinePicView nglPicsGallery = ViewBindings.findChildViewById(rootView, R.id.ngl_pics_gallery);
      if (nglPicsGallery == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, R.id.tv_bottom_tips);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_course_type;
      TextView tvCourseType = ViewBindings.findChildViewById(rootView, R.id.tv_course_type);
      if (tvCourseType == null) {
        break missingId;
      }

      id = R.id.tv_goods_type;
      TextView tvGoodsType = ViewBindings.findChildViewById(rootView, R.id.tv_goods_type);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.tv_software_type;
      TextView tvSoftwareType = ViewBindings.findChildViewById(rootView, R.id.tv_software_type);
      if (tvSoftwareType == null) {
        break missingId;
      }

      id = R.id.tv_upload_sug;
      TextView tvUploadSug = ViewBindings.findChildViewById(rootView, R.id.tv_upload_sug);
      if (tvUploadSug == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; rootView and csvView are passed as the same
      // reference.
      return new FragmentUploadSugBinding((ClickScrollView) rootView, csvView, etSugContet,
          ivSelectMedia, nglPicsGallery, tvBottomTips, tvCourseType, tvGoodsType, tvSoftwareType,
          tvUploadSug);
    }
    // Example: with et_sug_contet present but iv_select_media absent, id is R.id.iv_select_media
    // and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
