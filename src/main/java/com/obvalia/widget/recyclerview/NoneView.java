/*
 * A bare View subclass with only the context constructor; it draws nothing.
 */
package com.obvalia.widget.recyclerview;

import android.content.Context;
import android.view.View;

/** Empty item shown for an item whose view class is unknown or cannot be built. */
public class NoneView extends View {

    public NoneView(Context context) {
        super(context);
    }
}
