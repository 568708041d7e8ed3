/*
 * Binds the include_ket_combine_sentence_fragment layout, whose root is itself a
 * SentenceDotTextView. No child views are looked up, so the binding only wraps that root and
 * getRoot returns it with its own type.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.widget.SentenceDotTextView;

public final class IncludeKetCombineSentenceFragmentBinding implements ViewBinding {
  @NonNull
  private final SentenceDotTextView rootView;

  private IncludeKetCombineSentenceFragmentBinding(@NonNull SentenceDotTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SentenceDotTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKetCombineSentenceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKetCombineSentenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root comes back rather than the parent; addView then
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_ket_combine_sentence_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKetCombineSentenceFragmentBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is for a null root; a root of another type fails
    // at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeKetCombineSentenceFragmentBinding((SentenceDotTextView) rootView);
  }
}
