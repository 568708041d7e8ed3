/*
 * Wraps the item_in_my_sug layout, a RelativeLayout holding a content text, a reply image, a time
 * text and a divider. inflate creates the row and passes it to bind, which finds the four children
 * by id and returns a binding only when every one of them exists. A missing child ends in an
 * exception that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class ItemInMySugBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvContent;

    /**
     * Holds an ImageView even though its name starts with tv, so only ImageView methods apply to
     * it.
     */
    @NonNull
    public final ImageView tvHasReply;

    @NonNull
    public final TextView tvTimeType;

    /**
     * Typed as plain View, so any view class with the v_divider id satisfies the lookup.
     */
    @NonNull
    public final View vDivider;

    private ItemInMySugBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvContent,
            @NonNull ImageView tvHasReply, @NonNull TextView tvTimeType, @NonNull View vDivider) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvHasReply = tvHasReply;
        this.tvTimeType = tvTimeType;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInMySugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInMySugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params only. With attachToParent true, the parent must be
        // non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.item_in_my_sug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInMySugBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The lookup order sets which id is reported: if both tv_content and v_divider are
            // absent, the exception names tv_content.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_has_reply;
            ImageView tvHasReply = ViewBindings.findChildViewById(rootView, id);
            if (tvHasReply == null) {
                break missingId;
            }

            id = R.id.tv_time_type;
            TextView tvTimeType = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeType == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // four lookups have succeeded.
            return new ItemInMySugBinding((RelativeLayout) rootView, tvContent, tvHasReply,
                    tvTimeType, vDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
