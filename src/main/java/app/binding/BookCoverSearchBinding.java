/*
 * Gives typed access to the views of the activity_book_cover_search layout, whose root must be a
 * FrameLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up each
 * required child by ID and binds the included refresh view through its own binding. The private
 * constructor runs only after all of that succeeds, so every public field of a returned instance
 * refers to a real view. A caller can inflate a fresh tree, or bind a tree that has already been
 * inflated elsewhere.
 */
package app.binding;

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

import app.binding2.RvHorizontalLayoutBinding;

import com.alvevel.yueduying.widget.BookCoverSearchView;
import com.palfish.reading.camp.R;

/**
 * View binding for the book cover search activity.
 */
public final class BookCoverSearchBinding implements ViewBinding {
  /**
   * The same object bind received, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a View: the included layout's views are reached through its own
   * fields.
   */
  @NonNull
  public final RvHorizontalLayoutBinding iRefreshView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final ImageView ivCloseSearchResult;

  @NonNull
  public final ImageView ivResetSearch;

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

  @NonNull
  public final BookCoverSearchView viewfinderView;

  /**
   * Private, so instances come only from bind, after every lookup has passed.
   */
  private BookCoverSearchBinding(@NonNull FrameLayout rootView,
      @NonNull RvHorizontalLayoutBinding iRefreshView, @NonNull ImageView ivBack,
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
  public static BookCoverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent still lets it build layout params for
    // the root. Attaching happens below, so attachToParent set to true with a null parent ends in
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_book_cover_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverSearchBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when the labeled block is left early it still holds the ID
    // that was not found.
    int id;
    // The lookups run in a fixed order and the first absent view ends the block, so only that view
    // is reported even if several are missing.
    missingId: {
      id = R.id.i_refresh_view;
      View iRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (iRefreshView == null) {
        break missingId;
      }
      // Binding the included layout can itself throw for its own missing children, before the
      // lookups below run.
      RvHorizontalLayoutBinding binding_iRefreshView = RvHorizontalLayoutBinding.bind(iRefreshView);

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

      // A root that is not a FrameLayout fails here with a ClassCastException.
      return new BookCoverSearchBinding((FrameLayout) rootView, binding_iRefreshView, ivBack,
          ivBookCover, ivCloseSearchResult, ivResetSearch, ivStartCamera, previewView,
          rlBookSearchBg, rlSearchResult, tvSearchResultTips, tvSearching, viewfinderView);
    }
    // Turns the failing ID into its package:id/name resource name, so the message names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
