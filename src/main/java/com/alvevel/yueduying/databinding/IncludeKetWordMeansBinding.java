/*
 * Binds the include_ket_word_means layout, whose only view is a TextView root. That root is
 * exposed both through getRoot and as tvChineseMean, so both refer to the same object.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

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
    // Unattached inflation returns the TextView root; addView attaches it when requested and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.include_ket_word_means, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKetWordMeansBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the root is cast and reused as tvChineseMean. A root that is not a
    // TextView fails here with a ClassCastException, and the same reference fills both constructor
    // arguments.
    TextView tvChineseMean = (TextView) rootView;

    return new IncludeKetWordMeansBinding((TextView) rootView, tvChineseMean);
  }
}
