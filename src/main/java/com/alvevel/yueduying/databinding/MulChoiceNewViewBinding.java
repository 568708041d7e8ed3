/*
 * Binds the mul_choice_new_view resource, exposing its ConstraintLayout root and one FrameLayout
 * child. inflate builds the tree unattached, optionally adds it to the parent, and passes it to
 * bind, which looks up frameRoot and throws with its resource name if it is absent.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class MulChoiceNewViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameRoot;

    private MulChoiceNewViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameRoot) {
        this.rootView = rootView;
        this.frameRoot = frameRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MulChoiceNewViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MulChoiceNewViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so bind always gets the inflated root itself; a true flag
        // with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.mul_choice_new_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MulChoiceNewViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frameRoot;
            FrameLayout frameRoot = ViewBindings.findChildViewById(rootView, id);
            if (frameRoot == null) {
                break missingId;
            }

            // Reached only when frameRoot was found; the root must be a ConstraintLayout or this
            // cast throws ClassCastException.
            return new MulChoiceNewViewBinding((ConstraintLayout) rootView, frameRoot);
        }
        // With a single lookup, id here is always frameRoot's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
