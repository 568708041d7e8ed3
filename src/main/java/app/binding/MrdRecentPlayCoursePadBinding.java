/*
 * Binds a layout's views to final fields under a ConstraintLayout root: two DragRecycleView lists,
 * two included layouts held as their own binding objects, three image views, a LinearLayout, a
 * RelativeLayout, six text views and a plain View. Both inflate overloads produce a new view tree
 * and hand it to bind, which checks sixteen IDs in a fixed order and turns the two included
 * layouts into nested bindings in that same pass. A caller therefore gets either a binding holding
 * every view or an exception; when one of this layout's own IDs is absent, the message names the
 * first such ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.dragrecy.DragRecycleView;
import com.palfish.reading.camp.R;

public final class MrdRecentPlayCoursePadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind searched, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of two DragRecycleView fields. manageDragRecycleView is found under a different ID, so the
   * two refer to separate views.
   */
  @NonNull
  public final DragRecycleView dragRecycleView;

  /**
   * iAddBookList and iEmptyView hold bindings of included layouts, not views. Children of those
   * layouts are reached through these objects.
   */
  @NonNull
  public final AddBookListViewBinding iAddBookList;

  @NonNull
  public final MrdIncludeEmptyPlayBinding2 iEmptyView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAddBook;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llBookLikeContainer;

  @NonNull
  public final DragRecycleView manageDragRecycleView;

  @NonNull
  public final RelativeLayout rlAddSelectContainer;

  @NonNull
  public final TextView tvAddBook;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvMyLike;

  @NonNull
  public final TextView tvMyRead;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvUnselectedAll;

  /**
   * Kept as plain View, so its lookup applies no cast narrower than View.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private; bind calls it only once all sixteen lookups and both nested binds have returned,
   * passing seventeen non-null arguments including the root.
   */
  private MrdRecentPlayCoursePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragRecycleView dragRecycleView, @NonNull AddBookListViewBinding iAddBookList,
      @NonNull MrdIncludeEmptyPlayBinding2 iEmptyView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivAddBook, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llBookLikeContainer, @NonNull DragRecycleView manageDragRecycleView,
      @NonNull RelativeLayout rlAddSelectContainer, @NonNull TextView tvAddBook,
      @NonNull TextView tvFinish, @NonNull TextView tvMyLike, @NonNull TextView tvMyRead,
      @NonNull TextView tvSelectCount, @NonNull TextView tvUnselectedAll, @NonNull View vDivider) {
    this.rootView = rootView;
    this.dragRecycleView = dragRecycleView;
    this.iAddBookList = iAddBookList;
    this.iEmptyView = iEmptyView;
    this.ivAdd = ivAdd;
    this.ivAddBook = ivAddBook;
    this.ivDelete = ivDelete;
    this.llBookLikeContainer = llBookLikeContainer;
    this.manageDragRecycleView = manageDragRecycleView;
    this.rlAddSelectContainer = rlAddSelectContainer;
    this.tvAddBook = tvAddBook;
    this.tvFinish = tvFinish;
    this.tvMyLike = tvMyLike;
    this.tvMyRead = tvMyRead;
    this.tvSelectCount = tvSelectCount;
    this.tvUnselectedAll = tvUnselectedAll;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrdRecentPlayCoursePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static MrdRecentPlayCoursePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own top view instead of parent.
    // That view is what bind searches and casts.
    View root = inflater.inflate(R.layout.mrd_recent_play_course_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout. The top view must be a ConstraintLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static MrdRecentPlayCoursePadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Each break leaves this block with id set to the ID just tried. Lookups run in field order.
    missingId: {
      id = R.id.drag_recycle_view;
      DragRecycleView dragRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (dragRecycleView == null) {
        break missingId;
      }

      id = R.id.i_add_book_list;
      // Only presence is checked here. The found view is then passed to
      // AddBookListViewBinding.bind, and if that call throws, the exception leaves this method and
      // the IDs after it are not checked.
      View iAddBookList = ViewBindings.findChildViewById(rootView, id);
      if (iAddBookList == null) {
        break missingId;
      }
      AddBookListViewBinding binding_iAddBookList = AddBookListViewBinding.bind(iAddBookList);

      id = R.id.i_empty_view;
      View iEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (iEmptyView == null) {
        break missingId;
      }
      // Same pattern for the second included layout. It runs only after the first nested binding
      // was created, so a problem in the first hides any problem in the second.
      MrdIncludeEmptyPlayBinding2 binding_iEmptyView = MrdIncludeEmptyPlayBinding2.bind(iEmptyView);

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_add_book;
      ImageView ivAddBook = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBook == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_book_like_container;
      LinearLayout llBookLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBookLikeContainer == null) {
        break missingId;
      }

      id = R.id.manage_drag_recycle_view;
      DragRecycleView manageDragRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (manageDragRecycleView == null) {
        break missingId;
      }

      id = R.id.rl_add_select_container;
      RelativeLayout rlAddSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAddSelectContainer == null) {
        break missingId;
      }

      id = R.id.tv_add_book;
      TextView tvAddBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBook == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_my_like;
      TextView tvMyLike = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLike == null) {
        break missingId;
      }

      id = R.id.tv_my_read;
      TextView tvMyRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRead == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tv_unselected_all;
      TextView tvUnselectedAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselectedAll == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only once every lookup and both nested binds have returned. The cast requires the
      // layout's top view to be a ConstraintLayout.
      return new MrdRecentPlayCoursePadBinding((ConstraintLayout) rootView, dragRecycleView,
          binding_iAddBookList, binding_iEmptyView, ivAdd, ivAddBook, ivDelete, llBookLikeContainer,
          manageDragRecycleView, rlAddSelectContainer, tvAddBook, tvFinish, tvMyLike, tvMyRead,
          tvSelectCount, tvUnselectedAll, vDivider);
    }
    // id is the last value assigned before the break. With iv_delete absent, the message names
    // id/iv_delete even though earlier views and both nested bindings were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
