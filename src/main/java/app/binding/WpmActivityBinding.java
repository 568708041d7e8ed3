/*
 * Binds the activity_wpmactivity layout: a ConstraintLayout root with seven children, namely a
 * BaseBackTitle2View, two LinearLayouts, a FeedBackEntranceWidget, two ImageViews and a TextView.
 * inflate builds the tree and passes it to bind. bind finds each child by ID in a fixed order and
 * builds the binding only when all seven are present. Otherwise it throws NullPointerException
 * naming the first missing ID. After binding, callers use the public fields and getRoot instead of
 * further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.feedback.FeedBackEntranceWidget;
import com.palfish.reading.camp.R;

public final class WpmActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final LinearLayout blvView;

  @NonNull
  public final FeedBackEntranceWidget feedBackEntrance;

  /**
   * ivRestart and ivRestartTv are separate views with separate IDs, R.id.iv_restart and
   * R.id.iv_restart_tv, even though both are ImageView.
   */
  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final ImageView ivRestartTv;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvRecordContent;

  /**
   * The parameter order must match the argument order in bind. Several parameters share a type,
   * such as the two LinearLayouts and the two ImageViews, so swapping two of them would still
   * compile but store the wrong views.
   */
  private WpmActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull LinearLayout blvView,
      @NonNull FeedBackEntranceWidget feedBackEntrance, @NonNull ImageView ivRestart,
      @NonNull ImageView ivRestartTv, @NonNull LinearLayout llContainer,
      @NonNull TextView tvRecordContent) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.blvView = blvView;
    this.feedBackEntrance = feedBackEntrance;
    this.ivRestart = ivRestart;
    this.ivRestartTv = ivRestartTv;
    this.llContainer = llContainer;
    this.tvRecordContent = tvRecordContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created but not added to any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns this layout's root rather than parent. That
    // root is what bind expects to receive.
    View root = inflater.inflate(R.layout.activity_wpmactivity, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpmActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.backTitle is the same constant the phonics binding looks up. IDs are shared across
      // the app, but each bind searches only the tree it is given, so the two do not interfere.
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.blv_view;
      LinearLayout blvView = ViewBindings.findChildViewById(rootView, id);
      if (blvView == null) {
        break missingId;
      }

      id = R.id.feed_back_entrance;
      FeedBackEntranceWidget feedBackEntrance = ViewBindings.findChildViewById(rootView, id);
      if (feedBackEntrance == null) {
        break missingId;
      }

      id = R.id.iv_restart;
      ImageView ivRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivRestart == null) {
        break missingId;
      }

      id = R.id.iv_restart_tv;
      ImageView ivRestartTv = ViewBindings.findChildViewById(rootView, id);
      if (ivRestartTv == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // This is the last of seven checks, so it fails only after the six earlier views have all
      // been found.
      id = R.id.tv_record_content;
      TextView tvRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new WpmActivityBinding((ConstraintLayout) rootView, backTitle, blvView,
          feedBackEntrance, ivRestart, ivRestartTv, llContainer, tvRecordContent);
    }
    // Reports only the first missing view; any views after it in the order are never searched, so
    // several missing views show up one at a time across runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
