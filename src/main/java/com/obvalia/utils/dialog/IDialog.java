/*
 * Small interface a dialog exposes: a Context for resolving resources and a dismiss call, plus
 * nested callback interfaces for building the child view, showing, dismissing, and clicks on the
 * buttons, top image and close image.
 */
package com.obvalia.utils.dialog;

import android.content.Context;
import android.view.View;

public interface IDialog {

    interface OnBuildListener {

        void onBuildChildView(IDialog dialog, View view, int rootLayoutResId);

    }

    interface OnShowListener {

        void onDialogShow(IDialog dialog);

    }

    interface OnTopImgClickListener {

        void onClick(View view);

    }

    interface OnCloseImgClickListener {

        void onClick(View view);

    }

    interface OnDismissListener {

        void onDismiss(IDialog dialog);

    }


    interface OnClickListener {

        void onClick(IDialog dialog);

    }

    Context getContext();

    void dismiss();

}
