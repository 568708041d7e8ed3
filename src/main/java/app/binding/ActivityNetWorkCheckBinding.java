/*
 * Binds the activity_net_work_check layout: a title bar, four result and label TextViews, and the
 * root ConstraintLayout, which is exposed a second time as main. inflate creates the view tree,
 * and bind checks the root type first, then resolves each child in order. If a child is absent,
 * bind throws a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bun.miitmdid.R;
import com.alvevel.base.widget.BaseBackTitle2View;

public final class ActivityNetWorkCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; the layout's root has its own field because it carries
   * an ID of its own.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final BaseBackTitle2View title;

  @NonNull
  public final TextView tvDelayResult;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvSpeedResult;

  @NonNull
  public final TextView tvStart;

  private ActivityNetWorkCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull BaseBackTitle2View title,
      @NonNull TextView tvDelayResult, @NonNull TextView tvEnd, @NonNull TextView tvSpeedResult,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.main = main;
    this.title = title;
    this.tvDelayResult = tvDelayResult;
    this.tvEnd = tvEnd;
    this.tvSpeedResult = tvSpeedResult;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetWorkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetWorkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the camp package's R, and each lookup names its R class explicitly.
    View root = inflater.inflate(com.palfish.reading.camp.R.layout.activity_net_work_check, parent,
        false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetWorkCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any ID is checked. It is used directly because the child lookup
      // searches only below the root.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title;
      BaseBackTitle2View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.palfish.reading.camp.R.id.tvDelayResult;
      TextView tvDelayResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayResult == null) {
        break missingId;
      }

      id = com.palfish.reading.camp.R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = com.palfish.reading.camp.R.id.tvSpeedResult;
      TextView tvSpeedResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedResult == null) {
        break missingId;
      }

      id = com.palfish.reading.camp.R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // rootView and main receive the same object.
      return new ActivityNetWorkCheckBinding((ConstraintLayout) rootView, main, title, tvDelayResult,
          tvEnd, tvSpeedResult, tvStart);
    }
    // id holds whichever of the four lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
