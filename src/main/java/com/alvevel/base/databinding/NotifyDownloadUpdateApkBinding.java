/*
 * Wraps the notify_download_update_apk layout so callers get its icon, progress bar and two text
 * views as typed fields. Either inflate overload creates the layout and passes it to bind. bind
 * finds each required child by id under the root and hands them, with the root LinearLayout, to
 * the private constructor. A layout lacking any of the four ids makes bind throw instead of
 * returning a partly filled binding.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.R;

public final class NotifyDownloadUpdateApkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotifyIcon;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final TextView tvDownloaded;

  @NonNull
  public final TextView tvProgress;

  private NotifyDownloadUpdateApkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotifyIcon, @NonNull ProgressBar pBar, @NonNull TextView tvDownloaded,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivNotifyIcon = ivNotifyIcon;
    this.pBar = pBar;
    this.tvDownloaded = tvDownloaded;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyDownloadUpdateApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyDownloadUpdateApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params; attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notify_download_update_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyDownloadUpdateApkBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, so when several children are missing the error names the first
    // of them: icon, then progress bar, then the two text views.
    missingId: {
      id = R.id.ivNotifyIcon;
      ImageView ivNotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyIcon == null) {
        break missingId;
      }

      id = R.id.pBar;
      ProgressBar pBar = ViewBindings.findChildViewById(rootView, id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.tvDownloaded;
      TextView tvDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloaded == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other view type fails this cast with a
      // ClassCastException.
      return new NotifyDownloadUpdateApkBinding((LinearLayout) rootView, ivNotifyIcon, pBar,
          tvDownloaded, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
