/*
 * Turns the add-to-book-list layout into typed fields. inflate builds the view tree, attaches it
 * if asked, and then passes the root to bind. bind finds each child by id and either builds the
 * binding or throws, naming the first view it could not find. The included list is wrapped in its
 * own binding, so its views are reached through rvMyBookList. Callers show getRoot and use the
 * public fields to read or wire the child views.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.databinding.IncludeRvLayoutBinding;
import com.alvevel.yueduying.R;

/**
 * Binds the views of the mrd_add_to_book_list layout; every field is set once in bind and none
 * is ever null.
 */
@SuppressWarnings("all")
public final class MrdAddToBookListBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the very view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etBookName;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llCrateBookList;

  @NonNull
  public final ConstraintLayout llUserBookList;

  /**
   * Holds a nested binding for an included layout, not the raw view, so its inner views are
   * reached through it.
   */
  @NonNull
  public final IncludeRvLayoutBinding rvMyBookList;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvConfirmChange;

  @NonNull
  public final AppCompatTextView tvCreate;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * stores the views without checking them.
   */
  private MrdAddToBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etBookName, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llCrateBookList, @NonNull ConstraintLayout llUserBookList,
      @NonNull IncludeRvLayoutBinding rvMyBookList, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvConfirmChange, @NonNull AppCompatTextView tvCreate,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.etBookName = etBookName;
    this.ivClose = ivClose;
    this.llCrateBookList = llCrateBookList;
    this.llUserBookList = llUserBookList;
    this.rvMyBookList = rvMyBookList;
    this.tvConfirm = tvConfirm;
    this.tvConfirmChange = tvConfirmChange;
    this.tvCreate = tvCreate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater drops the root's layout_ attributes and attaches nothing,
   * so the caller must place the view later.
   */
  @NonNull
  public static MrdAddToBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdAddToBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent's layout params apply without adding the
    // view; it is added below only when asked.
    View root = inflater.inflate(R.layout.mrd_add_to_book_list, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so in the attach case the view is already inside parent even
    // if bind then throws.
    return bind(root);
  }

  @NonNull
  public static MrdAddToBookListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup breaks out of this block on the first missing view, leaving id set to that
    // view's resource id for the error below.
    missingId: {
      id = R.id.et_book_name;
      // findChildViewById searches below rootView, so every id must sit inside this layout's own
      // tree.
      AppCompatEditText etBookName = ViewBindings.findChildViewById(rootView, id);
      if (etBookName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_crate_book_list;
      LinearLayout llCrateBookList = ViewBindings.findChildViewById(rootView, id);
      if (llCrateBookList == null) {
        break missingId;
      }

      id = R.id.ll_user_book_list;
      ConstraintLayout llUserBookList = ViewBindings.findChildViewById(rootView, id);
      if (llUserBookList == null) {
        break missingId;
      }

      id = R.id.rv_my_book_list;
      // Looked up as a plain View, because the include's root type is checked by
      // IncludeRvLayoutBinding.bind instead.
      View rvMyBookList = ViewBindings.findChildViewById(rootView, id);
      if (rvMyBookList == null) {
        break missingId;
      }
      // The included layout must itself hold every view IncludeRvLayoutBinding requires, or that
      // bind throws too.
      IncludeRvLayoutBinding binding_rvMyBookList = IncludeRvLayoutBinding.bind(rvMyBookList);

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_change;
      AppCompatTextView tvConfirmChange = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmChange == null) {
        break missingId;
      }

      id = R.id.tv_create;
      AppCompatTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a ConstraintLayout
      // throws ClassCastException.
      return new MrdAddToBookListBinding((ConstraintLayout) rootView, etBookName, ivClose,
          llCrateBookList, llUserBookList, binding_rvMyBookList, tvConfirm, tvConfirmChange,
          tvCreate, tvName);
    }
    // Reached only after a break; the message names the first missing id in lookup order, not all
    // missing ones.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks one of these ids fails at bind time rather than
    // later on a field read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
