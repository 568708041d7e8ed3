/*
 * Ties the inflated mrd_add_to_book_list_pad layout to typed fields: an edit field, a close image,
 * a LinearLayout and two text views under a ConstraintLayout root. Both inflate overloads end in
 * bind, which looks the children up in a fixed order and constructs the binding only when all five
 * exist, otherwise throwing with the first absent id. The instance holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class AddToBookListPadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText etBookName;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llCrateBookList;

    @NonNull
    public final AppCompatTextView tvConfirmChange;

    @NonNull
    public final AppCompatTextView tvName;

    private AddToBookListPadBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText etBookName, @NonNull AppCompatImageView ivClose,
            @NonNull LinearLayout llCrateBookList, @NonNull AppCompatTextView tvConfirmChange,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.etBookName = etBookName;
        this.ivClose = ivClose;
        this.llCrateBookList = llCrateBookList;
        this.tvConfirmChange = tvConfirmChange;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddToBookListPadBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the tree comes back detached and without layout params
        // from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddToBookListPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout root and not
        // the parent; a given parent only supplies layout params, and attaching happens on the
        // next lines.
        View root = inflater.inflate(R.layout.mrd_add_to_book_list_pad, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddToBookListPadBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Each id is stored before its lookup, so a break skips the return with id still naming
        // the missing view. If tv_confirm_change is absent, the three views found before it are
        // discarded and the message names tv_confirm_change.
        missingId: {
            id = R.id.et_book_name;
            AppCompatEditText etBookName = ViewBindings.findChildViewById(rootView, id);
            if (etBookName == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_crate_book_list;
            LinearLayout llCrateBookList = ViewBindings.findChildViewById(rootView, id);
            if (llCrateBookList == null) {
                break missingId;
            }

            id = R.id.tv_confirm_change;
            AppCompatTextView tvConfirmChange = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmChange == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout, even when
            // every child was found.
            return new AddToBookListPadBinding((ConstraintLayout) rootView, etBookName, ivClose,
                    llCrateBookList, tvConfirmChange, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
