/*
 * Binds the views of the activity_memory_word_home layout to typed, final fields so callers reach
 * them without id lookups. Each inflate overload builds the tree without letting the inflater
 * attach it and passes the root to bind. Bind checks twenty-one child views one after another and,
 * once all are found, gives them with the root cast to ConstraintLayout to the private
 * constructor. The first missing view ends the lookups and makes bind throw a NullPointerException
 * carrying that view's resource name. Fields never change after construction, so one binding stays
 * tied to the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.cydevex.ui.widget.LottieFixView;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.PathStrokeTextView;
import com.palfish.reading.camp.R;

/**
 * Implementing ViewBinding lets code that takes any binding reach the root through getRoot. The
 * private constructor makes bind the only path to an instance.
 */
public final class GarnoFenHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  /**
   * Declared as ConstraintLayout, so bind's lookup for fl_open_box_anim succeeds only if the
   * layout uses that class there.
   */
  @NonNull
  public final ConstraintLayout flOpenBoxAnim;

  /**
   * Typed as LottieFixView; bind fails with ClassCastException if get_gift_view_anim in the layout
   * is any other class.
   */
  @NonNull
  public final LottieFixView getGiftViewAnim;

  @NonNull
  public final HorizontalScrollView hsvWordLibList;

  @NonNull
  public final LinearLayout llCommonQuestion;

  @NonNull
  public final LinearLayout llLevelList;

  @NonNull
  public final LinearLayout llRedStar;

  /**
   * Also a ConstraintLayout, unlike the LinearLayout fields around it, so code that expects
   * LinearLayout methods on it will not compile.
   */
  @NonNull
  public final ConstraintLayout llSelectLibPanel;

  @NonNull
  public final LinearLayout llSwitchWordLibrary;

  @NonNull
  public final LinearLayout llWordLibList;

  @NonNull
  public final LinearLayout llWordLibrary;

  @NonNull
  public final RecyclerView rvMemoryLevel;

  @NonNull
  public final ScrollView svLevelList;

  @NonNull
  public final AppCompatTextView tvGetStar;

  @NonNull
  public final AppCompatTextView tvGiftTips;

  @NonNull
  public final AppCompatTextView tvRedStarCount;

  /**
   * This field and the next two are plain TextView, while the earlier labels are
   * AppCompatTextView; bind casts each lookup to exactly these types.
   */
  @NonNull
  public final TextView tvSelectLibSubtitle;

  @NonNull
  public final TextView tvSelectLibTitle;

  @NonNull
  public final TextView tvStarCount;

  /**
   * PathStrokeTextView is the declared type here, so callers can use its own methods without
   * casting.
   */
  @NonNull
  public final PathStrokeTextView tvStreakNumber;

  @NonNull
  public final View vLevelBg;

  private GarnoFenHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout flOpenBoxAnim,
      @NonNull LottieFixView getGiftViewAnim, @NonNull HorizontalScrollView hsvWordLibList,
      @NonNull LinearLayout llCommonQuestion, @NonNull LinearLayout llLevelList,
      @NonNull LinearLayout llRedStar, @NonNull ConstraintLayout llSelectLibPanel,
      @NonNull LinearLayout llSwitchWordLibrary, @NonNull LinearLayout llWordLibList,
      @NonNull LinearLayout llWordLibrary, @NonNull RecyclerView rvMemoryLevel,
      @NonNull ScrollView svLevelList, @NonNull AppCompatTextView tvGetStar,
      @NonNull AppCompatTextView tvGiftTips, @NonNull AppCompatTextView tvRedStarCount,
      @NonNull TextView tvSelectLibSubtitle, @NonNull TextView tvSelectLibTitle,
      @NonNull TextView tvStarCount, @NonNull PathStrokeTextView tvStreakNumber,
      @NonNull View vLevelBg) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.flOpenBoxAnim = flOpenBoxAnim;
    this.getGiftViewAnim = getGiftViewAnim;
    this.hsvWordLibList = hsvWordLibList;
    this.llCommonQuestion = llCommonQuestion;
    this.llLevelList = llLevelList;
    this.llRedStar = llRedStar;
    this.llSelectLibPanel = llSelectLibPanel;
    this.llSwitchWordLibrary = llSwitchWordLibrary;
    this.llWordLibList = llWordLibList;
    this.llWordLibrary = llWordLibrary;
    this.rvMemoryLevel = rvMemoryLevel;
    this.svLevelList = svLevelList;
    this.tvGetStar = tvGetStar;
    this.tvGiftTips = tvGiftTips;
    this.tvRedStarCount = tvRedStarCount;
    this.tvSelectLibSubtitle = tvSelectLibSubtitle;
    this.tvSelectLibTitle = tvSelectLibTitle;
    this.tvStarCount = tvStarCount;
    this.tvStreakNumber = tvStreakNumber;
    this.vLevelBg = vLevelBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach, so the root's layout_
   * attributes are not applied and the caller must add the view itself.
   */
  @NonNull
  public static GarnoFenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarnoFenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the root view rather than the parent,
    // which is what bind needs to cast.
    View root = inflater.inflate(R.layout.activity_memory_word_home, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarnoFenHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id looked up last, which names it in the error.
    int id;
    // Lookups run in this fixed order and none runs after a failure, so only the first missing id
    // is ever reported, even when several are absent.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.fl_open_box_anim;
      ConstraintLayout flOpenBoxAnim = ViewBindings.findChildViewById(rootView, id);
      if (flOpenBoxAnim == null) {
        break missingId;
      }

      id = R.id.get_gift_view_anim;
      LottieFixView getGiftViewAnim = ViewBindings.findChildViewById(rootView, id);
      if (getGiftViewAnim == null) {
        break missingId;
      }

      id = R.id.hsv_word_lib_list;
      HorizontalScrollView hsvWordLibList = ViewBindings.findChildViewById(rootView, id);
      if (hsvWordLibList == null) {
        break missingId;
      }

      // If the layout repeats an id, findChildViewById returns the first match it meets among the
      // root's children, and any others stay unbound.
      id = R.id.ll_common_question;
      LinearLayout llCommonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llCommonQuestion == null) {
        break missingId;
      }

      id = R.id.ll_level_list;
      LinearLayout llLevelList = ViewBindings.findChildViewById(rootView, id);
      if (llLevelList == null) {
        break missingId;
      }

      id = R.id.ll_red_star;
      LinearLayout llRedStar = ViewBindings.findChildViewById(rootView, id);
      if (llRedStar == null) {
        break missingId;
      }

      id = R.id.ll_select_lib_panel;
      ConstraintLayout llSelectLibPanel = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLibPanel == null) {
        break missingId;
      }

      id = R.id.ll_switch_word_library;
      LinearLayout llSwitchWordLibrary = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchWordLibrary == null) {
        break missingId;
      }

      id = R.id.ll_word_lib_list;
      LinearLayout llWordLibList = ViewBindings.findChildViewById(rootView, id);
      if (llWordLibList == null) {
        break missingId;
      }

      id = R.id.ll_word_library;
      LinearLayout llWordLibrary = ViewBindings.findChildViewById(rootView, id);
      if (llWordLibrary == null) {
        break missingId;
      }

      id = R.id.rvMemoryLevel;
      RecyclerView rvMemoryLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvMemoryLevel == null) {
        break missingId;
      }

      id = R.id.sv_level_list;
      ScrollView svLevelList = ViewBindings.findChildViewById(rootView, id);
      if (svLevelList == null) {
        break missingId;
      }

      id = R.id.tv_get_star;
      AppCompatTextView tvGetStar = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStar == null) {
        break missingId;
      }

      // For example, if tv_gift_tips is missing, id stays R.id.tv_gift_tips, the six lookups from
      // tv_red_star_count to vLevelBg are skipped, and the exception names
      // package:id/tv_gift_tips.
      id = R.id.tv_gift_tips;
      AppCompatTextView tvGiftTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTips == null) {
        break missingId;
      }

      id = R.id.tv_red_star_count;
      AppCompatTextView tvRedStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedStarCount == null) {
        break missingId;
      }

      id = R.id.tv_select_lib_subtitle;
      TextView tvSelectLibSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLibSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_select_lib_title;
      TextView tvSelectLibTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLibTitle == null) {
        break missingId;
      }

      id = R.id.tv_star_count;
      TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCount == null) {
        break missingId;
      }

      id = R.id.tv_streak_number;
      PathStrokeTextView tvStreakNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakNumber == null) {
        break missingId;
      }

      id = R.id.vLevelBg;
      View vLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (vLevelBg == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned views. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new GarnoFenHomeBinding((ConstraintLayout) rootView, backTitle, flOpenBoxAnim,
          getGiftViewAnim, hsvWordLibList, llCommonQuestion, llLevelList, llRedStar,
          llSelectLibPanel, llSwitchWordLibrary, llWordLibList, llWordLibrary, rvMemoryLevel,
          svLevelList, tvGetStar, tvGiftTips, tvRedStarCount, tvSelectLibSubtitle, tvSelectLibTitle,
          tvStarCount, tvStreakNumber, vLevelBg);
    }
    // Resources supplies the package:type/entry name for the int id, which gives a readable
    // message instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
