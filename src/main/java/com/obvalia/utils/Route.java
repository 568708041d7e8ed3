/*
 * Parses a JSON route description into public fields: heartbeat interval in milliseconds, host IP,
 * port, connection type and the raw JSON text. useTLS derives the transport choice from the
 * connection type. A mutable working flag, true by default, can be flipped by callers.
 */
package com.obvalia.utils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server route parsed from JSON: heartbeat interval in seconds, host ip, port and connection type.
 */
public class Route {
    public long mHeartbeatInterval; // in ms
    public String mHostIp;
    public int mHostPort;
    public String mOriginData;

    /**
     * Starts true, and only setWoring changes it, so every newly parsed route counts as working.
     */
    private boolean isWoring = true;
    public String mConnect;

    /**
     * "heart" and "port" are read with getString and then Integer.parseInt. A missing key throws
     * JSONException, and non-integer text such as "30s" throws NumberFormatException. For example,
     * "heart" of "30" becomes 30000. "connect" is optional and becomes an empty string when
     * absent.
     */
    public Route(String routeInfo) throws JSONException, NumberFormatException {
        mOriginData = routeInfo;
        JSONObject jsonObject = new JSONObject(routeInfo);
        mHeartbeatInterval = TimeUnit.SECONDS.toMillis(Integer.parseInt(jsonObject.getString("heart")));
        mHostIp = jsonObject.getString("ip");
        mHostPort = Integer.parseInt(jsonObject.getString("port"));

        mConnect = jsonObject.optString("connect");
    }

    @Override
    public String toString() {
        return "Route{" +
                "mHeartbeatInterval=" + mHeartbeatInterval +
                ", mHostIp='" + mHostIp + '\'' +
                ", mHostPort=" + mHostPort +
                ", mOriginData='" + mOriginData + '\'' +
                ", mConnect='" + mConnect + '\'' +
                '}';
    }

    /**
     * With no "connect" key, mConnect is the empty string, which is not "bare", so such a route
     * uses TLS.
     */
    public boolean useTLS() {
        // every connection type except "bare" uses TLS
        return !"bare".equals(mConnect);
    }

    public boolean isWoring() {
        return isWoring;
    }

    public void setWoring(boolean woring) {
        isWoring = woring;
    }
}
