/*
 * Binds the include_ket_plan_set layout: a ConstraintLayout whose twelve required children are
 * exposed as public final fields. The children are two edit fields, three image views and seven
 * text views. inflate creates the tree and hands it to bind, which resolves every child by id in
 * field order. The first absent child aborts the whole binding, so a caller never receives a
 * partly filled holder. The new-words field is typed AppCompatEditText while the review field is a
 * plain EditText, so the first view must be that AppCompat class or a subclass of it.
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

public final class KetPlanSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private KetPlanSetBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static KetPlanSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KetPlanSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. When attachToParent is true, the next step
    // adds the root to the parent, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.include_ket_plan_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KetPlanSetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // id is declared outside the labeled block so that after any break it still names the lookup
    // that failed. Each step sets id before it searches.
    missingId: {
      id = R.id.et_new_words_learn;
      // findChildViewById takes its type from this assignment. A view that has this id but a
      // different class therefore throws ClassCastException rather than yielding null.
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

      // This line is reached only when all twelve lookups succeeded. The root cast to
      // ConstraintLayout is the last check, and it throws for any other root type.
      return new KetPlanSetBinding((ConstraintLayout) rootView, etNewWordsLearn, etReviewWordsLearn,
          ivLastDay, ivNewWordsLearn, ivReviewWordsLearn, tvCancel, tvConfirm, tvLastDay,
          tvLastDayView, tvNewWordsLearn, tvPlanLearnName, tvReviewWordsLearn);
    }
    // Example: if only tv_confirm is absent, the six earlier lookups pass and id is
    // R.id.tv_confirm at the break. The message then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
