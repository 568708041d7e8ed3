/*
 * Binds the include_wpm_start_layout layout: a root ConstraintLayout with start and stop record
 * images, a tip text, a background view and two LineWaveVoiceView instances. bind resolves the six
 * children in field order and builds the instance only when all of them are present. Otherwise it
 * throws a NullPointerException naming the first missing id. inflate builds the tree, optionally
 * attaches it, then defers to bind, so both entry points share the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.base.widget.LineWaveVoiceView;
import com.palfish.reading.camp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WpmStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStartRecord;

  @NonNull
  public final ImageView ivStopRecord;

  @NonNull
  public final TextView tvStartTips;

  /**
   * Typed as a plain View, so bind accepts any view class under v_start_bg without a cast failing.
   */
  @NonNull
  public final View vStartBg;

  /**
   * Both wave views are required. The left one is looked up first, so if both are absent, only
   * wpm_left_wave_view is reported.
   */
  @NonNull
  public final LineWaveVoiceView wpmLeftWaveView;

  @NonNull
  public final LineWaveVoiceView wpmRightWaveView;

  private WpmStartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStartRecord,
      @NonNull ImageView ivStopRecord, @NonNull TextView tvStartTips, @NonNull View vStartBg,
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
  public static WpmStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpmStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params. When attachToParent
    // is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.include_wpm_start_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpmStartBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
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
      LineWaveVoiceView wpmLeftWaveView = ViewBindings.findChildViewById(rootView, id);
      if (wpmLeftWaveView == null) {
        break missingId;
      }

      id = R.id.wpm_right_wave_view;
      LineWaveVoiceView wpmRightWaveView = ViewBindings.findChildViewById(rootView, id);
      if (wpmRightWaveView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. Otherwise this cast throws ClassCastException,
      // even after all six lookups have passed.
      return new WpmStartBinding((ConstraintLayout) rootView, ivStartRecord, ivStopRecord,
          tvStartTips, vStartBg, wpmLeftWaveView, wpmRightWaveView);
    }
    // Only reached by a break. For example, id still holds iv_stop_record when iv_start_record was
    // found and iv_stop_record was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
