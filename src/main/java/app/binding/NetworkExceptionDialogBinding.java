/*
 * Binds a dialog layout with a FrameLayout root to its close icon, description text and retry
 * text. inflate builds the view tree, and bind looks up the three children by ID in that order,
 * throwing a NullPointerException that names the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class NetworkExceptionDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivCloseDialog;

  public final TextView tvExceptionDesc;

  public final TextView tvRetry;

  private NetworkExceptionDialogBinding(FrameLayout rootView, ImageView ivCloseDialog,
      TextView tvExceptionDesc, TextView tvRetry) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.tvExceptionDesc = tvExceptionDesc;
    this.tvRetry = tvRetry;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static NetworkExceptionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NetworkExceptionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when supplied, only lends layout params; attaching happens through addView and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_network_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NetworkExceptionDialogBinding bind(View rootView) {
    // Last ID attempted; the exception reports it.
    int id;
    missingId: {
      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tvExceptionDesc;
      TextView tvExceptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionDesc == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only after all three lookups are non-null; the root cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new NetworkExceptionDialogBinding((FrameLayout) rootView, ivCloseDialog, tvExceptionDesc, tvRetry);
    }
    // Example: with tvRetry absent, the two earlier checks pass, id is R.id.tvRetry, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
