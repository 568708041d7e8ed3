// Stand-in for androidx.viewbinding.ViewBindings (view-binding runtime, not served on Maven here):
// the lookup that the generated bind() methods use for each child view.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class ViewBindings {
  private ViewBindings() {
  }

  /**
   * Finds the first descendant of rootView with the given id, depth first. rootView itself is not
   * matched: the bindings take a root that carries a looked-up id by casting it instead.
   */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0, count = group.getChildCount(); i < count; i++) {
      View child = group.getChildAt(i);
      if (child.getId() == id) {
        return (T) child;
      }
      T found = findChildViewById(child, id);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
