/*
 * Callback for a clicked item, giving the item, its position and the view.
 */
package app.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClickListener(Object object, int position, View view);
}
