/*
 * Numeric codes for the home page. MODEL_TYPE values are the "type" codes that HomePageBean.parse
 * dispatches on (1 to 9); VIEW_TYPE values are what each section bean sets as mViewType. The two
 * groups overlap in value, for example 7 is both the audio model and the footer view, so they must
 * not be compared with each other.
 */
package com.alvevel.business.data;

public class HomePageConstant {
    public static final int MODEL_TYPE_AUDIO = 7;
    public static final int MODEL_TYPE_ENTRANCE = 3;
    public static final int MODEL_TYPE_EVERY_STUDY = 2;
    public static final int MODEL_TYPE_PERSONAL = 1;
    public static final int MODEL_TYPE_PICTURE_BOOK = 5;
    public static final int MODEL_TYPE_PUBLISH = 4;
    public static final int MODEL_TYPE_RECITE_WORD = 9;
    public static final int MODEL_TYPE_THEME = 6;
    public static final int MODEL_TYPE_VIDEO = 8;
    public static final int VIEW_TYPE_FOOTER = 7;
    public static final int VIEW_TYPE_LAYOUT = 6;
    public static final int VIEW_TYPE_PERSONAL = 0;
    public static final int VIEW_TYPE_RECITE = 8;
    public static final int VIEW_TYPE_RECYCLER_ENTRANCE = 2;
    public static final int VIEW_TYPE_RECYCLER_PICTURE_BOOK = 4;
    public static final int VIEW_TYPE_RECYCLER_PUBLISH = 3;
    public static final int VIEW_TYPE_RECYCLER_STUDY = 1;
    public static final int VIEW_TYPE_RECYCLER_THEME = 5;
}
