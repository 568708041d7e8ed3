/*
 * Gives typed access to the views of the activity_book_search layout: a title bar, a text input
 * over a background view, a search icon, a camera-search label, and a results list inside a
 * horizontal refresh view. Both inflate overloads create the tree and pass its root to bind. bind
 * looks up every required child by id in a fixed order, throws at the first one absent, and hands
 * the found views to the private constructor. The root is exposed both by getRoot and by the
 * public rootView field.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Instances come only from bind, since the constructor is private. All fields are final.
 */
public final class ActivityBookSearchBinding implements ViewBinding {
  /**
   * Backs getRoot. bind stores the same cast root here and in rootView, so the two fields never
   * differ.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final SmartRefreshHorizontal horiRefreshView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchRoot;

  @NonNull
  public final TextView tvCameraSearch;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vEtBg;

  /**
   * Argument order must match bind's call. Four parameters are ConstraintLayouts and a misordered
   * pair would still compile.
   */
  private ActivityBookSearchBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BaseBackTitle2View backTitle, @NonNull EditText etInput,
      @NonNull SmartRefreshHorizontal horiRefreshView, @NonNull ImageView ivSearch,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchRoot, @NonNull TextView tvCameraSearch, @NonNull View vEtBg) {
    this.rootView_ = rootView_;
    this.backTitle = backTitle;
    this.etInput = etInput;
    this.horiRefreshView = horiRefreshView;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.searchRoot = searchRoot;
    this.tvCameraSearch = tvCameraSearch;
    this.vEtBg = vEtBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and attaches nothing. The caller must add getRoot() to a window or
   * container.
   */
  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to inflate with attachToRoot false lets the inflater build matching layout
   * params, and the search layout's root is still what is returned. With attachToParent true,
   * parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree already inflated from the search layout. Lookups run in the order below, so
   * with etInput and vEtBg both missing, etInput is named.
   */
  @NonNull
  public static ActivityBookSearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception.
    int id;
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.hori_refresh_view;
      SmartRefreshHorizontal horiRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (horiRefreshView == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The list's id is recycler_view, unlike the camel-case field. A layout rename needs a
      // matching change here.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast instead of searched. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the five lookups above succeed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchRoot;
      ConstraintLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      id = R.id.tvCameraSearch;
      TextView tvCameraSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSearch == null) {
        break missingId;
      }

      id = R.id.vEtBg;
      View vEtBg = ViewBindings.findChildViewById(rootView, id);
      if (vEtBg == null) {
        break missingId;
      }

      // The root is passed twice, cast here and as rootLayout, which fills rootView_ and rootView
      // with one object.
      return new ActivityBookSearchBinding((ConstraintLayout) rootView, backTitle, etInput,
          horiRefreshView, ivSearch, recyclerView, rootLayout, searchRoot, tvCameraSearch, vEtBg);
    }
    // Only reached via a break. id holds the lookup that failed, and getResourceName turns it into
    // a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
