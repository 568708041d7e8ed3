/*
 * Declares what DefaultDialog needs from its host: a Context for resources and a dismiss call,
 * plus nested listener and view-builder types.
 */
package com.obvalia.utils.dialog;

import android.content.Context;
import android.view.View;

public interface DialogHost {
    Context getContext();

    void dismiss();

    interface ShowListener {

    }

    interface TopImageClickListener {

    }

    interface CloseClickListener {

    }


    interface ButtonClickListener {

    }


    interface BaseDialogListener {

    }

    interface ChildViewBuilder {
        /**
         * Receives the host, a view and the layout resource id it came from.
         */
        void onBuildChildView(DialogHost dialog, View view, int layoutRes);
    }
}
