/*
 * Searches a view tree depth first for the first view of a given class; the test helpers use it to
 * find widgets inside an activity's decor view.
 */
package app;

import android.view.View;
import android.view.ViewGroup;

/** Finds views in a view tree by their type. */
public final class Views {
    private Views() {
    }

    /** The first view of the type in the tree under root (root itself first, then depth first), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            // Children are tried in index order, and the first non-null result stops the walk, so
            // an earlier subtree wins over a later one.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
