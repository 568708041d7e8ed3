/*
 * Gives typed access to the views of the activity_book_list_scan layout: a camera PreviewView, a
 * zxing ViewfinderView over it, flashlight and back buttons, and a shelf RecyclerView. The inflate
 * overloads create the tree and call bind. bind finds each child by id and throws at the first
 * missing one, and the private constructor keeps the found views in final fields. The root is a
 * FrameLayout and is held once.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.DrawableTextView;
import com.alvevel.yueduying.R;
import com.king.zxing.ViewfinderView;

/**
 * Constructed only via bind, because the constructor is private. Each field is assigned once.
 */
public final class ActivityBookListScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawableTextView dtvAllBook;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RecyclerView rvBookShelf;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * bind passes the views in this order. ivBack and ivFlashlight share a type, so swapping them
   * would compile but wire the wrong button.
   */
  private ActivityBookListScanBinding(@NonNull FrameLayout rootView,
      @NonNull DrawableTextView dtvAllBook, @NonNull ImageView ivBack,
      @NonNull ImageView ivFlashlight, @NonNull PreviewView previewView,
      @NonNull RecyclerView rvBookShelf, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.dtvAllBook = dtvAllBook;
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.previewView = previewView;
    this.rvBookShelf = rvBookShelf;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. The caller places getRoot() itself.
   */
  @NonNull
  public static ActivityBookListScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false yields layout params suited to the parent while
   * returning the scan layout's root. A true attachToParent needs a non-null parent, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityBookListScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_list_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a tree inflated from the scan layout. Ids are checked in the order below, and the first
   * absent one is reported.
   */
  @NonNull
  public static ActivityBookListScanBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception.
    int id;
    missingId: {
      // Id naming is mixed: dtv_all_book, iv_back and rv_book_shelf are snake case, while the
      // others match their field names. A layout rename must be mirrored here.
      id = R.id.dtv_all_book;
      DrawableTextView dtvAllBook = ViewBindings.findChildViewById(rootView, id);
      if (dtvAllBook == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFlashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rv_book_shelf;
      RecyclerView rvBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (rvBookShelf == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException at this point.
      return new ActivityBookListScanBinding((FrameLayout) rootView, dtvAllBook, ivBack,
          ivFlashlight, previewView, rvBookShelf, viewfinderView);
    }
    // Reached only by a break, with id set to the failed lookup. getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
