/*
 * Binds the reading_record_item2 layout: a ConstraintLayout root with six required children,
 * including a custom SelectableRoundedImageView for the cover. inflate creates the tree detached,
 * attaches it when asked, and passes the root to bind. bind finds the ids in declaration order and
 * either builds the binding or throws, naming the first id it could not find.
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

public final class ReadingRecordItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bookRoot;

  /**
   * Declared with the custom view type, so the view in the layout must be that class or a subclass
   * of it.
   */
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

  private ReadingRecordItem2Binding(@NonNull ConstraintLayout rootView,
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
  public static ReadingRecordItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingRecordItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root, which is the view bind
    // needs; adding it to the parent is a separate step.
    View root = inflater.inflate(R.layout.reading_record_item2, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingRecordItem2Binding bind(@NonNull View rootView) {
    // Each step records the id being looked up so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id set to the failing resource. For example, if tv_book_name
    // is missing, the lookups for tv_read_time and vTopCover are skipped.
    missingId: {
      id = R.id.bookRoot;
      ConstraintLayout bookRoot = rootView.findViewById(id);
      if (bookRoot == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      // findViewById casts its result to the declared type, so a view of another class under
      // iv_book_cover throws ClassCastException here rather than returning null.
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

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new ReadingRecordItem2Binding((ConstraintLayout) rootView, bookRoot, ivBookCover,
          ivBottomLine, tvBookName, tvReadTime, vTopCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
