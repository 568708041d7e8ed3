/*
 * Wraps one inflated layout in a ViewBinding. It gives callers final, typed references to two text
 * inputs, three image views and seven text views under a ConstraintLayout root. Both inflate
 * overloads end in bind, which finds each child by ID in a fixed order and calls the private
 * constructor only after every lookup has succeeded, so a returned binding never holds a null
 * view. The references are set once and never reassigned, so a binding stays tied to the view tree
 * it was built from, and each inflate call yields a new tree with a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class KetPlanSetPadBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. It is the same view that bind searched, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatEditText, while the review input below is a plain EditText. The lookup in
   * bind casts to whichever class is declared, so a view of another class under this ID fails with
   * ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final AppCompatEditText etNewWordsLearn;

  @NonNull
  public final EditText etReviewWordsLearn;

  @NonNull
  public final AppCompatImageView ivLastDay;

  @NonNull
  public final AppCompatImageView ivNewWordsLearn;

  @NonNull
  public final AppCompatImageView ivReviewWordsLearn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLastDay;

  @NonNull
  public final TextView tvLastDayView;

  @NonNull
  public final TextView tvNewWordsLearn;

  @NonNull
  public final TextView tvPlanLearnName;

  @NonNull
  public final TextView tvReviewWordsLearn;

  /**
   * Private, so instances come only from bind after all twelve lookups have returned non-null. The
   * arguments go straight into fields with no further checks.
   */
  private KetPlanSetPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etNewWordsLearn, @NonNull EditText etReviewWordsLearn,
      @NonNull AppCompatImageView ivLastDay, @NonNull AppCompatImageView ivNewWordsLearn,
      @NonNull AppCompatImageView ivReviewWordsLearn, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvLastDay, @NonNull TextView tvLastDayView,
      @NonNull TextView tvNewWordsLearn, @NonNull TextView tvPlanLearnName,
      @NonNull TextView tvReviewWordsLearn) {
    this.rootView = rootView;
    this.etNewWordsLearn = etNewWordsLearn;
    this.etReviewWordsLearn = etReviewWordsLearn;
    this.ivLastDay = ivLastDay;
    this.ivNewWordsLearn = ivNewWordsLearn;
    this.ivReviewWordsLearn = ivReviewWordsLearn;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLastDay = tvLastDay;
    this.tvLastDayView = tvLastDayView;
    this.tvNewWordsLearn = tvNewWordsLearn;
    this.tvPlanLearnName = tvPlanLearnName;
    this.tvReviewWordsLearn = tvReviewWordsLearn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * parent. The caller has to add it to a container.
   */
  @NonNull
  public static KetPlanSetPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static KetPlanSetPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, inflate returns the layout's own top view rather than
    // parent, which is the view bind must search and cast. Parent is still passed so the root's
    // layout params can be generated for it.
    View root = inflater.inflate(R.layout.include_ket_plan_set_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its top view is a ConstraintLayout
   * and every ID below is present.
   */
  @NonNull
  public static KetPlanSetPadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // A break jumps past this block with id still holding the ID that was just looked up, so the
    // code after the block knows which view was absent.
    missingId: {
      id = R.id.et_new_words_learn;
      AppCompatEditText etNewWordsLearn = ViewBindings.findChildViewById(rootView, id);
      if (etNewWordsLearn == null) {
        break missingId;
      }

      id = R.id.et_review_words_learn;
      EditText etReviewWordsLearn = ViewBindings.findChildViewById(rootView, id);
      if (etReviewWordsLearn == null) {
        break missingId;
      }

      id = R.id.iv_last_day;
      AppCompatImageView ivLastDay = ViewBindings.findChildViewById(rootView, id);
      if (ivLastDay == null) {
        break missingId;
      }

      id = R.id.iv_new_words_learn;
      AppCompatImageView ivNewWordsLearn = ViewBindings.findChildViewById(rootView, id);
      if (ivNewWordsLearn == null) {
        break missingId;
      }

      id = R.id.iv_review_words_learn;
      AppCompatImageView ivReviewWordsLearn = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewWordsLearn == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_last_day;
      TextView tvLastDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDay == null) {
        break missingId;
      }

      id = R.id.tv_last_day_view;
      TextView tvLastDayView = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDayView == null) {
        break missingId;
      }

      id = R.id.tv_new_words_learn;
      TextView tvNewWordsLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvNewWordsLearn == null) {
        break missingId;
      }

      id = R.id.tv_plan_learn_name;
      TextView tvPlanLearnName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanLearnName == null) {
        break missingId;
      }

      id = R.id.tv_review_words_learn;
      TextView tvReviewWordsLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewWordsLearn == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new KetPlanSetPadBinding((ConstraintLayout) rootView, etNewWordsLearn,
          etReviewWordsLearn, ivLastDay, ivNewWordsLearn, ivReviewWordsLearn, tvCancel, tvConfirm,
          tvLastDay, tvLastDayView, tvNewWordsLearn, tvPlanLearnName, tvReviewWordsLearn);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so if
    // tv_confirm were absent the message would end in id/tv_confirm. Throwing here means a partly
    // found set of views is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
