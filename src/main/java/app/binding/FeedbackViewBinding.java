/*
 * Binds the feedback screen layout to typed references for fifteen required child views plus its
 * ConstraintLayout root. inflate loads the layout and hands the root to bind. bind resolves the
 * child ids in a fixed order and throws on the first one absent. The returned object exposes each
 * view as a final public field, and the root through getRoot.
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

public final class FeedbackViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is assigned from the cast in bind, so it is the very view passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Each field is final and set once here.
   */
  private FeedbackViewBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, so the same bind call
    // runs on the root in both cases. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order of the fields, and the first null stops the block. Example: if both
    // cl_right and tv_char_count are missing, the exception names cl_right, because tv_char_count
    // is never reached.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // findChildViewById searches beneath each direct child of the root, so a view nested inside
      // a container such as cl_left is still found from rootView. The root itself is never matched
      // by id.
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

      // etFeedback is declared as AppCompatEditText. If the view under this id has another type,
      // the assignment fails with ClassCastException rather than the missing-view message.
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

      // The root is cast only after all fifteen views are found. A root that is not a
      // ConstraintLayout therefore fails here, not at an earlier step.
      return new FeedbackViewBinding((ConstraintLayout) rootView, backTitle, btnSubmit, clLeft,
          clRight, etFeedback, rgCategory, rvMedia, svLeft, tvCategoryLabel, tvCharCount,
          tvDetailLabel, tvMediaLabel, vCategoryIndicator, vDetailIndicator, vMediaIndicator);
    }
    // Reached only through a break. id still holds the last id tried, and getResourceName turns it
    // into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
