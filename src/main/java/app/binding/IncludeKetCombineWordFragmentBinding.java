/*
 * Binds the include_ket_combine_word_fragment layout, whose root is itself a BottomLineTextView
 * with no children looked up, so the binding holds only that root. Either inflate method ends in
 * bind, which checks for a null root and then casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.widget.BottomLineTextView;
import com.palfish.reading.camp.R;

public final class IncludeKetCombineWordFragmentBinding implements ViewBinding {
  @NonNull
  private final BottomLineTextView rootView;

  private IncludeKetCombineWordFragmentBinding(@NonNull BottomLineTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BottomLineTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKetCombineWordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKetCombineWordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_ket_combine_word_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKetCombineWordFragmentBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before the
    // cast; a non-null root of another type fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeKetCombineWordFragmentBinding((BottomLineTextView) rootView);
  }
}
