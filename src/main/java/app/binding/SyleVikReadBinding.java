/*
 * Binds view_read_along_read, whose root must be a ConstraintLayout holding twelve required
 * children. These are a Group, two image views, a LottieFixView, a VoiceRecorderView and seven
 * text views. inflate builds the tree and hands its root to bind. bind resolves the ids one by one
 * and stops at the first missing one with a NullPointerException, so the private constructor only
 * ever receives non-null views. The fields are final and public, so callers share the same view
 * objects the tree holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.cydevex.ui.widget.LottieFixView;

import com.alvevel.yueduying.view.VoiceRecorderView;
import com.palfish.reading.camp.R;

public final class SyleVikReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is itself a View, so bind finds it by id like any other child.
   * Callers get the helper object, not the views it references.
   */
  @NonNull
  public final Group gResult;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivRetryTest;

  @NonNull
  public final LottieFixView lvSpeakerBottom;

  /**
   * Typed as VoiceRecorderView. The layout view with id lvVoice must be that class or a subclass,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final VoiceRecorderView lvVoice;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvHints;

  @NonNull
  public final TextView tvHintsTitle;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreTitle;

  /**
   * Arguments arrive in the order bind passes them. Seven are TextView, so swapping any two of
   * those would compile yet bind the fields to the wrong views.
   */
  private SyleVikReadBinding(@NonNull ConstraintLayout rootView, @NonNull Group gResult,
      @NonNull ImageView ivDetail, @NonNull ImageView ivRetryTest,
      @NonNull LottieFixView lvSpeakerBottom, @NonNull VoiceRecorderView lvVoice,
      @NonNull TextView tvAnswer, @NonNull TextView tvHints, @NonNull TextView tvHintsTitle,
      @NonNull TextView tvQuestion, @NonNull TextView tvQuestionTitle, @NonNull TextView tvScore,
      @NonNull TextView tvScoreTitle) {
    this.rootView = rootView;
    this.gResult = gResult;
    this.ivDetail = ivDetail;
    this.ivRetryTest = ivRetryTest;
    this.lvSpeakerBottom = lvSpeakerBottom;
    this.lvVoice = lvVoice;
    this.tvAnswer = tvAnswer;
    this.tvHints = tvHints;
    this.tvHintsTitle = tvHintsTitle;
    this.tvQuestion = tvQuestion;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvScore = tvScore;
    this.tvScoreTitle = tvScoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyleVikReadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyleVikReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns this layout's root. Passing true would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_read_along_read, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyleVikReadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of checks runs from gResult to tvScoreTitle. For example, if tvHints is found but
    // tvHintsTitle is not, id holds R.id.tvHintsTitle and no later id is looked up.
    missingId: {
      id = R.id.gResult;
      Group gResult = ViewBindings.findChildViewById(rootView, id);
      if (gResult == null) {
        break missingId;
      }

      id = R.id.ivDetail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.ivRetryTest;
      ImageView ivRetryTest = ViewBindings.findChildViewById(rootView, id);
      if (ivRetryTest == null) {
        break missingId;
      }

      id = R.id.lvSpeakerBottom;
      LottieFixView lvSpeakerBottom = ViewBindings.findChildViewById(rootView, id);
      if (lvSpeakerBottom == null) {
        break missingId;
      }

      id = R.id.lvVoice;
      VoiceRecorderView lvVoice = ViewBindings.findChildViewById(rootView, id);
      if (lvVoice == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvHints;
      TextView tvHints = ViewBindings.findChildViewById(rootView, id);
      if (tvHints == null) {
        break missingId;
      }

      id = R.id.tvHintsTitle;
      TextView tvHintsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintsTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestionTitle;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScoreTitle;
      TextView tvScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTitle == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a ConstraintLayout throws a
      // ClassCastException even though every child was found.
      return new SyleVikReadBinding((ConstraintLayout) rootView, gResult, ivDetail, ivRetryTest,
          lvSpeakerBottom, lvVoice, tvAnswer, tvHints, tvHintsTitle, tvQuestion, tvQuestionTitle,
          tvScore, tvScoreTitle);
    }
    // Reports only the first missing id, as its full resource name, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
