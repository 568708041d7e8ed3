/*
 * Wraps a layout whose root view is itself a Banner and exposes that one object both as the root
 * and as vpAchieve; inflate builds the view tree and bind wraps an existing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvevel.base.page2banner.Banner;
import com.palfish.reading.camp.R;

import androidx.viewbinding.ViewBinding;

/**
 * Single entry Banner
 */
public final class AchieveVpItemBinding implements ViewBinding {
  private final Banner rootView;

  public final Banner vpAchieve;

  private AchieveVpItemBinding(Banner rootView, Banner vpAchieve) {
    this.rootView = rootView;
    this.vpAchieve = vpAchieve;
  }

  @Override
  public Banner getRoot() {
    return rootView;
  }

  public static AchieveVpItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AchieveVpItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params, and false keeps the inflater from
    // attaching; addView attaches only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_achieve_vp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AchieveVpItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here: the root is cast directly, so a root that is not a Banner
    // throws ClassCastException.
    Banner vpAchieve = (Banner) rootView;

    return new AchieveVpItemBinding((Banner) rootView, vpAchieve);
  }
}
