/*
 * Binds R.layout.mrd_include_empty_play_pad, a ConstraintLayout root with two required children.
 * inflate builds the tree and passes it to bind, which looks up iv_no_empty_img and then
 * iv_no_empty_text and builds the binding only if both are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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

import com.palfish.reading.camp.R;

public final class MrdIncludeEmptyPlayBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNoEmptyImg;

    /**
     * A TextView despite the field's prefix; bind casts the iv_no_empty_text lookup to TextView,
     * so a view of another class there throws ClassCastException.
     */
    @NonNull
    public final TextView ivNoEmptyText;

    /**
     * Private, so only bind creates instances, after both lookups succeeded.
     */
    private MrdIncludeEmptyPlayBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivNoEmptyImg, @NonNull TextView ivNoEmptyText) {
        this.rootView = rootView;
        this.ivNoEmptyImg = ivNoEmptyImg;
        this.ivNoEmptyText = ivNoEmptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MrdIncludeEmptyPlayBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MrdIncludeEmptyPlayBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root; attaching happens by hand next and needs a
        // non-null parent when requested.
        View root = inflater.inflate(R.layout.mrd_include_empty_play_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MrdIncludeEmptyPlayBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // A break leaves id at the lookup that returned null.
        missingId: {
            id = R.id.iv_no_empty_img;
            ImageView ivNoEmptyImg = ViewBindings.findChildViewById(rootView, id);
            if (ivNoEmptyImg == null) {
                break missingId;
            }

            id = R.id.iv_no_empty_text;
            TextView ivNoEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (ivNoEmptyText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a ConstraintLayout.
            return new MrdIncludeEmptyPlayBinding2((ConstraintLayout) rootView, ivNoEmptyImg,
                    ivNoEmptyText);
        }
        // Example: if only iv_no_empty_text is absent, the first lookup passes, id equals
        // R.id.iv_no_empty_text at the break, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
