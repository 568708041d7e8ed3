/*
 * Keeps one HttpProxyCacheServer in a static field, so init must run before URLs are routed
 * through the disk cache. Only URLs containing "http" reach the proxy. Other input, including
 * null, gets the original URL back or false.
 */
package cn.cydevex.player;

import android.app.Application;

import com.danikula.videocache.HttpProxyCacheServer;
import com.obvalia.log.TkLog;

/**
 * 视频缓存工厂
 */
public class VideoCacheFactory {
    private static final String HTTP = "http";
    private static HttpProxyCacheServer sProxy;

    public static void init(Application app) {
        // Repeated calls keep the first server.
        if (sProxy == null) {
            try {
                // Caps the cache at 1024 * 1024 * 1024 = 1,073,741,824 bytes.
                sProxy = new HttpProxyCacheServer.Builder(app)
                        .maxCacheSize(1024 * 1024 * 1024)
                        .build();
            } catch (Exception ex) {
                sProxy = null;
            }
        }
    }

    /**
     * 获取代理url
     *
     * @param originUrl 原url
     * @return 代理url
     */
    public static String getProxyUrl(String originUrl) {
        if (sProxy != null) {
            if (originUrl != null && originUrl.contains(HTTP)) {
                return sProxy.getProxyUrl(originUrl);
            }
        } else {
            TkLog.e("video", "cache has not init");
        }

        return originUrl;
    }

    /**
     * 判断原url是否已经缓存
     *
     * @param originUrl 原url
     * @return true已缓存
     */
    public static boolean isCached(String originUrl) {
        if (sProxy == null) {
            return false;
        }
        if (originUrl != null && originUrl.contains(HTTP)) {
            return sProxy.isCached(originUrl);
        }

        return false;
    }
}
