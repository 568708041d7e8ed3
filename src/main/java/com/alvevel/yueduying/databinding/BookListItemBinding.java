/*
 * Holds typed references to two views of R.layout.book_list_item, a RoundLottieView and a
 * TextView. inflate creates the tree and passes its root to bind. bind requires both ids and
 * throws a NullPointerException naming the first absent one; otherwise the private constructor
 * stores them.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;

public final class BookListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RoundLottieView img;
    @NonNull
    public final TextView tvFinished;

    private BookListItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundLottieView img,
            @NonNull TextView tvFinished) {
        this.rootView = rootView;
        this.img = img;
        this.tvFinished = tvFinished;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params. With attachToParent true the root is added by hand,
        // so parent must then be non-null.
        View root = inflater.inflate(R.layout.book_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // img is checked before tvFinished, so if both are missing the message names img.
            id = R.id.img;
            RoundLottieView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.tvFinished;
            TextView tvFinished = ViewBindings.findChildViewById(rootView, id);
            if (tvFinished == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new BookListItemBinding((ConstraintLayout) rootView, img, tvFinished);
        }
        // getResourceName turns the failed id into its package:type/entry name, for example ending
        // in 'id/tvFinished'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
