/*
 * Gives typed access to the two child views of the fragment_rec_book_shelf layout, whose root is a
 * FrameLayout. inflate creates the tree and passes its root to bind. bind requires both children,
 * then either builds an immutable instance or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.widget.EmptyNoDataView;
import com.palfish.reading.camp.R;

/**
 * A view binding class for the layout R.layout.fragment_rec_book_shelf.
 */
public final class RecBookShelfBinding implements ViewBinding {

    /**
     * Typed as FrameLayout, so bind's cast fails for a layout whose root is any other class.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EmptyNoDataView emptyData;

    @NonNull
    public final RecyclerView rvRecycleView;

    private RecBookShelfBinding(@NonNull FrameLayout rootView,
            @NonNull EmptyNoDataView emptyData, @NonNull RecyclerView rvRecycleView) {
        this.rootView = rootView;
        this.emptyData = emptyData;
        this.rvRecycleView = rvRecycleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecBookShelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecBookShelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false returns this layout's own root with params suited
        // to parent; attachToParent true then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_rec_book_shelf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecBookShelfBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_data;
            // Must be an EmptyNoDataView. A different view class under this id throws a
            // ClassCastException rather than being reported as missing.
            EmptyNoDataView emptyData = ViewBindings.findChildViewById(rootView, id);
            if (emptyData == null) {
                break missingId;
            }

            id = R.id.rv_recycle_view;
            RecyclerView rvRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (rvRecycleView == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; empty_data is checked first, so it is the
            // one reported when both are absent.
            return new RecBookShelfBinding((FrameLayout) rootView, emptyData, rvRecycleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
