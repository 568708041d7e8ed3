/*
 * Keeps one static HttpProxyCacheServer so http video URLs can be served through a local caching
 * proxy. init must run first. Until it succeeds, getProxyUrl returns its input unchanged and
 * isCached returns false.
 */
package video.cache;

import android.app.Application;

import com.danikula.videocache.HttpProxyCacheServer;
import com.obvalia.log.TkLog;

public class ProxyCacheHelper {
    private final static String HTTP = "http";

    private static HttpProxyCacheServer sProxy;

    public static String getProxyUrl(String url) {
        if (sProxy == null) {
            TkLog.e("video", "cache has not init");
            return url;
        }
        if (url == null) {
            return url;
        }
        // Any URL containing "http" anywhere is routed through the proxy. Others are returned as
        // given.
        if (url.contains(HTTP)) {
            return sProxy.getProxyUrl(url);
        }
        return url;
    }

    public static void init(Application application) {
        if (null == sProxy) {
            try {
                // Caps the cache at 1024*1024*1024 bytes, which is 1 GiB.
                sProxy = new HttpProxyCacheServer.Builder(application)
                        .maxCacheSize(1024 * 1024 * 1024)
                        .build();
            } catch (Exception e) {
                // Leaves the proxy unset on failure so both helpers fall back. A later init call
                // can try again.
                sProxy = null;
            }
        }
    }

    public static boolean isCached(String url) {
        if (sProxy == null) {
            return false;
        }
        if (url == null) {
            return false;
        }
        if (url.contains(HTTP)) {
            return sProxy.isCached(url);
        }
        return false;
    }
}
