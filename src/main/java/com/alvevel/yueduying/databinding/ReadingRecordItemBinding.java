/*
 * Binds the reading_record_item layout: a ConstraintLayout root holding a
 * SelectableRoundedImageView from com.alvevel.base.widget and one TextView. Callers inflate
 * through either overload or call bind directly, and bind looks up iv_book_cover and then
 * tv_read_time, throwing with the name of the first one absent.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

public final class ReadingRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id iv_book_cover must be a SelectableRoundedImageView or a subclass, otherwise
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SelectableRoundedImageView ivBookCover;

  @NonNull
  public final TextView tvReadTime;

  private ReadingRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRoundedImageView ivBookCover, @NonNull TextView tvReadTime) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.tvReadTime = tvReadTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the new root; attaching is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.reading_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view currently being looked up, so a break reports that view.
    missingId: {
      id = R.id.iv_book_cover;
      SelectableRoundedImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.tv_read_time;
      TextView tvReadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ReadingRecordItemBinding((ConstraintLayout) rootView, ivBookCover, tvReadTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
