/*
 * Wraps the include_button_info_in_ket_mock_exam layout, whose LinearLayout root holds one
 * required TextView, tv_head_name, reached through a final field after inflate or bind.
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

public final class MockExamButtonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeadName;

  private MockExamButtonInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHeadName) {
    this.rootView = rootView;
    this.tvHeadName = tvHeadName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed LinearLayout so callers need no cast to use its methods.
    return rootView;
  }

  @NonNull
  public static MockExamButtonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockExamButtonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_button_info_in_ket_mock_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockExamButtonInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id looked up last, which names it in the error.
    int id;
    // With a single lookup, any failure leaves id at R.id.tv_head_name, so the exception always
    // names that view; a root that is not a LinearLayout fails the cast instead.
    missingId: {
      id = R.id.tv_head_name;
      TextView tvHeadName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadName == null) {
        break missingId;
      }

      return new MockExamButtonInfoBinding((LinearLayout) rootView, tvHeadName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
