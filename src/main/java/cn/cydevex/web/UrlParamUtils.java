/*
 * Reads one query parameter by scanning the raw URL string.
 */
package cn.cydevex.web;

import android.net.Uri;

/**
 * Reads one query parameter of a URL.
 */
public class UrlParamUtils {

    /** The decoded value of the first {@code key} in the URL's query, or null when absent. */
    public static String getParamFromUrl(String url, String key) {
        if (url == null || key == null) {
            return null;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return null;
        }
        // The query ends at the first '#' after '?', so a fragment never leaks into a value.
        int end = url.indexOf('#', start);
        String query = end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Names are compared without decoding, so an encoded key will not match a plain one.
            String name = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                // For "p?x=1&y=a%20b#f" and key y this gives "a b"; a bare "y" with no '=' gives
                // "".
                return eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    public static String getParamByUrl(String url, String key) {
        // Another name for getParamFromUrl, with the same result.
        return getParamFromUrl(url, key);
    }
}
