/*
 * Binds the activity_record_media_pad layout: a ConstraintLayout root and nineteen required
 * children, each exposed as a final field. The children include a FragmentContainerView, a
 * RoundLottieView, nested ConstraintLayout and LinearLayout groups, image views and text views.
 * Callers use inflate to build and optionally attach the tree, or call bind on a root they already
 * have. bind resolves the ids one by one in a fixed order and creates the object only when every
 * lookup succeeds; otherwise it throws naming the first missing id. The root is stored twice, once
 * privately for getRoot and once in the public rootView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.RoundLottieView;
import com.palfish.reading.camp.R;

public final class RecordMediaPadBinding implements ViewBinding {
  /**
   * Backing field for getRoot. The trailing underscore keeps it apart from the public rootView
   * field, and both end up holding the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout btnRecordAudioMode;

  @NonNull
  public final ImageView btnRecordHelp;

  @NonNull
  public final RoundLottieView btnRecordMic;

  @NonNull
  public final FrameLayout btnRecordVideoMode;

  @NonNull
  public final ConstraintLayout clBtnContainer;

  @NonNull
  public final FragmentContainerView flFragmentContainer;

  @NonNull
  public final ImageView ivRecordAudioMode;

  @NonNull
  public final ImageView ivRecordFinish;

  @NonNull
  public final ImageView ivRecordReRecord;

  @NonNull
  public final ImageView ivRecordVideoMode;

  @NonNull
  public final ImageView ivSongPkMic;

  @NonNull
  public final LinearLayout llRecordFinish;

  @NonNull
  public final LinearLayout llRecordLeadSing;

  @NonNull
  public final LinearLayout llRecordModeSwitch;

  @NonNull
  public final LinearLayout llRecordReRecord;

  /**
   * Public alias for the root. bind passes the same object here as to rootView_, so this field and
   * getRoot() give the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRecordFinishText;

  @NonNull
  public final TextView tvRecordReRecordText;

  @NonNull
  public final TextView tvSongPkMic;

  /**
   * The root arrives twice, as rootView_ and rootView2. bind, the only caller, supplies the same
   * view for both, so they are never different objects.
   */
  private RecordMediaPadBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView btnBack,
      @NonNull FrameLayout btnRecordAudioMode, @NonNull ImageView btnRecordHelp,
      @NonNull RoundLottieView btnRecordMic, @NonNull FrameLayout btnRecordVideoMode,
      @NonNull ConstraintLayout clBtnContainer, @NonNull FragmentContainerView flFragmentContainer,
      @NonNull ImageView ivRecordAudioMode, @NonNull ImageView ivRecordFinish,
      @NonNull ImageView ivRecordReRecord, @NonNull ImageView ivRecordVideoMode,
      @NonNull ImageView ivSongPkMic, @NonNull LinearLayout llRecordFinish,
      @NonNull LinearLayout llRecordLeadSing, @NonNull LinearLayout llRecordModeSwitch,
      @NonNull LinearLayout llRecordReRecord, @NonNull ConstraintLayout rootView2,
      @NonNull TextView tvRecordFinishText, @NonNull TextView tvRecordReRecordText,
      @NonNull TextView tvSongPkMic) {
    this.rootView_ = rootView_;
    this.btnBack = btnBack;
    this.btnRecordAudioMode = btnRecordAudioMode;
    this.btnRecordHelp = btnRecordHelp;
    this.btnRecordMic = btnRecordMic;
    this.btnRecordVideoMode = btnRecordVideoMode;
    this.clBtnContainer = clBtnContainer;
    this.flFragmentContainer = flFragmentContainer;
    this.ivRecordAudioMode = ivRecordAudioMode;
    this.ivRecordFinish = ivRecordFinish;
    this.ivRecordReRecord = ivRecordReRecord;
    this.ivRecordVideoMode = ivRecordVideoMode;
    this.ivSongPkMic = ivSongPkMic;
    this.llRecordFinish = llRecordFinish;
    this.llRecordLeadSing = llRecordLeadSing;
    this.llRecordModeSwitch = llRecordModeSwitch;
    this.llRecordReRecord = llRecordReRecord;
    this.rootView = rootView2;
    this.tvRecordFinishText = tvRecordFinishText;
    this.tvRecordReRecordText = tvRecordReRecordText;
    this.tvSongPkMic = tvSongPkMic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView_;
  }

  @NonNull
  public static RecordMediaPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordMediaPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ConstraintLayout root that bind casts. Passing
    // parent still lets the root's layout params match it.
    View root = inflater.inflate(R.layout.activity_record_media_pad, parent, false);
    // Attaching afterwards with addView leaves the returned root the same whether or not
    // attachToParent is set. A null parent with true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordMediaPadBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so the reported id is the earliest missing one. For example,
      // with both btn_record_help and tv_song_pk_mic absent, id still holds btn_record_help's
      // value when the block breaks.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_record_audio_mode;
      FrameLayout btnRecordAudioMode = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordAudioMode == null) {
        break missingId;
      }

      id = R.id.btn_record_help;
      ImageView btnRecordHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordHelp == null) {
        break missingId;
      }

      id = R.id.btn_record_mic;
      // The lookup is typed by the variable. If the view with this id is not a RoundLottieView,
      // the assignment fails with ClassCastException rather than the missing-view error.
      RoundLottieView btnRecordMic = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordMic == null) {
        break missingId;
      }

      id = R.id.btn_record_video_mode;
      FrameLayout btnRecordVideoMode = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordVideoMode == null) {
        break missingId;
      }

      id = R.id.cl_btn_container;
      ConstraintLayout clBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBtnContainer == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      // The fragment container is bound as a plain view reference; bind itself places no fragment
      // in it.
      FragmentContainerView flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_record_audio_mode;
      ImageView ivRecordAudioMode = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordAudioMode == null) {
        break missingId;
      }

      id = R.id.iv_record_finish;
      ImageView ivRecordFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordFinish == null) {
        break missingId;
      }

      id = R.id.iv_record_re_record;
      ImageView ivRecordReRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordReRecord == null) {
        break missingId;
      }

      id = R.id.iv_record_video_mode;
      ImageView ivRecordVideoMode = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordVideoMode == null) {
        break missingId;
      }

      id = R.id.iv_song_pk_mic;
      ImageView ivSongPkMic = ViewBindings.findChildViewById(rootView, id);
      if (ivSongPkMic == null) {
        break missingId;
      }

      id = R.id.ll_record_finish;
      LinearLayout llRecordFinish = ViewBindings.findChildViewById(rootView, id);
      if (llRecordFinish == null) {
        break missingId;
      }

      id = R.id.ll_record_lead_sing;
      LinearLayout llRecordLeadSing = ViewBindings.findChildViewById(rootView, id);
      if (llRecordLeadSing == null) {
        break missingId;
      }

      id = R.id.ll_record_mode_switch;
      LinearLayout llRecordModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llRecordModeSwitch == null) {
        break missingId;
      }

      id = R.id.ll_record_re_record;
      LinearLayout llRecordReRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecordReRecord == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first sixteen lookups succeeded and before the text
      // views are checked. The result is the same object as rootView and becomes the public
      // rootView field.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.tv_record_finish_text;
      TextView tvRecordFinishText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordFinishText == null) {
        break missingId;
      }

      id = R.id.tv_record_re_record_text;
      TextView tvRecordReRecordText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordReRecordText == null) {
        break missingId;
      }

      id = R.id.tv_song_pk_mic;
      TextView tvSongPkMic = ViewBindings.findChildViewById(rootView, id);
      if (tvSongPkMic == null) {
        break missingId;
      }

      // rootView is cast again for rootView_. Both casts yield the same object, so the private and
      // public root fields match.
      return new RecordMediaPadBinding((ConstraintLayout) rootView, btnBack, btnRecordAudioMode,
          btnRecordHelp, btnRecordMic, btnRecordVideoMode, clBtnContainer, flFragmentContainer,
          ivRecordAudioMode, ivRecordFinish, ivRecordReRecord, ivRecordVideoMode, ivSongPkMic,
          llRecordFinish, llRecordLeadSing, llRecordModeSwitch, llRecordReRecord, rootView2,
          tvRecordFinishText, tvRecordReRecordText, tvSongPkMic);
    }
    // Only the first missing view is reported. Once that view is present again, a later id in the
    // order may fail next, e.g. tv_song_pk_mic after btn_record_help is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
