/*
 * Maps URLs to handlers. Registered patterns are checked in order against scheme, host and path
 * segments, and ':name' segments and query pairs are captured as params. openUrl sends URLs with
 * one scheme prefix to a scheme handler. Other URLs pass through the first matching rewriter, and
 * then the first matching handler gets the merged params, with Route as the fallback when nothing
 * matches. It also keeps a capped history of activity class names and the URLs that opened them,
 * searched newest first.
 */
package com.obvalia.router;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.obvalia.log.JsonMap;
import com.obvalia.log.Param;
import com.obvalia.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class Router {
    /**
     * A single instance, created eagerly and shared by all callers.
     */
    private static Router instance = new Router();
    /**
     * Handlers and rewriters are tried in registration order, so an earlier pattern wins over a
     * later one that also matches.
     */
    private List<RoutePattern> mPattens = Collections.synchronizedList(new ArrayList<RoutePattern>());
    private List<RoutePattern> mRewriters = Collections.synchronizedList(new ArrayList<RoutePattern>());
    /**
     * History of (activity class name, URL) pairs, oldest first; addUrl and openUrl append to it.
     */
    private List<Pair<String, String>> activityList = new ArrayList<>();
    /**
     * Handlers keyed by a URL scheme prefix.
     */
    private Map<String, Router.RouteHandler> mSchemePattens = new ConcurrentHashMap<>();

    /**
     * When the history reaches 100 entries, the oldest 40 are discarded.
     * The remaining entries are copied into a new list.
     */
    private void deleteOldUrl() {
        if (activityList.size() >= 100) {
            activityList = new ArrayList<>(activityList.subList(40, activityList.size()));
        }
    }

    public static Router instance() {
        return instance;
    }

    /**
     * Returns the first match in list order, or null for an empty list or a null URL.
     */
    private RouteMatch match(List<RoutePattern> routePatterns, String url) {
        if (routePatterns == null || routePatterns.size() == 0 || url == null) {
            return null;
        }

        Uri uri = Uri.parse(url);

        RouteMatch result = null;
        int count = routePatterns.size();
        for (int i = 0; i < count; i++) {
            RoutePattern pattern = routePatterns.get(i);
            result = pattern.match(uri);
            if (result != null) {
                break;
            }
        }
        return result;
    }

    private String rewrite(String url) {
        // Only the first matching rewriter applies, and only once: the URL it returns is not
        // rewritten again, and a URL with no matching rewriter comes back unchanged.
        RouteMatch match = this.match(this.mRewriters, url);
        if (match != null) {
            // The matching rewriter gets the params captured from the URL and gives the URL to route.
            return ((RouteRewriter) RouteMatch.getTag(match)).rewrite(new JsonMap(RouteMatch.getParams(match)));
        }
        return url;
    }

    public void addUrl(Pair<String, String> url) {
        // Pairs with a null or empty name or URL are ignored; each add may trim the history.
        if (url != null && !TextUtils.isEmpty(url.first) && !TextUtils.isEmpty(url.second)) {
            activityList.add(url);
            deleteOldUrl();
        }
    }

    public boolean canRoute(String url) {
        // Rewrites the URL first, the same way openUrl does.
        return this.canRoute(url, true);
    }

    public String findUrlByActivity(String activityName) {
        if (activityList.isEmpty() || TextUtils.isEmpty(activityName)) {
            return "";
        }

        // Searches from the newest entry, so the latest URL opened for that activity is returned;
        // an empty string means none was found.
        for (int i = activityList.size() - 1; i >= 0; --i) {
            Pair<String, String> temp = activityList.get(i);
            if (temp.first.equals(activityName)) {
                return temp.second;
            }
        }
        return "";
    }

    public boolean openUrl(Activity activity, String url) {
        return this.openUrl(activity, url, null);
    }

    public void register(String pattern, RouteHandler handler) {
        // The handler is stored as the pattern's tag and comes back through RouteMatch on a match.
        RoutePattern p = new RoutePattern(pattern, handler);
        this.mPattens.add(p);
    }

    public void registerRewriter(String pattern, RouteRewriter rewriter) {
        // Rewriters share the RoutePattern parsing, so ':name' segments and query pairs reach the
        // rewriter as params.
        RoutePattern p = new RoutePattern(pattern, rewriter);
        this.mRewriters.add(p);
    }

    public void registerSchemePatterns(String scheme, RouteHandler handler) {
        // A second registration for the same scheme replaces the first.
        mSchemePattens.put(scheme, handler);
    }

    public void removeUrl(Pair<String, String> url) {
        // Does nothing unless this exact pair object, compared by reference, is in the history.
        if (url == null || activityList.isEmpty()) {
            return;
        }

        for (int i = activityList.size() - 1; i >= 0; --i) {
            if (url == activityList.get(i)) {
                activityList.remove(url);
                return;
            }
        }
    }

    void reportRouteError(Activity activity, String url, JsonMap params, String extInfo) {
        try {
            JSONObject newParams = new JSONObject();
            newParams.put("activity", activity.getLocalClassName() + "@" + activity.hashCode());
            newParams.put("url", url);
            if (params != null) {
                newParams.put("param", params.toString());
            }
            if (!TextUtils.isEmpty(extInfo)) {
                newParams.put("extInfo", extInfo);
            }
        } catch (Exception e) {
        }

    }

    public boolean canRoute(String url, boolean preRewriteUrl) {
        // With preRewriteUrl false the URL is matched as given, without the rewriters.
        if (preRewriteUrl) {
            url = this.rewrite(url);
        }

        RouteMatch result = this.match(this.mPattens, url);
        boolean canRoute = false;
        if (result != null) {
            canRoute = true;
        }
        return canRoute;
    }

    public boolean openUrl(Activity activity, String url, JsonMap extParams) {
        if (url == null) {
            // A null URL is refused without reporting an error.
            return false;
        }

        // URLs with this prefix skip rewriting and pattern matching and go to the handler
        // registered for exactly that prefix, which gets only the full URL under the key url;
        // extParams are not passed to it.
        if (url.startsWith("palfishoffline://")) {
            RouteHandler handler = this.mSchemePattens.get("palfishoffline://");
            if (handler != null) {
                JsonMap newParams = new JsonMap();
                newParams.set("url", url);

                boolean handled;
                if (handler.handle(activity, newParams)) {
                    handled = true;
                } else {
                    handled = false;
                    this.reportRouteError(activity, url, extParams, "offline handler return false");
                }

                return handled;
            }

            this.reportRouteError(activity, url, extParams, "no handler");
            return false;
        }

        // Other URLs are rewritten before matching, and the rewritten URL is the one recorded in
        // the history and passed on.
        url = this.rewrite(url);
        RouteMatch match = this.match(this.mPattens, url);
        if (match == null) {
            // A path registered on Route opens from here too.
            if (Route.instance().canRoute(url, false)) {
                // When Route takes the URL, no error is reported, and extParams are passed on as a
                // Param built from their map.
                return Route.instance().openUrl(activity, url, extParams == null ? null : new Param(extParams.getMap()));
            }
            this.reportRouteError(activity, url, extParams, "match result is null");
            return false;
        }

        // Params captured from the URL are added after extParams, so on a shared key the URL wins:
        // extParams {id: 1} with a URL param id=2 gives id=2.
        Map<String, Object> params = new HashMap<>();
        if (extParams != null) {
            params.putAll(extParams.getMap());
        }

        if (RouteMatch.getParams(match) != null) {
            params.putAll(RouteMatch.getParams(match));
        }

        RouteHandler handler;
        try {
            handler = (RouteHandler) RouteMatch.getTag(match);
            // Only handlers built with an activity class add a history entry, and the entry is
            // added before the handler runs.
            if (handler.activityClass != null) {
                Pair<String, String> temp = new Pair<>(handler.activityClass.getName(), url);
                addUrl(temp);
            }

            JsonMap redirectParams = new JsonMap(params);
            redirectParams.setOriginalUrl(url);
            if (!handler.handle(activity, redirectParams)) {
                this.reportRouteError(activity, url, extParams, "handler return false");
                return false;
            }
        } catch (Exception e) {
            Logger.e("handle route exception:" + url);
            this.reportRouteError(activity, url, extParams, e.getMessage());
            return false;
        }

        return true;
    }

    private static class RoutePattern {
        private List<String> mPathSegments;
        private String mHost;
        private String mPattern;
        private Object mTag;
        private String mSchema;

        public RoutePattern(String pattern, Object tag) {
            this.mPattern = pattern;
            this.mTag = tag;
            String patternPath = pattern;
            // Without '://' the scheme stays empty, so any scheme matches; user/:id gives the host
            // user and the one segment :id.
            int index = pattern.indexOf("://");
            if (index >= 0) {
                this.mSchema = pattern.substring(0, index);
                patternPath = pattern.substring(index + 3);
            } else {
                this.mSchema = "";
            }

            String[] segments = patternPath.split("/");
            this.mHost = segments[0];
            this.mPathSegments = new ArrayList<>();

            for (int i = 1; i < segments.length; ++i) {
                this.mPathSegments.add(segments[i]);
            }

        }

        public RouteMatch match(Uri uri) {
            String schema = uri.getScheme();
            if (this.mSchema.length() > 0 && !this.mSchema.equals(schema)) {
                return null;
            }

            String host = uri.getHost();
            if (this.mHost.length() > 0 && !this.mHost.equals(host)) {
                return null;
            }

            List<String> pathSegments = uri.getPathSegments();
            int count = this.mPathSegments.size();
            int pathSegmentCount = pathSegments == null ? 0 : pathSegments.size();
            // The segment counts must be equal, since a pattern has no wildcard for extra
            // segments.
            if (count != pathSegmentCount) {
                return null;
            }

            RouteMatch result = new RouteMatch();
            RouteMatch.setPattern(result, this.mPattern);
            RouteMatch.setParams(result, new HashMap<String, Object>());
            RouteMatch.setTag(result, this.mTag);
            int i = 0;

            int j;
            // i and j advance together, so each pattern segment is paired with the URL segment at
            // the same position.
            for (j = 0; i < count; ++j) {
                String patternSegment = this.mPathSegments.get(i);
                String urlSegment = pathSegments.get(j);
                // A segment starting with ':' captures the URL segment under the rest of its name,
                // so :id against 42 stores id=42; any other segment must be equal to the URL
                // segment.
                if (patternSegment.startsWith(":")) {
                    RouteMatch.getParams(result).put(patternSegment.substring(1), urlSegment);
                } else if (!patternSegment.equals(urlSegment)) {
                    return null;
                }

                ++i;
            }

            // The query stays URL-encoded, so captured values keep escapes such as %20.
            String queryString = uri.getEncodedQuery();
            if (queryString == null) {
                queryString = "";
            }

            // An empty query splits into one empty string, which stores an empty key with an empty
            // value.
            String[] queries = queryString.split("&");
            int length = queries == null ? 0 : queries.length;

            for (i = 0; i < length; ++i) {
                String query = queries[i];
                String[] keyValues = query.split("=");
                String value = "";
                if (keyValues.length > 1) {
                    // Text after a second '=' is dropped, so a=b=c stores a=b, and a key with no
                    // '=' gets an empty value.
                    value = keyValues[1];
                }

                // Query pairs are stored after the path params, so a query key with the same name
                // as a captured segment replaces it.
                RouteMatch.getParams(result).put(keyValues[0], value);
            }

            return result;
        }
    }

    /**
     * Gives the URL that a matching URL is routed as, from the params captured from it.
     */
    public interface RouteRewriter {
        String rewrite(JsonMap params);
    }

    /**
     * Base for route targets. handle returns whether the route was taken, and a false return makes
     * openUrl report an error and fail. activityClass, when set, is the name recorded in the
     * history.
     */
    public abstract static class RouteHandler {
        public Class<? extends Activity> activityClass;

        public RouteHandler(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
        }

        public RouteHandler() {
        }

        public abstract boolean handle(Activity activity, JsonMap params);
    }

    /**
     * The result of one pattern match: the pattern text, the params map and the handler or
     * rewriter the pattern was registered with, read through static accessors.
     */
    private static class RouteMatch {
        private String mPattern;
        private Map<String, Object> mParams;
        private Object mTag;

        private RouteMatch() {
        }

        static Map getParams(Router.RouteMatch match) {
            return match.mParams;
        }

        static Object getTag(Router.RouteMatch match) {
            return match.mTag;
        }

        static void setParams(Router.RouteMatch match, Map mParams) {
            match.mParams = mParams;
        }

        static void setPattern(Router.RouteMatch match, String mPattern) {
            match.mPattern = mPattern;
        }

        static void setTag(Router.RouteMatch match, Object mTag) {
            match.mTag = mTag;
        }
    }
}
