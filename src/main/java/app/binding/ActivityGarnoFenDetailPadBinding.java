/*
 * Binds the activity_memory_word_detail_pad layout into typed final fields. Either inflate
 * overload inflates that layout and passes it to bind. bind looks up each required child by ID
 * below the root and passes the results to the private constructor. The root is stored twice, as
 * rootView for getRoot and as the public field main, and both refer to the same ConstraintLayout.
 * The first absent child ends binding with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityGarnoFenDetailPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ImageView ivWordIcon;

  @NonNull
  public final LinearLayout llMeanings;

  @NonNull
  public final LinearLayout llRightContent;

  @NonNull
  public final LinearLayout llSentences;

  /**
   * Not a separate child: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvDictTitle;

  @NonNull
  public final TextView tvSentenceTitle;

  @NonNull
  public final TextView tvWord;

  private ActivityGarnoFenDetailPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout clCard,
      @NonNull ConstraintLayout clLeft, @NonNull ImageView ivWordIcon,
      @NonNull LinearLayout llMeanings, @NonNull LinearLayout llRightContent,
      @NonNull LinearLayout llSentences, @NonNull ConstraintLayout main,
      @NonNull TextView tvDictTitle, @NonNull TextView tvSentenceTitle, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.clCard = clCard;
    this.clLeft = clLeft;
    this.ivWordIcon = ivWordIcon;
    this.llMeanings = llMeanings;
    this.llRightContent = llRightContent;
    this.llSentences = llSentences;
    this.main = main;
    this.tvDictTitle = tvDictTitle;
    this.tvSentenceTitle = tvSentenceTitle;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGarnoFenDetailPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGarnoFenDetailPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own ConstraintLayout, which bind
    // requires; attaching to parent, when asked, is done by the addView below.
    View root = inflater.inflate(R.layout.activity_memory_word_detail_pad, parent, false);
    // A null parent with attachToParent true fails at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGarnoFenDetailPadBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one aborts with its ID.
    int id;
    missingId: {
      // id must be updated before each lookup; the failure path after the block reads it to name
      // the missing view.
      id = R.id.backTitle;
      // findChildViewById returns whatever view carries this ID, so a view that is not a
      // BaseBackTitle2View fails with ClassCastException at this assignment instead of the
      // missing-ID error.
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.cl_card;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.iv_word_icon;
      ImageView ivWordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWordIcon == null) {
        break missingId;
      }

      id = R.id.ll_meanings;
      LinearLayout llMeanings = ViewBindings.findChildViewById(rootView, id);
      if (llMeanings == null) {
        break missingId;
      }

      id = R.id.ll_right_content;
      LinearLayout llRightContent = ViewBindings.findChildViewById(rootView, id);
      if (llRightContent == null) {
        break missingId;
      }

      id = R.id.ll_sentences;
      LinearLayout llSentences = ViewBindings.findChildViewById(rootView, id);
      if (llSentences == null) {
        break missingId;
      }

      // main comes from the root, not from a lookup, because findChildViewById searches only below
      // the root. The cast sits mid-sequence, so a root of another type throws ClassCastException
      // before tv_dict_title, tv_sentence_title and tv_word are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_dict_title;
      TextView tvDictTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDictTitle == null) {
        break missingId;
      }

      id = R.id.tv_sentence_title;
      TextView tvSentenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceTitle == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside main, so getRoot() and main return the same
      // instance.
      return new ActivityGarnoFenDetailPadBinding((ConstraintLayout) rootView, backTitle, clCard,
          clLeft, ivWordIcon, llMeanings, llRightContent, llSentences, main, tvDictTitle,
          tvSentenceTitle, tvWord);
    }
    // getResourceName reports the failing ID as package:type/name; for example, a missing tv_word
    // is reported by its id/tv_word resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
