/*
 * Binds a ConstraintLayout screen with a BaseBackTitle2View, two FrameLayout tabs with TextView
 * labels, an EmptyNoDataView, a list container, and an included layout wrapped in its own
 * RvHorizontalLayoutBinding. inflate builds the tree and passes it to bind, which checks each ID
 * in order, throws on the first absent one, and otherwise returns a binding whose fields are all
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.RvHorizontalLayoutBinding;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.widget.EmptyNoDataView;
import com.palfish.reading.camp.R;

public final class PkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ConstraintLayout clListContainer;

  @NonNull
  public final EmptyNoDataView emptyData;

  @NonNull
  public final FrameLayout flLearnedTab;

  @NonNull
  public final FrameLayout flUnlearnedTab;

  /**
   * Unlike the other fields, this is a binding rather than a view; the included layout's children
   * are reached through it.
   */
  @NonNull
  public final RvHorizontalLayoutBinding iRefreshLayout;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLearnedTab;

  @NonNull
  public final TextView tvUnlearnedTab;

  private PkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout clListContainer,
      @NonNull EmptyNoDataView emptyData, @NonNull FrameLayout flLearnedTab,
      @NonNull FrameLayout flUnlearnedTab, @NonNull RvHorizontalLayoutBinding iRefreshLayout,
      @NonNull LinearLayout llTabContainer, @NonNull ConstraintLayout rootView2,
      @NonNull TextView tvLearnedTab, @NonNull TextView tvUnlearnedTab) {
    this.rootView_ = rootView;
    this.backTitle = backTitle;
    this.clListContainer = clListContainer;
    this.emptyData = emptyData;
    this.flLearnedTab = flLearnedTab;
    this.flUnlearnedTab = flUnlearnedTab;
    this.iRefreshLayout = iRefreshLayout;
    this.llTabContainer = llTabContainer;
    this.rootView = rootView2;
    this.tvLearnedTab = tvLearnedTab;
    this.tvUnlearnedTab = tvUnlearnedTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout params; if attachToParent is true,
    // the root is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sing_song_pklist_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkListBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.clListContainer;
      ConstraintLayout clListContainer = ViewBindings.findChildViewById(rootView, id);
      if (clListContainer == null) {
        break missingId;
      }

      id = R.id.emptyData;
      EmptyNoDataView emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }

      id = R.id.flLearnedTab;
      FrameLayout flLearnedTab = ViewBindings.findChildViewById(rootView, id);
      if (flLearnedTab == null) {
        break missingId;
      }

      id = R.id.flUnlearnedTab;
      FrameLayout flUnlearnedTab = ViewBindings.findChildViewById(rootView, id);
      if (flUnlearnedTab == null) {
        break missingId;
      }

      // The included layout is found as a plain View, then handed to
      // RvHorizontalLayoutBinding.bind so that its own children get bound.
      id = R.id.iRefreshLayout;
      View iRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (iRefreshLayout == null) {
        break missingId;
      }
      // This runs before llTabContainer and the tab labels are checked, so the nested bind happens
      // even when a later lookup fails and throws.
      RvHorizontalLayoutBinding binding_iRefreshLayout = RvHorizontalLayoutBinding.bind(iRefreshLayout);

      id = R.id.llTabContainer;
      LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
        break missingId;
      }

      // No lookup is made here; the root itself is cast, and a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tvLearnedTab;
      TextView tvLearnedTab = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnedTab == null) {
        break missingId;
      }

      id = R.id.tvUnlearnedTab;
      TextView tvUnlearnedTab = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlearnedTab == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is stored in iRefreshLayout; the root is
      // passed twice, as the cast argument and as rootView2.
      return new PkListBinding((ConstraintLayout) rootView, backTitle, clListContainer, emptyData,
          flLearnedTab, flUnlearnedTab, binding_iRefreshLayout, llTabContainer, rootView2,
          tvLearnedTab, tvUnlearnedTab);
    }
    // id holds the ID of the failed lookup; for example, with emptyData absent, the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
