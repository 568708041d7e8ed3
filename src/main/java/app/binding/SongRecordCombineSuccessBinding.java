/*
 * Binds ten child views of R.layout.layout_song_record_combine_success to typed fields under a
 * ConstraintLayout root. Either inflate method builds the tree and passes its root to bind. bind
 * looks up each id in a fixed order and returns a binding only if all ten are found. The first
 * missing id ends the search and is reported as a NullPointerException carrying its resource name,
 * so callers never see a null field. Five of the fields are LinearLayout containers; the rest are
 * one image view and four text views.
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

public final class SongRecordCombineSuccessBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the view passed to bind, cast to ConstraintLayout when
   * the binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSongCombineSuccess;

  @NonNull
  public final LinearLayout llSongCombineDownload;

  @NonNull
  public final LinearLayout llSongCombineShareTikTok;

  @NonNull
  public final LinearLayout llSongCombineShareWechatChat;

  @NonNull
  public final LinearLayout llSongCombineShareWechatCircle;

  @NonNull
  public final LinearLayout llSongCombineSuccessShare;

  @NonNull
  public final TextView tvSongCombineSuccessAgain;

  @NonNull
  public final TextView tvSongCombineSuccessSubtitle;

  @NonNull
  public final TextView tvSongCombineSuccessTitle;

  @NonNull
  public final TextView tvSongCombineSuccessWorks;

  /**
   * Private so that instances come only from bind, which passes a non-null view for every
   * parameter.
   */
  private SongRecordCombineSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSongCombineSuccess, @NonNull LinearLayout llSongCombineDownload,
      @NonNull LinearLayout llSongCombineShareTikTok,
      @NonNull LinearLayout llSongCombineShareWechatChat,
      @NonNull LinearLayout llSongCombineShareWechatCircle,
      @NonNull LinearLayout llSongCombineSuccessShare, @NonNull TextView tvSongCombineSuccessAgain,
      @NonNull TextView tvSongCombineSuccessSubtitle,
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
    return rootView;
  }

  @NonNull
  public static SongRecordCombineSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params, and the
    // caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongRecordCombineSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root and the parent only supplies
    // layout params; attaching is then done by hand. If attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_song_record_combine_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongRecordCombineSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds the first id not found.
      // Example: if tv_song_combine_success_again is absent, six lookups pass, id holds that id,
      // and the seventh check breaks out, skipping the last three.
      id = R.id.iv_song_combine_success;
      // findChildViewById looks among rootView's descendants; its generic result is cast to the
      // declared type on assignment, so a view of the wrong class under this id throws
      // ClassCastException instead of yielding null.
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

      // Reached only after all ten lookups succeed; the root cast here throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new SongRecordCombineSuccessBinding((ConstraintLayout) rootView, ivSongCombineSuccess,
          llSongCombineDownload, llSongCombineShareTikTok, llSongCombineShareWechatChat,
          llSongCombineShareWechatCircle, llSongCombineSuccessShare, tvSongCombineSuccessAgain,
          tvSongCombineSuccessSubtitle, tvSongCombineSuccessTitle, tvSongCombineSuccessWorks);
    }
    // getResourceName maps the int id to its full package:id/entry name, so the message names the
    // missing view, for example one ending in id/tv_song_combine_success_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
