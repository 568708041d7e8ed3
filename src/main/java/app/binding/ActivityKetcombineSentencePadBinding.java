/*
 * Binds the activity_ketcombine_sentence_pad layout to typed fields: three LinearLayouts, three
 * TextViews, a back-title bar and a feedback widget. The inflate overloads produce a root view and
 * hand it to bind, which resolves the eight children one by one and builds the binding only if all
 * of them exist. Callers then reach the views through the public fields and the ConstraintLayout
 * returned by getRoot.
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

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.feedback.FeedBackEntranceWidget;
import com.palfish.reading.camp.R;

public final class ActivityKetcombineSentencePadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final FeedBackEntranceWidget feedBackEntrance;

  @NonNull
  public final LinearLayout llWordBottomCombine;

  @NonNull
  public final LinearLayout llWordFragment;

  @NonNull
  public final LinearLayout llWordTopCombine;

  @NonNull
  public final TextView tvLeftWords;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvWordChinese;

  private ActivityKetcombineSentencePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull FeedBackEntranceWidget feedBackEntrance,
      @NonNull LinearLayout llWordBottomCombine, @NonNull LinearLayout llWordFragment,
      @NonNull LinearLayout llWordTopCombine, @NonNull TextView tvLeftWords,
      @NonNull TextView tvNextStep, @NonNull TextView tvWordChinese) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.feedBackEntrance = feedBackEntrance;
    this.llWordBottomCombine = llWordBottomCombine;
    this.llWordFragment = llWordFragment;
    this.llWordTopCombine = llWordTopCombine;
    this.tvLeftWords = tvLeftWords;
    this.tvNextStep = tvNextStep;
    this.tvWordChinese = tvWordChinese;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKetcombineSentencePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither given container layout
    // params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKetcombineSentencePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ketcombine_sentence_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKetcombineSentencePadBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block early. Until every lookup has passed, the constructor call
    // at the end is unreachable.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.feed_back_entrance;
      // The generic lookup casts to the declared type on assignment. A view with this ID but a
      // different class therefore fails with ClassCastException, not the missing-ID error.
      FeedBackEntranceWidget feedBackEntrance = ViewBindings.findChildViewById(rootView, id);
      if (feedBackEntrance == null) {
        break missingId;
      }

      id = R.id.ll_word_bottom_combine;
      LinearLayout llWordBottomCombine = ViewBindings.findChildViewById(rootView, id);
      if (llWordBottomCombine == null) {
        break missingId;
      }

      // Example: if backTitle, feed_back_entrance and ll_word_bottom_combine are found but this
      // one is not, id is left as R.id.ll_word_fragment. The remaining three lookups never run,
      // and the thrown message names ll_word_fragment.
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

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_word_chinese;
      TextView tvWordChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvWordChinese == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws after all the lookups have
      // passed.
      return new ActivityKetcombineSentencePadBinding((ConstraintLayout) rootView, backTitle,
          feedBackEntrance, llWordBottomCombine, llWordFragment, llWordTopCombine, tvLeftWords,
          tvNextStep, tvWordChinese);
    }
    // Reached only through a break; id names the one view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
