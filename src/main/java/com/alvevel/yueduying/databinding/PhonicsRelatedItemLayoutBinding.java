/*
 * Binds the phonics_related_item_layout resource: a LinearLayout root holding one ImageView and
 * one TextView. inflate builds the tree without attaching, optionally adds it to the parent, and
 * calls bind, which finds both children by ID and throws naming the first one missing.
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

public final class PhonicsRelatedItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBookCover;

    @NonNull
    public final TextView tvBookName;

    private PhonicsRelatedItemLayoutBinding(@NonNull LinearLayout rootView,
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
    public static PhonicsRelatedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhonicsRelatedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so bind receives this tree's own root; attaching
        // happens through addView, which throws NullPointerException when attachToParent is true
        // and parent is null.
        View root = inflater.inflate(R.layout.phonics_related_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhonicsRelatedItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out of this block with id left at its ID; iv_book_cover is
        // checked first, so if both children are absent the error names it.
        missingId: {
            id = R.id.iv_book_cover;
            ImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
            if (ivBookCover == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
            if (tvBookName == null) {
                break missingId;
            }

            // Cast to LinearLayout; a root of another class throws ClassCastException after both
            // lookups succeed.
            return new PhonicsRelatedItemLayoutBinding((LinearLayout) rootView, ivBookCover,
                    tvBookName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
