/*
 * Binds the pad-sized reading-record item layout to public final fields. The layout has a
 * ConstraintLayout root with an inner bookRoot container, a rounded book-cover image, two image
 * views and two text views for book name and read time. Both inflate overloads end in bind, which
 * resolves six child IDs in a fixed order and stops at the first one missing. So a bind call
 * either yields a binding with every field non-null or throws.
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

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

/**
 * A view binding class for the view {@code /reading_record_item_pad.xml}
 */
public final class ReadingRecordItemPadBinding implements ViewBinding {
  /**
   * This is the inflated root itself, distinct from bookRoot, which is a child looked up by ID
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bookRoot;

  @NonNull
  public final SelectableRoundedImageView ivBookCover;

  @NonNull
  public final ImageView ivBottomLine;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvReadTime;

  @NonNull
  public final ImageView vTopCover;

  /**
   * The constructor is private, so a binding exists only after bind has found all six children.
   */
  private ReadingRecordItemPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookRoot, @NonNull SelectableRoundedImageView ivBookCover,
      @NonNull ImageView ivBottomLine, @NonNull TextView tvBookName, @NonNull TextView tvReadTime,
      @NonNull ImageView vTopCover) {
    this.rootView = rootView;
    this.bookRoot = bookRoot;
    this.ivBookCover = ivBookCover;
    this.ivBottomLine = ivBottomLine;
    this.tvBookName = tvBookName;
    this.tvReadTime = tvReadTime;
    this.vTopCover = vTopCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingRecordItemPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingRecordItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so addView below is the only attachment.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.reading_record_item_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingRecordItemPadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // IDs are checked in declaration order, so with several views missing, only the earliest one
    // is reported. For example, bookRoot is reported before tv_read_time.
    missingId: {
      id = R.id.bookRoot;
      ConstraintLayout bookRoot = rootView.findViewById(id);
      if (bookRoot == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      SelectableRoundedImageView ivBookCover = rootView.findViewById(id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.ivBottomLine;
      ImageView ivBottomLine = rootView.findViewById(id);
      if (ivBottomLine == null) {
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

      id = R.id.vTopCover;
      ImageView vTopCover = rootView.findViewById(id);
      if (vTopCover == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here rather than the missing-view error.
      return new ReadingRecordItemPadBinding((ConstraintLayout) rootView, bookRoot, ivBookCover,
          ivBottomLine, tvBookName, tvReadTime, vTopCover);
    }
    // id still holds the lookup that failed, so the message names exactly that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
