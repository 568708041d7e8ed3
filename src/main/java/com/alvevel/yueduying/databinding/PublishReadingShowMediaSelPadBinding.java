/*
 * Binds the publish_reading_show_media_sel_pad layout to typed fields. inflate turns the layout
 * into a view tree and hands the root to bind, which looks up each required child by ID and fails
 * on the first one that is absent. The three divider fields are nested bindings of one included
 * layout, each built by its own bind over the include's root, so their inner views are reached
 * through them. The root is a ConstraintLayout that is also exposed as clEditShowContainer. All
 * fields are final and set once in the private constructor, so a binding is only obtained through
 * inflate or bind.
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

public final class PublishReadingShowMediaSelPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEditShowContainer;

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

  @NonNull
  public final View vPicsBg;

  @NonNull
  public final View vVideoBg;

  private PublishReadingShowMediaSelPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditShowContainer,
      @NonNull IncludeLineColorF0f0f0Height1Binding iButtonDivider,
      @NonNull IncludeLineColorF0f0f0Height1Binding iPicDivider,
      @NonNull IncludeLineColorF0f0f0Height1Binding iVideoDivider, @NonNull ImageView ivPicsMore,
      @NonNull ImageView ivPicsPic, @NonNull ImageView ivVideoMore, @NonNull ImageView ivVideoPic,
      @NonNull TextView tvPicsText, @NonNull TextView tvPicsUploadText,
      @NonNull TextView tvVideoText, @NonNull TextView tvVideoUploadText, @NonNull View vPicsBg,
      @NonNull View vVideoBg) {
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
  public static PublishReadingShowMediaSelPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, so
    // the caller's container supplies them when the view is later added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishReadingShowMediaSelPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, so parent only supplies
    // layout params here. The addView below does the attaching, so bind sees the layout's own root
    // in both cases. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.publish_reading_show_media_sel_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an already inflated tree into a binding. The root must be a ConstraintLayout or the cast
   * throws ClassCastException, and a found view of the wrong class throws the same when it is
   * assigned to its typed local.
   */
  @NonNull
  public static PublishReadingShowMediaSelPadBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Each successful return happens inside this labeled block, so the code after it runs only
    // when a lookup breaks out, with id still set to the lookup that failed.
    missingId: {
      ConstraintLayout clEditShowContainer = (ConstraintLayout) rootView;

      id = R.id.i_button_divider;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when nothing matches.
      View iButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (iButtonDivider == null) {
        break missingId;
      }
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

      // Lookups run in this fixed order and stop at the first miss. If iv_pics_more and
      // iv_video_pic were both absent, id would be R.id.iv_pics_more when the block breaks, and
      // only that name reaches the message.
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

      return new PublishReadingShowMediaSelPadBinding((ConstraintLayout) rootView,
          clEditShowContainer, binding_iButtonDivider, binding_iPicDivider, binding_iVideoDivider,
          ivPicsMore, ivPicsPic, ivVideoMore, ivVideoPic, tvPicsText, tvPicsUploadText, tvVideoText,
          tvVideoUploadText, vPicsBg, vVideoBg);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/iv_pics_more rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers of inflate and
    // bind get no compile-time prompt to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
