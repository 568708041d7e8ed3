/*
 * Wraps the include_ket_combine_sentence_fragment layout, whose root is itself a
 * SentenceDotTextView with no child views to look up. inflate builds that single view and bind
 * only checks and casts it, so the binding exposes nothing beyond getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.widget.SentenceDotTextView;
import com.palfish.reading.camp.R;

public final class KetCombineSentenceBinding2 implements ViewBinding {
    @NonNull
    private final SentenceDotTextView rootView;

    private KetCombineSentenceBinding2(@NonNull SentenceDotTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SentenceDotTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static KetCombineSentenceBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KetCombineSentenceBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater give the root suitable layout params without
        // attaching it. addView below attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.include_ket_combine_sentence_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KetCombineSentenceBinding2 bind(@NonNull View rootView) {
        // Reports a null root by its parameter name instead of failing later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a SentenceDotTextView.
        return new KetCombineSentenceBinding2((SentenceDotTextView) rootView);
    }
}
