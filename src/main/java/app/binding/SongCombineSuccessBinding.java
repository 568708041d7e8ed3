/*
 * Gives typed access to the views of layout_song_record_combine_success_pad under its
 * ConstraintLayout root: one image, five LinearLayouts and four TextViews. inflate creates the
 * tree and, if asked, adds it to parent before bind runs. bind looks up the ten children in field
 * order and stops at the first absent one, throwing with its resource name. Otherwise it builds
 * the binding from the views it found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class SongCombineSuccessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivSongCombineSuccess;

  /**
   * Typed LinearLayout, as are the next four fields; a view under one of those ids that is not a
   * LinearLayout makes bind throw ClassCastException.
   */
  public final LinearLayout llSongCombineDownload;

  public final LinearLayout llSongCombineShareTikTok;

  public final LinearLayout llSongCombineShareWechatChat;

  public final LinearLayout llSongCombineShareWechatCircle;

  public final LinearLayout llSongCombineSuccessShare;

  public final TextView tvSongCombineSuccessAgain;

  public final TextView tvSongCombineSuccessSubtitle;

  public final TextView tvSongCombineSuccessTitle;

  public final TextView tvSongCombineSuccessWorks;

  /**
   * Private, so each instance comes from bind with all ten views already checked non-null.
   */
  private SongCombineSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSongCombineSuccess, @NonNull LinearLayout llSongCombineDownload,
      @NonNull LinearLayout llSongCombineShareTikTok,
      @NonNull LinearLayout llSongCombineShareWechatChat,
      @NonNull LinearLayout llSongCombineShareWechatCircle,
      @NonNull LinearLayout llSongCombineSuccessShare,
      @NonNull TextView tvSongCombineSuccessAgain, @NonNull TextView tvSongCombineSuccessSubtitle,
      @NonNull TextView tvSongCombineSuccessTitle, @NonNull TextView tvSongCombineSuccessWorks) {
    this.rootView = rootView;
    this.ivSongCombineSuccess = ivSongCombineSuccess;
    this.llSongCombineDownload = llSongCombineDownload;
    this.llSongCombineShareTikTok = llSongCombineShareTikTok;
    this.llSongCombineShareWechatChat = llSongCombineShareWechatChat;
    this.llSongCombineShareWechatCircle = llSongCombineShareWechatCircle;
    this.llSongCombineSuccessShare = llSongCombineSuccessShare;
    this.tvSongCombineSuccessAgain = tvSongCombineSuccessAgain;
    this.tvSongCombineSuccessSubtitle = tvSongCombineSuccessSubtitle;
    this.tvSongCombineSuccessTitle = tvSongCombineSuccessTitle;
    this.tvSongCombineSuccessWorks = tvSongCombineSuccessWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The view passed to bind, held for the binding's lifetime; every field was found under it.
    return rootView;
  }

  @NonNull
  public static SongCombineSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no LayoutParams from a parent, and the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongCombineSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so LayoutInflater returns the inflated root; with true it
    // returns parent, and bind would then search from parent instead.
    View root = inflater.inflate(R.layout.layout_song_record_combine_success_pad, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null here, so attachToParent true needs a real
      // parent.
      parent.addView(root);
    }
    // bind runs after attaching, so when a view is missing, the root stays added to parent as the
    // exception leaves this method.
    return bind(root);
  }

  @NonNull
  public static SongCombineSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Setting id before each lookup is what lets the code after this block report the exact
    // missing view, so move a lookup and its id assignment together.
    missingId: {
      id = R.id.iv_song_combine_success;
      ImageView ivSongCombineSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSongCombineSuccess == null) {
        break missingId;
      }

      id = R.id.ll_song_combine_download;
      LinearLayout llSongCombineDownload = ViewBindings.findChildViewById(rootView, id);
      if (llSongCombineDownload == null) {
        break missingId;
      }

      id = R.id.ll_song_combine_shareTikTok;
      LinearLayout llSongCombineShareTikTok = ViewBindings.findChildViewById(rootView, id);
      if (llSongCombineShareTikTok == null) {
        break missingId;
      }

      id = R.id.ll_song_combine_share_wechat_chat;
      LinearLayout llSongCombineShareWechatChat = ViewBindings.findChildViewById(rootView, id);
      if (llSongCombineShareWechatChat == null) {
        break missingId;
      }

      id = R.id.ll_song_combine_share_wechat_circle;
      LinearLayout llSongCombineShareWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (llSongCombineShareWechatCircle == null) {
        break missingId;
      }

      id = R.id.ll_song_combine_success_share;
      LinearLayout llSongCombineSuccessShare = ViewBindings.findChildViewById(rootView, id);
      if (llSongCombineSuccessShare == null) {
        break missingId;
      }

      id = R.id.tv_song_combine_success_again;
      TextView tvSongCombineSuccessAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCombineSuccessAgain == null) {
        break missingId;
      }

      id = R.id.tv_song_combine_success_subtitle;
      TextView tvSongCombineSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCombineSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_song_combine_success_title;
      TextView tvSongCombineSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCombineSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tv_song_combine_success_works;
      TextView tvSongCombineSuccessWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCombineSuccessWorks == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups succeed.
      return new SongCombineSuccessBinding((ConstraintLayout) rootView, ivSongCombineSuccess,
          llSongCombineDownload, llSongCombineShareTikTok, llSongCombineShareWechatChat,
          llSongCombineShareWechatCircle, llSongCombineSuccessShare, tvSongCombineSuccessAgain,
          tvSongCombineSuccessSubtitle, tvSongCombineSuccessTitle, tvSongCombineSuccessWorks);
    }
    // For example, if only tv_song_combine_success_works is absent, nine lookups pass and the
    // message ends in ":id/tv_song_combine_success_works".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
