/*
 * View binding for the activity_book_cover_search layout. It holds typed references to the
 * FrameLayout root and twelve child views, one of them an included layout wrapped in its own
 * binding. The inflate methods inflate the layout, optionally add it to a parent, and hand the
 * root to bind. bind looks up each view by ID in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find, so every field of a returned binding is non-null.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.databinding.IncludeRvHorizontalLayoutBinding;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.widget.BookCoverSearchView;

public final class ActivityBookCoverSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding of the included layout rather than a View; its root is the view found under
   * i_refresh_view.
   */
  @NonNull
  public final IncludeRvHorizontalLayoutBinding iRefreshView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final ImageView ivCloseSearchResult;

  @NonNull
  public final ImageView ivResetSearch;

  /**
   * Declared as a TextView, so only TextView members are available on it.
   */
  @NonNull
  public final TextView ivStartCamera;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final View rlBookSearchBg;

  @NonNull
  public final RelativeLayout rlSearchResult;

  @NonNull
  public final TextView tvSearchResultTips;

  @NonNull
  public final TextView tvSearching;

  /**
   * App-specific widget; if the layout puts another view type under this ID, the generic lookup in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final BookCoverSearchView viewfinderView;

  /**
   * Private; instances come only from bind, which has already checked every view.
   */
  private ActivityBookCoverSearchBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeRvHorizontalLayoutBinding iRefreshView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBookCover, @NonNull ImageView ivCloseSearchResult,
      @NonNull ImageView ivResetSearch, @NonNull TextView ivStartCamera,
      @NonNull PreviewView previewView, @NonNull View rlBookSearchBg,
      @NonNull RelativeLayout rlSearchResult, @NonNull TextView tvSearchResultTips,
      @NonNull TextView tvSearching, @NonNull BookCoverSearchView viewfinderView) {
    this.rootView = rootView;
    this.iRefreshView = iRefreshView;
    this.ivBack = ivBack;
    this.ivBookCover = ivBookCover;
    this.ivCloseSearchResult = ivCloseSearchResult;
    this.ivResetSearch = ivResetSearch;
    this.ivStartCamera = ivStartCamera;
    this.previewView = previewView;
    this.rlBookSearchBg = rlBookSearchBg;
    this.rlSearchResult = rlSearchResult;
    this.tvSearchResultTips = tvSearchResultTips;
    this.tvSearching = tvSearching;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookCoverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters are generated for the root until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookCoverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so that its layout parameters are produced, but attaches
    // manually; parent must be non-null when attachToParent is true, or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_book_cover_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookCoverSearchBinding bind(@NonNull View rootView) {
    // Holds the ID last tried, so after a break it names the view that was missing.
    int id;
    // Any break leaves this block before construction and drops to the error below.
    missingId: {
      id = R.id.i_refresh_view;
      View iRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (iRefreshView == null) {
        break missingId;
      }
      // The included layout's own bind can throw its own missing-view error before the remaining
      // IDs are checked.
      IncludeRvHorizontalLayoutBinding binding_iRefreshView = IncludeRvHorizontalLayoutBinding.bind(iRefreshView);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      ImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.iv_close_search_result;
      ImageView ivCloseSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSearchResult == null) {
        break missingId;
      }

      id = R.id.iv_reset_search;
      ImageView ivResetSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivResetSearch == null) {
        break missingId;
      }

      id = R.id.iv_start_camera;
      TextView ivStartCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivStartCamera == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_book_search_bg;
      View rlBookSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBookSearchBg == null) {
        break missingId;
      }

      id = R.id.rl_search_result;
      RelativeLayout rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_search_result_tips;
      TextView tvSearchResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultTips == null) {
        break missingId;
      }

      id = R.id.tv_searching;
      TextView tvSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      BookCoverSearchView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a FrameLayout.
      return new ActivityBookCoverSearchBinding((FrameLayout) rootView, binding_iRefreshView, ivBack,
          ivBookCover, ivCloseSearchResult, ivResetSearch, ivStartCamera, previewView,
          rlBookSearchBg, rlSearchResult, tvSearchResultTips, tvSearching, viewfinderView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
