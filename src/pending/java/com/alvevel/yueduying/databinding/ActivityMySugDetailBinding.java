/*
 * Binds the activity_my_sug_detail layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up twelve required children by ID and passes them, with the root
 * cast to ConstraintLayout, to the private constructor. Every public field is therefore non-null
 * and comes from the same tree. The first ID that cannot be found ends binding with a
 * NullPointerException carrying its resource name.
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

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.view.NinePicView;

public final class ActivityMySugDetailBinding implements ViewBinding {
  /**
   * The bound root, reachable only through getRoot. It is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NinePicView nglPicsGallery;

  @NonNull
  public final TextView tvMySug;

  @NonNull
  public final TextView tvMySugContent;

  @NonNull
  public final TextView tvMySugTime;

  @NonNull
  public final TextView tvServiceReply;

  @NonNull
  public final TextView tvServiceReplyContent;

  @NonNull
  public final TextView tvServiceReplyTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vMyDivider;

  @NonNull
  public final View vServiceDivider;

  /**
   * Private so that instances exist only after bind has found every view. The argument order must
   * follow the call in bind, because many neighbouring parameters are TextViews and a swap would
   * compile.
   */
  private ActivityMySugDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull NinePicView nglPicsGallery, @NonNull TextView tvMySug,
      @NonNull TextView tvMySugContent, @NonNull TextView tvMySugTime,
      @NonNull TextView tvServiceReply, @NonNull TextView tvServiceReplyContent,
      @NonNull TextView tvServiceReplyTime, @NonNull TextView tvTitle, @NonNull View vDivider,
      @NonNull View vMyDivider, @NonNull View vServiceDivider) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.nglPicsGallery = nglPicsGallery;
    this.tvMySug = tvMySug;
    this.tvMySugContent = tvMySugContent;
    this.tvMySugTime = tvMySugTime;
    this.tvServiceReply = tvServiceReply;
    this.tvServiceReplyContent = tvServiceReplyContent;
    this.tvServiceReplyTime = tvServiceReplyTime;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vMyDivider = vMyDivider;
    this.vServiceDivider = vServiceDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySugDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySugDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false so inflate returns the layout's own
    // root. The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_my_sug_detail, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySugDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it names the first missing view in this order,
    // for example tv_my_sug_time when both it and tv_title are absent.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ngl_pics_gallery;
      // The generic result is cast to NinePicView on assignment. A different view class under this
      // ID throws ClassCastException rather than breaking out.
      NinePicView nglPicsGallery = ViewBindings.findChildViewById(rootView, id);
      if (nglPicsGallery == null) {
        break missingId;
      }

      id = R.id.tv_my_sug;
      TextView tvMySug = ViewBindings.findChildViewById(rootView, id);
      if (tvMySug == null) {
        break missingId;
      }

      id = R.id.tv_my_sug_content;
      TextView tvMySugContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMySugContent == null) {
        break missingId;
      }

      id = R.id.tv_my_sug_time;
      TextView tvMySugTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMySugTime == null) {
        break missingId;
      }

      id = R.id.tv_service_reply;
      TextView tvServiceReply = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceReply == null) {
        break missingId;
      }

      id = R.id.tv_service_reply_content;
      TextView tvServiceReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_service_reply_time;
      TextView tvServiceReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceReplyTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Typed as plain View, so any view class with this ID is accepted and only its absence
      // fails. The same holds for the two dividers that follow.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_my_divider;
      View vMyDivider = ViewBindings.findChildViewById(rootView, id);
      if (vMyDivider == null) {
        break missingId;
      }

      id = R.id.v_service_divider;
      View vServiceDivider = ViewBindings.findChildViewById(rootView, id);
      if (vServiceDivider == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityMySugDetailBinding((ConstraintLayout) rootView, ivBack, nglPicsGallery,
          tvMySug, tvMySugContent, tvMySugTime, tvServiceReply, tvServiceReplyContent,
          tvServiceReplyTime, tvTitle, vDivider, vMyDivider, vServiceDivider);
    }
    // Converts the numeric ID to a resource name such as "<package>:id/iv_back" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
