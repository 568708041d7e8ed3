/*
 * Binds the children of one inflated layout to typed final fields, so callers reach each view
 * without looking it up themselves. The inflate methods build the view tree from the layout
 * resource and pass its root to bind. bind looks up eight child ids in a fixed order and builds
 * the object only when every one is found. The first id that is not found is turned into its
 * resource name and thrown as a NullPointerException, so a layout that lacks one of these views
 * fails at bind time rather than when the field is later used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

/**
 * Holds the root and eight child views of one layout. Every field is final and set once by the
 * private constructor, and the constructor is reached only from bind after each view has been
 * found.
 */
public final class BookCoverBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed through getRoot.
   */
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView coverBottom;

  @androidx.annotation.NonNull
  public final com.alvevel.base.widget.SelectableRoundedImageView ivBookCover;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivBottomBookClub;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivLock;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvBookName;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvReadStatus;

  @androidx.annotation.NonNull
  public final android.view.View vLockBg;

  @androidx.annotation.NonNull
  public final android.widget.ImageView vTopCover;

  /**
   * Private so an instance can only come from bind, which passes nothing until all eight lookups
   * have returned a view.
   */
  private BookCoverBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView coverBottom,
      @androidx.annotation.NonNull com.alvevel.base.widget.SelectableRoundedImageView ivBookCover,
      @androidx.annotation.NonNull android.widget.ImageView ivBottomBookClub,
      @androidx.annotation.NonNull android.widget.ImageView ivLock,
      @androidx.annotation.NonNull android.widget.TextView tvBookName,
      @androidx.annotation.NonNull android.widget.TextView tvReadStatus,
      @androidx.annotation.NonNull android.view.View vLockBg,
      @androidx.annotation.NonNull android.widget.ImageView vTopCover) {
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
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BookCoverBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BookCoverBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given, so the parent only supplies
    // layout params and the view is added below by hand. A caller passing true must also pass a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.include_book_cover_in_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups happen in bind, so a view that is inflated here and one bound later through bind
    // go through the same checks.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BookCoverBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still set to the view that failed. For example, if cover_bottom is found and
    // iv_book_cover is not, id equals R.id.iv_book_cover at the throw, and no later id is checked.
    missingId: {
      id = R.id.cover_bottom;
      // findChildViewById searches below rootView for the id, and a null result means the layout
      // has no such view.
      android.widget.ImageView coverBottom = ViewBindings.findChildViewById(rootView, id);
      if (coverBottom == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      com.alvevel.base.widget.SelectableRoundedImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.ivBottomBookClub;
      android.widget.ImageView ivBottomBookClub = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBookClub == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      android.widget.ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      android.widget.TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_read_status;
      android.widget.TextView tvReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReadStatus == null) {
        break missingId;
      }

      id = R.id.v_lock_bg;
      android.view.View vLockBg = ViewBindings.findChildViewById(rootView, id);
      if (vLockBg == null) {
        break missingId;
      }

      id = R.id.vTopCover;
      android.widget.ImageView vTopCover = ViewBindings.findChildViewById(rootView, id);
      if (vTopCover == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new BookCoverBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          coverBottom, ivBookCover, ivBottomBookClub, ivLock, tvBookName, tvReadStatus, vLockBg,
          vTopCover);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
