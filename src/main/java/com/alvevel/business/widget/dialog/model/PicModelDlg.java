/*
 * Dialog model that adds three public strings, mPic, gtype and route, to BYDialogBaseModel.
 */
package com.alvevel.business.widget.dialog.model;

import com.alvevel.business.widget.standdlg.BYDialogBaseModel;

public class PicModelDlg extends BYDialogBaseModel {
    public String mPic;
    public String gtype;
    public String route;
}
