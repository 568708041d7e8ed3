/*
 * Binds a small LinearLayout-rooted layout with two required text views. inflate loads the layout
 * and passes its root to bind. bind returns the holder or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class MockExamButtonViewBinding implements ViewBinding {
  /**
   * Unlike most layouts in this package, the root here is a LinearLayout, and bind casts to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMockName;

  @NonNull
  public final TextView tvMockPro;

  private MockExamButtonViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMockName,
      @NonNull TextView tvMockPro) {
    this.rootView = rootView;
    this.tvMockName = tvMockName;
    this.tvMockPro = tvMockPro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockExamButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockExamButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, and only when attachToParent is true;
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_button_in_ket_mock_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockExamButtonViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // tv_mock_name is looked up first, so if both views are missing, the exception names
    // tv_mock_name.
    missingId: {
      id = R.id.tv_mock_name;
      TextView tvMockName = ViewBindings.findChildViewById(rootView, id);
      if (tvMockName == null) {
        break missingId;
      }

      id = R.id.tv_mock_pro;
      TextView tvMockPro = ViewBindings.findChildViewById(rootView, id);
      if (tvMockPro == null) {
        break missingId;
      }

      // The cast runs only once both views are found; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new MockExamButtonViewBinding((LinearLayout) rootView, tvMockName, tvMockPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
