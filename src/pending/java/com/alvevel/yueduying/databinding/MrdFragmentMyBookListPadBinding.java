/*
 * Wraps the mrd_fragment_my_book_list_pad layout, a ConstraintLayout root, in one holder for
 * fifteen views. These are a group item indicator, name, background and divider; two views exposed
 * as IncludeRvLayoutBinding; a LinearLayout button container; five AppCompatTextViews; a no-data
 * TextView; and two more dividers. Both inflate overloads end in bind, which checks each ID in the
 * order the fields are declared and wraps each of the two IncludeRvLayoutBinding views as soon as
 * it is found. It throws on the first ID that is absent, so a returned binding has every field
 * non-null.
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

public final class MrdFragmentMyBookListPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView groupItemIndicator;

  @NonNull
  public final TextView groupItemName;

  /**
   * This is the nested binding built from the view at i_refresh_view; the view itself is not kept.
   */
  @NonNull
  public final IncludeRvLayoutBinding iRefreshView;

  @NonNull
  public final LinearLayout llButtonContainer;

  /**
   * This is a second IncludeRvLayoutBinding, built from the view at rv_book_list, so this holder
   * carries two instances of that binding type, one per ID.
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

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vGroupItemBg;

  @NonNull
  public final View vGroupItemDivider;

  @NonNull
  public final View vLectureDivider;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked non-null.
   */
  private MrdFragmentMyBookListPadBinding(@NonNull ConstraintLayout rootView,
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
  public static MrdFragmentMyBookListPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdFragmentMyBookListPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The view is added by hand only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.mrd_fragment_my_book_list_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdFragmentMyBookListPadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in field order. The first null breaks out with id still set, so only that ID
      // is reported even if later ones are also missing.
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
      // This is bound at once, before the later lookups, so anything IncludeRvLayoutBinding.bind
      // throws comes ahead of the checks for ll_button_container and the rest.
      IncludeRvLayoutBinding binditRefreshView = IncludeRvLayoutBinding.bind(iRefreshView);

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
      // The second view gets the same wrapping; the raw View rvBookList is dropped and only
      // bindrvBookList reaches the constructor.
      IncludeRvLayoutBinding bindrvBookList = IncludeRvLayoutBinding.bind(rvBookList);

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

      // The ID here is written tvNoData, unlike the snake_case IDs around it, and the lookup
      // matches it as written.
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

      // The cast needs the layout root to be a ConstraintLayout. The argument order must match the
      // constructor's, because several parameters share a type (two IncludeRvLayoutBinding, five
      // AppCompatTextView, four View) and a swap among them would still compile.
      return new MrdFragmentMyBookListPadBinding((ConstraintLayout) rootView, groupItemIndicator,
          groupItemName, binditRefreshView, llButtonContainer, bindrvBookList, tvBookListCreate,
          tvBookListDelete, tvBookListEdit, tvBookListFinishEdit, tvBookListUpdate, tvNoData,
          vDivider, vGroupItemBg, vGroupItemDivider, vLectureDivider);
    }
    // Turns the int left in id into its full resource name, in package:type/entry form, so the
    // message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
