/*
 * Gives typed access to the views of the activity_book_list_pad layout, a variant of the book list
 * screen that has label TextViews and a divider. The inflate overloads create the tree and hand
 * its root to bind. bind resolves every required child by id in a fixed order, throwing at the
 * first id it cannot find, and the private constructor only stores the results. The root is
 * exposed twice: through getRoot and through the public rootView field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.horizontal.SmartRefreshHorizontal;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

/**
 * Built only through bind, since the constructor is private. Every field is final and set once per
 * binding.
 */
public final class ActivityBookListPadBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the same object as the public rootView field because bind passes the
   * cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

  /**
   * Typed as plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SmartRefreshHorizontal horiRefreshView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBookNum;

  @NonNull
  public final TextView tvBookNumLabel;

  @NonNull
  public final TextView tvBookNumUnit;

  @NonNull
  public final TextView tvDayNum;

  @NonNull
  public final TextView tvDayNumLabel;

  @NonNull
  public final TextView tvDayNumUnt;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments must arrive in field order. Seven of them are TextViews, and a swapped pair in bind
   * would compile yet bind the wrong text to a field.
   */
  private ActivityBookListPadBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View backTitle, @NonNull View divider,
      @NonNull SmartRefreshHorizontal horiRefreshView, @NonNull ImageView ivHead,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvBookNum, @NonNull TextView tvBookNumLabel,
      @NonNull TextView tvBookNumUnit, @NonNull TextView tvDayNum,
      @NonNull TextView tvDayNumLabel, @NonNull TextView tvDayNumUnt, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.backTitle = backTitle;
    this.divider = divider;
    this.horiRefreshView = horiRefreshView;
    this.ivHead = ivHead;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvBookNum = tvBookNum;
    this.tvBookNumLabel = tvBookNumLabel;
    this.tvBookNumUnit = tvBookNumUnit;
    this.tvDayNum = tvDayNum;
    this.tvDayNumLabel = tvDayNumLabel;
    this.tvDayNumUnt = tvDayNumUnt;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and does not attach. The caller is responsible for placing getRoot()
   * in the window or a container.
   */
  @NonNull
  public static ActivityBookListPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater derive layout params from the parent,
   * and the returned view is still the pad layout's root. attachToParent set to true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityBookListPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_list_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a tree already inflated from the pad layout. Lookups follow the order below, so when
   * several ids are absent, the message names the earliest, for example divider before tvName.
   */
  @NonNull
  public static ActivityBookListPadBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception.
    int id;
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This id is snake case while the field is camel case. A rename in the layout has to be
      // mirrored in this lookup.
      id = R.id.hori_refresh_view;
      SmartRefreshHorizontal horiRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (horiRefreshView == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast directly instead of looked up. A non-ConstraintLayout root throws
      // ClassCastException here, but only once the five lookups above have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvBookNum;
      TextView tvBookNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNum == null) {
        break missingId;
      }

      id = R.id.tvBookNumLabel;
      TextView tvBookNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNumLabel == null) {
        break missingId;
      }

      id = R.id.tvBookNumUnit;
      TextView tvBookNumUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNumUnit == null) {
        break missingId;
      }

      id = R.id.tvDayNum;
      TextView tvDayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNum == null) {
        break missingId;
      }

      id = R.id.tvDayNumLabel;
      TextView tvDayNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNumLabel == null) {
        break missingId;
      }

      id = R.id.tvDayNumUnt;
      TextView tvDayNumUnt = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNumUnt == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed twice, cast here and as rootLayout, so rootView_ and rootView always
      // match.
      return new ActivityBookListPadBinding((ConstraintLayout) rootView, backTitle, divider,
          horiRefreshView, ivHead, recyclerView, rootLayout, tvBookNum, tvBookNumLabel, tvBookNumUnit,
          tvDayNum, tvDayNumLabel, tvDayNumUnt, tvName);
    }
    // Only reached through a break. id holds the failing lookup, and getResourceName gives its
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
