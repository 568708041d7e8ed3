/*
 * Binds the activity_ket_word_reinforce layout, whose root is a ConstraintLayout, to one final
 * field per required child. The children are a title bar, two containers, three included button
 * items, a logo, and image, text and LinearLayout views named for plan learn, word data and word
 * list. inflate delegates to bind, which checks the ids one by one in field order and constructs
 * the holder only when all sixteen are found. Each button item is wrapped in its own
 * KeyWordButtonItemBinding, so those items are bound as part of the same call.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

public final class KetWordReinforceActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ConstraintLayout clButtonContainer;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Holds a nested binding, not a raw view: bind wraps the view found under i_word_combine, so
   * that item's children are reached through this field.
   */
  @NonNull
  public final KeyWordButtonItemBinding iWordCombine;

  @NonNull
  public final KeyWordButtonItemBinding iWordPractice;

  @NonNull
  public final KeyWordButtonItemBinding iWordRemember;

  @NonNull
  public final ImageView ivPlanLearnPic;

  @NonNull
  public final ImageView ivWordDataPic;

  @NonNull
  public final ImageView ivWordListPic;

  @NonNull
  public final ImageView ivWordLogo;

  @NonNull
  public final TextView tvPlanLearnTips;

  @NonNull
  public final TextView tvWordDataTips;

  @NonNull
  public final TextView tvWordListTips;

  @NonNull
  public final LinearLayout vPlanLearnBg;

  @NonNull
  public final LinearLayout vWordDataBg;

  @NonNull
  public final LinearLayout vWordListBg;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   */
  private KetWordReinforceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout clButtonContainer,
      @NonNull FrameLayout flContainer, @NonNull KeyWordButtonItemBinding iWordCombine,
      @NonNull KeyWordButtonItemBinding iWordPractice,
      @NonNull KeyWordButtonItemBinding iWordRemember, @NonNull ImageView ivPlanLearnPic,
      @NonNull ImageView ivWordDataPic, @NonNull ImageView ivWordListPic,
      @NonNull ImageView ivWordLogo, @NonNull TextView tvPlanLearnTips,
      @NonNull TextView tvWordDataTips, @NonNull TextView tvWordListTips,
      @NonNull LinearLayout vPlanLearnBg, @NonNull LinearLayout vWordDataBg,
      @NonNull LinearLayout vWordListBg) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.clButtonContainer = clButtonContainer;
    this.flContainer = flContainer;
    this.iWordCombine = iWordCombine;
    this.iWordPractice = iWordPractice;
    this.iWordRemember = iWordRemember;
    this.ivPlanLearnPic = ivPlanLearnPic;
    this.ivWordDataPic = ivWordDataPic;
    this.ivWordListPic = ivWordListPic;
    this.ivWordLogo = ivWordLogo;
    this.tvPlanLearnTips = tvPlanLearnTips;
    this.tvWordDataTips = tvWordDataTips;
    this.tvWordListTips = tvWordListTips;
    this.vPlanLearnBg = vPlanLearnBg;
    this.vWordDataBg = vWordDataBg;
    this.vWordListBg = vWordListBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and stays detached.
   */
  @NonNull
  public static KetWordReinforceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets fitting layout parameters; attachToRoot
   * stays false. The view is added by hand when attachToParent is true, which then needs a
   * non-null parent. Either way, the result goes through bind.
   */
  @NonNull
  public static KetWordReinforceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ket_word_reinforce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KetWordReinforceActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores id before its lookup, so a break leaves id naming the view just missed.
      // For example, if fl_container is absent, the block stops there after cl_button_container
      // was found, and the message names fl_container.
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.cl_button_container;
      ConstraintLayout clButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clButtonContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.i_word_combine;
      // Found as a plain View because the included layout is bound by its own class on the next
      // step.
      View iWordCombine = ViewBindings.findChildViewById(rootView, id);
      if (iWordCombine == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked. Any exception it throws is not
      // caught here and escapes past the missingId path, even when later views in this layout are
      // missing too.
      KeyWordButtonItemBinding binditWordCombine = KeyWordButtonItemBinding.bind(iWordCombine);

      id = R.id.i_word_practice;
      View iWordPractice = ViewBindings.findChildViewById(rootView, id);
      if (iWordPractice == null) {
        break missingId;
      }
      KeyWordButtonItemBinding binditWordPractice = KeyWordButtonItemBinding.bind(iWordPractice);

      id = R.id.i_word_remember;
      View iWordRemember = ViewBindings.findChildViewById(rootView, id);
      if (iWordRemember == null) {
        break missingId;
      }
      // Same pattern for the third item; all three items share the KeyWordButtonItemBinding type.
      KeyWordButtonItemBinding binditWordRemember = KeyWordButtonItemBinding.bind(iWordRemember);

      id = R.id.iv_plan_learn_pic;
      ImageView ivPlanLearnPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanLearnPic == null) {
        break missingId;
      }

      id = R.id.iv_word_data_pic;
      ImageView ivWordDataPic = ViewBindings.findChildViewById(rootView, id);
      if (ivWordDataPic == null) {
        break missingId;
      }

      id = R.id.iv_word_list_pic;
      ImageView ivWordListPic = ViewBindings.findChildViewById(rootView, id);
      if (ivWordListPic == null) {
        break missingId;
      }

      id = R.id.iv_word_logo;
      ImageView ivWordLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWordLogo == null) {
        break missingId;
      }

      id = R.id.tv_plan_learn_tips;
      TextView tvPlanLearnTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanLearnTips == null) {
        break missingId;
      }

      id = R.id.tv_word_data_tips;
      TextView tvWordDataTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWordDataTips == null) {
        break missingId;
      }

      id = R.id.tv_word_list_tips;
      TextView tvWordListTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWordListTips == null) {
        break missingId;
      }

      id = R.id.v_plan_learn_bg;
      LinearLayout vPlanLearnBg = ViewBindings.findChildViewById(rootView, id);
      if (vPlanLearnBg == null) {
        break missingId;
      }

      id = R.id.v_word_data_bg;
      LinearLayout vWordDataBg = ViewBindings.findChildViewById(rootView, id);
      if (vWordDataBg == null) {
        break missingId;
      }

      id = R.id.v_word_list_bg;
      LinearLayout vWordListBg = ViewBindings.findChildViewById(rootView, id);
      if (vWordListBg == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new KetWordReinforceActivityBinding((ConstraintLayout) rootView, backTitle,
          clButtonContainer, flContainer, binditWordCombine, binditWordPractice, binditWordRemember,
          ivPlanLearnPic, ivWordDataPic, ivWordListPic, ivWordLogo, tvPlanLearnTips, tvWordDataTips,
          tvWordListTips, vPlanLearnBg, vWordDataBg, vWordListBg);
    }
    // Turns the numeric id into its full resource name in the platform's package:type/entry form,
    // such as <package>:id/v_word_list_bg, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
