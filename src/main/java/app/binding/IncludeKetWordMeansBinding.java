/*
 * Wraps the include_ket_word_means layout, whose root is itself the only bound view, a TextView.
 * bind needs no id lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.palfish.reading.camp.R;

public final class IncludeKetWordMeansBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvChineseMean;

  private IncludeKetWordMeansBinding(@NonNull TextView rootView, @NonNull TextView tvChineseMean) {
    this.rootView = rootView;
    this.tvChineseMean = tvChineseMean;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKetWordMeansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKetWordMeansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_ket_word_means, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView throws NullPointerException with the message rootView. Any view that is not a
   * TextView throws ClassCastException at the cast below.
   */
  @NonNull
  public static IncludeKetWordMeansBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view with this field's id is the root itself, so the field is the same object as
    // rootView. A child lookup could not find it, because the root is not searched.
    TextView tvChineseMean = (TextView) rootView;

    return new IncludeKetWordMeansBinding((TextView) rootView, tvChineseMean);
  }
}
