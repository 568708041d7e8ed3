/*
 * Ties a layout's on-screen exposure to ad impression tracking. Every constructor builds an
 * ExposureHandler and installs an internal callback, and the four window and visibility overrides
 * forward their events to that handler. When the handler reports show, the layout records an
 * impression for the current adItem through AdDataManager and then relays show to the optional
 * outside callback. A hide event is only relayed.
 */
package cn.cydevex.ad.track;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.cydevex.ad.AdDataManager;
import cn.cydevex.ad.model.AdItem;

/**
 * 广告曝光 layout 统计曝光量
 */

public class AdExposureLayout extends RelativeLayout {

    /**
     * Read at the moment show fires, not at construction, so setAdItem should run before the
     * layout can become visible; otherwise trackImpression receives null.
     */
    protected AdItem adItem;

    /**
     * May stay null: both relayed events check it before calling.
     */
    protected ExposureHandler.IExposureCallback iExposureCallback;

    protected ExposureHandler exposureHandler;

    public AdExposureLayout(Context context) {
        super(context);
        initExHandler();
    }

    public AdExposureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initExHandler();
    }

    public AdExposureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initExHandler();
    }

    public AdExposureLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initExHandler();
    }

    /**
     * Runs from every constructor, so exposureHandler is non-null before any lifecycle override
     * below can forward to it.
     */
    private void initExHandler() {
        exposureHandler = new ExposureHandler(this);
        exposureHandler.setExposureCallback(new ExposureHandler.IExposureCallback() {
            @Override
            public void hide() {
                if (null != iExposureCallback) {
                    iExposureCallback.hide();
                }
            }

            @Override
            public void show() {
                // The impression is tracked whether or not an outside callback is set.
                AdDataManager.getInstance().trackImpression(adItem);
                if (null != iExposureCallback) {
                    iExposureCallback.show();
                }
            }
        });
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
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        exposureHandler.onVisibilityAggregated(isVisible);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        exposureHandler.onWindowFocusChanged(hasWindowFocus);
    }

    public void setAdItem(AdItem adItem){
        this.adItem = adItem;
    }

    public void setIExposureCallback(ExposureHandler.IExposureCallback iExposureCallback) {
        this.iExposureCallback = iExposureCallback;
    }
}
