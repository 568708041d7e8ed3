/*
 * Wraps the include_button_in_ket_mock_exam layout, whose LinearLayout root holds two TextViews
 * exposed as tvMockName and tvMockPro. inflate inflates the layout and hands it to bind, which
 * finds both by id or throws naming the missing one.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class IncludeButtonInKetMockExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMockName;

  @NonNull
  public final TextView tvMockPro;

  private IncludeButtonInKetMockExamBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMockName, @NonNull TextView tvMockPro) {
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
  public static IncludeButtonInKetMockExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeButtonInKetMockExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.include_button_in_ket_mock_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeButtonInKetMockExamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // tv_mock_name is looked up first, so if both views are missing the exception names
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

      // Built only when both lookups succeed; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new IncludeButtonInKetMockExamBinding((LinearLayout) rootView, tvMockName, tvMockPro);
    }
    // Resolves the id left by the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
