/*
 * Binds the include_ket_plan_set layout to final public fields. Its ConstraintLayout root holds
 * two EditText fields for new and review words with their label text views, a name and a tips
 * text, a close image, and cancel and confirm text views. inflate creates the tree and passes it
 * to bind, which resolves nine required views by id in a fixed order. The first view that cannot
 * be found aborts binding with an exception naming its id, so a binding is only returned with
 * every field set.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class IncludeKetPlanSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNewWordsLearn;

  @NonNull
  public final EditText etReviewWordsLearn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNewWordsLearn;

  /**
   * Typed as an ImageView despite its tv prefix, so TextView methods are not available on it.
   */
  @NonNull
  public final ImageView tvPlanLearnClose;

  @NonNull
  public final TextView tvPlanLearnName;

  @NonNull
  public final TextView tvPlanLearnTips;

  @NonNull
  public final TextView tvReviewWordsLearn;

  /**
   * Private; reached only from bind, after all nine lookups have returned non-null views.
   */
  private IncludeKetPlanSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNewWordsLearn, @NonNull EditText etReviewWordsLearn,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvNewWordsLearn,
      @NonNull ImageView tvPlanLearnClose, @NonNull TextView tvPlanLearnName,
      @NonNull TextView tvPlanLearnTips, @NonNull TextView tvReviewWordsLearn) {
    this.rootView = rootView;
    this.etNewWordsLearn = etNewWordsLearn;
    this.etReviewWordsLearn = etReviewWordsLearn;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvNewWordsLearn = tvNewWordsLearn;
    this.tvPlanLearnClose = tvPlanLearnClose;
    this.tvPlanLearnName = tvPlanLearnName;
    this.tvPlanLearnTips = tvPlanLearnTips;
    this.tvReviewWordsLearn = tvReviewWordsLearn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKetPlanSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKetPlanSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, and attach false keeps the
    // return value as the layout root. The addView below does the attaching, and with
    // attachToParent true a null parent would throw there.
    View root = inflater.inflate(R.layout.include_ket_plan_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKetPlanSetBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, if
    // tv_confirm is absent, the lookups up to it run, the fourth returns null, the message names
    // tv_confirm, and tv_new_words_learn and later ids are never checked.
    missingId: {
      id = R.id.et_new_words_learn;
      EditText etNewWordsLearn = ViewBindings.findChildViewById(rootView, id);
      if (etNewWordsLearn == null) {
        break missingId;
      }

      id = R.id.et_review_words_learn;
      EditText etReviewWordsLearn = ViewBindings.findChildViewById(rootView, id);
      if (etReviewWordsLearn == null) {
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

      id = R.id.tv_new_words_learn;
      TextView tvNewWordsLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvNewWordsLearn == null) {
        break missingId;
      }

      id = R.id.tv_plan_learn_close;
      ImageView tvPlanLearnClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanLearnClose == null) {
        break missingId;
      }

      id = R.id.tv_plan_learn_name;
      TextView tvPlanLearnName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanLearnName == null) {
        break missingId;
      }

      id = R.id.tv_plan_learn_tips;
      TextView tvPlanLearnTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanLearnTips == null) {
        break missingId;
      }

      id = R.id.tv_review_words_learn;
      TextView tvReviewWordsLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewWordsLearn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here even though every child was found.
      return new IncludeKetPlanSetBinding((ConstraintLayout) rootView, etNewWordsLearn,
          etReviewWordsLearn, tvCancel, tvConfirm, tvNewWordsLearn, tvPlanLearnClose,
          tvPlanLearnName, tvPlanLearnTips, tvReviewWordsLearn);
    }
    // Translates the numeric id into its resource name for a readable NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
