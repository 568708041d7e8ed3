/*
 * Holds typed references to a book-cover image and two shadow views from the layout
 * include_media_book_cover, rooted in a ConstraintLayout. inflate builds that layout and passes
 * its root to bind. bind finds the three views by id in order and constructs the object only when
 * all three were found; otherwise it throws, naming the first missing id.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.widget.BookCoverImageView;
import com.alvevel.yueduying.R;

public final class IncludeMediaBookCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookCoverImageView ivBookCover;

  /**
   * The shadows are typed as plain View, and bind only requires that a view with each id exists.
   */
  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final View vRightShadow;

  private IncludeMediaBookCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookCoverImageView ivBookCover, @NonNull View vBottomShadow,
      @NonNull View vRightShadow) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.vBottomShadow = vBottomShadow;
    this.vRightShadow = vRightShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMediaBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached to a container nor
    // given layout params by one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMediaBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_media_book_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMediaBookCoverBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw with id left at the missing view's id. So
    // iv_book_cover is reported if it is absent, even when the shadows are missing too.
    missingId: {
      id = R.id.iv_book_cover;
      BookCoverImageView ivBookCover = rootView.findViewById(id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.v_bottom_shadow;
      View vBottomShadow = rootView.findViewById(id);
      if (vBottomShadow == null) {
        break missingId;
      }

      id = R.id.v_right_shadow;
      View vRightShadow = rootView.findViewById(id);
      if (vRightShadow == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new IncludeMediaBookCoverBinding((ConstraintLayout) rootView, ivBookCover,
          vBottomShadow, vRightShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
