/*
 * Gives typed, final references to the views of the activity_feed_back_pad layout, so callers use
 * fields instead of repeated id lookups. Both inflate overloads build the tree without letting the
 * inflater attach it, then pass the root to bind. Bind looks up fifteen child views in a fixed
 * order and hands them, with the root cast to ConstraintLayout, to the private constructor. The
 * first view bind cannot find stops the lookups and raises a NullPointerException naming that id,
 * so a binding exists only when every view is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

/**
 * Because the constructor is private, inflate and bind are the only ways to get an instance, and
 * every instance has passed bind's checks.
 */
public final class FeedbackPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is assigned once in the constructor. Its declared type is what bind's lookup
   * casts to, so a layout view of another class fails there with ClassCastException rather than
   * later.
   */
  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final AppCompatTextView btnSubmit;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final RadioGroup rgCategory;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final NestedScrollView svLeft;

  @NonNull
  public final AppCompatTextView tvCategoryLabel;

  @NonNull
  public final AppCompatTextView tvCharCount;

  @NonNull
  public final AppCompatTextView tvDetailLabel;

  @NonNull
  public final AppCompatTextView tvMediaLabel;

  @NonNull
  public final View vCategoryIndicator;

  @NonNull
  public final View vDetailIndicator;

  @NonNull
  public final View vMediaIndicator;

  private FeedbackPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull AppCompatTextView btnSubmit,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clRight,
      @NonNull AppCompatEditText etFeedback, @NonNull RadioGroup rgCategory,
      @NonNull RecyclerView rvMedia, @NonNull NestedScrollView svLeft,
      @NonNull AppCompatTextView tvCategoryLabel, @NonNull AppCompatTextView tvCharCount,
      @NonNull AppCompatTextView tvDetailLabel, @NonNull AppCompatTextView tvMediaLabel,
      @NonNull View vCategoryIndicator, @NonNull View vDetailIndicator,
      @NonNull View vMediaIndicator) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.btnSubmit = btnSubmit;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.etFeedback = etFeedback;
    this.rgCategory = rgCategory;
    this.rvMedia = rvMedia;
    this.svLeft = svLeft;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvCharCount = tvCharCount;
    this.tvDetailLabel = tvDetailLabel;
    this.tvMediaLabel = tvMediaLabel;
    this.vCategoryIndicator = vCategoryIndicator;
    this.vDetailIndicator = vDetailIndicator;
    this.vMediaIndicator = vMediaIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent gives the inflater nothing to build the root's layout params from, so the root's
   * layout_ attributes are dropped and the view is left unattached.
   */
  @NonNull
  public static FeedbackPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of the parent. The parent still
    // supplies layout params, and any attach happens by hand below.
    View root = inflater.inflate(R.layout.activity_feed_back_pad, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided it contains all fifteen ids and its root is
   * a ConstraintLayout; otherwise the final cast throws ClassCastException.
   */
  @NonNull
  public static FeedbackPadBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id looked up last, which names it in the error.
    int id;
    // Leaving this block by break is the only way to reach the throw below; a complete pass
    // returns from inside it.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      // For example, with btn_submit absent, id keeps R.id.btn_submit, the break skips the
      // thirteen lookups after it, and the message ends in that id's full resource name,
      // package:id/btn_submit.
      id = R.id.btn_submit;
      AppCompatTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      AppCompatEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.rg_category;
      RadioGroup rgCategory = ViewBindings.findChildViewById(rootView, id);
      if (rgCategory == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.sv_left;
      NestedScrollView svLeft = ViewBindings.findChildViewById(rootView, id);
      if (svLeft == null) {
        break missingId;
      }

      id = R.id.tv_category_label;
      AppCompatTextView tvCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tv_char_count;
      AppCompatTextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tv_detail_label;
      AppCompatTextView tvDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLabel == null) {
        break missingId;
      }

      id = R.id.tv_media_label;
      AppCompatTextView tvMediaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaLabel == null) {
        break missingId;
      }

      id = R.id.v_category_indicator;
      View vCategoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vCategoryIndicator == null) {
        break missingId;
      }

      id = R.id.v_detail_indicator;
      View vDetailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vDetailIndicator == null) {
        break missingId;
      }

      id = R.id.v_media_indicator;
      View vMediaIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vMediaIndicator == null) {
        break missingId;
      }

      return new FeedbackPadBinding((ConstraintLayout) rootView, backTitle, btnSubmit, clLeft,
          clRight, etFeedback, rgCategory, rvMedia, svLeft, tvCategoryLabel, tvCharCount,
          tvDetailLabel, tvMediaLabel, vCategoryIndicator, vDetailIndicator, vMediaIndicator);
    }
    // getResourceName turns the int id into package:type/entry form, so the message shows the id
    // as written in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
