/*
 * Holds the recording-start layout for the words-per-minute feature: a ConstraintLayout root with
 * start and stop record ImageViews, a tips TextView, a background View and two LineWaveVoiceView
 * instances for the left and right sides. inflate creates the layout and hands its root to bind.
 * bind resolves all six children in declaration order and returns a binding only when each one
 * exists; otherwise it throws, naming the first absent ID. Callers then work on the fields
 * directly.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.LineWaveVoiceView;
import com.alvevel.yueduying.R;

public final class IncludeWpmStartLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStartRecord;

  @NonNull
  public final ImageView ivStopRecord;

  @NonNull
  public final TextView tvStartTips;

  @NonNull
  public final View vStartBg;

  @NonNull
  public final LineWaveVoiceView wpmLeftWaveView;

  @NonNull
  public final LineWaveVoiceView wpmRightWaveView;

  private IncludeWpmStartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStartRecord, @NonNull ImageView ivStopRecord,
      @NonNull TextView tvStartTips, @NonNull View vStartBg,
      @NonNull LineWaveVoiceView wpmLeftWaveView, @NonNull LineWaveVoiceView wpmRightWaveView) {
    this.rootView = rootView;
    this.ivStartRecord = ivStartRecord;
    this.ivStopRecord = ivStopRecord;
    this.tvStartTips = tvStartTips;
    this.vStartBg = vStartBg;
    this.wpmLeftWaveView = wpmLeftWaveView;
    this.wpmRightWaveView = wpmRightWaveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWpmStartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWpmStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching happens afterwards through addView, so the
    // returned view is always this layout's root and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_wpm_start_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWpmStartLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a null result that breaks out leaves id naming
    // that view. For example, a layout with both record buttons and tips but no v_start_bg stops
    // there, and the two wave views are never searched.
    missingId: {
      id = R.id.iv_start_record;
      ImageView ivStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivStartRecord == null) {
        break missingId;
      }

      id = R.id.iv_stop_record;
      ImageView ivStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivStopRecord == null) {
        break missingId;
      }

      id = R.id.tv_start_tips;
      TextView tvStartTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTips == null) {
        break missingId;
      }

      id = R.id.v_start_bg;
      View vStartBg = ViewBindings.findChildViewById(rootView, id);
      if (vStartBg == null) {
        break missingId;
      }

      id = R.id.wpm_left_wave_view;
      // The lookup is generic, so the LineWaveVoiceView type comes from this declaration; if the
      // view under this ID is of another class, assigning it here throws a ClassCastException.
      LineWaveVoiceView wpmLeftWaveView = ViewBindings.findChildViewById(rootView, id);
      if (wpmLeftWaveView == null) {
        break missingId;
      }

      id = R.id.wpm_right_wave_view;
      LineWaveVoiceView wpmRightWaveView = ViewBindings.findChildViewById(rootView, id);
      if (wpmRightWaveView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six lookups succeed, so a root of a
      // different type fails here rather than with the missing-view message.
      return new IncludeWpmStartLayoutBinding((ConstraintLayout) rootView, ivStartRecord,
          ivStopRecord, tvStartTips, vStartBg, wpmLeftWaveView, wpmRightWaveView);
    }
    // The stored id is turned into its resource name so the exception identifies which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
