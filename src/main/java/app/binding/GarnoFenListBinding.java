/*
 * Binds the layout inflated from activity_memory_word_list and exposes its title bar, content
 * card, two tab containers, top tab row and ViewPager. inflate produces the root, and bind
 * resolves the six children by id in order. If any is missing, bind throws NullPointerException
 * with the resource name of the first one not found. The main field is never looked up: it is the
 * root itself, so main and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.google.android.material.tabs.TabLayout;
import com.palfish.reading.camp.R;

public final class GarnoFenListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ConstraintLayout clContentCard;

  /**
   * Typed as TabLayout, so the view under hsv_category_tabs must be a TabLayout or subclass for
   * the lookup's cast to pass.
   */
  @NonNull
  public final TabLayout hsvCategoryTabs;

  @NonNull
  public final HorizontalScrollView hsvTopCategoryTabs;

  @NonNull
  public final LinearLayout llTopTabs;

  /**
   * Same object as rootView and getRoot(). bind assigns it by casting the root, with no lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ViewPager vpWordGrid;

  /**
   * bind passes the same view for rootView and main.
   */
  private GarnoFenListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout clContentCard,
      @NonNull TabLayout hsvCategoryTabs, @NonNull HorizontalScrollView hsvTopCategoryTabs,
      @NonNull LinearLayout llTopTabs, @NonNull ConstraintLayout main,
      @NonNull ViewPager vpWordGrid) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.clContentCard = clContentCard;
    this.hsvCategoryTabs = hsvCategoryTabs;
    this.hsvTopCategoryTabs = hsvTopCategoryTabs;
    this.llTopTabs = llTopTabs;
    this.main = main;
    this.vpWordGrid = vpWordGrid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarnoFenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params during inflation. Attaching is done separately with
   * addView.
   */
  @NonNull
  public static GarnoFenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_memory_word_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarnoFenListBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The first failing id wins. If backTitle and vp_word_grid are both missing, only backTitle
      // is reported.
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.cl_content_card;
      ConstraintLayout clContentCard = ViewBindings.findChildViewById(rootView, id);
      if (clContentCard == null) {
        break missingId;
      }

      id = R.id.hsv_category_tabs;
      TabLayout hsvCategoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (hsvCategoryTabs == null) {
        break missingId;
      }

      id = R.id.hsv_top_category_tabs;
      HorizontalScrollView hsvTopCategoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (hsvTopCategoryTabs == null) {
        break missingId;
      }

      id = R.id.ll_top_tabs;
      LinearLayout llTopTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTopTabs == null) {
        break missingId;
      }

      // The root is cast directly, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before vp_word_grid is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.vp_word_grid;
      ViewPager vpWordGrid = ViewBindings.findChildViewById(rootView, id);
      if (vpWordGrid == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same cast for main has already
      // passed.
      return new GarnoFenListBinding((ConstraintLayout) rootView, backTitle, clContentCard,
          hsvCategoryTabs, hsvTopCategoryTabs, llTopTabs, main, vpWordGrid);
    }
    // id holds the value set just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
