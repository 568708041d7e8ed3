package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

/**
 * Wraps the include_cocos_test layout, whose root must be a LinearLayout, and holds its four text
 * views.
 */
public final class IncludeCocosTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvListen;

  @NonNull
  public final TextView tvPractise;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSpeak;

  private IncludeCocosTestBinding(@NonNull LinearLayout rootView, @NonNull TextView tvListen,
      @NonNull TextView tvPractise, @NonNull TextView tvRecord, @NonNull TextView tvSpeak) {
    this.rootView = rootView;
    this.tvListen = tvListen;
    this.tvPractise = tvPractise;
    this.tvRecord = tvRecord;
    this.tvSpeak = tvSpeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCocosTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCocosTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back, not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_cocos_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCocosTestBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before its check, so the exception names the first view found missing,
    // in this order.
    missingId: {
      id = R.id.tv_listen;
      TextView tvListen = rootView.findViewById(id);
      if (tvListen == null) {
        break missingId;
      }

      id = R.id.tv_practise;
      TextView tvPractise = rootView.findViewById(id);
      if (tvPractise == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_speak;
      TextView tvSpeak = rootView.findViewById(id);
      if (tvSpeak == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new IncludeCocosTestBinding((LinearLayout) rootView, tvListen, tvPractise, tvRecord,
          tvSpeak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
