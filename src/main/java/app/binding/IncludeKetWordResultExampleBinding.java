/*
 * Holds typed references to the two text views of the include_ket_word_result_example layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind. bind looks up each required
 * child by id and builds the holder through the private constructor, so every instance has
 * non-null views. A missing child stops binding with a NullPointerException that names its id.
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

  /**
   * Passes parent to the inflater only so the root gets layout parameters from it, and never lets
   * the inflater attach. The view is added by hand when attachToParent is true, and that case
   * needs a non-null parent.
   */
  @NonNull
  public static IncludeKetWordResultExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_ket_word_result_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKetWordResultExampleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id the error names: if both text views are missing, the
      // message names tv_chinese_example.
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new IncludeKetWordResultExampleBinding((LinearLayout) rootView, tvChineseExample,
          tvEnglishExample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
