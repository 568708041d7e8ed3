/*
 * Routes URL strings to registered handlers that open Activity pages. A URL is first passed
 * through the rewriter list, again and again, until no rewriter changes it. The result is then
 * matched against the route patterns in registration order. The first pattern that matches
 * supplies the Handler, plus parameters taken from ':'-prefixed path segments and from the query
 * string. Scheme handlers are looked up only for the offline prefix, and URLs that match no
 * pattern fall back to Router. When a matched handler carries an activity class, the pair of class
 * name and original URL goes into a bounded history that findUrlByActivity searches newest first.
 */
package com.obvalia.router;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.obvalia.log.JsonMap;
import com.obvalia.log.Param;
import com.obvalia.utils.LogEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 路由器，提供注册路由，注册路由重写，和路由功能
 *
 */
public class Route {

    /**
     * Route target: the boolean from handle becomes the result of openUrl. activityClass is
     * optional; when it is set, openUrl records the URL against that class name.
     */
    public static abstract class Handler {
        /**
         * @return 如果返回true表示成功，否则表示失败
         */
        public abstract boolean handle(Activity activity, Param param);

        /**
         * The no-argument constructor leaves this null, and openUrl then records no history entry.
         */
        public Class<? extends Activity> activityClass;

        public Handler(Class<? extends Activity> activityClz) {
            activityClass = activityClz;
        }
        public Handler(){}
    }

    /**
     * Maps a URL matched by a rewriter pattern to another URL. Returning null, or the same URL,
     * ends the rewrite chain.
     */
    public interface Rewriter {
        String rewrite(String url, Param param);
    }

    /**
     * Shared instance, created eagerly. The public constructor still allows separate routers with
     * their own registrations.
     */
    private static Route instance = new Route();
    private List<MatchPattern> mPattens;
    private List<MatchPattern> mRewriters;
    private List<Pair<String,String>> activityList;
    private Map<String, Handler> mSchemePattens;

    public Route() {
        // The pattern lists are synchronized for concurrent registration, and their order matters
        // because match returns the first pattern that fits.
        mPattens = Collections.synchronizedList(new ArrayList<MatchPattern>());
        mRewriters = Collections.synchronizedList(new ArrayList<MatchPattern>());
        // Unlike the pattern lists, the history is a plain ArrayList, and deleteOldUrl replaces it
        // with a new list rather than trimming it in place.
        activityList = new ArrayList<>();
        mSchemePattens = new ConcurrentHashMap<>();
    }

    public static Route instance() {
        return instance;
    }

    /**
     * 根据url 来开启对应Activity页面
     *
     * @return true为成功，否则失败
     */
    public boolean openUrl(Activity activity, String url) {
        return openUrl(activity, url, null);
    }

    /**
     * 判断url是否可以路由（先重写）
     *
     * @return true为可以路由，否则不可以
     */
    public boolean canRoute(String url) {
        return canRoute(url, true);
    }

    /**
     * 判断url是否可以路由
     *
     * @return true为可以路由，否则不可以
     */

    public boolean canRoute(String url, boolean shouldRewrite) {
        // Only Route's own patterns are checked here; the Router fallback used by openUrl is not
        // consulted. Passing false skips the rewriters.
        url = shouldRewrite ? rewrite(url) : url;
        MatchResult result = match(mPattens, url);
        if (result != null) {
            return true;
        }

        return false;
    }

