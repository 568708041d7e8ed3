/*
 * Abstract alias of NewStandardDlg; subclasses still implement whatever that class leaves
 * abstract.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The name part of the code calls {@link NewStandardDlg} by; same members. */
public abstract class PopupDialogView extends NewStandardDlg {

    /**
     * The constructors only forward to the matching parent constructor, so creation in code or
     * from XML behaves as for NewStandardDlg.
     */
    public PopupDialogView(Context context) {
        super(context);
    }

    public PopupDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
