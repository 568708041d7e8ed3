/*
 * Binds layout include_edit_reading_show, whose ConstraintLayout root doubles as the
 * clEditShowContainer field, to typed references for its views and four included sub-layouts.
 * inflate builds the views and calls bind. bind looks up each id in field order, and for each
 * include it wraps the found view in that sub-layout's own binding by calling its bind at once.
 * The first id not found stops the work and raises an exception naming it, so a returned instance
 * has every field set. The three divider fields share one binding type but wrap distinct views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.databinding.IncludeLineColorF0f0f0Height1Binding;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.view.NinePicView;

public final class IncludeEditReadingShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout clEditShowContainer;

  @NonNull
  public final EditText etInputComment;

  /**
   * A nested binding rather than a View: reach the divider's views through this object, and its
   * top view via getRoot().
   */
  @NonNull
  public final IncludeLineColorF0f0f0Height1Binding iButtonDivider;

  /**
   * Built by IncludeReadingShowGainCheckinBinding.bind on the view with id i_gain.
   */
  @NonNull
  public final IncludeReadingShowGainCheckinBinding iGain;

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

  /**
   * Declared as NinePicView, so the view under ngl_pics_gallery must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NinePicView nglPicsGallery;

  @NonNull
  public final TextView tvEditTime;

  @NonNull
  public final TextView tvPicsText;

  @NonNull
  public final TextView tvPicsUploadText;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvVideoText;

  @NonNull
  public final TextView tvVideoUploadText;

  @NonNull
  public final View vPicsBg;

  @NonNull
  public final View vVideoBg;

  /**
   * Parameter order must stay in step with the call in bind; the three divider bindings share a
   * type, so mixing them up would still compile.
   */
  private IncludeEditReadingShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditShowContainer, @NonNull EditText etInputComment,
      @NonNull IncludeLineColorF0f0f0Height1Binding iButtonDivider,
      @NonNull IncludeReadingShowGainCheckinBinding iGain,
      @NonNull IncludeLineColorF0f0f0Height1Binding iPicDivider,
      @NonNull IncludeLineColorF0f0f0Height1Binding iVideoDivider, @NonNull ImageView ivPicsMore,
      @NonNull ImageView ivPicsPic, @NonNull ImageView ivVideoMore, @NonNull ImageView ivVideoPic,
      @NonNull NinePicView nglPicsGallery, @NonNull TextView tvEditTime,
      @NonNull TextView tvPicsText, @NonNull TextView tvPicsUploadText, @NonNull TextView tvSubmit,
      @NonNull TextView tvVideoText, @NonNull TextView tvVideoUploadText, @NonNull View vPicsBg,
      @NonNull View vVideoBg) {
    this.rootView = rootView;
    this.clEditShowContainer = clEditShowContainer;
    this.etInputComment = etInputComment;
    this.iButtonDivider = iButtonDivider;
    this.iGain = iGain;
    this.iPicDivider = iPicDivider;
    this.iVideoDivider = iVideoDivider;
    this.ivPicsMore = ivPicsMore;
    this.ivPicsPic = ivPicsPic;
    this.ivVideoMore = ivVideoMore;
    this.ivVideoPic = ivVideoPic;
    this.nglPicsGallery = nglPicsGallery;
    this.tvEditTime = tvEditTime;
    this.tvPicsText = tvPicsText;
    this.tvPicsUploadText = tvPicsUploadText;
    this.tvSubmit = tvSubmit;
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
  public static IncludeEditReadingShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEditReadingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is the layout's root, which bind
    // expects to be a ConstraintLayout; parent still supplies layout params.
    View root = inflater.inflate(R.layout.include_edit_reading_show, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEditReadingShowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing id is checked.
      ConstraintLayout clEditShowContainer = (ConstraintLayout) rootView;

      id = R.id.et_input_comment;
      EditText etInputComment = rootView.findViewById(id);
      if (etInputComment == null) {
        break missingId;
      }

      id = R.id.i_button_divider;
      // Held as a plain View first so the null check can run before the nested bind.
      View iButtonDivider = rootView.findViewById(id);
      if (iButtonDivider == null) {
        break missingId;
      }
      // The nested bind runs immediately; an exception from it leaves this method before the later
      // lookups, such as i_gain, are attempted.
      IncludeLineColorF0f0f0Height1Binding binditeremiButtonDivider = IncludeLineColorF0f0f0Height1Binding.bind(iButtonDivider);

      id = R.id.i_gain;
      View iGain = rootView.findViewById(id);
      if (iGain == null) {
        break missingId;
      }
      // Each included layout gets its own binding object, created in the same pass as the plain
      // views.
      IncludeReadingShowGainCheckinBinding binditeremiGain = IncludeReadingShowGainCheckinBinding.bind(iGain);

      id = R.id.i_pic_divider;
      View iPicDivider = rootView.findViewById(id);
      if (iPicDivider == null) {
        break missingId;
      }
      IncludeLineColorF0f0f0Height1Binding binditeremiPicDivider = IncludeLineColorF0f0f0Height1Binding.bind(iPicDivider);

      id = R.id.i_video_divider;
      View iVideoDivider = rootView.findViewById(id);
      if (iVideoDivider == null) {
        break missingId;
      }
      // Third divider binding: same type as the other two but bound to the i_video_divider view.
      IncludeLineColorF0f0f0Height1Binding binditeremiVideoDivider = IncludeLineColorF0f0f0Height1Binding.bind(iVideoDivider);

      id = R.id.iv_pics_more;
      ImageView ivPicsMore = rootView.findViewById(id);
      if (ivPicsMore == null) {
        break missingId;
      }

      id = R.id.iv_pics_pic;
      ImageView ivPicsPic = rootView.findViewById(id);
      if (ivPicsPic == null) {
        break missingId;
      }

      id = R.id.iv_video_more;
      ImageView ivVideoMore = rootView.findViewById(id);
      if (ivVideoMore == null) {
        break missingId;
      }

      id = R.id.iv_video_pic;
      ImageView ivVideoPic = rootView.findViewById(id);
      if (ivVideoPic == null) {
        break missingId;
      }

      id = R.id.ngl_pics_gallery;
      NinePicView nglPicsGallery = rootView.findViewById(id);
      if (nglPicsGallery == null) {
        break missingId;
      }

      id = R.id.tv_edit_time;
      TextView tvEditTime = rootView.findViewById(id);
      if (tvEditTime == null) {
        break missingId;
      }

      id = R.id.tv_pics_text;
      TextView tvPicsText = rootView.findViewById(id);
      if (tvPicsText == null) {
        break missingId;
      }

      id = R.id.tv_pics_upload_text;
      TextView tvPicsUploadText = rootView.findViewById(id);
      if (tvPicsUploadText == null) {
        break missingId;
      }

      // tvSubmit uses a camelCase id unlike its neighbours; the R.id name must match the layout
      // attribute exactly.
      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_video_text;
      TextView tvVideoText = rootView.findViewById(id);
      if (tvVideoText == null) {
        break missingId;
      }

      id = R.id.tv_video_upload_text;
      TextView tvVideoUploadText = rootView.findViewById(id);
      if (tvVideoUploadText == null) {
        break missingId;
      }

      id = R.id.v_pics_bg;
      View vPicsBg = rootView.findViewById(id);
      if (vPicsBg == null) {
        break missingId;
      }

      id = R.id.v_video_bg;
      View vVideoBg = rootView.findViewById(id);
      if (vVideoBg == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw include views, so the fields expose the
      // sub-layouts' views directly.
      return new IncludeEditReadingShowBinding((ConstraintLayout) rootView, clEditShowContainer,
          etInputComment, binditeremiButtonDivider, binditeremiGain, binditeremiPicDivider,
          binditeremiVideoDivider, ivPicsMore, ivPicsPic, ivVideoMore, ivVideoPic, nglPicsGallery,
          tvEditTime, tvPicsText, tvPicsUploadText, tvSubmit, tvVideoText, tvVideoUploadText,
          vPicsBg, vVideoBg);
    }
    // e.g. with only v_video_bg absent, every earlier lookup and nested bind succeeds, id is
    // R.id.v_video_bg, and its package:id/v_video_bg name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
