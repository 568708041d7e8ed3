/*
 * Wraps a layout whose FrameLayout root holds three image views and a LottieFixView. Both inflate
 * overloads end in bind, which finds each child once, throws on the first missing id, and builds
 * the holder only when all four are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.cydevex.ui.widget.LottieFixView;

import com.palfish.reading.camp.R;

public final class VoiceRecorderViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to FrameLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivRecordStart;

  @NonNull
  public final ImageView ivRetryRecord;

  /**
   * The assignment in bind casts to LottieFixView, so a different view class under this id throws
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final LottieFixView lvVoice;

  private VoiceRecorderViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLoading,
      @NonNull ImageView ivRecordStart, @NonNull ImageView ivRetryRecord,
      @NonNull LottieFixView lvVoice) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivRecordStart = ivRecordStart;
    this.ivRetryRecord = ivRetryRecord;
    this.lvVoice = lvVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRecorderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRecorderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind. A true attachToParent calls
    // addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.view_voice_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRecorderViewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // A break leaves id holding the missing id for the message below. The return is reached only
    // after all four lookups succeed.
    missingId: {
      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivRecordStart;
      ImageView ivRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStart == null) {
        break missingId;
      }

      id = R.id.ivRetryRecord;
      ImageView ivRetryRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRetryRecord == null) {
        break missingId;
      }

      id = R.id.lvVoice;
      LottieFixView lvVoice = ViewBindings.findChildViewById(rootView, id);
      if (lvVoice == null) {
        break missingId;
      }

      // The three ImageView arguments share one type, so their order must match the constructor,
      // or the fields bind to the wrong views without any error.
      return new VoiceRecorderViewBinding((FrameLayout) rootView, ivLoading, ivRecordStart,
          ivRetryRecord, lvVoice);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
