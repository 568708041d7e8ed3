/*
 * Binds the include_ket_word_result_example layout, a LinearLayout root holding an English and a
 * Chinese example TextView. inflate hands the inflated root to bind, which finds both text views
 * by id. It returns a binding, or throws naming the first id it could not find.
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

public final class IncludeKetWordResultExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChineseExample;

  @NonNull
  public final TextView tvEnglishExample;

  private IncludeKetWordResultExampleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChineseExample, @NonNull TextView tvEnglishExample) {
    this.rootView = rootView;
    this.tvChineseExample = tvChineseExample;
    this.tvEnglishExample = tvEnglishExample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKetWordResultExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKetWordResultExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the LinearLayout root rather than the parent; parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.include_ket_word_result_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKetWordResultExampleBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // tv_chinese_example is checked first, so if both views are absent the message names only that
    // id.
    missingId: {
      id = R.id.tv_chinese_example;
      TextView tvChineseExample = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseExample == null) {
        break missingId;
      }

      id = R.id.tv_english_example;
      TextView tvEnglishExample = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishExample == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root to be a LinearLayout.
      return new IncludeKetWordResultExampleBinding((LinearLayout) rootView, tvChineseExample,
          tvEnglishExample);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
