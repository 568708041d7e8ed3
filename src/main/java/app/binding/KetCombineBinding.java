/*
 * Binds the KET combine screen layout, R.layout.activity_ketcombine, to typed fields: a back-title
 * bar, a Lottie pronunciation animation, three LinearLayouts and four text views. inflate creates
 * the view tree and then hands its root to bind. bind resolves the nine children in a fixed order
 * and builds the binding only when all are present. If any child is missing, it throws instead of
 * returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

/**
 * Every field is assigned once in the private constructor, so a binding never changes which views
 * it points at.
 */
public final class KetCombineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final LottieAnimationView lavPronounceAnim;

  @NonNull
  public final LinearLayout llWordBottomCombine;

  @NonNull
  public final LinearLayout llWordFragment;

  @NonNull
  public final LinearLayout llWordTopCombine;

  @NonNull
  public final TextView tvLeftWords;

  @NonNull
  public final TextView tvPronounce;

  @NonNull
  public final TextView tvPronounceType;

  @NonNull
  public final TextView tvWordChinese;

  private KetCombineBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull LottieAnimationView lavPronounceAnim,
      @NonNull LinearLayout llWordBottomCombine, @NonNull LinearLayout llWordFragment,
      @NonNull LinearLayout llWordTopCombine, @NonNull TextView tvLeftWords,
      @NonNull TextView tvPronounce, @NonNull TextView tvPronounceType,
      @NonNull TextView tvWordChinese) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.lavPronounceAnim = lavPronounceAnim;
    this.llWordBottomCombine = llWordBottomCombine;
    this.llWordFragment = llWordFragment;
    this.llWordTopCombine = llWordTopCombine;
    this.tvLeftWords = tvLeftWords;
    this.tvPronounce = tvPronounce;
    this.tvPronounceType = tvPronounceType;
    this.tvWordChinese = tvWordChinese;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KetCombineBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, giving a detached root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KetCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // while still returning the root, which bind needs.
    View root = inflater.inflate(R.layout.activity_ketcombine, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating, and it needs a non-null parent when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KetCombineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.backTitle;
      // The first lookup is backTitle, so a layout missing several children reports only the
      // earliest one in this order.
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.lav_pronounce_anim;
      // Each lookup infers its view type from the variable, so a child with the right id but the
      // wrong class throws ClassCastException here.
      LottieAnimationView lavPronounceAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavPronounceAnim == null) {
        break missingId;
      }

      id = R.id.ll_word_bottom_combine;
      LinearLayout llWordBottomCombine = ViewBindings.findChildViewById(rootView, id);
      if (llWordBottomCombine == null) {
        break missingId;
      }

      id = R.id.ll_word_fragment;
      LinearLayout llWordFragment = ViewBindings.findChildViewById(rootView, id);
      if (llWordFragment == null) {
        break missingId;
      }

      id = R.id.ll_word_top_combine;
      LinearLayout llWordTopCombine = ViewBindings.findChildViewById(rootView, id);
      if (llWordTopCombine == null) {
        break missingId;
      }

      id = R.id.tv_left_words;
      TextView tvLeftWords = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftWords == null) {
        break missingId;
      }

      id = R.id.tv_pronounce;
      TextView tvPronounce = ViewBindings.findChildViewById(rootView, id);
      if (tvPronounce == null) {
        break missingId;
      }

      id = R.id.tv_pronounce_type;
      TextView tvPronounceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPronounceType == null) {
        break missingId;
      }

      id = R.id.tv_word_chinese;
      TextView tvWordChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvWordChinese == null) {
        break missingId;
      }

      // The root is cast last, only after all nine children are found; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new KetCombineBinding((ConstraintLayout) rootView, backTitle, lavPronounceAnim,
          llWordBottomCombine, llWordFragment, llWordTopCombine, tvLeftWords, tvPronounce,
          tvPronounceType, tvWordChinese);
    }
    // id holds the value set just before the failing break, so getResourceName turns exactly the
    // missing id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
