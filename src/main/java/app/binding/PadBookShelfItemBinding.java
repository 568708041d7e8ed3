/*
 * Binds a small layout of six children under a ConstraintLayout root: a
 * SelectableRoundedImageView, an ImageView, three text views and a plain View. inflate builds a
 * new view tree and passes it to bind, which looks up each child by ID and builds an instance only
 * when all six are found. bind can also be called on a tree inflated elsewhere, as long as it
 * contains these IDs and has a ConstraintLayout on top.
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

public final class PadBookShelfItemBinding implements ViewBinding {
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
   * Private; only bind calls it, with the root and six non-null children.
   */
  private PadBookShelfItemBinding(@NonNull ConstraintLayout rootView,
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
  public static PadBookShelfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static PadBookShelfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's top view rather than parent, which is
    // what bind needs to search and cast.
    View root = inflater.inflate(R.layout.item_pad_in_rec_book_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadBookShelfItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // The six lookups run in field order. The first null breaks out with id set to that view's ID.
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

      // The cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new PadBookShelfItemBinding((ConstraintLayout) rootView, ivBookCover, ivLock,
          tvBookName, tvBookNum, tvReadStatus, vLockBg);
    }
    // For example, a missing v_lock_bg, the last lookup, still throws after the other five were
    // found, and the message ends in id/v_lock_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
