/*
 * Binds the activity_phonics_releated layout: a LinearLayout root holding a BaseBackTitle2View and
 * a RecyclerView. Every inflate path ends in bind, which requires both children and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

public final class PhonicsReleatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final RecyclerView rvRecycleView;

  /**
   * Only bind calls this, after checking that both children exist.
   */
  private PhonicsReleatedBinding(@NonNull LinearLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull RecyclerView rvRecycleView) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.rvRecycleView = rvRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonicsReleatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhonicsReleatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root itself, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_phonics_releated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonicsReleatedBinding bind(@NonNull View rootView) {
    int id;
    // Example: a tree that contains backTitle but not rv_recycle_view passes the first check, then
    // breaks with id set to R.id.rv_recycle_view, and that name appears in the exception.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.rv_recycle_view;
      RecyclerView rvRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycleView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout, or ClassCastException is
      // thrown.
      return new PhonicsReleatedBinding((LinearLayout) rootView, backTitle, rvRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
