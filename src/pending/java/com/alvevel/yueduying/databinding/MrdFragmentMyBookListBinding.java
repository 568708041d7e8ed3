/*
 * Binds the mrd_fragment_my_book_list layout, rooted at a ConstraintLayout, to typed fields. These
 * cover a group header row, two included list layouts, a row of text buttons, a no-data text and
 * several plain View dividers and backgrounds. inflate builds the tree and passes its root to
 * bind. bind looks up fifteen children in a fixed order, wraps the two includes in
 * IncludeRvLayoutBinding, and passes everything to the private constructor. The first lookup that
 * returns null ends binding with an exception naming that id.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.databinding.IncludeRvLayoutBinding;
import com.alvevel.yueduying.R;

@SuppressWarnings("all")
public final class MrdFragmentMyBookListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView groupItemIndicator;

  @NonNull
  public final TextView groupItemName;

  /**
   * Nested binding for the child under i_refresh_view; it has the same binding type as rvBookList,
   * but each wraps a different child view.
   */
  @NonNull
  public final IncludeRvLayoutBinding iRefreshView;

  @NonNull
  public final LinearLayout llButtonContainer;

  /**
   * Second nested binding of the same type, built from the child under rv_book_list.
   */
  @NonNull
  public final IncludeRvLayoutBinding rvBookList;

  @NonNull
  public final AppCompatTextView tvBookListCreate;

  @NonNull
  public final AppCompatTextView tvBookListDelete;

  @NonNull
  public final AppCompatTextView tvBookListEdit;

  @NonNull
  public final AppCompatTextView tvBookListFinishEdit;

  @NonNull
  public final AppCompatTextView tvBookListUpdate;

  @NonNull
  public final TextView tvNoData;

  /**
   * Fields typed as plain View, like this one and the three below, are looked up only to check
   * presence and keep a reference; bind applies no narrower type to them.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vGroupItemBg;

  @NonNull
  public final View vGroupItemDivider;

  @NonNull
  public final View vLectureDivider;

  /**
   * Private, so only bind creates instances; the sixteen arguments are stored as given, in the
   * same order bind resolves them.
   */
  private MrdFragmentMyBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView groupItemIndicator, @NonNull TextView groupItemName,
      @NonNull IncludeRvLayoutBinding iRefreshView, @NonNull LinearLayout llButtonContainer,
      @NonNull IncludeRvLayoutBinding rvBookList, @NonNull AppCompatTextView tvBookListCreate,
      @NonNull AppCompatTextView tvBookListDelete, @NonNull AppCompatTextView tvBookListEdit,
      @NonNull AppCompatTextView tvBookListFinishEdit, @NonNull AppCompatTextView tvBookListUpdate,
      @NonNull TextView tvNoData, @NonNull View vDivider, @NonNull View vGroupItemBg,
      @NonNull View vGroupItemDivider, @NonNull View vLectureDivider) {
    this.rootView = rootView;
    this.groupItemIndicator = groupItemIndicator;
    this.groupItemName = groupItemName;
    this.iRefreshView = iRefreshView;
    this.llButtonContainer = llButtonContainer;
    this.rvBookList = rvBookList;
    this.tvBookListCreate = tvBookListCreate;
    this.tvBookListDelete = tvBookListDelete;
    this.tvBookListEdit = tvBookListEdit;
    this.tvBookListFinishEdit = tvBookListFinishEdit;
    this.tvBookListUpdate = tvBookListUpdate;
    this.tvNoData = tvNoData;
    this.vDivider = vDivider;
    this.vGroupItemBg = vGroupItemBg;
    this.vGroupItemDivider = vGroupItemDivider;
    this.vLectureDivider = vLectureDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrdFragmentMyBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the fragment's view tree with no parent, so the caller decides where getRoot() is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdFragmentMyBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return this layout's ConstraintLayout root rather
    // than the parent. When attaching is requested, the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.mrd_fragment_my_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdFragmentMyBookListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Fifteen lookups run in the order written. If any returns null, control breaks to the throw,
    // with id set to that child, and the later lookups are skipped.
    missingId: {
      id = R.id.group_item_indicator;
      AppCompatImageView groupItemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupItemIndicator == null) {
        break missingId;
      }

      id = R.id.group_item_name;
      TextView groupItemName = ViewBindings.findChildViewById(rootView, id);
      if (groupItemName == null) {
        break missingId;
      }

      id = R.id.i_refresh_view;
      View iRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (iRefreshView == null) {
        break missingId;
      }
      // The include is bound as soon as it is found. That gives iRefreshView its nested fields
      // before the remaining lookups continue.
      IncludeRvLayoutBinding binding_iRefreshView = IncludeRvLayoutBinding.bind(iRefreshView);

      id = R.id.ll_button_container;
      LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainer == null) {
        break missingId;
      }

      id = R.id.rv_book_list;
      View rvBookList = ViewBindings.findChildViewById(rootView, id);
      if (rvBookList == null) {
        break missingId;
      }
      // Bound the same way as iRefreshView, giving a separate IncludeRvLayoutBinding for the
      // rv_book_list child.
      IncludeRvLayoutBinding binding_rvBookList = IncludeRvLayoutBinding.bind(rvBookList);

      id = R.id.tv_book_list_create;
      AppCompatTextView tvBookListCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvBookListCreate == null) {
        break missingId;
      }

      id = R.id.tv_book_list_delete;
      AppCompatTextView tvBookListDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvBookListDelete == null) {
        break missingId;
      }

      id = R.id.tv_book_list_edit;
      AppCompatTextView tvBookListEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvBookListEdit == null) {
        break missingId;
      }

      id = R.id.tv_book_list_finish_edit;
      AppCompatTextView tvBookListFinishEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvBookListFinishEdit == null) {
        break missingId;
      }

      id = R.id.tv_book_list_update;
      AppCompatTextView tvBookListUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvBookListUpdate == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_group_item_bg;
      View vGroupItemBg = ViewBindings.findChildViewById(rootView, id);
      if (vGroupItemBg == null) {
        break missingId;
      }

      id = R.id.v_group_item_divider;
      View vGroupItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGroupItemDivider == null) {
        break missingId;
      }

      id = R.id.v_lecture_divider;
      View vLectureDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLectureDivider == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException here, after all fifteen children were found.
      return new MrdFragmentMyBookListBinding((ConstraintLayout) rootView, groupItemIndicator,
          groupItemName, binding_iRefreshView, llButtonContainer, binding_rvBookList,
          tvBookListCreate, tvBookListDelete, tvBookListEdit, tvBookListFinishEdit,
          tvBookListUpdate, tvNoData, vDivider, vGroupItemBg, vGroupItemDivider, vLectureDivider);
    }
    // Produces a package:type/entry name for the failing id. For example, if group_item_name and
    // tvNoData were both absent, only group_item_name is reported, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
