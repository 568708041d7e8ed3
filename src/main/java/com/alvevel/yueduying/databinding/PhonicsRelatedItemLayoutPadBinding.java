/*
 * Binds the phonics_related_item_layout_pad resource with the same two children, types and lookup
 * order as PhonicsRelatedItemLayoutBinding, differing only in the layout it inflates. inflate
 * creates the tree unattached, adds it to the parent when asked, and passes the root to bind,
 * which returns a binding only if both IDs resolve.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class PhonicsRelatedItemLayoutPadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBookCover;

    @NonNull
    public final TextView tvBookName;

    private PhonicsRelatedItemLayoutPadBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivBookCover, @NonNull TextView tvBookName) {
        this.rootView = rootView;
        this.ivBookCover = ivBookCover;
        this.tvBookName = tvBookName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhonicsRelatedItemLayoutPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhonicsRelatedItemLayoutPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false limits the parent to supplying layout params; the addView below attaches,
        // and throws NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.phonics_related_item_layout_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhonicsRelatedItemLayoutPadBinding bind(@NonNull View rootView) {
        // Tracks the ID under lookup so that, after a break, the message can name the one that
        // failed.
        int id;
        missingId: {
            id = R.id.iv_book_cover;
            ImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
            if (ivBookCover == null) {
                break missingId;
            }

            // Reached only if iv_book_cover resolved; a null here leaves id at tv_book_name's ID.
            id = R.id.tv_book_name;
            TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
            if (tvBookName == null) {
                break missingId;
            }

            return new PhonicsRelatedItemLayoutPadBinding((LinearLayout) rootView, ivBookCover,
                    tvBookName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
