/*
 * Wraps one shared OkHttp client behind a lazily created singleton that sends JSON, multipart,
 * raw-byte, download and server-sent-event requests and turns each reply into a Result. Relative
 * URLs are joined to a settable base, JSON posts gain common fields from a PostHeaderWriter plus a
 * signature in the query, and requests built through addHeaders carry a trace-id header. Every
 * call passes a timeout interceptor that reads an Integer tag, a logging network interceptor that
 * stores the server IP per Call in static maps, and an optional HTTPDNS resolver that falls back
 * to system DNS. init must run before getInstance.
 */
package com.obvalia.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.obvalia.network.sse.SseClient;
import com.obvalia.network.statistics.StatisticsManager;
import com.obvalia.network.statistics.StatisticsType;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.HexUtils;
import com.obvalia.utils.Logger;
import com.obvalia.utils.jni.StringKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Connection;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.sse.EventSourceListener;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import token.TokenInterceptor;

public class HttpEngine {
    private static final MediaType JSON = MediaType.parse("application/json");
    private static final MediaType STREAM = MediaType
            .parse("application/octet-stream");
    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private static final MediaType AUDIO = MediaType.parse("audio/amr");
    /**
     * Threshold for slow calls. A synchronous or enqueued call whose response arrives more than 5
     * × 1000 ms after it started is reported to HostScheduler and netFailStats as a failure, even
     * when the reply itself succeeded.
     */
    private static final int BAD_CONNECTION_SECONDS = 5;
    private static final LoggingInterceptor LOGGING_INTERCEPTOR = new LoggingInterceptor();
    /**
     * A single instance sits on every client, so timeouts come from the Integer tag on each
     * request, or from the static mTimeOut when the request has none.
     */
    private static final TimeoutInterceptor DYNAMIC_CONNECT_TIMEOUT = new TimeoutInterceptor();
    /**
     * Created at most once, by initializeDns. It stays null when the engine is built while
     * requests are disabled, and in that case the client uses system DNS until setRequestEnable
     * creates the resolver and patches it in.
     */
    private static volatile HttpDnsResolver CUSTOMIZE_DNS = null;
    private static volatile HttpEngine INSTANCE = null;
    /**
     * Replaced rather than mutated whenever an interceptor is added or removed. Request paths copy
     * it into a local before newCall so that each call is built from one client instance.
     */
    private static volatile okhttp3.OkHttpClient HTTP_CLIENT;
    /**
     * Keyed by Call and shared across threads. waitMap gets the start time from the event
     * listener's callStart, and ipMap gets the remote IP seen by LoggingInterceptor, which
     * executeRequest and the enqueue callbacks remove after reporting stats.
     */
    public static Map<Call, Long> waitMap = new ConcurrentHashMap<>();
    public static Map<Call, String> ipMap = new ConcurrentHashMap<>();
    /**
     * Holds the time an IP was last involved in a timeout, written by setThrowable and by
     * onFailure. LoggingInterceptor drops the entry when it sees a new connection to that IP 30
     * minutes or more later.
     */
    public static Map<String, Long> badIps = new ConcurrentHashMap<>();

    /**
     * Hosts that adjustUrl leaves unchanged. Set only through setUploadHost, which ignores null or
     * empty lists, so once set it can be replaced but not cleared.
     */
    public static ArrayList<String> mUploadHost;

    private static FileCheckCallback fileCheckCallback;
    /**
     * Treats a proxy as present only when both the http.proxyHost and http.proxyPort system
     * properties are set. A missing port counts as -1 and gives false, while a non-numeric port
     * makes parseInt throw NumberFormatException.
     */
    public static boolean detectIfProxyExist() {
        String proxyHost = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        if ((proxyHost == null) || (proxyPort == -1)){
            return false;
        }
        return true;
    }

