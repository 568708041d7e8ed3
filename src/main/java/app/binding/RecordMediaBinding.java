/*
 * Binds the twenty views of one screen layout to typed final fields, so callers reach buttons,
 * labels, containers and a fragment host without lookups of their own. inflate builds the tree
 * from the layout resource and hands its root to bind. bind looks up nineteen child ids in a fixed
 * order and throws a NullPointerException naming the first one not found. The root is cast to
 * ConstraintLayout and stored twice: in the private rootView_ that getRoot returns, and in the
 * public rootView field. Both fields hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

/**
 * Each public field is set once in the constructor and never reassigned, so a binding always
 * points at the tree it was built from.
 */
public final class RecordMediaBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It carries a trailing underscore because the public field
   * rootView below uses the plain name.
   */
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView_;

  @androidx.annotation.NonNull
  public final android.widget.ImageView btnBack;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout btnRecordAudioMode;

  @androidx.annotation.NonNull
  public final android.widget.ImageView btnRecordHelp;

  /**
   * A Lottie animation view, so the view in the layout must be of that class or a subclass for the
   * typed lookup to succeed.
   */
  @androidx.annotation.NonNull
  public final com.airbnb.lottie.LottieAnimationView btnRecordMic;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout btnRecordVideoMode;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBtnContainer;

  /**
   * Host view for fragments. This class only holds the reference, and adding or replacing
   * fragments is left to the caller.
   */
  @androidx.annotation.NonNull
  public final androidx.fragment.app.FragmentContainerView flFragmentContainer;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivRecordAudioMode;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivRecordFinish;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivRecordReRecord;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivRecordVideoMode;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivSongPkMic;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llRecordFinish;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llRecordLeadSing;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llRecordModeSwitch;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llRecordReRecord;

  /**
   * Public alias of the root, filled from rootView1 in bind. That is the same object returned by
   * getRoot.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvRecordFinishText;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvRecordReRecordText;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvSongPkMic;

  /**
   * The 21 parameters are positional and several share a type: two FrameLayouts, six ImageViews,
   * four LinearLayouts, three TextViews. Reordering them here or in bind still compiles but binds
   * the wrong view to a field, so both lists must change together.
   */
  private RecordMediaBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView_,
      @androidx.annotation.NonNull android.widget.ImageView btnBack,
      @androidx.annotation.NonNull android.widget.FrameLayout btnRecordAudioMode,
      @androidx.annotation.NonNull android.widget.ImageView btnRecordHelp,
      @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView btnRecordMic,
      @androidx.annotation.NonNull android.widget.FrameLayout btnRecordVideoMode,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clBtnContainer,
      @androidx.annotation.NonNull androidx.fragment.app.FragmentContainerView flFragmentContainer,
      @androidx.annotation.NonNull android.widget.ImageView ivRecordAudioMode,
      @androidx.annotation.NonNull android.widget.ImageView ivRecordFinish,
      @androidx.annotation.NonNull android.widget.ImageView ivRecordReRecord,
      @androidx.annotation.NonNull android.widget.ImageView ivRecordVideoMode,
      @androidx.annotation.NonNull android.widget.ImageView ivSongPkMic,
      @androidx.annotation.NonNull android.widget.LinearLayout llRecordFinish,
      @androidx.annotation.NonNull android.widget.LinearLayout llRecordLeadSing,
      @androidx.annotation.NonNull android.widget.LinearLayout llRecordModeSwitch,
      @androidx.annotation.NonNull android.widget.LinearLayout llRecordReRecord,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView tvRecordFinishText,
      @androidx.annotation.NonNull android.widget.TextView tvRecordReRecordText,
      @androidx.annotation.NonNull android.widget.TextView tvSongPkMic) {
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
    this.rootView = rootView;
    this.tvRecordFinishText = tvRecordFinishText;
    this.tvRecordReRecordText = tvRecordReRecordText;
    this.tvSongPkMic = tvSongPkMic;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // Returns the private root, which is the same reference as the public rootView field.
    return rootView_;
  }

  @androidx.annotation.NonNull
  public static RecordMediaBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's parent-dependent layout attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RecordMediaBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only gives layout params. If attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_record_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All checking happens in bind, so inflating here and binding an existing view later behave
    // the same.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RecordMediaBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup below breaks out of this block on null, skipping the constructor call and
    // reaching the throw with id set to the failing view.
    missingId: {
      // The nineteen lookups run in this order and stop at the first failure. For example, if
      // btnBack is found but btn_record_audio_mode is not, the message names
      // btn_record_audio_mode, and no later id is checked.
      id = R.id.btnBack;
      android.widget.ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_record_audio_mode;
      android.widget.FrameLayout btnRecordAudioMode = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordAudioMode == null) {
        break missingId;
      }

      id = R.id.btn_record_help;
      android.widget.ImageView btnRecordHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordHelp == null) {
        break missingId;
      }

      id = R.id.btn_record_mic;
      com.airbnb.lottie.LottieAnimationView btnRecordMic = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordMic == null) {
        break missingId;
      }

      id = R.id.btn_record_video_mode;
      android.widget.FrameLayout btnRecordVideoMode = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordVideoMode == null) {
        break missingId;
      }

      id = R.id.cl_btn_container;
      // This lookup is for a nested ConstraintLayout inside the root, distinct from the root
      // itself, which is cast rather than looked up.
      androidx.constraintlayout.widget.ConstraintLayout clBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBtnContainer == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      androidx.fragment.app.FragmentContainerView flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_record_audio_mode;
      android.widget.ImageView ivRecordAudioMode = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordAudioMode == null) {
        break missingId;
      }

      id = R.id.iv_record_finish;
      android.widget.ImageView ivRecordFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordFinish == null) {
        break missingId;
      }

      id = R.id.iv_record_re_record;
      android.widget.ImageView ivRecordReRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordReRecord == null) {
        break missingId;
      }

      id = R.id.iv_record_video_mode;
      android.widget.ImageView ivRecordVideoMode = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordVideoMode == null) {
        break missingId;
      }

      id = R.id.iv_song_pk_mic;
      android.widget.ImageView ivSongPkMic = ViewBindings.findChildViewById(rootView, id);
      if (ivSongPkMic == null) {
        break missingId;
      }

      id = R.id.ll_record_finish;
      android.widget.LinearLayout llRecordFinish = ViewBindings.findChildViewById(rootView, id);
      if (llRecordFinish == null) {
        break missingId;
      }

      id = R.id.ll_record_lead_sing;
      android.widget.LinearLayout llRecordLeadSing = ViewBindings.findChildViewById(rootView, id);
      if (llRecordLeadSing == null) {
        break missingId;
      }

      id = R.id.ll_record_mode_switch;
      android.widget.LinearLayout llRecordModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llRecordModeSwitch == null) {
        break missingId;
      }

      id = R.id.ll_record_re_record;
      android.widget.LinearLayout llRecordReRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecordReRecord == null) {
        break missingId;
      }

      // A cast of the root, not a lookup: it sets no id and never breaks the block. A root of
      // another type throws ClassCastException here, before the last three lookups run.
      androidx.constraintlayout.widget.ConstraintLayout rootView1 = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.tv_record_finish_text;
      android.widget.TextView tvRecordFinishText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordFinishText == null) {
        break missingId;
      }

      id = R.id.tv_record_re_record_text;
      android.widget.TextView tvRecordReRecordText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordReRecordText == null) {
        break missingId;
      }

      id = R.id.tv_song_pk_mic;
      android.widget.TextView tvSongPkMic = ViewBindings.findChildViewById(rootView, id);
      if (tvSongPkMic == null) {
        break missingId;
      }

      // The root is cast again for the private field, and rootView1 fills the public one, so both
      // refer to one object.
      return new RecordMediaBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          btnBack, btnRecordAudioMode, btnRecordHelp, btnRecordMic, btnRecordVideoMode,
          clBtnContainer, flFragmentContainer, ivRecordAudioMode, ivRecordFinish, ivRecordReRecord,
          ivRecordVideoMode, ivSongPkMic, llRecordFinish, llRecordLeadSing, llRecordModeSwitch,
          llRecordReRecord, rootView1, tvRecordFinishText, tvRecordReRecordText, tvSongPkMic);
    }
    // Turns the failing numeric id into its full resource name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
