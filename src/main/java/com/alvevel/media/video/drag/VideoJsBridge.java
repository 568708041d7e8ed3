/*
 * Exposes a floating video player to web pages through a BaseWebView. registerVideoBridge binds
 * handlers in the "video" module: "play" builds a single DragView, and "pause", "resume",
 * "getVideoCurrentTime" and "setProperty" forward to that view. The position and size from "play"
 * and the event callback from "onVideoEvent" are kept in fields. Because of this, the callback is
 * attached whether it arrives before or after the view exists. Every handler returns false.
 */
package com.alvevel.media.video.drag;

import android.app.Activity;

import cn.cydevex.ui.UiUtil;
import cn.cydevex.web.WebBridge;
import cn.cydevex.webview.BaseWebView;

import com.obvalia.log.JsonMap;

import org.json.JSONObject;

public class VideoJsBridge {
    private static final String MODULE_VIDEO = "video";

    /**
     * Geometry for the DragView, read from the "play" position JSON. The fields are assigned one
     * at a time, so if a later key fails to parse, the earlier ones keep their new values. For
     * example, with no "height" key, x, y and width are set and height stays 0.
     */
    private int           viewWidth  = 0;
    private int           viewHeight = 0;
    private int           viewX      = 0;
    private int           viewY      = 0;
    private DragView      mDragView;
    private Activity      mCurrentActivity;
    /**
     * Holds the callback from the latest "onVideoEvent". "play" attaches it when it creates the
     * view, so the order of the two calls does not matter.
     */
    public  WebBridge.ResponseCallback mVideoCallBack;
    private BaseWebView   mBaseWebView;

    /**
     * 注册全局悬浮播放Videojs
     *
     * @param baseWebView
     */
    public void registerVideoBridge(BaseWebView baseWebView) {
        // With a null web view nothing is registered and no field changes.
        if (baseWebView == null) {
            return;
        }
        mBaseWebView = baseWebView;
        // The activity is resolved once here, and every DragView made by "play" is created with
        // it.
        mCurrentActivity = UiUtil.getActivityFromView(baseWebView);
        baseWebView.registerHandler(MODULE_VIDEO, "play", new WebBridge.BridgeHandler() {
            @Override
            public boolean handle(JsonMap data, WebBridge.ResponseCallback callback) {
                // Only the first "play" builds a view. Later calls, even with another url, are
                // ignored because nothing shown sets mDragView back to null.
                if (mDragView == null) {
                    String position = data.getString("position");
                    if (position != null) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(position);
                            viewX = jsonObject.getInt("x");
                            viewY = jsonObject.getInt("y");
                            viewWidth = jsonObject.getInt("width");
                            viewHeight = jsonObject.getInt("height");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // When "position" is absent, the fields still hold their earlier values, which
                    // are 0 until a position has been parsed.
                    mDragView = new DragView(mCurrentActivity, data.getString("url"), viewX, viewY, viewWidth, viewHeight);
                    if (mVideoCallBack != null) {
                        mDragView.setVideoEventCallBack(mVideoCallBack);
                    }

                }
                return false;
            }
        });

        baseWebView.registerHandler(MODULE_VIDEO, "pause", new WebBridge.BridgeHandler() {
            @Override
            public boolean handle(JsonMap data, WebBridge.ResponseCallback callback) {
                if (mDragView != null) {
                    mDragView.setPause();
                }
                return false;
            }
        });

        baseWebView.registerHandler(MODULE_VIDEO, "resume", new WebBridge.BridgeHandler() {
            @Override
            public boolean handle(JsonMap data, WebBridge.ResponseCallback callback) {
                if (mDragView != null) {
                    mDragView.setResume();
                }
                return false;
            }
        });

        baseWebView.registerHandler(MODULE_VIDEO, "getVideoCurrentTime", new WebBridge.BridgeHandler() {
            @Override
            public boolean handle(JsonMap data, WebBridge.ResponseCallback callback) {
                // A reply is sent only when both the view and the callback exist; otherwise the
                // page gets no answer at all.
                if (mDragView != null) {
                    if (callback != null) {
                        callback.success(mDragView.getCallBackTime());
                    }
                }
                return false;
            }
        });

        baseWebView.registerHandler(MODULE_VIDEO, "setProperty", new WebBridge.BridgeHandler() {
            @Override
            public boolean handle(JsonMap data, WebBridge.ResponseCallback callback) {
                if (data != null) {
                    if (mDragView != null) {
                        // A missing fullScreen value counts as false.
                        boolean isFullScreen = data.getBool("fullScreen");
                        mDragView.setFullScreen(isFullScreen);
                    }
                }
                return false;
            }
        });

        baseWebView.registerHandler(MODULE_VIDEO, "onVideoEvent", new WebBridge.BridgeHandler() {
            @Override
            public boolean handle(JsonMap data, WebBridge.ResponseCallback callback) {
                // The callback is stored even when no view exists yet, so a view created later by
                // "play" receives it too.
                mVideoCallBack = callback;
                if (mDragView != null) {
                    mDragView.setVideoEventCallBack(callback);
                }
                return false;
            }
        });
    }
}
