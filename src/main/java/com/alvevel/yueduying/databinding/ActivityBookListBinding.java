/*
 * Gives typed access to the views of the activity_book_list layout, so callers need no lookups of
 * their own. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child by id in a fixed order and stops with an exception at the first absent id. The
 * private constructor only stores what bind found, so each public field is assigned once and
 * points into that one tree.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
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
 * Instances exist only through bind or the inflate methods that call it, because the constructor
 * is private and every field is final.
 */
public final class ActivityBookListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root object here and into the public rootView field,
   * so both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final SmartRefreshHorizontal horiRefreshView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ConstraintLayout leftRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootBookNum;

  @NonNull
  public final ConstraintLayout rootDays;

  /**
   * Public handle on the root layout, filled from the same object as rootView_. Callers can reach
   * the root like any other child view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final TextView tvBookNum;

  @NonNull
  public final TextView tvBookNumUnit;

  @NonNull
  public final TextView tvDayNum;

  @NonNull
  public final TextView tvDayNumUnt;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  /**
   * bind must pass arguments in exactly this positional order. Several share a type (six
   * TextViews, five ConstraintLayouts counting the root twice), so a swapped pair would still
   * compile but would wire the wrong view to a field.
   */
  private ActivityBookListBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View backTitle, @NonNull SmartRefreshHorizontal horiRefreshView,
      @NonNull ImageView ivHead, @NonNull ConstraintLayout leftRoot,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootBookNum,
      @NonNull ConstraintLayout rootDays, @NonNull ConstraintLayout rootView,
      @NonNull Space spaceCenter, @NonNull TextView tvBookNum, @NonNull TextView tvBookNumUnit,
      @NonNull TextView tvDayNum, @NonNull TextView tvDayNumUnt, @NonNull TextView tvLabel,
      @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.backTitle = backTitle;
    this.horiRefreshView = horiRefreshView;
    this.ivHead = ivHead;
    this.leftRoot = leftRoot;
    this.recyclerView = recyclerView;
    this.rootBookNum = rootBookNum;
    this.rootDays = rootDays;
    this.rootView = rootView;
    this.spaceCenter = spaceCenter;
    this.tvBookNum = tvBookNum;
    this.tvBookNumUnit = tvBookNumUnit;
    this.tvDayNum = tvDayNum;
    this.tvDayNumUnt = tvDayNumUnt;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and attaches nothing. The caller must place getRoot() itself, for
   * example with setContentView.
   */
  @NonNull
  public static ActivityBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to inflate while passing false for attachToRoot lets the inflater build layout
   * params that suit the parent, and it still returns the layout's own root. That root is then
   * added by hand. parent may be null only when attachToParent is false, since addView on a null
   * parent throws NullPointerException.
   */
  @NonNull
  public static ActivityBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated, such as one set by setContentView. Lookups run in
   * the order below, so if both ivHead and tvName are missing, the exception names ivHead.
   */
  @NonNull
  public static ActivityBookListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception.
    int id;
    missingId: {
      // Ids are the layout's resource names and some differ in style from the field names, for
      // example hori_refresh_view versus horiRefreshView. Renaming an id in the layout means
      // changing its lookup here.
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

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

      id = R.id.leftRoot;
      ConstraintLayout leftRoot = ViewBindings.findChildViewById(rootView, id);
      if (leftRoot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rootBookNum;
      ConstraintLayout rootBookNum = ViewBindings.findChildViewById(rootView, id);
      if (rootBookNum == null) {
        break missingId;
      }

      id = R.id.rootDays;
      ConstraintLayout rootDays = ViewBindings.findChildViewById(rootView, id);
      if (rootDays == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this throws ClassCastException if the layout's
      // root is not a ConstraintLayout. The cast runs only after the first seven lookups succeed,
      // so a tree missing one of those children reports the missing id instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.spaceCenter;
      Space spaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
        break missingId;
      }

      id = R.id.tvBookNum;
      TextView tvBookNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNum == null) {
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

      id = R.id.tvDayNumUnt;
      TextView tvDayNumUnt = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNumUnt == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root goes in twice, once cast here and once as rootLayout, which fills both rootView_
      // and the public rootView field.
      return new ActivityBookListBinding((ConstraintLayout) rootView, backTitle, horiRefreshView,
          ivHead, leftRoot, recyclerView, rootBookNum, rootDays, rootLayout, spaceCenter, tvBookNum,
          tvBookNumUnit, tvDayNum, tvDayNumUnt, tvLabel, tvName);
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
