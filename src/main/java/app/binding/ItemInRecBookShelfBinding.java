/*
 * Binds the item_in_rec_book_shelf layout to typed final fields: a shelf entry with a cover image,
 * a lock icon with its backing view, and three text fields. inflate loads the layout without
 * attaching it and delegates to bind. bind resolves all six children by ID in a fixed order and
 * either returns a complete binding or throws. Once construction succeeds no field is null, so
 * callers can set the cover, name, count and read status directly.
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

public final class ItemInRecBookShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectableRoundedImageView ivBookCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookNum;

  @NonNull
  public final TextView tvReadStatus;

  @NonNull
  public final View vLockBg;

  /**
   * The constructor is private, so instances come only from bind, which checks that every argument
   * was found under the same root.
   */
  private ItemInRecBookShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRoundedImageView ivBookCover, @NonNull ImageView ivLock,
      @NonNull TextView tvBookName, @NonNull TextView tvBookNum, @NonNull TextView tvReadStatus,
      @NonNull View vLockBg) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.ivLock = ivLock;
    this.tvBookName = tvBookName;
    this.tvBookNum = tvBookNum;
    this.tvReadStatus = tvReadStatus;
    this.vLockBg = vLockBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInRecBookShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInRecBookShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is created unattached so that attachment is controlled by the flag. A null
    // parent, as passed by the one-argument inflate, gives a root without parent-generated layout
    // params.
    View root = inflater.inflate(R.layout.item_in_rec_book_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInRecBookShelfBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if iv_book_cover is found but iv_lock is absent, id
    // is left at R.id.iv_lock and the message reads "Missing required view with ID: " followed by
    // that resource's name.
    missingId: {
      id = R.id.iv_book_cover;
      SelectableRoundedImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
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

      id = R.id.tv_book_num;
      TextView tvBookNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNum == null) {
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

      return new ItemInRecBookShelfBinding((ConstraintLayout) rootView, ivBookCover, ivLock,
          tvBookName, tvBookNum, tvReadStatus, vLockBg);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