    /**
     * 根据url和params来开启对应Activity页面
     *
     * @return true为成功，否则失败
     */
    public boolean openUrl(Activity activity, String url, Param param) {
        if (url == null) {
            return false;
        }
        // Offline URLs skip rewriting and pattern matching, and the handler gets only the raw URL
        // under "url". The caller's param is passed to error reporting only. Without a handler
        // here they go to Router, where the app registers the scheme.
        if(url.startsWith("palfishoffline://")){
            Handler offLineHandler = mSchemePattens.get("palfishoffline://");
            if (offLineHandler != null) {
                Param offlineParams = new Param();
                offlineParams.set("url", url);
                boolean isSuccess = offLineHandler.handle(activity,offlineParams );
                if(!isSuccess){
                    reportRouteError(activity, url, param, "offline handler return false");
                }
                return isSuccess;
            }
            return Router.instance().openUrl(activity, url, param == null ? null : new JsonMap(param.getMap()));
        }
        // Matching uses the rewritten URL, but the handler's Param and the history entry keep the
        // caller's original url.
        String routeUrl = rewrite(url);
        MatchResult result = match(mPattens, routeUrl);
        if (result == null) {
            // A path registered on Router opens from here too.
            if (Router.instance().canRoute(routeUrl, false)) {
                return Router.instance().openUrl(activity, routeUrl, param == null ? null : new JsonMap(param.getMap()));
            }
            reportRouteError(activity, routeUrl, param, "match result is null");
            return false;
        }
        // Values from the match are added after the caller's param, so the URL wins on a key
        // clash. For example, param id=1 with pattern "/user/:id" matching "/user/7" yields id=7.
        Map<String, Object> map = new HashMap<>();
        if (param != null) {
            map.putAll(param.getMap());
        }

        if (result.mParams != null) {
            map.putAll(result.mParams);
        }

        // If the cast or the handler throws, the exception is logged and reported, and openUrl
        // returns false.
        try {
            Handler handle = (Handler) result.mTag;
            if (handle.activityClass != null ) {
                Pair<String, String> tmp = new Pair<String,String>(handle.activityClass.getName(), url);
                addUrl(tmp);
            }
            Param params = new Param(map);
            params.setOriginalUrl(url);
            boolean isSuccess = handle.handle(activity, params);
            if (!isSuccess) {
                reportRouteError(activity, routeUrl, param, "handler return false");
            }
            return isSuccess;
        } catch (Exception e) {
            LogEx.e("handle route exception:" + routeUrl);
            reportRouteError(activity, routeUrl, param, e.getMessage());
        }

        return false;
    }

    /**
     * Entries with an empty class name or URL are ignored; each accepted entry may trigger
     * trimming of the history.
     */
    public void addUrl(Pair<String,String> tmpUrl) {
        if ( tmpUrl==null || TextUtils.isEmpty(tmpUrl.first) || TextUtils.isEmpty(tmpUrl.second)) {
            return;
        }
        activityList.add(tmpUrl);
        deleteOldUrl();
    }

    private void deleteOldUrl() {
        // Once the list reaches 100 entries, the oldest 40 are dropped, leaving 60, copied into a
        // new list.
        if (activityList.size() >= 100) {
            activityList = new ArrayList<>(activityList.subList(40, activityList.size()));
        }
    }

    public void removeUrl(Pair<String,String> tmpUrl) {
        if(tmpUrl == null || activityList.isEmpty()) {
            return;
        }
        // Scans from the newest entry and compares by reference, so only the exact Pair instance
        // added earlier is found; an equal but separate Pair is not.
        for (int i=activityList.size()-1; i>=0; --i) {
            if(tmpUrl == activityList.get(i)) {
                activityList.remove(tmpUrl);
                break;
            }
        }
    }

    /**
     * Returns the URL most recently recorded for the given full class name. Returns an empty
     * string when the name is empty or nothing is recorded for it.
     */
    public String findUrlByActivity(String locatClass) {
        if(activityList.isEmpty() || TextUtils.isEmpty(locatClass)) {
            return "";
        }

        for(int i=activityList.size()-1; i >= 0 ; --i) {
            Pair<String, String > urlTmp = activityList.get(i);
            if (urlTmp.first.equals(locatClass)) {
                return urlTmp.second;
            }
        }
        return "";
    }

    /**
     * 注册scheme 路由, url以该scheme开头时交给对应handler处理
     */
    public void registerSchemePatterns(String url, Handler handle) {
        mSchemePattens.put(url, handle);
    }

    /**
     * 注册url 路由
     */
    public void register(String url, Handler handle) {
        // Duplicates are not removed, so a second registration of an identical pattern is never
        // reached.
        MatchPattern pat = new MatchPattern(url, handle);
        mPattens.add(pat);
    }

    /**
     * 注册一个url 模板和替换
     */
    public void registerRewriter(String url, Rewriter handle) {
        MatchPattern pat = new MatchPattern(url, handle);
        mRewriters.add(pat);
    }

    /**
     * 返回可以匹配的url
     */
    private MatchResult match(List<MatchPattern> patterns, String url) {
        // Returns null for an empty list or a null URL. Otherwise the first pattern, in list
        // order, whose scheme, host and path all fit wins.
        if (patterns == null || patterns.size() == 0 || url == null) {
            return null;
        }

        Uri uri = Uri.parse(url);
        MatchResult result = null;
        for (int pos = 0, len = patterns.size(); pos < len; pos++) {
            MatchPattern pattern = patterns.get(pos);
            result = pattern.match(uri);
            if (result != null) {
                break;
            }
        }

        return result;
    }

