/*
 * Shares server-described content to the kWeiXinCircle social target. Type 1 downloads and shares
 * a picture; type 2 shares a web page, with its cover as thumbnail. A null info, missing sub-info,
 * unknown type or failed picture download instead logs a business report and calls the listener
 * with true and kWeiXinCircle. Downloads are asynchronous, so the actual share call happens inside
 * the loader callback, after share has returned.
 */
package com.alvevel.business.share;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.cydevex.web.WebBridge;
import cn.cydevex.webimage.ImageLoader;

import com.alvevel.business.app.AppInstance;
import com.obvalia.data.SocialConfig;
import com.obvalia.log.TkLog;

public class ServerShareHelper {
  /**
   * Prefix for the scene in business logs, e.g. "scene : " followed by shareInfo.getScene().
   */
  public static final String SCENE_STR = "scene : ";

  public static void share(final Activity activity,
                           final ShareInfo shareInfo,
                           final WebBridge.OnShareReturnListener onShareReturnListener) {
    // A null shareInfo still completes the listener; the activity's class name is logged in place
    // of a scene.
    if (shareInfo == null) {
      onShareReturnListener.onShareReturn(true, SocialConfig.SocialType.kWeiXinCircle);
      TkLog.reportBusiness("share shareObject null", activity.getClass().getName());
      return;
    }

    // Type 1 needs content and picinfo both present before the download starts; type 2 needs
    // content and urlinfo.
    switch (shareInfo.getType()) {
      case 1: {
        if (shareInfo.getContent() == null
            || shareInfo.getContent().getSharePicInfo() == null) {
          onShareReturnListener.onShareReturn(true, SocialConfig.SocialType.kWeiXinCircle);
          TkLog.reportBusiness("share picinfo nil", SCENE_STR + shareInfo.getScene());
          return;
        }

        AppInstance
            .getAppComponent()
            .getImageLoader()
            .loadImage(shareInfo.getContent().getSharePicInfo().getPic(),
                new ImageLoader.OnLoadComplete() {
                  @Override
                  public void onLoadComplete(boolean success, Bitmap bmp, String uri) {
                    // A picture share needs the bitmap, so a failed or empty download ends the
                    // share here with the failure callback.
                    if (bmp == null || !success) {
                      onShareReturnListener
                          .onShareReturn(true,
                              SocialConfig.SocialType.kWeiXinCircle);
                      TkLog.reportBusiness("share download bitmap err",
                          SCENE_STR + shareInfo.getScene());
                      return;
                    }

                    // The picture URL is passed alongside the downloaded bitmap.
                    AppInstance.getAppComponent()
                        .getSocialShareManager()
                        .shareImage(SocialConfig.SocialType.kWeiXinCircle,
                            activity,
                            "",
                            shareInfo.getContent().getSharePicInfo().getPic(),
                            bmp,
                            null,
                            onShareReturnListener);
                  }
                });
      }
      break;
      case 2: {
        if (shareInfo.getContent() == null
            || shareInfo.getContent().getShareUrlInfo() == null) {
          onShareReturnListener.onShareReturn(true, SocialConfig.SocialType.kWeiXinCircle);
          TkLog.reportBusiness("share urlinfo nil", SCENE_STR + shareInfo.getScene());
          return;
        }

        AppInstance
            .getAppComponent()
            .getImageLoader()
            .loadImage(shareInfo.getContent().getShareUrlInfo().getCover(),
                new ImageLoader.OnLoadComplete() {
            @Override
            public void onLoadComplete(boolean success, Bitmap bmp, String uri) {
              // Unlike type 1, a failed cover download does not abort: the page is shared with a
              // null bitmap while the cover URL is still passed.
              if (!success) {
                bmp = null;
              }

              AppInstance.getAppComponent()
                  .getSocialShareManager()
                  .shareWebPage(SocialConfig.SocialType.kWeiXinCircle,
                      activity,
                      "",
                      shareInfo.getContent().getShareUrlInfo().getTitle(),
                      shareInfo.getContent().getShareUrlInfo().getUrl(),
                      bmp,
                      shareInfo.getContent().getShareUrlInfo().getCover(),
                      false,
                      null,
                      onShareReturnListener);
            }
          });
      }
      break;
      // Any other type is unsupported and ends with the same failure callback.
      default:
        onShareReturnListener.onShareReturn(true, SocialConfig.SocialType.kWeiXinCircle);
        TkLog.reportBusiness("share unSupportType", SCENE_STR + shareInfo.getScene());
        break;
    }
  }
}
