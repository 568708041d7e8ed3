/*
 * Adds exposure tracking to a RelativeLayout. Construction installs an ExposureHandler tied to
 * this view, and the lifecycle overrides forward attach state, window focus and aggregated
 * visibility to it after the superclass runs. The handler's show event triggers an impression
 * report for the current ad item via the AdFishHelper singleton, followed by the optional
 * listener's show. Its hide event reaches only the listener.
 */
package cn.cydevex.ad.track;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.cydevex.ad.AdFishHelper;
import cn.cydevex.ad.model.AdItem;

/**
 * description: 实现曝光功能的RelativeLayout
 */

public class ExRelativeLayout extends RelativeLayout {

    protected ExposureHandler exposureHandler;
    /**
     * This may be null. In that case show still records the impression and only the forwarding is
     * skipped.
     */
    protected ExposureHandler.IExposureCallback iExposureCallback;
    protected AdItem adItem;

    public ExRelativeLayout(Context context) {
        super(context);
        initExHandler();
    }

    public ExRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initExHandler();
    }

    public ExRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initExHandler();
    }

    public ExRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initExHandler();
    }

    private void initExHandler() {
        exposureHandler = new ExposureHandler(this);
        exposureHandler.setExposureCallback(new ExposureHandler.IExposureCallback() {
            @Override
            public void show() {
                // adItem is read at callback time, so setAdItem must have run first. The value is
                // passed as it is, even when it is still null.
                AdFishHelper.getInstance().trackImpression(adItem);

                if (iExposureCallback != null) {
                    iExposureCallback.show();
                }
            }

            @Override
            public void hide() {
                if (iExposureCallback != null) {
                    iExposureCallback.hide();
                }
            }
        });
    }

    public void setAdItem(AdItem adItem) {
        this.adItem = adItem;
    }

    public void setIExposureCallback(ExposureHandler.IExposureCallback iExposureCallback) {
        this.iExposureCallback = iExposureCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        exposureHandler.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        exposureHandler.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus ends a running exposure. Regaining focus only sets the flag, and the
        // next pre-draw pass may start exposure again.
        exposureHandler.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        exposureHandler.onVisibilityAggregated(isVisible);
    }
}
