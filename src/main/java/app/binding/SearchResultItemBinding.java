/*
 * Gives typed access to the five child views of the include_search_result_item layout. inflate
 * builds the tree and passes its root to bind. bind finds each required child by id, then either
 * returns an immutable instance or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.palfish.reading.camp.R;

/**
 * A view binding class for the layout R.layout.include_search_result_item.
 */
public final class SearchResultItemBinding implements ViewBinding {

    /**
     * The layout's root view, cast from the view given to bind. Callers reach it only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SelectableRoundedImageView ivBookCover;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final TextView tvBookName;

    @NonNull
    public final TextView tvReadStatus;

    @NonNull
    public final View vLockBg;

    /**
     * Only bind calls this, so all five views are non-null when they arrive.
     */
    private SearchResultItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull SelectableRoundedImageView ivBookCover, @NonNull ImageView ivLock,
            @NonNull TextView tvBookName, @NonNull TextView tvReadStatus,
            @NonNull View vLockBg) {
        this.rootView = rootView;
        this.ivBookCover = ivBookCover;
        this.ivLock = ivLock;
        this.tvBookName = tvBookName;
        this.tvReadStatus = tvReadStatus;
        this.vLockBg = vLockBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is this layout's root; when attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.include_search_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a row view that was already inflated elsewhere, as long as its root is a
     * ConstraintLayout containing all five ids.
     */
    @NonNull
    public static SearchResultItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_book_cover;
            // Typed as SelectableRoundedImageView. A view of a different class with this id fails
            // the implicit cast instead of being reported as missing.
            SelectableRoundedImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
            if (ivBookCover == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
            if (tvBookName == null) {
                break missingId;
            }

            id = R.id.tv_read_status;
            TextView tvReadStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvReadStatus == null) {
                break missingId;
            }

            id = R.id.v_lock_bg;
            View vLockBg = ViewBindings.findChildViewById(rootView, id);
            if (vLockBg == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. Ids are checked in the order written,
            // so with several missing, the earliest one is reported.
            return new SearchResultItemBinding((ConstraintLayout) rootView, ivBookCover, ivLock,
                    tvBookName, tvReadStatus, vLockBg);
        }
        // id still holds the value from the lookup that failed, so the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
