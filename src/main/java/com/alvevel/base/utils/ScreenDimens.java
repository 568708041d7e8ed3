/*
 * Holds sizes resolved once from app dimension resources and from the device screen, read through
 * the single INSTANCE. Every value lives in a static field set when the class is first used,
 * through the context from JuniorHelper.getContext(). The instance getters and setters read and
 * write those shared fields, so a setter changes the value for every caller. The pxN fields are
 * rounded from the dpN values during that initialization and no setter recomputes them; screen
 * width and height are final and have no setters.
 */
package com.alvevel.base.utils;

import res.ResDimens;
import cn.cydevex.util.DeviceUtils;
import cn.cydevex.util.JuniorHelper;

public final class ScreenDimens {
    /**
     * The only instance, since the constructor is private. It holds no state of its own, so being
     * created before the fields below are set does no harm.
     */
    public static final ScreenDimens INSTANCE = new ScreenDimens();
    /**
     * getDimension returns the resource already scaled to the display, in pixels as a float, so
     * each dpN holds pixels; if dp_135 is defined as 135dp, density 2 gives 270.0.
     */
    private static float dp135 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_135);
    private static float dp10 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_10);
    private static float dp13 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_13);
    private static float dp18 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_18);
    private static float dp30 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_30);
    private static float dp36 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_36);
    private static float dp40 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_40);
    private static float dp60 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_60);
    private static float dp100 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_100);
    private static float dp110 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_110);
    private static float dp115 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_115);
    private static float dp120 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_120);
    private static float dp125 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_125);
    private static float dp130 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_130);
    private static float dp140 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_140);
    private static float dp5 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_5);
    private static float dp8 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_8);
    private static float dp20 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_20);
    private static float dp25 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_25);
    private static float dp44 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_44);
    private static float dp55 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_55);
    private static float dp80 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_80);
    private static float dp12 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_12);
    private static float dp450 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_450);
    private static float dp87 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_87);
    private static float dp15 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_15);
    private static float dp16 = JuniorHelper.getContext().getResources().getDimension(ResDimens.dp_16);
    /**
     * Width and height are read once at class initialization, and no method changes them
     * afterwards.
     */
    private static final int screenWidth = DeviceUtils.getDeviceScreenWidth(JuniorHelper.getContext());
    private static final int screenHeight = DeviceUtils.getDeviceScreenHeight(JuniorHelper.getContext());
    /**
     * pxN rounds the already-scaled dpN value to whole pixels: at density 3,
     * dp_10 gives dp10 = 30 and px10 = 30.
     */
    private static int px135 = Math.round(dp135);
    /**
     * Only eight dp values have pixel counterparts. Math.round rounds halves up, so a dp8 of 20.5
     * gives px8 = 21.
     */
    private static int px10 = Math.round(dp10);
    private static int px30 = Math.round(dp30);
    private static int px100 = Math.round(dp100);
    private static int px8 = Math.round(dp8);
    private static int px20 = Math.round(dp20);
    private static int px80 = Math.round(dp80);
    private static int px12 = Math.round(dp12);

    /**
     * Private, so INSTANCE is the only way to reach the getters and setters.
     */
    private ScreenDimens() {
    }

    /**
     * Each getDpN returns the current static value: the resource-derived pixel size, unless setDpN
     * has replaced it.
     */
    public final float getDp10() {
        return dp10;
    }

    public final float getDp100() {
        return dp100;
    }

    public final float getDp110() {
        return dp110;
    }

    public final float getDp115() {
        return dp115;
    }

    public final float getDp12() {
        return dp12;
    }

    public final float getDp120() {
        return dp120;
    }

    public final float getDp125() {
        return dp125;
    }

    public final float getDp13() {
        return dp13;
    }

    public final float getDp130() {
        return dp130;
    }

    public final float getDp135() {
        return dp135;
    }

    public final float getDp140() {
        return dp140;
    }

    public final float getDp15() {
        return dp15;
    }

    public final float getDp16() {
        return dp16;
    }

    public final float getDp18() {
        return dp18;
    }

    public final float getDp20() {
        return dp20;
    }

    public final float getDp25() {
        return dp25;
    }

    public final float getDp30() {
        return dp30;
    }

    public final float getDp36() {
        return dp36;
    }

    public final float getDp40() {
        return dp40;
    }

    public final float getDp44() {
        return dp44;
    }

    public final float getDp450() {
        return dp450;
    }

    public final float getDp5() {
        return dp5;
    }

    public final float getDp55() {
        return dp55;
    }

    public final float getDp60() {
        return dp60;
    }

    public final float getDp8() {
        return dp8;
    }

    public final float getDp80() {
        return dp80;
    }

    public final float getDp87() {
        return dp87;
    }

    /**
     * Each getPxN returns the rounded int set at class initialization, or the last value passed to
     * setPxN.
     */
    public final int getPx10() {
        return px10;
    }

    public final int getPx100() {
        return px100;
    }

    public final int getPx12() {
        return px12;
    }

    public final int getPx135() {
        return px135;
    }

    public final int getPx20() {
        return px20;
    }

    public final int getPx30() {
        return px30;
    }

    public final int getPx8() {
        return px8;
    }

    public final int getPx80() {
        return px80;
    }

    /**
     * Screen size in pixels as DeviceUtils reported it when the class was initialized.
     */
    public final int getScreenHeight() {
        return screenHeight;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Sets the shared value for every user of the class, but px10 keeps its old value. After
     * setDp10(40f), getDp10() is 40.0 while getPx10() still returns the startup rounding, such as
     * 30.
     */
    public final void setDp10(float f) {
        dp10 = f;
    }

    public final void setDp100(float f) {
        dp100 = f;
    }

    public final void setDp110(float f) {
        dp110 = f;
    }

    public final void setDp115(float f) {
        dp115 = f;
    }

    public final void setDp12(float f) {
        dp12 = f;
    }

    public final void setDp120(float f) {
        dp120 = f;
    }

    public final void setDp125(float f) {
        dp125 = f;
    }

    public final void setDp13(float f) {
        dp13 = f;
    }

    public final void setDp130(float f) {
        dp130 = f;
    }

    /**
     * Like every setDpN, leaves the matching px field untouched.
     */
    public final void setDp135(float f) {
        dp135 = f;
    }

    public final void setDp140(float f) {
        dp140 = f;
    }

    public final void setDp15(float f) {
        dp15 = f;
    }

    public final void setDp16(float f) {
        dp16 = f;
    }

    public final void setDp18(float f) {
        dp18 = f;
    }

    public final void setDp20(float f) {
        dp20 = f;
    }

    public final void setDp25(float f) {
        dp25 = f;
    }

    /**
     * The value is stored as given; no check rejects negative or NaN sizes.
     */
    public final void setDp30(float f) {
        dp30 = f;
    }

    public final void setDp36(float f) {
        dp36 = f;
    }

    public final void setDp40(float f) {
        dp40 = f;
    }

    public final void setDp44(float f) {
        dp44 = f;
    }

    public final void setDp450(float f) {
        dp450 = f;
    }

    public final void setDp5(float f) {
        dp5 = f;
    }

    public final void setDp55(float f) {
        dp55 = f;
    }

    public final void setDp60(float f) {
        dp60 = f;
    }

    public final void setDp8(float f) {
        dp8 = f;
    }

    public final void setDp80(float f) {
        dp80 = f;
    }

    public final void setDp87(float f) {
        dp87 = f;
    }

    /**
     * Overrides the rounded value directly without changing dp10, so the two can disagree in
     * either direction.
     */
    public final void setPx10(int i) {
        px10 = i;
    }

    public final void setPx100(int i) {
        px100 = i;
    }

    public final void setPx12(int i) {
        px12 = i;
    }

    public final void setPx135(int i) {
        px135 = i;
    }

    public final void setPx20(int i) {
        px20 = i;
    }

    public final void setPx30(int i) {
        px30 = i;
    }

    public final void setPx8(int i) {
        px8 = i;
    }

    public final void setPx80(int i) {
        px80 = i;
    }
}
