/*
 * Binds the activity_song_stage_detail layout, whose root is a ConstraintLayout holding two
 * partner cards, a selection tip, a start button and a download-progress group. inflate builds the
 * layout and calls bind, which looks up fifteen required ids in a fixed order and casts the root
 * once between those lookups. The root then reaches the constructor twice, so both rootView_ and
 * the public rootView field hold the same ConstraintLayout. The first missing id ends bind with a
 * NullPointerException naming it.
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

public final class SongStageDetailBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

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
   * Holds the root itself, not a child; bind passes the cast root for both this and rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SongPKSourceDownloading rotateSourceDownload;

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
   * Takes the root twice, first as rootView_ and again as rootView, and only assigns them.
   */
  private SongStageDetailBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout clManPartner,
      @NonNull ConstraintLayout clSourceDownloadContainer,
      @NonNull ConstraintLayout clWomanPartner, @NonNull CornerImageView ivManAvatar,
      @NonNull AppCompatImageView ivRotateSourceDownloadBg,
      @NonNull CornerImageView ivWomanAvatar, @NonNull LinearLayout llPartnerContainer,
      @NonNull ConstraintLayout rootView,
      @NonNull SongPKSourceDownloading rotateSourceDownload,
      @NonNull AppCompatTextView tvRotateSourceDownloadPb,
      @NonNull AppCompatTextView tvRotateSourceDownloadTips, @NonNull TextView tvSelectTip,
      @NonNull TextView tvStartSing, @NonNull FrameLayout vManSelected,
      @NonNull FrameLayout vWomanSelected) {
    this.rootView_ = rootView_;
    this.backTitle = backTitle;
    this.clManPartner = clManPartner;
    this.clSourceDownloadContainer = clSourceDownloadContainer;
    this.clWomanPartner = clWomanPartner;
    this.ivManAvatar = ivManAvatar;
    this.ivRotateSourceDownloadBg = ivRotateSourceDownloadBg;
    this.ivWomanAvatar = ivWomanAvatar;
    this.llPartnerContainer = llPartnerContainer;
    this.rootView = rootView;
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
    // Returns the root, which equals the public rootView field.
    return rootView_;
  }

  @NonNull
  public static SongStageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongStageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but attachToRoot false keeps it detached until
    // the next step.
    View root = inflater.inflate(R.layout.activity_song_stage_detail, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The parameter here is the view passed in, not the instance field of the same name; the method
   * is static.
   */
  @NonNull
  public static SongStageDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup so that, when a lookup returns null, the code after the
    // block can report exactly that id.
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

      // The ids mix camelCase and underscore names; each must match the layout's id exactly, or
      // this lookup fails at runtime.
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

      // The root cast sits between lookups; if the root is not a ConstraintLayout, a
      // ClassCastException is thrown here after eight successful lookups, instead of a missing-id
      // error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups continue after the cast; for example a missing rotate_source_download leaves id at
      // R.id.rotate_source_download for the message.
      id = R.id.rotate_source_download;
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

      // Reached only when all fifteen lookups succeeded; the root goes in first as rootView_ and
      // again as rootLayout for the rootView field.
      return new SongStageDetailBinding((ConstraintLayout) rootView, backTitle, clManPartner,
          clSourceDownloadContainer, clWomanPartner, ivManAvatar, ivRotateSourceDownloadBg,
          ivWomanAvatar, llPartnerContainer, rootLayout, rotateSourceDownload, tvRotateSourceDownloadPb,
          tvRotateSourceDownloadTips, tvSelectTip, tvStartSing, vManSelected, vWomanSelected);
    }
    // Turns the failed numeric id into its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the caller gets this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
