/*
 * Wraps the inflated recent-play layout in an object holding typed references to its children, so
 * callers reach them through fields instead of repeated lookups. Either inflate overload builds
 * the view tree from R.layout.mrd_recent_play_course and hands its root to bind. bind finds every
 * required child by id, binds the two included sub-layouts through their own binding classes, and
 * passes everything to the private constructor. A missing child stops binding with a
 * NullPointerException naming that id, so a returned object has every field set. The fields are
 * final and fixed once construction ends.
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

public final class RecentPlayCourseBinding implements ViewBinding {
    /**
     * Kept private; callers get it through getRoot, typed as ConstraintLayout because bind casts
     * the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DragRecycleView dragRecycleView;

    /**
     * Binding of the included add-book list layout, not a view itself; its children are reached
     * through its own fields.
     */
    @NonNull
    public final AddBookNameListBinding iAddBookList;

    /**
     * Binding of the included empty-state layout, built during bind from the child found under
     * R.id.i_empty_view.
     */
    @NonNull
    public final MrdIncludeEmptyPlayBinding iEmptyView;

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
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vDivider;

    /**
     * Private, so instances come only from bind, after every child lookup has succeeded.
     */
    private RecentPlayCourseBinding(@NonNull ConstraintLayout rootView,
            @NonNull DragRecycleView dragRecycleView, @NonNull AddBookNameListBinding iAddBookList,
            @NonNull MrdIncludeEmptyPlayBinding iEmptyView, @NonNull ImageView ivAdd,
            @NonNull ImageView ivAddBook, @NonNull ImageView ivDelete,
            @NonNull LinearLayout llBookLikeContainer,
            @NonNull DragRecycleView manageDragRecycleView,
            @NonNull RelativeLayout rlAddSelectContainer, @NonNull TextView tvAddBook,
            @NonNull TextView tvFinish, @NonNull TextView tvMyLike, @NonNull TextView tvMyRead,
            @NonNull TextView tvSelectCount, @NonNull TextView tvUnselectedAll,
            @NonNull View vDivider) {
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
    public static RecentPlayCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentPlayCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even though attachToRoot is false so the inflater can derive layout
        // params for the root from it; attaching is then done by hand. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.mrd_recent_play_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecentPlayCourseBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by id.
        int id;
        // Labelled block: every failed lookup breaks out with id still holding the id it was
        // looking for, while full success returns from inside, so the code after the block runs
        // only on failure. For example, if iv_add is absent, the first three lookups succeed, id
        // equals R.id.iv_add at the break, and the error names that resource.
        missingId: {
            id = R.id.drag_recycle_view;
            DragRecycleView dragRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (dragRecycleView == null) {
                break missingId;
            }

            id = R.id.i_add_book_list;
            View iAddBookList = ViewBindings.findChildViewById(rootView, id);
            if (iAddBookList == null) {
                break missingId;
            }
            // The included layout's own bind checks its required children too, so a gap there
            // throws from that call before the remaining lookups here run.
            AddBookNameListBinding binditAddBookList = AddBookNameListBinding.bind(iAddBookList);

            id = R.id.i_empty_view;
            View iEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (iEmptyView == null) {
                break missingId;
            }
            MrdIncludeEmptyPlayBinding binditEmptyView = MrdIncludeEmptyPlayBinding.bind(iEmptyView);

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

            // The cast requires the root view to be a ConstraintLayout; any other type throws
            // ClassCastException here, after all children were already found.
            return new RecentPlayCourseBinding((ConstraintLayout) rootView, dragRecycleView,
                    binditAddBookList, binditEmptyView, ivAdd, ivAddBook, ivDelete,
                    llBookLikeContainer, manageDragRecycleView, rlAddSelectContainer, tvAddBook,
                    tvFinish, tvMyLike, tvMyRead, tvSelectCount, tvUnselectedAll, vDivider);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
