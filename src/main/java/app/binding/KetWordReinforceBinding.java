/*
 * Gives typed fields for the views of the activity_ket_word_reinforce_pad layout. Both inflate
 * methods build that layout and pass its root to bind. bind looks up sixteen required child ids in
 * a fixed order and wraps the three included button layouts in KeyWordButtonBinding objects. The
 * private constructor runs only after every lookup succeeds, so each field of a returned instance
 * is non-null. If an id is absent, bind throws a NullPointerException naming the first missing id
 * in lookup order.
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

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * the fields are final, so they keep pointing at the views found when the binding was built.
 */
public final class KetWordReinforceBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts its argument to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before this is set.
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
   * The three KeyWordButtonBinding fields are nested bindings over included sub-layouts, so their
   * inner views are reached through them rather than directly through this class.
   */
  @NonNull
  public final KeyWordButtonBinding iWordCombine;

  @NonNull
  public final KeyWordButtonBinding iWordPractice;

  @NonNull
  public final KeyWordButtonBinding iWordRemember;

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
   * Only assigns; all null checks have already happened in bind.
   */
  private KetWordReinforceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout clButtonContainer,
      @NonNull FrameLayout flContainer, @NonNull KeyWordButtonBinding iWordCombine,
      @NonNull KeyWordButtonBinding iWordPractice, @NonNull KeyWordButtonBinding iWordRemember,
      @NonNull ImageView ivPlanLearnPic, @NonNull ImageView ivWordDataPic,
      @NonNull ImageView ivWordListPic, @NonNull ImageView ivWordLogo,
      @NonNull TextView tvPlanLearnTips, @NonNull TextView tvWordDataTips,
      @NonNull TextView tvWordListTips, @NonNull LinearLayout vPlanLearnBg,
      @NonNull LinearLayout vWordDataBg, @NonNull LinearLayout vWordListBg) {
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

  /**
   * Returns the same ConstraintLayout that was handed to bind, for use with setContentView or a
   * parent's addView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the root then gets no layout params
   * derived from a parent.
   */
  @NonNull
  public static KetWordReinforceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KetWordReinforceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is false so the root is returned rather than the parent.
    View root = inflater.inflate(R.layout.activity_ket_word_reinforce_pad, parent, false);
    // Attaching happens here instead, so attachToParent true requires a non-null parent, otherwise
    // addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding these ids, whether it came
   * from inflate here or from elsewhere.
   */
  @NonNull
  public static KetWordReinforceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the exception code; id keeps the
    // last id tried, which is the one that was missing.
    missingId: {
      // Setting id before each lookup is what makes the error message name the right view; for
      // example, if fl_container is absent, the block exits with id equal to R.id.fl_container.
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
      View iWordCombine = ViewBindings.findChildViewById(rootView, id);
      if (iWordCombine == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's own bind, which resolves that
      // sub-layout's views.
      KeyWordButtonBinding iWordCombineBinding = KeyWordButtonBinding.bind(iWordCombine);

      id = R.id.i_word_practice;
      View iWordPractice = ViewBindings.findChildViewById(rootView, id);
      if (iWordPractice == null) {
        break missingId;
      }
      KeyWordButtonBinding iWordPracticeBinding = KeyWordButtonBinding.bind(iWordPractice);

      id = R.id.i_word_remember;
      View iWordRemember = ViewBindings.findChildViewById(rootView, id);
      if (iWordRemember == null) {
        break missingId;
      }
      KeyWordButtonBinding iWordRememberBinding = KeyWordButtonBinding.bind(iWordRemember);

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

      // Reached only when all sixteen lookups returned non-null, so the constructor never receives
      // a null view.
      return new KetWordReinforceBinding((ConstraintLayout) rootView, backTitle, clButtonContainer,
          flContainer, iWordCombineBinding, iWordPracticeBinding, iWordRememberBinding,
          ivPlanLearnPic, ivWordDataPic, ivWordListPic, ivWordLogo, tvPlanLearnTips, tvWordDataTips,
          tvWordListTips, vPlanLearnBg, vWordDataBg, vWordListBg);
    }
    // getResourceName turns the numeric id into its resource name, which reads better in a crash
    // log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
