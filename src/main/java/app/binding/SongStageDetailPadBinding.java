/*
 * Binds the views of activity_song_stage_detail_pad, including the custom types
 * BaseBackTitle2View, CornerImageView and SongPKSourceDownloading, into final fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child by ID, stopping
 * with a NullPointerException that names the first one missing, then casts the root to
 * ConstraintLayout and hands everything to the private constructor. The root ends up in two
 * fields, the private rootView_ used by getRoot and the public rootView, and both hold the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.widget.CornerImageView;
import com.alvevel.yueduying.lecture.widget.SongPKSourceDownloading;
import com.palfish.reading.camp.R;

public final class SongStageDetailPadBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clManPartner;

  @NonNull
  public final ConstraintLayout clSourceDownloadContainer;

  @NonNull
  public final ConstraintLayout clWomanPartner;

  @NonNull
  public final CornerImageView ivManAvatar;

  @NonNull
  public final AppCompatImageView ivRotateSourceDownloadBg;

  @NonNull
  public final CornerImageView ivWomanAvatar;

  @NonNull
  public final LinearLayout llPartnerContainer;

  /**
   * The layout root itself, filled by a cast in bind rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SongPKSourceDownloading rotateSourceDownload;

  /**
   * Declared after rootView, though it is the constructor's second parameter and bind's first
   * lookup; field order does not affect binding.
   */
  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final AppCompatTextView tvRotateSourceDownloadPb;

  @NonNull
  public final AppCompatTextView tvRotateSourceDownloadTips;

  @NonNull
  public final TextView tvSelectTip;

  @NonNull
  public final TextView tvStartSing;

  @NonNull
  public final FrameLayout vManSelected;

  @NonNull
  public final FrameLayout vWomanSelected;

  /**
   * Only bind calls this. Its argument order must match these parameters exactly, because several
   * share a type (ConstraintLayouts, two CornerImageViews, two FrameLayouts, TextViews); a swap
   * would compile but cross the views.
   */
  private SongStageDetailPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout clManPartner,
      @NonNull ConstraintLayout clSourceDownloadContainer,
      @NonNull ConstraintLayout clWomanPartner, @NonNull CornerImageView ivManAvatar,
      @NonNull AppCompatImageView ivRotateSourceDownloadBg, @NonNull CornerImageView ivWomanAvatar,
      @NonNull LinearLayout llPartnerContainer, @NonNull ConstraintLayout rootView_,
      @NonNull SongPKSourceDownloading rotateSourceDownload,
      @NonNull AppCompatTextView tvRotateSourceDownloadPb,
      @NonNull AppCompatTextView tvRotateSourceDownloadTips, @NonNull TextView tvSelectTip,
      @NonNull TextView tvStartSing, @NonNull FrameLayout vManSelected,
      @NonNull FrameLayout vWomanSelected) {
    // The names cross over: the parameter rootView feeds the private rootView_, and the parameter
    // rootView_ feeds the public rootView. bind passes the same cast root to both.
    this.rootView_ = rootView;
    this.backTitle = backTitle;
    this.clManPartner = clManPartner;
    this.clSourceDownloadContainer = clSourceDownloadContainer;
    this.clWomanPartner = clWomanPartner;
    this.ivManAvatar = ivManAvatar;
    this.ivRotateSourceDownloadBg = ivRotateSourceDownloadBg;
    this.ivWomanAvatar = ivWomanAvatar;
    this.llPartnerContainer = llPartnerContainer;
    this.rootView = rootView_;
    this.rotateSourceDownload = rotateSourceDownload;
    this.tvRotateSourceDownloadPb = tvRotateSourceDownloadPb;
    this.tvRotateSourceDownloadTips = tvRotateSourceDownloadTips;
    this.tvSelectTip = tvSelectTip;
    this.tvStartSing = tvStartSing;
    this.vManSelected = vManSelected;
    this.vWomanSelected = vWomanSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root of the tree this binding was built from.
    return rootView_;
  }

  @NonNull
  public static SongStageDetailPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static SongStageDetailPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root for bind rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_song_stage_detail_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root has already been added to parent whenever attachToParent was true.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout, and every listed child must
   * be present below it. Otherwise a NullPointerException names the first missing ID.
   */
  @NonNull
  public static SongStageDetailPadBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in the constructor's argument order, and id holds the current ID, so a break
    // lands at the throw with the right name. For example, if clManPartner and vWomanSelected are
    // both missing, only clManPartner is reported.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.clManPartner;
      ConstraintLayout clManPartner = ViewBindings.findChildViewById(rootView, id);
      if (clManPartner == null) {
        break missingId;
      }

      id = R.id.clSourceDownloadContainer;
      ConstraintLayout clSourceDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSourceDownloadContainer == null) {
        break missingId;
      }

      id = R.id.clWomanPartner;
      ConstraintLayout clWomanPartner = ViewBindings.findChildViewById(rootView, id);
      if (clWomanPartner == null) {
        break missingId;
      }

      id = R.id.ivManAvatar;
      CornerImageView ivManAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivManAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rotate_source_download_bg;
      AppCompatImageView ivRotateSourceDownloadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateSourceDownloadBg == null) {
        break missingId;
      }

      id = R.id.ivWomanAvatar;
      CornerImageView ivWomanAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivWomanAvatar == null) {
        break missingId;
      }

      id = R.id.llPartnerContainer;
      LinearLayout llPartnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPartnerContainer == null) {
        break missingId;
      }

      // The public rootView is the root itself, so it comes from a cast rather than a lookup. A
      // root that is not a ConstraintLayout throws a ClassCastException here, after the earlier
      // lookups.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rotate_source_download;
      // The generic lookup result is checked against SongPKSourceDownloading on assignment, so a
      // view of another type under this ID throws a ClassCastException instead of reaching the
      // null check.
      SongPKSourceDownloading rotateSourceDownload = ViewBindings.findChildViewById(rootView, id);
      if (rotateSourceDownload == null) {
        break missingId;
      }

      id = R.id.tv_rotate_source_download_pb;
      AppCompatTextView tvRotateSourceDownloadPb = ViewBindings.findChildViewById(rootView, id);
      if (tvRotateSourceDownloadPb == null) {
        break missingId;
      }

      id = R.id.tv_rotate_source_download_tips;
      AppCompatTextView tvRotateSourceDownloadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRotateSourceDownloadTips == null) {
        break missingId;
      }

      id = R.id.tvSelectTip;
      TextView tvSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTip == null) {
        break missingId;
      }

      id = R.id.tvStartSing;
      TextView tvStartSing = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSing == null) {
        break missingId;
      }

      id = R.id.v_man_selected;
      FrameLayout vManSelected = ViewBindings.findChildViewById(rootView, id);
      if (vManSelected == null) {
        break missingId;
      }

      id = R.id.v_woman_selected;
      FrameLayout vWomanSelected = ViewBindings.findChildViewById(rootView, id);
      if (vWomanSelected == null) {
        break missingId;
      }

      // The first and tenth arguments are the same object, which fills both root fields.
      return new SongStageDetailPadBinding((ConstraintLayout) rootView, backTitle,
          clManPartner, clSourceDownloadContainer, clWomanPartner, ivManAvatar,
          ivRotateSourceDownloadBg, ivWomanAvatar, llPartnerContainer, rootView_,
          rotateSourceDownload, tvRotateSourceDownloadPb, tvRotateSourceDownloadTips,
          tvSelectTip, tvStartSing, vManSelected, vWomanSelected);
    }
    // Reached only through a break; it converts the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
