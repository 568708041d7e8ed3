/*
 * Wraps the view tree of layout include_book_cover_item in one object with a typed field per
 * required view. Callers get an instance from inflate, which inflates the layout and hands the new
 * root to bind, or from bind directly on a root inflated elsewhere. bind looks each id up under
 * the root in field order and throws on the first one it does not find, so a returned binding
 * never holds a null view.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.widget.BookCoverImageView;
import com.alvevel.yueduying.R;

public final class IncludeBookCoverItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout clBookInfo;

  @NonNull
  public final ImageView coverBottom;

  @NonNull
  public final BookCoverImageView ivBookCover;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvReadTime;

  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final ImageView vTopCover;

  private IncludeBookCoverItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBookInfo, @NonNull ImageView coverBottom,
      @NonNull BookCoverImageView ivBookCover, @NonNull TextView tvBookName,
      @NonNull TextView tvReadTime, @NonNull View vBottomShadow, @NonNull ImageView vTopCover) {
    this.rootView = rootView;
    this.clBookInfo = clBookInfo;
    this.coverBottom = coverBottom;
    this.ivBookCover = ivBookCover;
    this.tvBookName = tvBookName;
    this.tvReadTime = tvReadTime;
    this.vBottomShadow = vBottomShadow;
    this.vTopCover = vTopCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBookCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBookCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the return value is the layout's own root rather than
    // parent; parent is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.include_book_cover_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBookCoverItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root itself becomes the ConstraintLayout field; a root of another type throws
      // ClassCastException here, before any lookup.
      ConstraintLayout clBookInfo = (ConstraintLayout) rootView;

      id = R.id.cover_bottom;
      ImageView coverBottom = rootView.findViewById(id);
      if (coverBottom == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      BookCoverImageView ivBookCover = rootView.findViewById(id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_read_time;
      TextView tvReadTime = rootView.findViewById(id);
      if (tvReadTime == null) {
        break missingId;
      }

      id = R.id.v_bottom_shadow;
      View vBottomShadow = rootView.findViewById(id);
      if (vBottomShadow == null) {
        break missingId;
      }

      id = R.id.vTopCover;
      ImageView vTopCover = rootView.findViewById(id);
      if (vTopCover == null) {
        break missingId;
      }

      return new IncludeBookCoverItemBinding((ConstraintLayout) rootView, clBookInfo, coverBottom,
          ivBookCover, tvBookName, tvReadTime, vBottomShadow, vTopCover);
    }
    // id still holds the id assigned just before the break, e.g. R.id.tv_book_name when only that
    // view is absent, so its package:id/tv_book_name resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
