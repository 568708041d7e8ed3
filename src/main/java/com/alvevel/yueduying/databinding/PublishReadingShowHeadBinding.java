/*
 * Holds typed references to the views of the publish_reading_show_head layout, so callers reach
 * them without repeated id lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves each required child in a fixed order, then either constructs the binding or
 * throws with the name of the first absent id. The root ConstraintLayout is exposed both through
 * getRoot() and as clEditShowContainer. The other fields are an EditText, an inner
 * ConstraintLayout and nine TextViews, all final and set once in the private constructor.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class PublishReadingShowHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points to the same object as rootView, because bind casts the root itself instead of searching
   * for a child with this name.
   */
  @NonNull
  public final ConstraintLayout clEditShowContainer;

  @NonNull
  public final EditText etInputComment;

  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final TextView tvPracticeKey;

  @NonNull
  public final TextView tvPracticeValue;

  @NonNull
  public final TextView tvReadDaysKey;

  @NonNull
  public final TextView tvReadDaysValue;

  @NonNull
  public final TextView tvReadingTimeKey;

  @NonNull
  public final TextView tvReadingTimeValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTodayFinishKey;

  @NonNull
  public final TextView tvTodayFinishValue;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private PublishReadingShowHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditShowContainer, @NonNull EditText etInputComment,
      @NonNull ConstraintLayout rootContent, @NonNull TextView tvPracticeKey,
      @NonNull TextView tvPracticeValue, @NonNull TextView tvReadDaysKey,
      @NonNull TextView tvReadDaysValue, @NonNull TextView tvReadingTimeKey,
      @NonNull TextView tvReadingTimeValue, @NonNull TextView tvTime,
      @NonNull TextView tvTodayFinishKey, @NonNull TextView tvTodayFinishValue) {
    this.rootView = rootView;
    this.clEditShowContainer = clEditShowContainer;
    this.etInputComment = etInputComment;
    this.rootContent = rootContent;
    this.tvPracticeKey = tvPracticeKey;
    this.tvPracticeValue = tvPracticeValue;
    this.tvReadDaysKey = tvReadDaysKey;
    this.tvReadDaysValue = tvReadDaysValue;
    this.tvReadingTimeKey = tvReadingTimeKey;
    this.tvReadingTimeValue = tvReadingTimeValue;
    this.tvTime = tvTime;
    this.tvTodayFinishKey = tvTodayFinishKey;
    this.tvTodayFinishValue = tvTodayFinishValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater does not apply the layout_ attributes on the layout's
   * root; a caller that adds the view somewhere must supply layout params.
   */
  @NonNull
  public static PublishReadingShowHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishReadingShowHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the parent only supplies layout params and the returned view stays
    // the layout root rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.publish_reading_show_head, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishReadingShowHeadBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id of the first view not found;
    // the checks run in the order below and stop at the first miss.
    int id;
    missingId: {
      // A layout whose root is not a ConstraintLayout fails here with ClassCastException, before
      // any child is checked.
      ConstraintLayout clEditShowContainer = (ConstraintLayout) rootView;

      id = R.id.et_input_comment;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
      EditText etInputComment = ViewBindings.findChildViewById(rootView, id);
      if (etInputComment == null) {
        break missingId;
      }

      id = R.id.rootContent;
      ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.tv_practice_key;
      TextView tvPracticeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeKey == null) {
        break missingId;
      }

      id = R.id.tv_practice_value;
      TextView tvPracticeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeValue == null) {
        break missingId;
      }

      id = R.id.tv_read_days_key;
      TextView tvReadDaysKey = ViewBindings.findChildViewById(rootView, id);
      if (tvReadDaysKey == null) {
        break missingId;
      }

      id = R.id.tv_read_days_value;
      TextView tvReadDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReadDaysValue == null) {
        break missingId;
      }

      id = R.id.tv_reading_time_key;
      TextView tvReadingTimeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingTimeKey == null) {
        break missingId;
      }

      id = R.id.tv_reading_time_value;
      TextView tvReadingTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingTimeValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_today_finish_key;
      TextView tvTodayFinishKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayFinishKey == null) {
        break missingId;
      }

      id = R.id.tv_today_finish_value;
      TextView tvTodayFinishValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayFinishValue == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups succeeded.
      return new PublishReadingShowHeadBinding((ConstraintLayout) rootView, clEditShowContainer,
          etInputComment, rootContent, tvPracticeKey, tvPracticeValue, tvReadDaysKey,
          tvReadDaysValue, tvReadingTimeKey, tvReadingTimeValue, tvTime, tvTodayFinishKey,
          tvTodayFinishValue);
    }
    // Turns the numeric id into its resource name, in the form package:id/tvTime, so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
