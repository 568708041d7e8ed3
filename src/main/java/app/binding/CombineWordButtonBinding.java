/*
 * Wraps a layout whose root is a single Button and gives typed access to it through getRoot.
 * inflate builds the view and passes it to bind, which only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.palfish.reading.camp.R;

public final class CombineWordButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private CombineWordButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static CombineWordButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CombineWordButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply the root's layout params.
    // The root is then added by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_ket_combine_word_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CombineWordButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CombineWordButtonBinding((Button) rootView);
  }
}
