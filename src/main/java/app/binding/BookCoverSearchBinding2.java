/*
 * Holds typed references to the views of one inflated layout so callers can reach them without
 * repeated lookups. The inflate overloads build the view tree from the layout resource and pass
 * its root to bind. bind finds each required child by id, wraps one child in its own nested
 * binding, and only then calls the private constructor. Callers may also call bind directly on a
 * root that is already inflated. The constructor runs only after every lookup succeeds, so every
 * public field is non-null for the life of the object.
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

@SuppressWarnings("ALL")
public final class BookCoverSearchBinding2 implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to FrameLayout, so a root of another type fails with
   * ClassCastException before any instance exists.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding, not a view. bind passes the child found under this id to
   * RvHorizontalLayoutBinding.bind and stores what that call returns.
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
   * Private, so bind is the only way to create an instance. It stores the references it is given
   * and does no lookups or checks of its own.
   */
  private BookCoverSearchBinding2(@NonNull FrameLayout rootView,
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
  public static BookCoverSearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverSearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is still
    // passed so that the root's layout parameters come from it. When attachToParent is true,
    // parent must be non-null, because addView below is called on it.
    View root = inflater.inflate(R.layout.activity_book_cover_serach_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverSearchBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.i_refresh_view;
      // findChildViewById searches rootView's descendants. If the view found has the wrong class,
      // the assignment fails with ClassCastException rather than yielding null.
      View iRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (iRefreshView == null) {
        break missingId;
      }
      RvHorizontalLayoutBinding binditem_refresh_rv = RvHorizontalLayoutBinding.bind(iRefreshView);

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

      return new BookCoverSearchBinding2((FrameLayout) rootView, binditem_refresh_rv, ivBack,
          ivBookCover, ivCloseSearchResult, ivResetSearch, ivStartCamera, previewView,
          rlBookSearchBg, rlSearchResult, tvSearchResultTips, tvSearching, viewfinderView);
    }
    // Reached only through a break, so id holds the first id whose lookup failed, and later ids
    // are never tried. For example, if iv_back is absent, id is R.id.iv_back and the message ends
    // with its full name, of the form package:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
