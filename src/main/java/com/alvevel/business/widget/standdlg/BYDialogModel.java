/*
 * Content for the standard dialog that CommonDialog renders: an optional top image resource, body
 * text styling, and text, size and colours for the left and right buttons.
 */
package com.alvevel.business.widget.standdlg;

/**
 * common弹窗model
 */
public class BYDialogModel extends BYDialogBaseModel {
    public int mTopResourceId = 0;
    public String mContentText;
    public String mContentTextColor;
    public int mContentTextSize;
    public String mLeftText;
    public int mLeftStrSize;
    public String mLeftStrColor;
    public String mLeftBgColor;
    /**
     * Used as the left button's background whenever mLeftBgColor is empty.
     */
    public String mLeftDefaultBg = "#F0F0F0";
    public String mRightText;
    public int mRightStrSize;
    public String mRightStrColor;
    public String mRightBgColor;
    /**
     * Used as the right button's background whenever mRightBgColor is empty.
     */
    public String mRightDefaultBg = "#FF6600";
}
