/*
 * Binds a layout's views to final fields: a BaseBackTitle2View, a ConstraintLayout container, an
 * EmptyNoDataView, a LinearLayout, three text views, and one included layout exposed as its own
 * RvLayoutBinding. Both inflate overloads create a fresh view tree and pass it to bind, which
 * looks up each ID in order and builds an instance only when all are found. The nested binding is
 * created during the same pass, between the empty_data lookup and the llTabContainer lookup, so
 * its checks run in that position.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.widget.EmptyNoDataView;
import com.palfish.reading.camp.R;

import app.binding2.RvLayoutBinding;

public final class KetWordListPadBinding implements ViewBinding {
  /**
   * The top view that bind searched, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ConstraintLayout clListContainer;

  @NonNull
  public final EmptyNoDataView emptyData;

  /**
   * Holds the binding of the included layout rather than its root view. Views inside that layout
   * are reached through this object.
   */
  @NonNull
  public final RvLayoutBinding iRefreshLayout;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final TextView tvLearnedTab;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvUnlearnedTab;

  /**
   * Only bind calls this, after every lookup, including the nested bind, has succeeded.
   */
  private KetWordListPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout clListContainer,
      @NonNull EmptyNoDataView emptyData, @NonNull RvLayoutBinding iRefreshLayout,
      @NonNull LinearLayout llTabContainer, @NonNull TextView tvLearnedTab,
      @NonNull TextView tvReadCount, @NonNull TextView tvUnlearnedTab) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.clListContainer = clListContainer;
    this.emptyData = emptyData;
    this.iRefreshLayout = iRefreshLayout;
    this.llTabContainer = llTabContainer;
    this.tvLearnedTab = tvLearnedTab;
    this.tvReadCount = tvReadCount;
    this.tvUnlearnedTab = tvUnlearnedTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KetWordListPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static KetWordListPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated top view, not parent, and bind
    // receives that view.
    View root = inflater.inflate(R.layout.activity_ket_word_list_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KetWordListPadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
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

      id = R.id.empty_data;
      EmptyNoDataView emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }

      id = R.id.iRefreshLayout;
      // Declared as plain View because only its presence is checked here. The view itself is
      // passed on to RvLayoutBinding.bind.
      View iRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (iRefreshLayout == null) {
        break missingId;
      }
      // RvLayoutBinding.bind checks the included layout's children itself. A failure there
      // throws from that class and skips the lookups below.
      RvLayoutBinding binding_iRefreshLayout = RvLayoutBinding.bind(iRefreshLayout);

      id = R.id.llTabContainer;
      LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.tvLearnedTab;
      TextView tvLearnedTab = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnedTab == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tvUnlearnedTab;
      TextView tvUnlearnedTab = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlearnedTab == null) {
        break missingId;
      }

      // The nested binding is stored, not the raw view found under iRefreshLayout. The root cast
      // requires a ConstraintLayout at the top of the layout.
      return new KetWordListPadBinding((ConstraintLayout) rootView, backTitle, clListContainer,
          emptyData, binding_iRefreshLayout, llTabContainer, tvLearnedTab, tvReadCount,
          tvUnlearnedTab);
    }
    // id still holds the ID whose lookup returned null. For example, a missing tvReadCount gives a
    // message ending in id/tvReadCount after the earlier five views and the nested binding were
    // already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
