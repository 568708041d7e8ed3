/*
 * Holds typed references to the views of the publish_reading_show_media_sel layout, so callers
 * need no repeated id lookups. The root ConstraintLayout is returned by getRoot() and is also
 * stored as clEditShowContainer. There are thirteen child references: three nested
 * IncludeLineColorF0f0f0Height1Binding objects, four ImageViews, four TextViews and two plain
 * Views. inflate hands the tree to bind, which looks up each id in the order shown and wraps each
 * divider include in its own binding. It builds this binding only when every lookup succeeds, and
 * otherwise throws with the name of the first missing id.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.databinding.IncludeLineColorF0f0f0Height1Binding;
import com.alvevel.yueduying.R;

public final class PublishReadingShowMediaSelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind casts the root rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout clEditShowContainer;

  /**
   * Each divider is held as a nested binding for an included layout rather than as a raw View; its
   * root view is reached through that binding's getRoot().
   */
  @NonNull
  public final IncludeLineColorF0f0f0Height1Binding iButtonDivider;

  @NonNull
  public final IncludeLineColorF0f0f0Height1Binding iPicDivider;

  @NonNull
  public final IncludeLineColorF0f0f0Height1Binding iVideoDivider;

  @NonNull
  public final ImageView ivPicsMore;

  @NonNull
  public final ImageView ivPicsPic;

  @NonNull
  public final ImageView ivVideoMore;

  @NonNull
  public final ImageView ivVideoPic;

  @NonNull
  public final TextView tvPicsText;

  @NonNull
  public final TextView tvPicsUploadText;

  @NonNull
  public final TextView tvVideoText;

  @NonNull
  public final TextView tvVideoUploadText;

  /**
   * Typed as plain View, so no subclass is required of these two views in the layout.
   */
  @NonNull
  public final View vPicsBg;

  @NonNull
  public final View vVideoBg;

  /**
   * Private, so instances come only from bind, after all thirteen lookups have succeeded.
   */
  private PublishReadingShowMediaSelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditShowContainer,
      @NonNull IncludeLineColorF0f0f0Height1Binding iButtonDivider,
      @NonNull IncludeLineColorF0f0f0Height1Binding iPicDivider,
      @NonNull IncludeLineColorF0f0f0Height1Binding iVideoDivider,
      @NonNull ImageView ivPicsMore, @NonNull ImageView ivPicsPic, @NonNull ImageView ivVideoMore,
      @NonNull ImageView ivVideoPic, @NonNull TextView tvPicsText,
      @NonNull TextView tvPicsUploadText, @NonNull TextView tvVideoText,
      @NonNull TextView tvVideoUploadText, @NonNull View vPicsBg, @NonNull View vVideoBg) {
    this.rootView = rootView;
    this.clEditShowContainer = clEditShowContainer;
    this.iButtonDivider = iButtonDivider;
    this.iPicDivider = iPicDivider;
    this.iVideoDivider = iVideoDivider;
    this.ivPicsMore = ivPicsMore;
    this.ivPicsPic = ivPicsPic;
    this.ivVideoMore = ivVideoMore;
    this.ivVideoPic = ivVideoPic;
    this.tvPicsText = tvPicsText;
    this.tvPicsUploadText = tvPicsUploadText;
    this.tvVideoText = tvVideoText;
    this.tvVideoUploadText = tvVideoUploadText;
    this.vPicsBg = vPicsBg;
    this.vVideoBg = vVideoBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishReadingShowMediaSelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishReadingShowMediaSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root and the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.publish_reading_show_media_sel, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishReadingShowMediaSelBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was not found;
    // lookups stop at the first miss.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout makes this cast throw ClassCastException before any
      // child is checked.
      ConstraintLayout clEditShowContainer = (ConstraintLayout) rootView;

      id = R.id.i_button_divider;
      // Finds the include by the id given on the include tag, searching the root's children and
      // their descendants.
      View iButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (iButtonDivider == null) {
        break missingId;
      }
      // Wraps the included subtree in its own binding; any check that bind makes on that subtree
      // fails from this call, not through the message at the end of this method.
      IncludeLineColorF0f0f0Height1Binding binding_iButtonDivider = IncludeLineColorF0f0f0Height1Binding.bind(iButtonDivider);

      id = R.id.i_pic_divider;
      View iPicDivider = ViewBindings.findChildViewById(rootView, id);
      if (iPicDivider == null) {
        break missingId;
      }
      IncludeLineColorF0f0f0Height1Binding binding_iPicDivider = IncludeLineColorF0f0f0Height1Binding.bind(iPicDivider);

      id = R.id.i_video_divider;
      View iVideoDivider = ViewBindings.findChildViewById(rootView, id);
      if (iVideoDivider == null) {
        break missingId;
      }
      IncludeLineColorF0f0f0Height1Binding binding_iVideoDivider = IncludeLineColorF0f0f0Height1Binding.bind(iVideoDivider);

      id = R.id.iv_pics_more;
      ImageView ivPicsMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPicsMore == null) {
        break missingId;
      }

      id = R.id.iv_pics_pic;
      ImageView ivPicsPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPicsPic == null) {
        break missingId;
      }

      id = R.id.iv_video_more;
      ImageView ivVideoMore = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMore == null) {
        break missingId;
      }

      id = R.id.iv_video_pic;
      ImageView ivVideoPic = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPic == null) {
        break missingId;
      }

      id = R.id.tv_pics_text;
      TextView tvPicsText = ViewBindings.findChildViewById(rootView, id);
      if (tvPicsText == null) {
        break missingId;
      }

      id = R.id.tv_pics_upload_text;
      TextView tvPicsUploadText = ViewBindings.findChildViewById(rootView, id);
      if (tvPicsUploadText == null) {
        break missingId;
      }

      id = R.id.tv_video_text;
      TextView tvVideoText = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoText == null) {
        break missingId;
      }

      id = R.id.tv_video_upload_text;
      TextView tvVideoUploadText = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoUploadText == null) {
        break missingId;
      }

      // Looked up as plain View, so any widget class with this id satisfies the check.
      id = R.id.v_pics_bg;
      View vPicsBg = ViewBindings.findChildViewById(rootView, id);
      if (vPicsBg == null) {
        break missingId;
      }

      id = R.id.v_video_bg;
      View vVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (vVideoBg == null) {
        break missingId;
      }

      // Reached only when every view and include was found; the divider fields receive the nested
      // bindings, not the raw include views.
      return new PublishReadingShowMediaSelBinding((ConstraintLayout) rootView, clEditShowContainer,
          binding_iButtonDivider, binding_iPicDivider, binding_iVideoDivider, ivPicsMore, ivPicsPic,
          ivVideoMore, ivVideoPic, tvPicsText, tvPicsUploadText, tvVideoText, tvVideoUploadText,
          vPicsBg, vVideoBg);
    }
    // Gives the resource name, for example package:id/i_pic_divider, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