    /**
     * Returns the URL's host, or an empty string when the input is empty or not a valid URL.
     * netFailStats and netSuccessStats pass the result on to the NetStatsListener.
     */
    private String getDomain(String requestUrl) {
        String domain = "";
        if (TextUtils.isEmpty(requestUrl)) {
            return domain;
        }
        try {
            URL url = new URL(requestUrl);
            domain = url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return domain;
    }

    /**
     * Parses the same way as getDomain but falls back to "https" for empty or malformed input, so
     * the stats listener always gets a scheme string.
     */
    private String getProtocol(String requestUrl) {
        String protocol = "https";
        if (TextUtils.isEmpty(requestUrl)) {
            return protocol;
        }
        try {
            URL url = new URL(requestUrl);
            protocol = url.getProtocol();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return protocol;
    }

    /**
     * Acts both as OkHttp's Dns and as the HTTPDNS service's DegradationFilter.
     * shouldDegradeHttpDNS is how bUseHttpDns and a system proxy turn the service off, and lookup
     * then falls back to the system resolver when the service gives no usable addresses.
     */
    private static class HttpDnsResolver implements Dns, DegradationFilter {
        HttpDnsService mHttpDns;
        /**
         * Written by HttpEngine.setUseHttpDns from any thread and read through
         * shouldDegradeHttpDNS on the SDK's side, hence volatile.
         */
        private volatile boolean bUseHttpDns;

        public HttpDnsResolver(Context context, boolean allowHttpDns) {
            // Takes the application context so the service holds no Activity. Allowing expired IPs
            // lets cached answers be used after their TTL, and registering this object as the
            // degradation filter sends every per-host decision through shouldDegradeHttpDNS.
            mHttpDns = HttpDns.getService(context.getApplicationContext(), "YOUR_HTTPDNS_ACCOUNT_ID");
            mHttpDns.setExpiredIPEnabled(true);
            mHttpDns.setDegradationFilter(this);
            // Pre-resolving a fixed set of hosts at construction fills the service's cache before
            // the first lookup for them.
            String[] preResolveHosts = { "m.appdomain.example", "picturebook.appdomain.example", "www.appdomain.example" };
            ArrayList<String> hosts = new ArrayList<String>(Arrays.asList(preResolveHosts));
            mHttpDns.setPreResolveHosts(hosts);
            this.bUseHttpDns = allowHttpDns;
        }

        /**
         * Converts each string with InetAddress.getByName, which does no network lookup for a
         * literal IP. Entries that fail are dropped, so the list can be shorter than the input or
         * empty, and lookup treats an empty list as a miss.
         */
        public static List<InetAddress> parseIps(String[] ips) {
            int n = ips.length;
            List<InetAddress> result = new ArrayList<>();
            for(int i = 0;i<n;i++){
                try {
                    InetAddress address =  InetAddress.getByName(ips[i]);
                    result.add(address);
                } catch (Exception e) {
                    // unresolvable entries are skipped
                }
            }
            return result;
        }

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            long startTime = System.currentTimeMillis();
            try {
                // A null or empty answer, or one in which every entry fails parseIps, falls
                // through to the system resolver below, and the source label passed to the logger
                // changes from the HTTPDNS label to "local".
                String[] ips = mHttpDns.getIpsByHostAsync(hostname);
                List<InetAddress> result = null;
                String source = "ali-httpdns";
                if (ips != null && ips.length > 0) {
                    result = parseIps(ips);
                }
                if (result == null || result.size() == 0) {
                    // 使用本地dns
                    result = Dns.SYSTEM.lookup(hostname);
                    source = "local";
                }
                // The elapsed time covers the HTTPDNS query plus any fallback, and it is reported
                // together with the source that produced the answer. The logger listener may be
                // null and is checked each time.
                int useTime = (int) (System.currentTimeMillis() - startTime);
                if (netWorkLoggerListener != null) {
                    netWorkLoggerListener.logDnsInfo(hostname, result, useTime, null, source);
                }
                return result;
            } catch (Exception e) {
                // Any failure, including a runtime exception from the SDK, is logged with source
                // "local" and rethrown as UnknownHostException. That is the only checked exception
                // OkHttp's Dns.lookup declares, and the host name is prefixed to the message.
                int useTime = (int) (System.currentTimeMillis() - startTime);
                if (netWorkLoggerListener != null) {
                    netWorkLoggerListener.logDnsInfo(hostname, null, useTime, e.getMessage(), "local");
                }
                if (e instanceof UnknownHostException) {
                    throw (UnknownHostException) e;
                }
                throw new UnknownHostException(hostname + ":" + e.getMessage());
            }
        }

        public void setCachedIPEnabled(boolean enable, boolean autoClean) {
            mHttpDns.setCachedIPEnabled(enable, autoClean);
        }

        public void setRegion(String region) {
            mHttpDns.setRegion(region);
        }

        /**
         * Ignores null or empty lists. With useIpv6 the hosts are pre-resolved for IPv6 records;
         * otherwise the service's default request type is used.
         */
        public void setPreResolveHosts(ArrayList<String> hosts, boolean useIpv6) {
            if (hosts == null || hosts.size() == 0) {
                return;
            }
            if (useIpv6) {
                this.mHttpDns.setPreResolveHosts(hosts, RequestIpType.v6);
            } else {
                this.mHttpDns.setPreResolveHosts(hosts);
            }
        }

        @Override
        public boolean shouldDegradeHttpDNS(String hostName) {
            // Returning true tells the service to skip HTTPDNS for this host. That happens
            // whenever a system proxy is configured or HTTPDNS use is switched off, and the host
            // name itself is never consulted.
            if (detectIfProxyExist()) {
                return true;
            }
            return !bUseHttpDns;
        }

    }

    /**
     * Installed as a network interceptor, so it runs once per network attempt with a live
     * connection. That is what lets it read the socket's remote address.
     */
    private static class LoggingInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // IP capture is best effort: any exception from the connection or socket is printed,
            // and the request still proceeds.
            try {
                Connection conn = chain.connection();
                if (conn != null) {
                    String ip = conn.socket().getInetAddress().getHostAddress();
                    if (!TextUtils.isEmpty(ip)) {
                        ipMap.put(chain.call(), ip);
                        //除去地址池中半个小时之前废弃的异常ip
                        if (badIps.containsKey(ip)) {
                            long ipStartTime = badIps.get(ip);
                            // Example: an IP marked at time T is removed only when a connection to
                            // it is seen at T + 1,800,000 ms or later. An earlier reconnect leaves
                            // the mark in place.
                            if (System.currentTimeMillis() - ipStartTime >= 30 * 60 * 1000) {
                                badIps.remove(ip);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            long startTime = System.currentTimeMillis();
            Request request = chain.request();
            // apiName becomes the path relative to the engine's base URL, without the query
            // string. For example, base B and URL B + "user/info?id=3" give "user/info". URLs
            // outside the base give an empty name and skip the statistics below.
            String apiName = request.url().toString(); 
            String baseUrl = "";
            if (!TextUtils.isEmpty(apiName)) {
                if (INSTANCE != null && INSTANCE.mBaseUrl != null && apiName.contains(INSTANCE.mBaseUrl)) {
                    baseUrl = INSTANCE.mBaseUrl;
                    apiName = apiName.replace(baseUrl, "");
                    if (apiName.contains("?")) {
                        apiName = apiName.substring(0, apiName.indexOf("?"));
                    }
                } else {
                    apiName = "";
                }
            }
            try {
                Response response = chain.proceed(request);
                // On success the recorded duration is the gap between OkHttp's sent and received
                // timestamps, not the wall time measured from startTime.
                if (netWorkLoggerListener != null) {
                    netWorkLoggerListener.logHttpInfo(chain.call(), response, chain.connection(), 0);
                }
                if (!TextUtils.isEmpty(apiName)) {
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("apiname", apiName);
                        StatisticsManager.instance().insert(StatisticsType.ApiRequestSuccess,
                                (int) (response.receivedResponseAtMillis() - response.sentRequestAtMillis()),
                                extra);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return response;
            } catch (IOException e) {
                // Failures are logged with wall time measured from before proceed and are recorded
                // as ApiRequestFailed for named APIs. The original exception is rethrown
                // unchanged, so OkHttp's retry logic and the caller's error handling see it.
                int requestTime = (int) (System.currentTimeMillis() - startTime);
                if (netWorkLoggerListener != null) {
                    netWorkLoggerListener.logConnectionError(startTime, chain.call(),
                            request, chain.connection(),
                            requestTime, e);
                }
                if (!TextUtils.isEmpty(apiName)) {
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("apiname", apiName);
                        StatisticsManager.instance().insert(StatisticsType.ApiRequestFailed,
                                requestTime,
                                extra);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                throw e;
            }
        }
    }

        /**
         * Added as the first application interceptor when the client is built. The timeouts it
         * sets on the chain therefore govern the whole call, including the connect that later
         * network interceptors observe.
         */
        public static class TimeoutInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            TimeUnit timeUnit = TimeUnit.SECONDS;

            Request request = chain.request();
            String url = request.url ().toString ();

           // Every request gets connect, read and write timeouts of the seconds tagged on it, or
           // mTimeOut when untagged, which replace the 15 second values set on the builder.
           Integer tagged = request.tag(Integer.class);
           int timeout = tagged != null ? tagged : mTimeOut;
           return chain.withConnectTimeout(timeout, timeUnit)
                    .withReadTimeout(timeout, timeUnit)
                    .withWriteTimeout(timeout, timeUnit)
                    .proceed(request);
        }
    }

    /**
     * Fallback timeout, in seconds, for calls that carry no Integer tag. The download methods and
     * downloadInputStream create their calls without a tag, so they run with this value.
     */
    private static int mTimeOut = 15;

    /**
     * Only the change from disabled to enabled does any work. It creates the resolver if the
     * engine was built while disabled, then injects it into the existing client, because
     * initializeHttpClient could not install a resolver that did not exist yet. A resolver created
     * here starts with HTTPDNS allowed.
     */
    public static void setRequestEnable(Context context, boolean enable) {
        if (!mHttpRequestEnable && enable) {
            initializeDns(context.getApplicationContext(), true);
            updateHttpDNS();
        }
        mHttpRequestEnable = enable;
    }

    /**
     * While this is false, appendPostHeaders returns null and enqueueRequest completes at once
     * with a failed Result without touching the network. The constructor also skips DNS setup,
     * whereas executeRequest and the download methods do not check the flag.
     */
    public static boolean getRequestEnable() {
        return mHttpRequestEnable;
    }

    public static boolean getPrintDebugRespose() {
        return sPrintDebugRespose;
    }

    /**
     * In the test environment adjustUrl leaves upload URLs on their original host.
     */
    private static Boolean sIsTestEnv = false;

    public static void setIsTestEnv(final boolean isTestEnv) {
        sIsTestEnv = isTestEnv;
    }

    private static Boolean sPrintDebugRespose = false;

    // 当前网络环境是否已开启网络请求
    private static boolean mHttpRequestEnable = true;

    public static void setPrintDebugRespose(final boolean print) {
        sPrintDebugRespose = print;
    }

    public interface AppInterceptor extends Interceptor {

    }

    /**
     * Rebuilds the shared client with the interceptor appended after the existing ones. newBuilder
     * keeps the connection pool and dispatcher, so the per-host limit carries over, and calls
     * created earlier keep the old client.
     */
    public void addApplicationInterceptor(AppInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        if (HTTP_CLIENT == null) {
            initializeHttpClient();
        }
        okhttp3.OkHttpClient.Builder builder = HTTP_CLIENT.newBuilder();
        builder.addInterceptor(interceptor);
        HTTP_CLIENT = builder.build();
    }

    /**
     * Same rebuild as addApplicationInterceptor, for the TokenInterceptor type. Adding the same
     * instance twice makes it run twice on each request.
     */
    public void addTokenInterceptor(TokenInterceptor tokenInterceptor) {
        if (tokenInterceptor == null) {
            return;
        }
        if (HTTP_CLIENT == null) {
            initializeHttpClient();
        }
        okhttp3.OkHttpClient.Builder builder = HTTP_CLIENT.newBuilder();
        builder.addInterceptor(tokenInterceptor);
        HTTP_CLIENT = builder.build();
    }

    /**
     * Each call installs another interceptor that appends every entry with a non-empty key and
     * value using addHeader, so calling this twice sends each header twice. The map is read on
     * every request, so later edits to it take effect.
     */
    public void addExtraHeaders(HashMap<String, String> headers) {
        addApplicationInterceptor(new AppInterceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                try {
                    Request request = chain.request();
                    if (request != null) {
                        Request.Builder builder = request.newBuilder();
                        if (headers != null) {
                            for (Map.Entry<String, String> entry : headers.entrySet()) {
                                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                                    builder.addHeader(entry.getKey(), entry.getValue());
                                }
                            }
                        }
                        return chain.proceed(builder.build());
                    }
                } catch (IOException e) {
                    // IO errors from proceed propagate as they are. Any other exception falls
                    // through to sending the original request unchanged.
                    throw e;
                } catch (Exception e) {
                    // fall back to the original request
                }
                return chain.proceed(chain.request());
            }
        });
    }

    /**
     * Network interceptors added here run after LOGGING_INTERCEPTOR, once per network attempt, and
     * can see the connection.
     */
    public void addNetworkInterceptor(AppInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        if (HTTP_CLIENT == null) {
            initializeHttpClient();
        }

        okhttp3.OkHttpClient.Builder builder = HTTP_CLIENT.newBuilder();
        builder.addNetworkInterceptor(interceptor);
        HTTP_CLIENT = builder.build();
    }

    /**
     * Removal matches by the list's equals, which for interceptors is normally identity, so the
     * same instance that was added must be passed. An unknown interceptor leaves the list
     * unchanged, but the client is still rebuilt.
     */
    public void removeNetworkInterceptor(AppInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        if (HTTP_CLIENT == null) {
            initializeHttpClient();
        }

        okhttp3.OkHttpClient.Builder builder = HTTP_CLIENT.newBuilder();
        builder.networkInterceptors().remove(interceptor);
        HTTP_CLIENT = builder.build();
    }

    // Common headers writer before posting
    public interface HttpCallbacks {
        interface ResultCallback extends EngineRequest.ResponseCallback {
        }
    }

    /**
     * Called by appendPostHeaders to add common fields into the JSON body. That body is then
     * signed for JSON posts, or URL-encoded into the query by httpGet.
     */
    public interface PostHeaderWriter {
        void appendHeader(JSONObject header);
    }
    private PostHeaderWriter mPostHeaderWriter;

    private String mBaseUrl;

    /**
     * Host that adjustUrl substitutes into upload URLs; it can be changed through setAdjustUrl.
     */
    private String mAdjustUrl = "upload.appdomain.example";
    private boolean bUseHttpDns = true;

    /**
     * The order matters: the resolver must exist before initializeHttpClient so the builder can
     * install it. When requests are disabled, the client starts with system DNS.
     */
    private HttpEngine(Context context) {
        NetworkReceiver.register(context);
        if (mHttpRequestEnable) {
            initializeDns(context, this.bUseHttpDns);
        }
        initializeHttpClient();
    }

    public static void setDownloadCheckCallback(FileCheckCallback callback) {
        fileCheckCallback = callback;
    }

    /**
     * shouldDegradeHttpDNS reads the resolver's copy of the flag. When no resolver exists yet,
     * only the engine field changes.
     */
    public void setUseHttpDns(boolean useHttpDns) {
        this.bUseHttpDns = useHttpDns;
        if (CUSTOMIZE_DNS != null) {
            CUSTOMIZE_DNS.bUseHttpDns = useHttpDns;
        }
    }

    /**
     * This and the pre-resolve and region setters below forward to the resolver and do nothing
     * when it has not been created.
     */
    public void setCachedIPEnabled(boolean enable, boolean autoCleanHost) {
        if (CUSTOMIZE_DNS != null) {
            CUSTOMIZE_DNS.setCachedIPEnabled(enable, autoCleanHost);
        }
    }

    public void setHttpDnsRegion(String region) {
        if (CUSTOMIZE_DNS != null && !TextUtils.isEmpty(region)) {
            CUSTOMIZE_DNS.setRegion(region);
        }
    }

    public void setPreResolveHosts(ArrayList<String> hosts, boolean useIpv6) {
        if (CUSTOMIZE_DNS != null) {
            CUSTOMIZE_DNS.setPreResolveHosts(hosts, useIpv6);
        }
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
        if (CUSTOMIZE_DNS != null) {
            CUSTOMIZE_DNS.setPreResolveHosts(hosts, false);
        }
    }

    /**
     * Double-checked creation on the class lock. CUSTOMIZE_DNS is volatile so other threads see a
     * fully built resolver, and the allow flag of the first caller wins.
     */
    private static void initializeDns(Context context, boolean allowUseHttpDns) {
        if (CUSTOMIZE_DNS != null) {
            return;
        }
        synchronized (HttpEngine.class) {
            if (CUSTOMIZE_DNS == null) {
                CUSTOMIZE_DNS = new HttpDnsResolver(context, allowUseHttpDns);
            }
        }
    }

    /**
     * Builds the shared client once under the class lock. Later changes to its configuration go
     * through newBuilder copies instead of this method.
     */
    private void initializeHttpClient() {
        if (HTTP_CLIENT != null) {
            return;
        }
        synchronized (HttpEngine.class) {
            if (HTTP_CLIENT == null) {
                okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

                builder.addInterceptor(DYNAMIC_CONNECT_TIMEOUT);
                // These 15-second defaults are overridden on every call, because
                // TimeoutInterceptor always sets all three timeouts from the tag or from mTimeOut.
                builder.connectTimeout(15, TimeUnit.SECONDS);
                builder.readTimeout(15, TimeUnit.SECONDS);
                builder.writeTimeout(15, TimeUnit.SECONDS);

                builder.retryOnConnectionFailure(true);
                if (CUSTOMIZE_DNS != null) {
                    builder.dns(CUSTOMIZE_DNS);
                }

                builder.hostnameVerifier(HostVerifierFactory.getHostNameVerifier());

                builder.addNetworkInterceptor(LOGGING_INTERCEPTOR);

                builder.cookieJar(new WebViewCookieJar());

                // A new listener is created per call, and it only records the call's start time in
                // waitMap.
                builder.eventListenerFactory(new EventListener.Factory() {
                    @Override
                    public EventListener create(Call call) {
                        return new EventListener() {
                            @Override
                            public void callStart(Call call) {
                                waitMap.put(call, System.currentTimeMillis());
                            }
                        };
                    }
                });

                HTTP_CLIENT = builder.build();
                // The dispatcher is shared by every client later derived through newBuilder. This
                // limit of 10 concurrent calls per host, above OkHttp's default of 5, therefore
                // stays in force after interceptors are added.
                HTTP_CLIENT.dispatcher().setMaxRequestsPerHost(10);
            }
        }
    }

     /**
      * OkHttpClient keeps its Dns in a final field with no setter, so the resolver is written by
      * reflection into the declared field named dns. A failure is only logged, and the client
      * keeps its current Dns.
      */
     private static void updateHttpDNS() {
        if ((HTTP_CLIENT == null) || (CUSTOMIZE_DNS == null)) {
            return;
        }
        synchronized (HttpEngine.class) {
            // Checked again under the lock because the check before the lock ran unsynchronized.
            if (HTTP_CLIENT == null) {
                return;
            }
            try {
                Field dns = HTTP_CLIENT.getClass().getDeclaredField("dns");
                dns.setAccessible(true);
                dns.set(HTTP_CLIENT, CUSTOMIZE_DNS);
                Logger.d("replace dns sucess");
            }catch (Exception e){
                e.printStackTrace();
                Logger.d("replace dns error");
            }
        }
    }

    // A result holder for both the parsed JSON result and the raw data
    public static class Result {

        /**
         * A Result is filled by parseResponse, the download methods or setThrowable, and then
         * analyze derives _succ, _errorCode, _errMsg and _data from it. ErrorCate separates
         * failures judged from HTTP or the network from ret codes sent by the server.
         */
        public enum ErrorCate {
            kErrorCateDefault,
            kErrorCateServerRet,
        }

        /**
         * These are the values isAuthFail returns: -1 means no authentication failure, -11 a token
         * failure and -12 a visitor token failure. Network-side codes 1000 to 1002 and raw HTTP
         * statuses are positive.
         */
        public static final int kTokenAuthSucc = -1;
        public static final int kErrorTokenAuthFail = -11;

        public static final int kVisitorTokenAuthFail = -12;

        // 业务错误都采用负数表示，网络错误采用正数表示
        public static final int kErrorException = 1000; // 未知网络错误
        public static final int kErrorNetworkDisconnected = 1001; //网络层次不可达
        public static final int kErrorUnknownHostException = 1002; // dns解析错误

        public int _httpStatus; // present regardless of API result
        public Headers _headers;
        public String _respondStr;
        public String _downFilePath;
        public String _contentType;
        public JSONObject _obj = new JSONObject(); //available only when context is JSON and status is 200

        /**
         * analyze sets this to the body's data object or to an empty object. Callers can read it
         * without a null check, except when analyze returned early and left it null.
         */
        public JSONObject _data; //业务数据
        public boolean _succ;
        public InputStream _inputSteam;

        private String mSuccMsg;

        public ErrorCate mErrorCate = ErrorCate.kErrorCateDefault;
        public int _errorCode = 0;
        private String _errMsg; // (client) error message

        public String errMsg() {
            return _errMsg;
        }

        public String succMsg() {
            return mSuccMsg;
        }

        private Throwable _error;

        public Throwable getError(){
            return _error;
        }

        // whether the result is finally successfully
        public void analyze(boolean isJSON) {
            // An earlier message, from a JSON parse failure, a download check or an exception,
            // leaves the result untouched: _succ stays false and _data stays null.
            if (_errMsg != null) {
                return;
            }
            // JSON results succeed only when the parsed body has ret equal to 1. Other results
            // succeed on any 2xx status.
            if (isJSON) {
                setSuccFlag();
            } else {
                _succ = isHttpSucc();
            }
            if (!_succ) {

                // Failures are classified in order: no connectivity, then a non-2xx HTTP status,
                // then a business error read from the body. For example, a 200 reply with ret 5
                // and msg M gives category ServerRet, code 5 and message M, while a 500 reply
                // gives code 500 and a localized message ending in 500.
                if (!NetworkReceiver.isNetworkConnected()) {
                    _errorCode = Result.kErrorNetworkDisconnected;
                    _errMsg = DeviceUtils.isLanguageChinese()? "您的网络状况较差，请检查网络连接~" :"Your network connection is poor, please check it.";
                    _data = new JSONObject();
                } else if (!isHttpSucc()) {
                    // 非业务逻辑错误之http错误, http的错误码
                    _errorCode = _httpStatus;
                    _errMsg = getClientErrorMsg(isJSON);
                    _data = new JSONObject();
                } else {
                    // 业务逻辑错误之返回错误 server返回错误码和错误消息
                    mErrorCate = ErrorCate.kErrorCateServerRet;
                    _errorCode = _obj.optInt("ret"); // server error code (as opposed to HTTP code)
                    _errMsg = getServerDefinedErrorMsg();
                _data = _obj.optJSONObject("data");
                    // 为了规避 data如果为null 的问题
                    if (_data == null) {
                        _data = new JSONObject();
                    }
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("url", mUrl);
                    jsonObject.put("errorMsg", _errMsg);
                    jsonObject.put("errorCode", _errorCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (isJSON) {
                // On success, _data falls back to an empty object, and the body's msg is kept as
                // the success message, which is empty when absent.
                _data = _obj.optJSONObject("data");
                mSuccMsg = _obj.optString("msg");
                if (_data == null) {
                    _data = new JSONObject();
                }
            }
        }
       
        public String mUrl;

        /**
         * Integer division picks the status class: 204 / 100 = 2 passes, 304 / 100 = 3 fails, and
         * an unset status of 0 fails.
         */
        public boolean isHttpSucc() {
            return 2 == _httpStatus / 100;
        }

        /**
         * Only ever sets _succ to true, never back to false. It returns the ret it read, which is
         * 0 when the field is absent or not numeric.
         */
        private int setSuccFlag() {
            int ret = 0;
            if(_obj != null){
                 ret = _obj.optInt("ret");
            }

            if (1 == ret) {
                _succ = true;
            }
            return ret;
        }

        private String getServerDefinedErrorMsg() {
            return _obj.optString("msg");
        }

        /**
         * Statuses 401, 400 and 404 get fixed localized messages, and the 404 wording differs
         * between JSON services and files. Any other status is appended to a generic message.
         */
        private String getClientErrorMsg(boolean isJSON) {
            if (SC_UNAUTHORIZED == _httpStatus) {
                return DeviceUtils.isLanguageChinese() ? "服务器认证失败" : " Server authorization failure";
            } else if (SC_BAD_REQUEST == _httpStatus) {
                return DeviceUtils.isLanguageChinese() ? "请求参数错误" : "Requested parameters error";
            } else if (SC_NOT_FOUND == _httpStatus) {
                return isJSON ? (DeviceUtils.isLanguageChinese() ? "请求服务不存在" : "non-existent requested service")
                        : (DeviceUtils.isLanguageChinese() ? "请求文件不存在" : "non-existent requested doc");
            } else {
                return (DeviceUtils.isLanguageChinese() ? "服务器处理失败，错误码: " : "Server process error, msg: ")
                        + _httpStatus;
            }
        }

        public void setErrMsg(String msg) {
            _errMsg = msg;
        }

        /**
         * HTTP 401 counts only in the default category, while -11 and -12 count only as server ret
         * codes, so a 200 body with ret -11 returns -11. A visitor failure is reported as -12, and
         * everything else as kTokenAuthSucc.
         */
        public int isAuthFail() {
            if ((ErrorCate.kErrorCateDefault == mErrorCate && SC_UNAUTHORIZED == _errorCode)
                    || (ErrorCate.kErrorCateServerRet == mErrorCate && kErrorTokenAuthFail == _errorCode)
                    || (ErrorCate.kErrorCateServerRet == mErrorCate && kVisitorTokenAuthFail == _errorCode)) {
                if (_errorCode == kVisitorTokenAuthFail) {
                    return kVisitorTokenAuthFail;
                }
                return kErrorTokenAuthFail;
            }

            return kTokenAuthSucc;
        }

        //client error (错误，异常)
        private void setThrowable(Call call, Throwable e) {
            // Sets the message and code from the exception, overwriting any message set before.
            // With no connectivity the exception type is ignored and code 1001 is used.
            _error = e;
            Logger.w(e.toString());
            if (!NetworkReceiver.isNetworkConnected()) {
                _errorCode = Result.kErrorNetworkDisconnected;
                _errMsg = DeviceUtils.isLanguageChinese() ? "您的网络状况较差，请检查网络连接~" : "Your network connection is poor, please check it.";
            } else {
                String exceptionType = e.getClass().getSimpleName();
                // Timeouts get a plain localized text and mark the call's server IP in badIps.
                // Socket, interrupt, TLS and DNS errors get a localized prefix before the class
                // name. For example, UnknownHostException gives the prefix +
                // "UnknownHostException" and code 1002, while a plain IOException gives
                // "IOException" and code 1000.
                if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
                    exceptionType = DeviceUtils.isLanguageChinese() ? "网络连接超时" : "Connection timeout";
                    if (ipMap.containsKey(call)) {
                        String ip = ipMap.get(call);
                        if (!TextUtils.isEmpty(ip)) {
                            HttpEngine.badIps.put(ip, System.currentTimeMillis());//地址切换计时
                        }
                    }
                } else if (e instanceof SocketException || e instanceof InterruptedException || e instanceof SSLException || e instanceof UnknownHostException) {
                    String prefix = DeviceUtils.isLanguageChinese() ? "网络连接异常，请检查网络后重试: " : "Network exception, please check it: ";
                    exceptionType = prefix + exceptionType;
                }
                if (e instanceof UnknownHostException) {
                    _errorCode = Result.kErrorUnknownHostException;
                } else {
                    _errorCode = Result.kErrorException;
                }
                // getSimpleName is empty for anonymous exception classes, so a generic localized
                // message is used instead.
                if (TextUtils.isEmpty(exceptionType)) {
                    exceptionType = DeviceUtils.isLanguageChinese() ? "网络连接异常，请检查网络后重试" : "Network exception, please check it.";
                }
                _errMsg = exceptionType;
            }
        }
    }

    /**
     * Guarantees a plf-trace-id header made of a random UUID, a dash and the current millis. When
     * the caller's map lacks the header, the id is put into that same map, so reusing the map on a
     * later request reuses the id. addHeader appends, so a name already present on the builder is
     * sent twice.
     */
    private static void addHeaders(final Request.Builder requestBuilder,
            final LinkedHashMap<String, String> headers) {
        LinkedHashMap<String, String> newHeaders = headers;
        if (newHeaders == null) {
            newHeaders = new LinkedHashMap<>();
            newHeaders.put("plf-trace-id",
                    UUID.randomUUID().toString() + "-" + System.currentTimeMillis());
        } else {
            if (!newHeaders.containsKey("plf-trace-id")) {
                newHeaders.put("plf-trace-id",
                        UUID.randomUUID().toString() + "-" + System.currentTimeMillis());
            }
        }

        for (Map.Entry<String, String> entry : newHeaders.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * A simple HTTP request engine to JSON-based services.
     *
     * @param isJSON     Is JSON based request.
     * @param autoCancle whether the common post headers are appended to the url as query parameters
     */

    public Result httpGet(final String url, final boolean isJSON,
            final LinkedHashMap<String, String> headers,
            final boolean autoCancle) {
        // Example with autoCancle: "x?a=1" becomes "x?a=1&" followed by the encoded common fields,
        // and "x" becomes "x?" followed by them. GET requests are not signed. Any exception,
        // including one thrown by Request.Builder for a bad URL, is printed and null is returned.
        try {
            String req = absoluteUrl(url);
            Request.Builder requestBuilder = new Request.Builder();
            if (autoCancle) {
                if (!req.contains("?")) {
                    req += "?";
                } else if (!req.endsWith("&")) {
                    req += "&";
                }
                req += jsonToUrlEncoding(appendPostHeaders(null));
            }
            requestBuilder.url(req);
            requestBuilder.get();
            addHeaders(requestBuilder, headers);
            Request request = requestBuilder.build();
            return executeRequest(new EngineRequest(request, null), isJSON);
        } catch (Exception e) {
             e.printStackTrace();
            return null;
        }
    }

    /**
     * Keys are written raw and values are URL-encoded as UTF-8, joined by "&"; for example, a
     * value "x y" under key a gives "a=x+y". JSONObject.NULL prints as "null", and an exception
     * stops encoding and returns what was built so far.
     */
    private static String jsonToUrlEncoding(JSONObject headers) {
        if (headers == null) {
            return "";
        }
        Iterator<String> iter = headers.keys();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            while (iter.hasNext()) {
                String key = iter.next();
                Object value = headers.opt(key);
                stringBuilder.append(key);
                stringBuilder.append('=');
                stringBuilder.append(URLEncoder.encode(value.toString(), "utf-8"));
                if (iter.hasNext()) {
                    stringBuilder.append('&');
                }
            }
        } catch (Exception e) {
            // return what has been encoded so far
        }
        return stringBuilder.toString();
    }
  private static NetWorkLogger netWorkLoggerListener;

    public static void setNetWorkLoggerListener(NetWorkLogger logger) {
        netWorkLoggerListener = logger;
    }

    private static LogManagerListener logManagerListener;

    public static void setLogManagerListener(LogManagerListener listener) {
        logManagerListener = listener;
    }

    /**
     * Builds a signed JSON POST the same way httpPost does and streams the reply through SseClient
     * on the shared client. Errors while building are printed, and the listener is then never
     * called.
     */
    public void httpSSE(String url, JSONObject postData, int timeoutInSeconds,
            LinkedHashMap<String, String> extraHeaders, EventSourceListener listener) {
        try {
            String req = absoluteUrl(url);
            postData = appendPostHeaders(postData);
            String data;
            if (postData == null) {
                data = "{}";
            } else {
                data = postData.toString();
            }

            Request.Builder requestBuilder = new Request.Builder();
            // The signature covers the exact body string that is sent, so the body must not change
            // after sign runs. appendSign then adds sign and v=1 to the query.
            req = appendSign(req, sign(data));

            requestBuilder.url(req);
            RequestBody body = RequestBody.create(JSON, data);
            requestBuilder.post(body);
            addHeaders(requestBuilder, extraHeaders);
            Request request = requestBuilder.build();
            executeSSERequest(new EngineRequest(request), true,timeoutInSeconds,listener);
        } catch (Exception e) {
             e.printStackTrace();
        }
    }
    private void executeSSERequest(EngineRequest req, boolean isJSON, int timeoutInSeconds, EventSourceListener listener) {

        if (req.mRawRequest == null) {
            throw new InvalidParameterException("should set mRawRequest for req parameter");
        }

        // The timeout is tagged on this stream's request, which TimeoutInterceptor reads, so it
        // applies only to this SSE stream.
        OkHttpClient callClient = HTTP_CLIENT;
        new SseClient(req.mRawRequest.newBuilder().tag(Integer.class, timeoutInSeconds).build(),
                listener).connect(callClient);
    }

    public void httpPostAsync(String url, byte[] socketData,
            final EngineRequest.ResponseCallback callback) {
        httpPostAsync(url, socketData, callback, 15);
    }

    /**
     * These convenience overloads fix the timeout at 15 seconds and delegate to the full httpPost.
     */
    public Result httpPost(String url, JSONObject postData) {
        return httpPost(url, postData, 15, null);
    }

    public Result httpPost(String url, JSONObject postData, LinkedHashMap<String, String> header) {
        return httpPost(url, postData, 15, header);
    }

    /**
     * Signs and enqueues like httpPost but adds no headers, so no trace id is sent. Returns the
     * EngineRequest so the caller can cancel it, or null if building failed, in which case the
     * callback is never called.
     */
    public EngineRequest httpPostAsync(String url, JSONObject postData,
            final EngineRequest.ResponseCallback callback) {
        try {
            String req = absoluteUrl(url);
            postData = appendPostHeaders(postData);
            String data;
            if (postData == null) {
                data = "{}";
            } else {
                data = postData.toString();
            }

            Request.Builder requestBuilder = new Request.Builder();
            req = appendSign(req, sign(data));

            requestBuilder.url(req);
            RequestBody body = RequestBody.create(JSON, data);
            requestBuilder.post(body);
            Request request = requestBuilder.build();
            EngineRequest engReq = new EngineRequest(request, callback);
            enqueueRequest(engReq, true);
            return engReq;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds no common fields and no signature. The reply is parsed as JSON only when isPalfishUrl
     * accepts the resolved URL; otherwise success is judged from the HTTP status alone.
     */
    public EngineRequest httpGetAsync(String url, LinkedHashMap<String, String> headers,
            EngineRequest.ResponseCallback callback) {
        try {
            
            String req = absoluteUrl(url);

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(req);

            requestBuilder.get();
            addHeaders(requestBuilder, headers);
            Request request = requestBuilder.build();
            EngineRequest engReq = new EngineRequest(request, callback);
            enqueueRequest(engReq, isPalfishUrl(req));
            return engReq;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts FileUtils' hex digest into raw bytes and then into Base64, the form a Content-MD5
     * header uses. Base64.DEFAULT ends with a newline, which the caller trims. Returns an empty
     * string when hashing fails, and the caller then falls back to the length check.
     */
    private String getDownloadMd5(File file) {
        String md5 = null;
        if (file != null) {
            try {
                md5 = Base64.encodeToString(HexUtils.decodeHex(FileUtils.MD5(file)), Base64.DEFAULT);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return md5 == null ? "" : md5;
    }

    private void notifyFileCheckFailured(String msg) {
        FileCheckCallback callback = fileCheckCallback;
        if (callback != null) {
            callback.failure(msg);
        }
    }

    /**
     * Downloads into a temporary file, checks it, and renames it to filename, optionally with a
     * suffix taken from the Content-Type. Check failures become the Result's message, and
     * analyze(false) judges the rest from the HTTP status.
     */
    public Result dowloadFileWithSufix(String url, final String filename, JSONObject postData,
            boolean enableResume, boolean verifyHeader, boolean autoAddSufix,
            DownloadTask.DownloadProgressListener observer,
            int notifyInterval) { //下载
        String req = absoluteUrl(url); // the request URL

        File file;
        // Resumable downloads use the fixed name filename.tmp so that a later call finds the
        // partial data. Otherwise the temporary name gets a random suffix from 0 to 999 and is
        // deleted first.
        if (enableResume) {
            file = downloadTmpFile(filename);
        } else {
            file = new File(filename + ".tmp." + (int) (Math.random() * 1000));
            file.delete();
        }

        File dir = file.getParentFile();
        if ((dir != null) && (!dir.exists())) {
            dir.mkdirs();
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(req);
        if (postData == null) {
            requestBuilder = requestBuilder.get();
        } else {
            RequestBody body = RequestBody.create(JSON, postData.toString());
            requestBuilder = requestBuilder.post(body);
        }

        // if enable re-download
        if (enableResume) {
            long size = file.length();
            if (size > 0) {
                // Example: with 1000 bytes already in filename.tmp, the request sends "Range:
                // bytes=1000-" to ask for the rest.
                requestBuilder.header("Range", "bytes=" + size + "-");
            }
        }
        Result result = new Result();
        // Uses the shared client directly without a timeout tag, so TimeoutInterceptor applies
        // mTimeOut. mHttpRequestEnable is not checked on this path.
        Call call = HTTP_CLIENT.newCall(requestBuilder.build());
        InputStream is = null;
        FileOutputStream fs = null;
        OutputStream outStream = fs;
        try {
            Response response = call.execute();
            result._httpStatus = response.code();
            result._headers = response.headers();
            boolean succ = result.isHttpSucc();
            // With verifyHeader, a 2xx reply must carry at least one sdserververify header.
            // Otherwise the download counts as failed, and the body is closed without being read.
            if (succ && verifyHeader) {
                List<String> identifys = response.headers("sdserververify");
                if (identifys == null || identifys.size() == 0) {
                    result.setErrMsg("响应头校验失败");
                    succ = false;
                }
            }

            String newMd5 = null;
            String contentLength = null;
            boolean isGzip = false;
            String contentType = null;
            if (result._headers != null) {
                // Header names are compared in lower case. Any Content-Encoding, not only gzip,
                // sets isGzip, and that later turns off the length check.
                for (String key : result._headers.names()) {
                    if (key != null) {
                        if (TextUtils.equals(key.toLowerCase(), "content-md5")) {
                            newMd5 = result._headers.get(key);
                        }
                        if (TextUtils.equals(key.toLowerCase(), "content-length")) {
                            contentLength = result._headers.get(key);
                        }
                        if (TextUtils.equals(key.toLowerCase(), "content-encoding")) {
                            isGzip = true;
                        }
                        if (TextUtils.equals(key.toLowerCase(), "content-type")) {
                            contentType = result._headers.get(key);
                        }
                    }
                }
            }

            if (succ) {
                // check if the partial download works
                List<String> rangeValues = response.headers("Content-Range");
                // A server that ignores Range answers without Content-Range and sends the whole
                // file, so the partial file is deleted and writing restarts at 0. resumeOffset
                // then holds how many bytes remain on disk before this body is written.
                if (file.length() > 0 && (rangeValues == null || rangeValues.size() == 0)) {
                    file.delete(); // this file is marked for potentially supporting re-download, but server does not accept that
                }
                long resumeOffset = file.length();

                // Consume the body
                ResponseBody body = response.body();
                if (body != null) {
                    long size = file.length();
                    // body.contentLength() is -1 when the length is unknown, and the reported
                    // total is then one less than the bytes already on disk.
                    long totalSize = size + body.contentLength();
                    long updateTime = 0;
                    if (observer != null) {
                        observer.onDownloadProgressUpdate((int)totalSize, (int)size);
                    }
                    // Appends when resuming, so bytes kept after a Range reply stay at the front
                    // of the file. The progress listener fires on the first chunk because
                    // updateTime starts at 0, and after that at most once per notifyInterval
                    // milliseconds.
                    fs = new FileOutputStream(file, enableResume); // false means overwritten
                    outStream = fs;
                    is = body.byteStream();
                    byte[] buffer = new byte[BUF_SIZE];
                    int count = 0;
                    while ((count = is.read(buffer)) != -1) {
                        outStream.write(buffer, 0, count);
                        if (observer != null) {
                            size += count;
                            long currentTime = System.currentTimeMillis();
                            if (currentTime > updateTime + notifyInterval) {
                           	observer.onDownloadProgressUpdate((int)totalSize, (int)size);
                                updateTime = currentTime;
                            }
                        }
                    }
                }

                //检查下载下来的文件是否为空
                if (0 == file.length()) {
                    result._httpStatus = SC_NOT_FOUND; //这里替换一下状态码
                } else {
                    File newFile;
                    // Example: Content-Type image/png with filename "a" saves the file as "a.png"
                    // and sets _downFilePath and _contentType. A type whose subtype the name
                    // already ends with, or one that does not split into exactly two parts, keeps
                    // filename.
                    if (!TextUtils.isEmpty(contentType) && autoAddSufix) {
                        String[] splitArr = contentType.split("/");
                        if (splitArr.length == 2 && !filename.endsWith("." + splitArr[1])) {
                            newFile = new File(filename + "." + splitArr[1]);
                            result._downFilePath = filename + "." + splitArr[1];
                            result._contentType = contentType;
                        } else {
                            newFile = new File(filename);
                        }
                    } else {
                        newFile = new File(filename);
                    }
                    // rename the file to the desired one
                    newFile.delete();
                    // The target is deleted first so that an older copy at that path is replaced.
                    // A failed rename leaves the data at the temporary path and reports an error.
                    if (!file.renameTo(newFile)) {
                        result.setErrMsg("重命名文件失败");
                    } else {
                        //检查MD5
                        if (!TextUtils.isEmpty(newMd5)) {
                            // With a Content-MD5 header the file is hashed, and a mismatch deletes
                            // the file and notifies fileCheckCallback. When hashing yields
                            // nothing, or no MD5 header was sent, the Content-Length check runs
                            // instead.
                            String fileMD5 = null;
                            fileMD5 = getDownloadMd5(newFile);
                            if (!TextUtils.isEmpty(fileMD5)) {
                                if (!TextUtils.equals(newMd5.trim(), fileMD5.trim())) {
                                    result.setErrMsg("文件MD5校验失败");
                                    if (!newFile.delete()) {
                                        Log.e("download", "delete file failure: " + newFile.getAbsolutePath());
                                    }
                                    Log.i("download", "check failure");
                                    notifyFileCheckFailured("getFile response data MD5 error, fileUrl: "
                                            + req + ", data length: " + newFile.length()
                                            + ", responseMD5: " + newMd5 + ", fileMD5:"
                                            + fileMD5.trim());
                                } else {
                                    Log.i("download", "check success");
                                }
                            } else if (!isGzip && !TextUtils.isEmpty(contentLength) && TextUtils.isDigitsOnly(contentLength)
                                    && !TextUtils.equals(contentLength, String.valueOf(newFile.length() - resumeOffset))) {  //检查文件大小
                                // Length check example: resumed from 1000 bytes with
                                // Content-Length 500, a final file of 1500 bytes gives 1500 − 1000
                                // = 500 and passes. A final file of 1400 bytes fails, and the file
                                // is deleted.
                                newFile.delete();
                                result.setErrMsg("文件大小不匹配");
                                notifyFileCheckFailured("getFile response data error, fileUrl: "
                                        + req + ", download length: " + newFile.length()
                                        + ", Content-Length: " + contentLength);
                            }
                        } else if (!isGzip && !TextUtils.isEmpty(contentLength) && TextUtils.isDigitsOnly(contentLength)
                                && !TextUtils.equals(contentLength, String.valueOf(newFile.length() - resumeOffset))) {  //检查文件大小
                            newFile.delete();
                            result.setErrMsg("文件大小不匹配");
                            notifyFileCheckFailured("getFile response data error, fileUrl: "
                                    + req + ", download length: " + newFile.length()
                                    + ", Content-Length: " + contentLength);
                        }
                    }
                }
            } else {
                // A non-2xx reply, or one that failed header verification, is closed without being
                // read. A resumable partial file is left in place for a later Range request.
                response.close();
            }
        } catch (IOException e) {
            // The message set here is overwritten by setThrowable right after, which takes both
            // the message and the code from the exception type.
            String msg = e.getMessage();
            Log.e(this.getClass().getSimpleName(), msg);
            result.setErrMsg(msg);
            result.setThrowable(call, e);
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After a successful rename nothing remains at the temporary path. This removes leftovers
        // of failed non-resumable downloads, while resumable temporary files are kept.
        if (!enableResume) {
            file.delete(); // clean the temp file
        }
        // analyze(false) returns early when any message was set above. Otherwise success follows
        // the 2xx status, which the empty-file case has already turned into 404.
        result.analyze(false);
        return result;

    }

    /**
     * The same download with the suffix logic switched off, so the file always ends up at
     * filename.
     */
    public Result downloadFile(String url, final String filename, JSONObject postData,
            boolean enableResume, boolean verifyHeader,
           DownloadTask.DownloadProgressListener observer,
            int notifyInterval) { //下载
                return dowloadFileWithSufix(url, filename, postData, enableResume, verifyHeader, false, observer, notifyInterval);
    }

    /**
     * Returns the open body stream on a 2xx reply. The caller owns it and must close it to release
     * the connection. Any other status, an IOException or a missing body yields null.
     */
    public InputStream downloadInputStream(String url) { //下载
        String req = absoluteUrl(url); // the request URL
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(req);
        requestBuilder = requestBuilder.get();

        Result result = new Result();
        Call call = HTTP_CLIENT.newCall(requestBuilder.build());
        try {
            Response response = call.execute();
            result._httpStatus = response.code();
            result._headers = response.headers();
            if (result.isHttpSucc()) {
                ResponseBody body = response.body();
                if (body != null) {
                    return body.byteStream();
                }
            } else {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The header map goes through Headers.of outside the try, so an invalid name or value throws
     * to the caller. On a 2xx reply the Result holds the open stream, which the caller must close;
     * otherwise the method returns null.
     */
    public Result downloadInputStream(String url, Map<String, String > header) { //下载
        String req = absoluteUrl(url); // the request URL
        Request.Builder requestBuilder = new Request.Builder();
        if (header != null) {
            Headers headers = Headers.of(header);
            requestBuilder.headers(headers);
        }
        requestBuilder.url(req);
        requestBuilder = requestBuilder.get();

        Result result = new Result();
        Call call = HTTP_CLIENT.newCall(requestBuilder.build());
        try {
            Response response = call.execute();
            result._httpStatus = response.code();
            result._headers = response.headers();
            if (result.isHttpSucc()) {
                ResponseBody body = response.body();
                if (body != null) {
                    result._inputSteam = body.byteStream();
                }
                return result;
            } else {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * @description 抛出异常，不处理
     */
    public InputStream downloadInputStreamWithException(String url) throws IOException { //下载
        // Behaves like downloadInputStream(String), except that IOExceptions from execute reach
        // the caller.
        String req = absoluteUrl(url); // the request URL
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(req);
        requestBuilder = requestBuilder.get();

        Result result = new Result();
        Call call = HTTP_CLIENT.newCall(requestBuilder.build());
        Response response = call.execute();
        result._httpStatus = response.code();
        result._headers = response.headers();
        if (result.isHttpSucc()) {
            ResponseBody body = response.body();
            if (body != null) {
                return body.byteStream();
            }
        } else {
            response.close();
        }

        return null;
    }

    private static final int SC_BAD_REQUEST = 400;
    private static final int SC_UNAUTHORIZED = 401;
    private static final int SC_NOT_FOUND = 404;
    private static final int SC_OK = 200;
    /**
     * Copy buffer for downloads: each read moves at most 16 × 1024 bytes.
     */
    private static final int BUF_SIZE = 16 * 1024; // one time max 16k, useful for large download

    private static File downloadTmpFile(String filename) {
        return new File(filename + ".tmp");
    }

    /**
     * Rewrites only URLs whose path ends with an entry of mUploadPath, and only outside the test
     * environment. The host is swapped for mAdjustUrl unless it is listed in mUploadHost.
     * String.replace changes every occurrence of the host text in the URL.
     */
    private String adjustUrl(String url) {

        if (isUploadUrl(url) && !sIsTestEnv) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host) && (HttpEngine.mUploadHost == null || !HttpEngine.mUploadHost.contains(host))) {
                url = url.replace(host, mAdjustUrl);
            }
        }
        return url;
    }

    /**
     * Anything that is not an http or https URL, such as a relative path, counts as a service URL.
     * Absolute URLs count when HostScheduler knows the host or when the URL contains the app's
     * domain suffix.
     */
    private boolean isPalfishUrl(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http:") || url.startsWith("https:")) {
            if (HostScheduler.containHost(url)) {
                return true;
            }
            return url.contains(".appdomain.example");
        } else {
            return true;
        }
    }

    /**
     * Compares only the end of the path, so the query string does not matter. For example, a path
     * of /v2/upload/photo matches "/upload/photo".
     */
    private boolean isUploadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        for (String p : mUploadPath) {
            if (!TextUtils.isEmpty(path) && path.endsWith(p)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 将相对地址转换为绝对地址
     */
    public String absoluteUrl(String relativeUrl) {
        // The rules apply in order: with no base the input is returned; empty input returns the
        // base; absolute http or https URLs are kept; a slash on both sides collapses to one; a
        // prefix of HostScheduler.kBaseUri is replaced by the base; anything else is appended. For
        // example, base B/ and "/user" give B/user.
        if (mBaseUrl == null) {
            return relativeUrl;
        }
        if (relativeUrl == null || relativeUrl.length() == 0) {
            return mBaseUrl;
        }
        if (relativeUrl.startsWith("http:") || relativeUrl.startsWith("https:")) {
            return relativeUrl;
        }
        if (mBaseUrl.endsWith("/") && relativeUrl.startsWith("/")) {
            return mBaseUrl + relativeUrl.substring(1);
        } else if (relativeUrl.startsWith(HostScheduler.kBaseUri)) {
            String[] strings = relativeUrl.split(HostScheduler.kBaseUri);
            return mBaseUrl + strings[1];
        } else {
            return mBaseUrl + relativeUrl;
        }
    }

    /**
     * Example: "x" becomes "x?sign=S&v=1", and "x?a=1" becomes "x?a=1&sign=S&v=1".
     */
    public String appendSign(String url, String sign) {
        if (url.contains("?")) {
            return url + "&sign=" + sign + "&v=1";
        } else {
            return url + "?sign=" + sign + "&v=1";
        }
    }

    public static String reason(int statusCode) {
        return HttpReasons.reason(statusCode);
    }

    /**
     * Path endings that isUploadUrl treats as uploads, which makes adjustUrl move such URLs to the
     * upload host.
     */
    public static final String[] mUploadPath = new String[]{
        "/base/storage/upload/video/once",
        "/upload/picturebook/audio", "/upload/onceaudio",
        "/upload/oncepic", "/upload/once",
        "/upload/photo", "/upload/blockdata", "/upload/liveaudio", "/upload/file",
        "/upload/curriculum/cover", "/upload/avatar",
        "/upload/multiroom/audio", "/upload/base/report/crashfile", "/account/set_avatar"};

    /**
     *
     * @param engineRequest holds everything a request need
     * @param isJSON is parse response as json object
     */
    private void enqueueRequest(final EngineRequest engineRequest, final boolean isJSON) {
        enqueueRequest(engineRequest, isJSON, 15);
    }

    /**
     * The asynchronous path. A disabled engine completes at once with an empty, failed Result on
     * the main thread. Otherwise the call carries the timeout as an Integer tag, and both OkHttp
     * callbacks hand their Result to the main thread.
     */
    private void enqueueRequest(final EngineRequest engineRequest, final boolean isJSON, int timeoutInSeconds) {

        if (engineRequest.mRawRequest == null) {
            throw new InvalidParameterException("should set mRawRequest for req parameter");
        }

        if (!mHttpRequestEnable) {
            // netFailStats ignores a null call, so no stats are reported for disabled requests.
            netFailStats(null);
            Logger.d("enqueueRequest disable");
            final Result result = new Result();
            // An empty Result analyzed as JSON fails. With connectivity it gets code 0 from the
            // unset HTTP status and the generic server message ending in 0; without connectivity
            // it gets code 1001.
            result.analyze(isJSON);
            result.mUrl = engineRequest.mRawRequest.url().toString();
            if (engineRequest.mCallback != null) {
                // Posted to the main looper and checked for cancellation when it runs, so a cancel
                // issued before then suppresses the callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!engineRequest.isCanceled()) {
                            engineRequest.mCallback.onComplete(result);
                        }
                    }
                });
            }
            return;
        }
        // The timeout is carried on the request as a tag, so requests running at the same time
        // keep their own connect, read and write timeouts.
        okhttp3.OkHttpClient callClient = HTTP_CLIENT;

        Logger.d("enqueueRequest enable");
        engineRequest.mCall = callClient.newCall(engineRequest.mRawRequest.newBuilder()
                .tag(Integer.class, timeoutInSeconds).build());
        final long start_time = System.currentTimeMillis();
        engineRequest.mCall.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelled calls return here, before any stats, callback or ipMap cleanup.
                if (engineRequest.isCanceled()) {
                    return;
                }

                // A failure marks the URL with HostScheduler and is counted through netFailStats
                // before the Result is built.
                if (e != null) {
                    HostScheduler.exceptioinOnBaseUrl(call.request().url().toString());
                    netFailStats(call);
                } else {
                    netSuccessStats(call);
                }
                // The Result does not carry the exception, so analyze gives the same empty-result
                // outcome as the disabled path rather than a timeout or DNS message.
                Result result = new Result();
                result.analyze(isJSON);
                result.mUrl = engineRequest.mRawRequest.url().toString();
                if (engineRequest.mCallback != null) {
                    // The callback runs inline when already on the main thread and is posted to it
                    // otherwise. The posted runnable does not check cancellation again.
                    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        engineRequest.mCallback.onComplete(result);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                engineRequest.mCallback.onComplete(result);
                            }
                        });
                    }
                }
                // Timeouts mark the server IP recorded by LoggingInterceptor, as setThrowable does
                // for synchronous calls.
                if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
                    if (ipMap.containsKey(call)) {
                        String ip = ipMap.get(call);
                        if (!TextUtils.isEmpty(ip)) {
                            badIps.put(ip, System.currentTimeMillis());//地址切换计时
                        }
                    }
                }
                if (ipMap.containsKey(call)) {
                    ipMap.remove(call);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A reply slower than 5000 ms, or any 5xx reply, counts as a base-URL failure even
                // though its body is still parsed and delivered. Cancellation is not checked on
                // this path.
                if (System.currentTimeMillis() - start_time > BAD_CONNECTION_SECONDS * 1000 || isServerError(response)) {
                    HostScheduler.exceptioinOnBaseUrl(call.request().url().toString());
                    netFailStats(call);
                } else {
                    netSuccessStats(call);
                }
                // parseResponse reads the whole body on the OkHttp thread. An IOException from it
                // propagates out of onResponse, and no callback is made.
                Result result = parseResponse(call, response, isJSON);
                if(engineRequest.mCallback!=null){
                    result.mUrl = engineRequest.mRawRequest.url().toString();
                      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        engineRequest.mCallback.onComplete(result);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                engineRequest.mCallback.onComplete(result);
                            }
                        });
                    }

                }
                if (ipMap.containsKey(call)) {
                    ipMap.remove(call);
                }
            }
        });
    }

    /**
     * True only for statuses 500 to 599. Null responses and 4xx replies do not count.
     */
    private boolean isServerError(Response response) {
        if (response == null) {
            return false;
        }
        int httpStatus = response.code();
        if (httpStatus >= 500 && httpStatus <= 599) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reports the scheme, the host and the IP captured by LoggingInterceptor, or an empty string
     * when no IP was recorded. It needs a non-null call and listener, and it runs before the
     * callers remove the ipMap entry.
     */
    private void netFailStats(Call call){
        if (call != null && netStatsListener != null) {
            String protocol = getProtocol(call.request().url().toString());
            String domain = getDomain(call.request().url().toString());
            netStatsListener.onFail(protocol, domain, ipMap.containsKey(call)?ipMap.get(call):"");
        }
    }

    /**
     * @param call 请求call
     */
    private void netSuccessStats(Call call) {
        if (call != null && netStatsListener != null) {
            String protocol = getProtocol(call.request().url().toString());
            String domain = getDomain(call.request().url().toString());
            netStatsListener.onSuccess(protocol, domain, ipMap.containsKey(call)?ipMap.get(call):"");
        }
    }

    /**
     * Pairs the request as built by the caller with the Call created from it and an optional
     * callback. mCall is set only when the request is executed or enqueued, and it carries the
     * timeout tag that mRawRequest lacks.
     */
    public static class EngineRequest {
        private Request mRawRequest;
        private Call mCall;
        public boolean _succ; // whether the result is finally successfully

        private ResponseCallback mCallback;
        private long start_time;
        public Result.ErrorCate mErrorCate = Result.ErrorCate.kErrorCateDefault;

        public static final int kErrorException = 1000; // 未知网络错误
        public static final int kErrorNetworkDisconnected = 1001; //网络层次不可达
        public static final int kErrorUnknownHostException = 1002; // dns解析错误

        private static final int kErrorTokenAuthFail = -11;

        private volatile boolean mCanceled = false;

        public interface ResponseCallback {
            void onComplete(Result result);
        }

        /**
         * Used by the synchronous paths, which return the Result instead of calling back;
         * start_time stays 0.
         */
        public EngineRequest(Request req) {
            mRawRequest = req;
        }

        public EngineRequest(Request req, ResponseCallback responseCallback) {
            mRawRequest = req;
            mCallback = responseCallback;
            start_time = System.currentTimeMillis();
        }

        /**
         * Sets the flag first so that callbacks which check it stay silent even if the call has
         * already finished. The call is then cancelled and dropped. onFailure and the disabled
         * path check only the flag.
         */
        public void cancel() {
            mCanceled = true;
            if (mCall != null && !mCall.isCanceled()) {
                mCall.cancel();
                mCall = null;
            }
        }

        public boolean isCanceled() {
            return mCanceled;
        }

    }

    /**
     * Reads the full body into memory, decodes it with the Content-Type charset or UTF-8, and
     * parses JSON only for status 200. A parse failure sets a message, so analyze leaves _succ
     * false and _data null. Every unsuccessful result goes to the NetWorkLogger with the body
     * length, which is -1 when there was no body.
     */
    private static Result parseResponse(Call call, Response response, boolean isJSON)
            throws IOException {
        Result result = new Result();
        result._httpStatus = response.code();
        result._headers = response.headers();
        int debugRespLen = -1;

        ResponseBody body = response.body();

        if (body != null) {
            byte[] buf = body.bytes();
            debugRespLen = buf.length;
            MediaType mediaType = body.contentType();
            Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
            }
            result._respondStr = new String(buf, charset.name());
            body.close();
        }

        if (SC_OK == result._httpStatus && isJSON) {
            try {
                result._obj = new JSONObject(result._respondStr);
            } catch (JSONException e) {
                result._obj = new JSONObject();
                Logger.w("json parse fail, _respondStr: " + result._respondStr);
                result.setErrMsg("响应解析失败");
            }
        }

        result.analyze(isJSON);

        if (!result._succ) {
            NetWorkLogger netWorkLogger = netWorkLoggerListener;
            if (netWorkLogger != null) {
                netWorkLogger.logAppError(call, response, debugRespLen, result.errMsg());
            }
        }
        return result;
    }

    /**
     * Request a specified socket data.
     */

    public void httpPostAsync(String url, byte[] socketData, final EngineRequest.ResponseCallback callback, int timeoutInSeconds) {
        // Raw bytes are sent as application/octet-stream without a signature or common fields, and
        // the reply is parsed as JSON. Nothing is returned, so a request sent through this
        // overload cannot be cancelled.
        try {

            String req = absoluteUrl(url); // the request URL
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(req);
            RequestBody body = RequestBody.create(STREAM, socketData);
            requestBuilder = requestBuilder.post(body);
            Request request = requestBuilder.build();
            EngineRequest engReq = new EngineRequest(request, callback);
            enqueueRequest(engReq, true, timeoutInSeconds);
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

    /**
     * Same as the overload above, plus caller headers and a trace-id header through addHeaders.
     */
    public void httpPostAsync(String url, byte[] socketData, final EngineRequest.ResponseCallback callback,
            int timeoutInSeconds, LinkedHashMap<String, String> headers) {
        try {
            String req = absoluteUrl(url); // the request URL
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(req);
            RequestBody body = RequestBody.create(STREAM, socketData);
            requestBuilder = requestBuilder.post(body);
            addHeaders(requestBuilder, headers);
            Request request = requestBuilder.build();
            EngineRequest engReq = new EngineRequest(request, callback);
            enqueueRequest(engReq, true, timeoutInSeconds);
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

    public Result httpPost(String url, JSONObject postData, int timeoutInSeconds) {
        return httpPost(url, postData, timeoutInSeconds, null);
    }

    /**
     * Synchronous signed JSON post: common fields are added, the body is signed, the trace-id and
     * caller headers are set, and the call runs on the caller's thread with the given timeout tag.
     * Returns null when building fails or when a runtime exception escapes executeRequest.
     */
    public Result httpPost(String url, JSONObject postData, int timeoutInSeconds,
            LinkedHashMap<String, String> header) {
        try {
            String req = absoluteUrl(url);
            String body;
            postData = appendPostHeaders(postData);
            if (postData == null) {
                body = "{}";
            } else {
                body = postData.toString();
            }

            Request.Builder requestBuilder = new Request.Builder();
            req = appendSign(req, sign(body));
            requestBuilder.url(req);
            RequestBody requestBody = RequestBody.create(JSON, body);
            requestBuilder = requestBuilder.post(requestBody);
            addHeaders(requestBuilder, header);
            Request request = requestBuilder.build();
            EngineRequest engReq = new EngineRequest(request);
            return executeRequest(engReq, true, timeoutInSeconds);
        } catch (Exception e) {
             e.printStackTrace();
        }
        return null;

    }

    // Returns a safe Http engine that is guarenteed to be not null. Note that
    // you must call init(Context context) at The Application lauch
    public static HttpEngine getInstance() {

        if (INSTANCE == null) {
            throw new RuntimeException("Should call init" + "" +
                    " before call getInstance");
        }

        return INSTANCE;
    }

    /**
     * Double-checked creation on the class lock. INSTANCE is volatile so other threads see a fully
     * constructed engine, and only the application context is kept.
     */
    public static void init(Context context) {
        if (INSTANCE == null) {
            synchronized (HttpEngine.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpEngine(context.getApplicationContext());
                }
            }
        }
    }

    /*
     * @description 获取httpengine同时检查
     */
    public static HttpEngine getHttpEngine(Context context) {
        init(context);
        return INSTANCE;
    }


    public void setPostHeaderWriter(PostHeaderWriter postHeaderWriter) {
        mPostHeaderWriter = postHeaderWriter;
    }

    /**
     * Returns null while requests are disabled. Callers then send "{}" or, for uploads, leave out
     * the json part. Otherwise the given object is modified in place and returned, so a caller's
     * own JSONObject gains the common fields.
     */
    public JSONObject appendPostHeaders(JSONObject postData) {
        if (!mHttpRequestEnable) {
            Logger.d("mHttpRequestEnable is disable");
            return null;
        }

        if (null == postData) {
            postData = new JSONObject();
        }
        if (mPostHeaderWriter != null) {
            mPostHeaderWriter.appendHeader(postData);
        }
        return postData;
    }

    public Result httpGet(final String url, final boolean isJSON,
            final LinkedHashMap<String, String> headers) {
        return this.httpGet(url, isJSON, headers, true);
    }


    /**
     * mBaseUrl is also read by LoggingInterceptor to derive API names, so changing it affects
     * statistics for calls that are already in flight.
     */
    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        LogManagerListener listener = logManagerListener;
        if (listener != null) {
            listener.updateLogReporterUrl(baseUrl);
        }
    }

    public void setAdjustUrl(String adjustUrl) {
        mAdjustUrl = adjustUrl;
    }

    public void setUploadHost(ArrayList<String> uploadHost) {
        if (uploadHost != null && uploadHost.size() > 0) {
            HttpEngine.mUploadHost = uploadHost;
        }
    }

    /**
     * Receives per-call outcomes from netSuccessStats and netFailStats, including slow replies and
     * 5xx replies counted as failures.
     */
    public interface NetStatsListener {
        void onSuccess(String protocol, String domain, String ip);

        void onFail(String protocol, String domain, String ip);
   }
     /**
      * Receives DNS timings from the resolver, per-attempt HTTP and connection errors from
      * LoggingInterceptor, and failed results from parseResponse.
      */
     public interface NetWorkLogger {
        void logConnectionError(long startTime, Call call, Request req, Connection connection,
                    int useTimeMs, IOException e);

        void logDnsInfo(String domain, List<InetAddress> result, int timeCost, String msg, String method);

        void logHttpInfo(Call call, Response response, Connection connection, int timeMs);

        void logAppError(Call call, Response response, int debugRespLen, String errMsg);
    }

    public interface LogManagerListener {
        void updateLogReporterUrl(String baseUrl);
    }

    /**
     * Told about downloads rejected by the MD5 or Content-Length checks, with a message naming the
     * URL and the sizes or digests involved.
     */
    public interface FileCheckCallback {
        void failure(String msg);
    }

    private static NetStatsListener netStatsListener;

    public static void setNetStatsLoggerListener(NetStatsListener listener) {
        netStatsListener = listener;
    }

    /**
     * Describes one multipart file part; its fields are final, and the MIME type defaults to
     * application/octet-stream.
     */
    public static class UploadFile {

        public static final String kMimeTypeZIP = "application/zip";
        public static final String kMimeTypeJPEG = "image/jpeg";
        public static final String kMimeTypeDefault = "application/octet-stream";

        public static final String kMimeTypeVoice = "audio/amr";
        public static final String kMimeTypeVideo = "video/mp4";

        public final File _file;
        public final String _form_name; // the name used for the multi-part request
        public final String _mimeType;

        public UploadFile(File file, String formName) {
            this(file, formName, kMimeTypeDefault);
        }

        public UploadFile(File file, String formName, String mimeType) {
            _file = file;
            _form_name = formName;
            _mimeType = mimeType;
        }
    }

    /**
     * Wraps the file in a one-element list. This path adds common fields and uses a 15-second
     * timeout.
     */
    public Result uploadFile(String url, UploadFile file, JSONObject jsonBody) {
        ArrayList<UploadFile> files = new ArrayList<>(1);
        files.add(file);
        return uploadFiles(url, files, jsonBody, 15);
    }

    public Result uploadFiles(String url, java.util.Collection<UploadFile> files, JSONObject jsonBody) {
        return uploadFilesWithoutHeader(url, files, appendPostHeaders(jsonBody));
    }

    public Result uploadFilesWithoutHeader(String url, java.util.Collection<UploadFile> files, JSONObject jsonBody) {
        return uploadFilesWithoutHeader(url, files, jsonBody, 15);
    }

    public Result uploadFilesWithProgress(String url, java.util.Collection<UploadFile> files, JSONObject jsonBody,
            int timeoutInSeconds, HttpTask.TaskProgressListener progressListener) {
        return uploadFilesWithoutHeaderWithProgress(url, files, appendPostHeaders(jsonBody), timeoutInSeconds, progressListener);
    }

    public Result uploadFiles(String url, java.util.Collection<UploadFile> files, JSONObject postData,
            int timeoutInSeconds) {
        return uploadFilesWithoutHeader(url, files, appendPostHeaders(postData), timeoutInSeconds);
    }

    // A simple upload framework
    public Result uploadFilesWithoutHeader(String url, java.util.Collection<UploadFile> files, JSONObject postData,
            int timeoutInSeconds) {
        try {
            // Builds a multipart form with one part per file, named by _form_name and carrying the
            // file's own name, plus a json part when postData is present. The URL may be moved to
            // the upload host by adjustUrl and is not signed. Exceptions while building, such as a
            // null file, return null.
            String req = absoluteUrl(url);
            req = adjustUrl(req);

            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);

            if (files != null) {
                for (UploadFile f : files) {
                    multipartBuilder.addFormDataPart(
                            f._form_name,
                            f._file.getName(),
                            RequestBody.create(MediaType.parse(f._mimeType), f._file));
                }
            }

            if (postData != null) {
                multipartBuilder.addFormDataPart("json", postData.toString());
            }

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(req);
            requestBuilder.post(multipartBuilder.build());
            return executeRequest(new EngineRequest(requestBuilder.build()), true, timeoutInSeconds);
        } catch (Exception e) {
             e.printStackTrace();
            return null;
        }
    }

    /**
     * The synchronous path shared by posts and uploads. It tags the timeout, runs the call on the
     * caller's thread, reports slow or 5xx replies and all IO failures to HostScheduler and the
     * stats listener, and calls any callback on this same thread. Unlike enqueueRequest, it does
     * not check mHttpRequestEnable.
     */
    private Result executeRequest(EngineRequest req, boolean isJSON, int timeoutInSeconds) {

        if (req.mRawRequest == null) {
            throw new InvalidParameterException("should set mRawRequest for req parameter");
        }
        // Same per-request timeout tag as the async path.
        okhttp3.OkHttpClient callClient = HTTP_CLIENT;
        req.mCall = callClient.newCall(req.mRawRequest.newBuilder()
                .tag(Integer.class, timeoutInSeconds).build());

        Call call = req.mCall;
        Result result;
        try {
            long startTime = System.currentTimeMillis();
            Response response = call.execute();
            if (System.currentTimeMillis() - startTime > BAD_CONNECTION_SECONDS * 1000
                    || isServerError(response)) {
                HostScheduler.exceptioinOnBaseUrl(req.mCall.request().url().toString());
                netFailStats(req.mCall);
            } else {
                netSuccessStats(req.mCall);
            }
            result = parseResponse(req.mCall, response, isJSON);
            result.mUrl = req.mRawRequest.url().toString();
        } catch (SSLHandshakeException e) {
            // A TLS handshake failure is handled exactly like any other IOException below:
            // setThrowable gives it a prefixed localized message and code 1000.
            result = new Result();
            result.setThrowable(req.mCall, e);
            result.mUrl = req.mRawRequest.url().toString();
            HostScheduler.exceptioinOnBaseUrl(req.mCall.request().url().toString());
            netFailStats(req.mCall);
        } catch (IOException e) {

            result = new Result();
            result.setThrowable(req.mCall, e);
            result.mUrl = req.mRawRequest.url().toString();
            HostScheduler.exceptioinOnBaseUrl(req.mCall.request().url().toString());
            netFailStats(req.mCall);
        }
        if (req.mCallback != null) {
            req.mCallback.onComplete(result);
        }
        if(ipMap.containsKey(req.mCall)){
            ipMap.remove(req.mCall);
        }
        return result;
    }

    /**
     * Sends the same request as uploadFilesWithoutHeader, but each file body is a
     * ProgressRequestBody whose progress values reach the listener on whatever thread writes the
     * body.
     */
    public Result uploadFilesWithoutHeaderWithProgress(String url, java.util.Collection<UploadFile> files,
            JSONObject postData, int timeoutInSeconds, final HttpTask.TaskProgressListener progressListener) {
        try {
            String req = absoluteUrl(url); // the request URL
            req = adjustUrl(req);

            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);

            if (files != null) {
                for (UploadFile f : files) {
                    multipartBuilder.addFormDataPart(
                            f._form_name,
                            f._file.getName(),
                            new ProgressRequestBody(f._mimeType, f._file, new ProgressRequestBody.UploadProgressListener() {
                                @Override
                                public void transferred(float progress) {
                                    if (progressListener != null) {
                                        progressListener.onProgressChnaged(progress);
                                    }

                                }
                            }));
                }
            }
            if (postData != null) {
                multipartBuilder.addFormDataPart("json", postData.toString());
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(req);
            requestBuilder.post(multipartBuilder.build());

            return executeRequest(new EngineRequest(requestBuilder.build()), true, timeoutInSeconds);
        } catch (Exception e) {
             e.printStackTrace();
            return null;
        }
    }

    /**
     * The signature comes from the native StringKit helper, computed over the exact body string.
     * httpPost and httpSSE send it as the sign query value.
     */
    public String sign(String data) {
        return new String(new StringKit().encodeMD5Native(data));
    }

    /**
     * Adds common fields, then the json part, followed by a single block part named blockName with
     * file name "file" and octet-stream content. Uses a 15-second timeout and no signature.
     */
    public Result uploadBlock(String url, String blockName, byte[] data, JSONObject postData) {
        try {
            String req = absoluteUrl(url); // the request URL
            req = adjustUrl(req);
            postData = appendPostHeaders(postData);

            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);

            if (postData != null) {
                multipartBuilder.addFormDataPart("json", postData.toString());
            }
            multipartBuilder.addFormDataPart(blockName, "file", RequestBody.create(STREAM, data));

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(req);
            requestBuilder.post(multipartBuilder.build());
            return executeRequest(new EngineRequest(requestBuilder.build()), true);
        } catch (Exception e) {
             e.printStackTrace();
            return null;
        }
    }

    private Result executeRequest(EngineRequest req, boolean isJSON) {
        return executeRequest(req, isJSON, 15);
    }

    /**
     * Runs a PostTask on the engine obtained for the held application context. If the executor
     * rejects the task, the exception is swallowed and the returned task never runs.
     */
    public static PostTask post(String url, JSONObject jsonObject, HttpTask.TaskListener taskListener) {
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextHolder2.getContext());
        PostTask task = new PostTask(url, httpEngine, jsonObject, taskListener);
        try {
            task.execute();
        } catch ( RejectedExecutionException e) {
            // the task could not be scheduled
        }
        return task;
    }
    public static PostTask post(String url, JSONObject jsonObject, LinkedHashMap<String, String> headers, HttpTask.TaskListener taskListener) {
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextHolder2.getContext());
        PostTask task = new PostTask(url, httpEngine, jsonObject, headers, taskListener);
        try {
            task.execute();
        } catch ( RejectedExecutionException e) {
            // the task could not be scheduled
        }
        return task;
    }
}
