package com.alvevel.business.widget.standdlg;

/**
 * 图标上边点底部button 梯形弹窗
 */
public class OvalPicButtonModel extends BYDialogBaseModel {

    /**
     * Shared default for the left button's stroke and the right button's fill.
     */
    private static final String DEFAULT_BLUE_COLOR = "#32D2FF";

    public String mButtonLeftText;
    /**
     * Colours are kept as "#RRGGBB" strings.
     */
    public String mButtonLeftTextColor = "#46D6FF";
    public String mButtonLeftTextBgColor = "#E4F9FF";
    public String mButtonLeftStokeColor = DEFAULT_BLUE_COLOR;
    public String mButtonRightText;
    public String mButtonRightTextColor = "#FFFFFF";
    public String mButtonRightTextBgColor = DEFAULT_BLUE_COLOR;
    public String mPointMsg;
    public String mPicRatio;
    public String mBodyRatio;
    public int mButtonLeftStokeSize = 0;
    /**
     * Defaults to showing the close icon.
     */
    public boolean mIsShowClose = true; // 是否显示前叉子
    public int mBgResourceId = 0;
    /**
     * Defaults to false, so both buttons are allowed.
     */
    public boolean mIsOnlyShowLeftButton = false;
}
