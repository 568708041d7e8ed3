/*
 * Binds the word detail screen layout to typed fields: inflate builds the view tree and bind looks
 * up ten required children by ID in a fixed order, throwing on the first one not found. The root
 * is exposed twice, as rootView through getRoot and as the public main field, and both point to
 * the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

public final class GarnoFenDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BaseBackTitle2View backTitle;

  public final ConstraintLayout clCard;

  public final ConstraintLayout clLeft;

  public final ImageView ivWordIcon;

  public final LinearLayout llMeanings;

  public final LinearLayout llRightContent;

  public final LinearLayout llSentences;

  /**
   * Same object as rootView, reachable as a field as well as through getRoot.
   */
  public final ConstraintLayout main;

  public final TextView tvDictTitle;

  public final TextView tvSentenceTitle;

  public final TextView tvWord;

  private GarnoFenDetailBinding(ConstraintLayout rootView, BaseBackTitle2View backTitle,
      ConstraintLayout clCard, ConstraintLayout clLeft, ImageView ivWordIcon,
      LinearLayout llMeanings, LinearLayout llRightContent, LinearLayout llSentences,
      ConstraintLayout main, TextView tvDictTitle, TextView tvSentenceTitle, TextView tvWord) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GarnoFenDetailBinding inflate(LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static GarnoFenDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with false only borrows its layout params; the root joins parent
    // through addView solely when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_memory_word_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GarnoFenDetailBinding bind(View rootView) {
    // Tracks the ID being looked up, so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.backTitle;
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

      // main needs no lookup or null check because it is the root, and id is left unchanged; a
      // root that is not a ConstraintLayout throws ClassCastException here, after the first seven
      // lookups have passed.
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

      // Reached only when all ten lookups succeeded; the root is cast again for rootView, which
      // yields the same reference as main.
      return new GarnoFenDetailBinding((ConstraintLayout) rootView, backTitle, clCard, clLeft, ivWordIcon, llMeanings, llRightContent, llSentences, main, tvDictTitle, tvSentenceTitle, tvWord);
    }
    // Example: if tv_sentence_title is missing, id was set to it just before the break, so the
    // NullPointerException names that ID and not an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
