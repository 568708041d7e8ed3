/*
 * Wraps the views of the enlightenment_visible_card_pad layout so callers reach them through
 * fields instead of repeated lookups. Either inflate method builds the view tree and passes its
 * root to bind, which finds a RecyclerView and a title TextView by id and keeps them with the root
 * in final fields. If either view is missing, bind throws instead of returning a partly filled
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class EnlightenmentVisibleCardBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView enlightenmentRvRoot;

    @NonNull
    public final TextView tvActivityTitle;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so none of the fields is
     * ever null.
     */
    private EnlightenmentVisibleCardBinding2(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView enlightenmentRvRoot, @NonNull TextView tvActivityTitle) {
        this.rootView = rootView;
        this.enlightenmentRvRoot = enlightenmentRvRoot;
        this.tvActivityTitle = tvActivityTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnlightenmentVisibleCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnlightenmentVisibleCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it. Attaching is
        // done by the explicit addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.enlightenment_visible_card_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnlightenmentVisibleCardBinding2 bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup, so a break leaves the id of the view that
            // failed.
            id = R.id.enlightenment_rv_root;
            RecyclerView enlightenmentRvRoot = ViewBindings.findChildViewById(rootView, id);
            if (enlightenmentRvRoot == null) {
                break missingId;
            }

            id = R.id.tv_activity_title;
            TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTitle == null) {
                break missingId;
            }

            return new EnlightenmentVisibleCardBinding2((ConstraintLayout) rootView,
                    enlightenmentRvRoot, tvActivityTitle);
        }
        // If the layout lacks tv_activity_title, id still holds R.id.tv_activity_title here, and
        // getResourceName gives its full package:id/tv_activity_title form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
