/*
 * Keeps static, ordered lists of scheduler hosts and endpoint routes, where the first entry is the
 * one in use. Lists come from SharedPreferences or defaults at initSecureScheduler, which must run
 * first because it sets the context and default servers the rest rely on. updateDomain posts to a
 * dispatch URL on one not-yet-asked host at a time until a response updates and persists the
 * lists. Failures rotate a host or route to the end, and a success can move one to the front. The
 * first scheduler host becomes the HttpEngine base URL.
 */
package com.obvalia.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.Route;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchCenter {
    /**
     * Returns the address of the first scheduler host, or "" when the list is empty.
     */
    public static String getCurHost() {
        if (null != schedulerList
                && !schedulerList.isEmpty()) {
            return schedulerList.get(0).getServerAddress();
        }
        return "";
    }

    //IP地址转整数
    public static int ipToInt(String ip) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(ip);
        int ipAsInt = 0;
        int part_pos = 0;
        while (matcher.find()) {
            int part = Integer.parseInt(matcher.group());
            ipAsInt |= part << 8 * (3 - (part_pos++));
        }
        return ipAsInt;
    }

    //整数转ip地址
    public static String intToIp(int ipAsInt) {
        StringBuilder buff = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            if (i != 0) {
                buff.append('.');
            }
            int part = ipAsInt >> 8 * (3 - i);
            buff.append(part & 0xff);
        }
        return buff.toString();
    }

    public final static String SCHEDULER = "scheduler";
    public final static String ENDPONITS = "endpoints";
    private final static String COMMON = "common";

    public final static String[] FIX_SCHEDULER = {"scheduler-one.example", "scheduler-two.example"};
    /**
     * Filled from FIX_IP_INT by the static initializer, so its length must match that array's.
     */
    public final static String[] FIX_IP_SCHEDULER = new String[3];
    public final static int[] FIX_IP_INT = {2016885655, 795017459, 791974686};

    public final static String[] FIX_SCHEDULER_TEST = {"test-one.scheduler-one.example", "test-two.scheduler-two.example"};
    /**
     * Index 0 is the active entry. Changes happen in synchronized methods, which reorder the lists
     * in place.
     */
    private static volatile List<Host> schedulerList = new ArrayList<>();
    private static volatile List<Route> endPoints = new ArrayList<>();
    static public String[] defaultSubServers = null;
    static public String kBaseUri = "/klian";
    static public String kScheme = "https://";
    static public Context context = null;

    /**
     * Scheduler hosts given at init, plus the fixed IPs when requested. updateDomain falls back to
     * these once every scheduler host has been asked.
     */
    private static List<Host> dispatchHosts = new ArrayList<>();

    public static Route getCurEndPoint() {
        // An empty list starts a refresh and returns null at once, so callers must handle null.
        if (endPoints.isEmpty()) {
            updateDomain();
            return null;
        }
        return endPoints.get(0);
    }

    static {
        // Runs at class load, before any static method can read FIX_IP_SCHEDULER.
        for (int i = 0; i < FIX_IP_INT.length; i++) {
            FIX_IP_SCHEDULER[i] = intToIp(FIX_IP_INT[i]);
        }
    }

    public static void initSecureScheduler(Context context,
                                           String[] defaultSubServers, //默认服务集合
                                           String[] schedulerHosts, //调度服务集合
                                           boolean useFixScheduler) {//是否使用FIX地址
        DispatchCenter.context = context;
        DispatchCenter.defaultSubServers = defaultSubServers;

        // Appends to dispatchHosts without clearing earlier entries.
        for (String server : schedulerHosts) {
            Host newHost = new Host();
            newHost.setServerAddress(server);
            dispatchHosts.add(newHost);
        }

        if(useFixScheduler) {
            for (String server : DispatchCenter.FIX_IP_SCHEDULER) {
                Host newHost = new Host();
                newHost.setServerAddress(server);
                dispatchHosts.add(newHost);
            }
        }

        // A cached scheduler array takes priority over the defaults. With no cache,
        // defaultSubServers must be non-null; setupSchedulerList also iterates it.
        SharedPreferences perf = DispatchCenter.context.getSharedPreferences(COMMON, Context.MODE_PRIVATE);
        String defaultDomins = perf.getString(SCHEDULER, "");
        try {
            if (!TextUtils.isEmpty(defaultDomins)) {
                setupSchedulerList(new JSONArray(defaultDomins));
            } else {
                JSONArray default_subserver_jsonarray = new JSONArray();
                for (String item : DispatchCenter.defaultSubServers) {
                    default_subserver_jsonarray.put(item);
                }
                setupSchedulerList(default_subserver_jsonarray);
            }

            // Endpoints come only from the cache here; without one, they stay empty until a
            // dispatch response arrives.
            String defaultEndPoints = perf.getString(ENDPONITS, "");
            if (!TextUtils.isEmpty(defaultEndPoints)) {
                setupEndPoints(new JSONArray(defaultEndPoints));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        updateDomain();
    }

    /**
     * Compares the whole string with the fixed IPs, so a value with a scheme or path never
     * matches.
     */
    public static boolean isDispacthIP(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return false;
        }

        for (String ip : DispatchCenter.FIX_IP_SCHEDULER) {
            if (TextUtils.equals(ip, baseUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 清除缓存的域名和路由列表
     */
    public static void clearHosts() {
        // Writes synchronously with commit, using ContextUtil's context. The in-memory lists are
        // left as they are, so the effect shows at the next init.
        SharedPreferences preferences = ContextUtil.getContext().getSharedPreferences(COMMON, Context.MODE_PRIVATE);
        preferences.edit().putString(SCHEDULER, "").commit();
        preferences.edit().putString(ENDPONITS, "").commit();
    }

    //某个地址的请求出现访问异常，则将其移到列表末尾，改用列表第一个地址
    public static synchronized void exceptioinOnBaseUrl(String str) {
        // Failures while offline are ignored, so a dropped connection does not reorder hosts.
        if (schedulerList == null || schedulerList.isEmpty() || !Util.isNetWorkConnected(context)) {
            return;
        }

        Uri uri = Uri.parse(str);
        if(uri == null)return;
        String host = uri.getHost();
        if(TextUtils.isEmpty(host))return;
        int index = -1;
        for (int i = 0; i < schedulerList.size(); i++) {
            Host temp = schedulerList.get(i);
            if (temp.getServerAddress().equals(host)) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            // The failed host rotates to the end and is marked not working: [a,b,c] failing on a
            // becomes [b,c,a]. Once every host is marked, a refresh starts.
            Host temp = schedulerList.remove(index);
            schedulerList.add(temp);
            temp.setWoring(false);

            if(!isHostsWorking()) {
                updateDomain();
            }
        }

        // Runs even when the host was not found, re-pointing the base URL at the current first
        // host.
        HttpEngine.getInstance().setBaseUrl(httpsUrlWithSuffix(schedulerList.get(0).getServerAddress(), ""));
    }

    public static synchronized void exceptioinOnEndPoint(Route route) {
        if (endPoints.isEmpty() || !Util.isNetWorkConnected(context)) {
            return;
        }

        if(route == null)return;
        // Depends on Route's equality for contains and remove; the failed route goes last, and a
        // refresh starts when none is marked working.
        if (endPoints.contains(route))
        {
            route.setWoring(false);
            endPoints.remove(route);
            endPoints.add(route);
        }

        if(!isEndPointsWorking()) {
            updateDomain();
        }
    }

    //将最新访问成功的路由放到第一个，下次优先用第一个路由进行连接
    public static synchronized void shiftEndPoint(Route route) {
        if (endPoints.isEmpty() || route == null) {
            return;
        }
        // Moves the route to the front without changing its working flag.
        if (endPoints.contains(route))
        {
            endPoints.remove(route);
            endPoints.add(0,route);
        }
    }

    private static boolean isEndPointsWorking() {
        synchronized (DispatchCenter.class) {
            for(Route route : endPoints) {
                if(route.isWoring()) {
                    return true;
                }
            }
            return false;
        }
    }

    private static boolean isHostsWorking() {
        synchronized (DispatchCenter.class) {
            for(Host host : schedulerList) {
                if(host.isWoring()) {
                    return true;
                }
            }
            return false;
        }
    }

    public static synchronized void shift(String url) {
        if (schedulerList == null || schedulerList.isEmpty()) {
            return;
        }

        for (int i = 0; i < schedulerList.size(); i++) {
            // Index 0 is skipped because it is already first. The match is on host,
            // case-insensitively. The base URL is not updated here.
            if (i == 0)
                continue;

            if (sameHost(url, schedulerList.get(i).getServerAddress())) {
                schedulerList.add(0, schedulerList.remove(i));
                break;
            }
        }
    }

    public static synchronized void updateDomain() {
        String url = null;
        // Picks the first scheduler host not yet asked and marks it before sending. This class
        // only sets the flag to true, so each host is asked once. When all are marked, it falls
        // back to dispatchHosts, and with none left it returns without a request.
        for (Host host : schedulerList) {
            if (!host.isRequestNewHosts()) {
                url = httpsUrlWithSuffix(host.getServerAddress(), "/base/dispatch/domain/get");
                host.setRequestNewHosts(true);
                break;
            }
        }

        if(TextUtils.isEmpty(url))
            for (Host host : dispatchHosts) {
                if (!host.isRequestNewHosts()) {
                    url = httpsUrlWithSuffix(host.getServerAddress(), "/base/dispatch/domain/get");
                    host.setRequestNewHosts(true);
                    break;
                }
            }

        if(TextUtils.isEmpty(url))
            return;

        HttpEngine httpEngine = HttpEngine.getHttpEngine(context);
        PostTask task = new PostTask(url,
                httpEngine,
                null,
                new HttpTask.Listener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        // On failure, the next unasked host is tried, chaining until a response is
                        // accepted or no host remains.
                        if (!executeUpdateDomain(task)) {
                            updateDomain();
                        }
                    }
                });
        try{
            task.execute();
        }catch (RejectedExecutionException e) {
            e.printStackTrace();
        }
    }

    public static boolean sameHost(String url, String serverAddress) {
        if(url == null || serverAddress == null)
            return false;

        // Compares only the host part of the URL with the bare server address, ignoring case.
        Uri uri = Uri.parse(url);
        if(uri == null)
            return false;

        String host = uri.getHost();
        if(TextUtils.isEmpty(host)) return false;
        return host.equalsIgnoreCase(serverAddress);
    }

    public static synchronized boolean containHost(String url) {
        if (schedulerList == null || schedulerList.isEmpty()) {
            return false;
        }

        for (Host host : schedulerList) {
            if (sameHost(url, host.getServerAddress()))
                return true;
        }
        return false;
    }

    private static synchronized boolean setupSchedulerList(JSONArray domains) {
        boolean result = true;
        // The list is replaced only when the array yields at least one non-empty entry. Default
        // sub-servers not already present are then appended, so they always sit at the end as
        // fallbacks.
        if (domains.length() > 0) {
            try {
                List<Host> domainList = new ArrayList<>();
                for (int i = 0; i < domains.length(); i++) {
                    String server = domains.getString(i);
                    if (!TextUtils.isEmpty(server)) {
                        Host host = new Host();
                        host.setServerAddress(server);
                        domainList.add(host);
                    }
                }

                if (!domainList.isEmpty()) {
                    schedulerList.clear();
                    schedulerList.addAll(domainList);
                }

                for (String subServer : defaultSubServers) {
                    // getHosts is rebuilt on each pass, so a default repeated in defaultSubServers
                    // is also added only once.
                    if (!getHosts().contains(subServer)) {
                        Host host = new Host();
                        host.setServerAddress(subServer);
                        schedulerList.add(host);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }

        if(!schedulerList.isEmpty()) {
            HttpEngine.getInstance().setBaseUrl(httpsUrlWithSuffix(schedulerList.get(0).getServerAddress(), ""));
        }
        return result;
    }

    private static List<String> getHosts() {
        List<String> hosts = new ArrayList<>();
        for (Host host : schedulerList) {
            hosts.add(host.getServerAddress());
        }
        return hosts;
    }

    private static synchronized boolean executeUpdateDomain(HttpTask task) {
        if (task.m_result._succ) {
            try {
                final JSONObject data = task.m_result._data;
                if (data == null) {
                    return false;
                }

                final JSONObject inner = data.optJSONObject("ent");
                if (inner == null) {
                    return false;
                }

                // A missing field reads as 0 and so needs both parts. Unknown values return true
                // without changing anything.
                int connectionType = inner.optInt("connectiontype"); //含义：0：两个字段都存在；1：只有domains字段；2：只有endpoints字段
                switch (connectionType){
                    case 0:
                        boolean setupDomins = setupDomains(inner);
                        boolean setupEndPoints = setupEndPoints(inner);
                        // Both setups run before the results are combined, so a domains failure
                        // does not skip the endpoints.
                        return setupDomins && setupEndPoints;
                    case 1:
                        return setupDomains(inner);
                    case 2:
                        return setupEndPoints(inner);

                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
    /**
     * 获取域名列表
     */
    private static synchronized boolean setupDomains(JSONObject jsonObject) {
        try {
            JSONArray domains = jsonObject.getJSONArray("domains");
            // The array is persisted only when parsing succeeded and it is non-empty. A missing
            // "domains" key throws and returns false, which makes updateDomain try the next host.
            boolean setupSchedulerList = setupSchedulerList(domains);
            if (setupSchedulerList) {
                SharedPreferences preferences = context.getSharedPreferences(COMMON, Context.MODE_PRIVATE);
                if (domains.length() > 0) {
                    preferences.edit().putString(SCHEDULER, domains.toString()).apply();
                }
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 解析路由列表
     */
    private static synchronized boolean setupEndPoints(JSONArray endpoints) {
        try {
            // Blank addresses are skipped; the current endpoints are kept unless at least one
            // Route is built.
            if (endpoints.length() > 0) {
                List<Route> endpointList = new ArrayList<>();
                for (int i = 0; i < endpoints.length(); i++) {
                    String address = endpoints.getString(i);
                    if (!TextUtils.isEmpty(address)) {
                        Route endpoint = new Route(address);
                        endpointList.add(endpoint);
                    }
                }
                if (!endpointList.isEmpty()) {
                    endPoints.clear();
                    endPoints.addAll(endpointList);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 获取路由列表
     */
    private static synchronized boolean setupEndPoints(JSONObject jsonObject) {
        try {
            JSONArray endpoints = jsonObject.getJSONArray(ENDPONITS);
            boolean setupEndPoints = setupEndPoints(endpoints);
            if (setupEndPoints) {
                SharedPreferences preferences = context.getSharedPreferences(COMMON, Context.MODE_PRIVATE);
                // Unlike domains, even an empty array is saved here; the next init reads "[]" and
                // leaves the endpoints unchanged.
                preferences.edit().putString(ENDPONITS, endpoints.toString()).apply();
            }

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String httpsUrlWithSuffix(String domain, String url) {
        return kScheme + domain + kBaseUri + url;
    }
}