    /**
     * 重新构建一个url
     *
     * @return 如果不可以重写，则返回原地址
     */
    private String rewrite(String url) {
        // Each rewriter receives the path and query values from its own match.
        MatchResult result = match(mRewriters, url);
        if (result == null) {
            return url;
        }

        Rewriter cfg = (Rewriter) result.mTag;

        String rewrite = cfg.rewrite(url, new Param(result.mParams));
        // The output is fed back through rewrite until no rewriter matches or the output equals
        // its input. For example, a chain a → b → b stops at b.
        if (rewrite != null && !rewrite.equals(url)) {
            // 简单的循环取值
            return rewrite(rewrite);
        }

        return url;
    }

    void reportRouteError(final Activity activity, String url, Param param, String info) {
        try {
            JSONObject infoObj = new JSONObject();
            infoObj.put("activity", activity.getLocalClassName() + "@" + activity.hashCode());
            infoObj.put("url", url);
            if (param != null) {
                infoObj.put("param", param.toString());
            }
            if (!TextUtils.isEmpty(info)) {
                infoObj.put("extInfo", info);
            }
        } catch (Exception e) {
        }
    }

    private static class MatchPattern {

        private String mPattern;
        private String mSchema;
        private String mHost;
        private List<String> mPathSegments;
        private Object mTag;

        public MatchPattern(String pattern, Object tag) {
            mPattern = pattern;
            mTag = tag;


            int index = pattern.indexOf("://");
            if (index >= 0) {
                mSchema = pattern.substring(0, index);
                index += 3;
                pattern = pattern.substring(index);
            } else {
                mSchema = "";
            }

            // String.split drops trailing empty strings, so "user/:id/" parses the same as
            // "user/:id".
            String[] subs = pattern.split("/");
            mHost = subs[0];

            mPathSegments = new ArrayList<String>();
            for (int i = 1, len = subs.length; i < len; i++) {
                mPathSegments.add(subs[i]);
            }
        }

        public MatchResult match(Uri uri) {

            // compare scheme, ignore scheme if not provide
            String schema = uri.getScheme();
            if (mSchema.length() > 0 && !mSchema.equals(schema)) {
                return null;
            }

            //compare host
            String host = uri.getHost();
            if (mHost.length() > 0 && !mHost.equals(host)) {
                return null;
            }

            // compare path
            List<String> paths = uri.getPathSegments();
            int pathCount = paths == null ? 0 : paths.size();
            // Segment counts must be equal, so "/user/7/edit" never matches "user/:id".
            if (mPathSegments.size() != pathCount) {
                return null;
            }

            MatchResult result = new MatchResult();
            result.mPattern = mPattern;
            result.mParams = new HashMap<String, Object>();
            result.mTag = mTag;

            String key, value;
            // A ':'-prefixed segment captures the URL segment under the name after the colon. Any
            // other segment must equal the URL segment exactly, including case.
            for (int i = 0, pos = 0; i < pathCount; i++, pos++) {
                key = mPathSegments.get(i);
                value = paths.get(pos);

                if (key.startsWith(":")) {
                    result.mParams.put(key.substring(1), value);
                } else if (!key.equals(value)) {
                    return null;
                }
            }

            // add query params
            String query = uri.getEncodedQuery();
            if (query == null) {
                query = "";
            }

            // Query values come from the encoded query and stay percent-encoded. An empty query
            // still yields one pair, storing an empty-string key with an empty value. For "a=b=c",
            // only "b" is kept. A query key named like a path parameter overwrites that parameter.
            String[] pairs = query.split("&");
            int count = pairs == null ? 0 : pairs.length;

            String[] splits;
            for (int i = 0; i < count; i++) {
                splits = pairs[i].split("=");
                value = splits.length > 1 ? splits[1] : "";
                result.mParams.put(splits[0], value);
            }

            return result;
        }
    }

    /**
     * mTag carries the Handler or Rewriter given at registration. mParams is never null on a
     * result returned by MatchPattern.match.
     */
    private static class MatchResult {
        private String mPattern;
        private Map<String, Object> mParams;

        private Object mTag;
    }
}
