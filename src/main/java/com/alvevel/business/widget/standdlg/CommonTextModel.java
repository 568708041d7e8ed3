/*
 * Options for a dialog with a title and two buttons, adding their text to the shared base options.
 */
package com.alvevel.business.widget.standdlg;

/**
 * 通用弹窗模板（两个按钮，标题加文字的）
 *
 */
public class CommonTextModel extends BYDialogBaseModel {

    public String mDlgTitle;
    public String mDlgLeftText;
    public String mDlgRightText;

}
