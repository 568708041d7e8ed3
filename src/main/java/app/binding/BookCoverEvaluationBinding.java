/*
 * Binds the include_book_cover_in_main_evaluation layout: eight required child views and a
 * ConstraintLayout root, each kept in a final field. inflate builds the view tree and optionally
 * attaches it, then bind resolves each id once and stores the result. The order of lookups in bind
 * decides which id is reported when several are absent. Nothing is returned until all eight are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.palfish.reading.camp.R;

public final class BookCoverEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverBottom;

  @NonNull
  public final SelectableRoundedImageView ivBookCover;

  @NonNull
  public final ImageView ivBottomBookClub;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvReadStatus;

  @NonNull
  public final View vLockBg;

  @NonNull
  public final ImageView vTopCover;

  /**
   * Only bind calls this, and it passes views it has already null-checked, so every public field
   * is non-null.
   */
  private BookCoverEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverBottom, @NonNull SelectableRoundedImageView ivBookCover,
      @NonNull ImageView ivBottomBookClub, @NonNull ImageView ivLock,
      @NonNull TextView tvBookName, @NonNull TextView tvReadStatus, @NonNull View vLockBg,
      @NonNull ImageView vTopCover) {
    this.rootView = rootView;
    this.coverBottom = coverBottom;
    this.ivBookCover = ivBookCover;
    this.ivBottomBookClub = ivBottomBookClub;
    this.ivLock = ivLock;
    this.tvBookName = tvBookName;
    this.tvReadStatus = tvReadStatus;
    this.vLockBg = vLockBg;
    this.vTopCover = vTopCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent. Attaching, when asked
    // for, is done separately below.
    View root = inflater.inflate(R.layout.include_book_cover_in_main_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverEvaluationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. For example, if both iv_lock and tv_book_name are absent, id
      // holds iv_lock's value when the break happens, so only iv_lock is reported.
      id = R.id.cover_bottom;
      ImageView coverBottom = ViewBindings.findChildViewById(rootView, id);
      if (coverBottom == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      SelectableRoundedImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      // The id names here mix camelCase and snake_case. Each must match the id written in the
      // layout, or the lookup returns null and bind throws.
      id = R.id.ivBottomBookClub;
      ImageView ivBottomBookClub = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBookClub == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_read_status;
      TextView tvReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReadStatus == null) {
        break missingId;
      }

      id = R.id.v_lock_bg;
      View vLockBg = ViewBindings.findChildViewById(rootView, id);
      if (vLockBg == null) {
        break missingId;
      }

      id = R.id.vTopCover;
      ImageView vTopCover = ViewBindings.findChildViewById(rootView, id);
      if (vTopCover == null) {
        break missingId;
      }

      return new BookCoverEvaluationBinding((ConstraintLayout) rootView, coverBottom, ivBookCover,
          ivBottomBookClub, ivLock, tvBookName, tvReadStatus, vLockBg, vTopCover);
    }
    // getResourceName turns the numeric id into its full resource name. The message then reads
    // like "Missing required view with ID: <package>:id/iv_lock" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
