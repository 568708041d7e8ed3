/*
 * Keeps process-wide ordered lists of API hosts and endpoint routes whose first entry is the one
 * in use, and points the HttpEngine base URL at the first host. initSecureScheduler must run
 * first: it stores the context and default hosts, builds the dispatch host list, loads cached
 * lists from the "common" shared preferences or the defaults, and starts updateDomain.
 * updateDomain posts to the dispatch path of the next host not yet asked; a good response replaces
 * and persists the domains or endpoints, and a bad one triggers another attempt. Failure reports
 * move a host or route to the tail and mark it not working.
 */
package com.obvalia.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.Route;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostScheduler {

  public static final String ENDPONITS = "endpoints";
  public static final String SCHEDULER = "scheduler";
  private static final String COMMON = "common";
  public static final String[] FIX_SCHEDULER = new String[]{"scheduler-one.example", "scheduler-two.example"};
  /**
   * Filled in dotted form by the static block from FIX_IP_INT and added to the dispatch hosts only
   * when initSecureScheduler is told to use external IPs.
   */
  public static final String[] FIX_IP_SCHEDULER = new String[3];
  public static final int[] FIX_IP_INT = new int[]{2016885655, 795017459, 791974686};
  public static final String[] FIX_SCHEDULER_TEST = new String[]{"test-one.scheduler-one.example", "test-two.scheduler-two.example"};

  /**
   * Index 0 is the current host. The list is only changed in place, mostly under the class lock,
   * and never reassigned.
   */
  private static volatile List<HostState> schedulerList = new ArrayList<>();
  private static volatile List<Route> endPoints = new ArrayList<>();

  /**
   * Set by initSecureScheduler; setupSchedulerList appends any of these that are missing from a
   * new list.
   */
  public static String[] defaultSubServers = null;
  public static String kBaseUri = "/klian";
  public static String kScheme = "https://";

  /**
   * Used for network checks, preference writes in the setup methods, and the HttpEngine in
   * updateDomain.
   */
  public static Context context = null;

  // fixed dispatch IPs, decoded from their int form
    static {
        for (int i = 0; i < FIX_IP_INT.length; ++i) {
            FIX_IP_SCHEDULER[i] = intToIp(FIX_IP_INT[i]);
        }
    }
    //调度ip和域名 通过调度ip访问调度接口并更新域名
    private static List<HostState> dispatchHosts = new ArrayList<>();

    static boolean handleDomainResponse(HttpTask task) {
        return executeUpdateDomain(task);
    }

    /**
     * Clears only the persisted values; the lists in memory keep their entries.
     */
    public static void clearHosts() {
        SharedPreferences sp = ContextHolder2.getContext().getSharedPreferences(COMMON, Context.MODE_PRIVATE);
        sp.edit().putString(SCHEDULER, "").commit();
        sp.edit().putString(ENDPONITS, "").commit();
    }


    /**
     * The argument is parsed as a URL and its host is compared case-insensitively, so a full URL
     * is expected.
     */
    public static synchronized boolean containHost(String host) {
        if (schedulerList == null || schedulerList.isEmpty()) {
            return false;
        }

        for (HostState hs : schedulerList) {
            if (sameHost(host, hs.getServerAddress())) {
                return true;
            }
        }

        return false;
    }


    public static synchronized void exceptioinOnBaseUrl(String url) {
        if (schedulerList == null || schedulerList.isEmpty() || !NetworkUtils.isNetWorkConnected(context)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        int targetIndex = -1;
        int tmpIndex = 0;//遍历列表标记index
        for (HostState hs : schedulerList) {
            if (hs.getServerAddress().equals(host)) {
                targetIndex = tmpIndex;
                break;
            }
            tmpIndex++;
        }
        if (targetIndex >= 0) {
            HostState failedHost = schedulerList.remove(targetIndex);
            schedulerList.add(failedHost);
            failedHost.setWoring(false);
            if (!isHostsWorking()) {
                updateDomain();
            }
        }
        HttpEngine http = HttpEngine.getInstance();
        http.setBaseUrl(
                httpsUrlWithSuffix(HostScheduler.schedulerList.get(0).getServerAddress(), ""));
    }

    /**
     * The route is found by equality, and the refresh check runs even when the route was not in
     * the list.
     */
    public static synchronized void exceptioinOnEndPoint(Route route) {
        if (endPoints.isEmpty() || !NetworkUtils.isNetWorkConnected(context)) {
            return;
        }
        if (route == null) {
            return;
        }
        if (endPoints.contains(route)) {
            route.setWoring(false);
            endPoints.remove(route);
            endPoints.add(route);
        }
        if (!isEndPointsWorking()) {
            updateDomain();
        }
    }

    /**
     * Reads the "ent" object. connectiontype 0, also the value when the field is absent, updates
     * both lists; 1 updates domains only; 2 updates endpoints only. Any other value is accepted
     * without changes. For 0 both updates always run, and the result is true only if both succeed.
     */
    private static synchronized boolean executeUpdateDomain(HttpTask task) {

        HttpEngine.Result r = task.m_result;
        if(!r._succ){
            return false;
        }

        try {
            if(r._data == null){
                return false;
            }

            JSONObject data = r._data;
            data = data.optJSONObject("ent");
            if (data == null) {
                return false;
            }

            int type = data.optInt("connectiontype");
            if (type == 0) {
                boolean domainsSet = setupDomains(data);
                boolean endPointsSet = setupEndPoints(data);
                return domainsSet && endPointsSet;
            }

            if (type == 1) {
                return setupDomains(data);
            }
            if (type == 2) {
                return setupEndPoints(data);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * When there are no routes it returns null and starts a refresh, so callers must handle null
     * and try again later.
     */
    public static Route getCurEndPoint() {
        if (endPoints.isEmpty()) {
            HostScheduler.updateDomain();
            return null;
        }
        return endPoints.get(0);
    }

    public static String getCurHost() {
        if (schedulerList == null || schedulerList.isEmpty()) {
            return "";
        }

        return schedulerList.get(0).getServerAddress();
    }

    private static List<String> getHosts() {
        List<String> hosts = new ArrayList<>();
        for (HostState host : schedulerList) {
            hosts.add(host.getServerAddress());
        }
        return hosts;
    }

    private static String httpsUrlWithSuffix(String host, String suffix) {
        String protocol = kScheme;
        StringBuilder builder = new StringBuilder();
        builder.append(protocol);
        builder.append(host);
        builder.append(kBaseUri);
        builder.append(suffix);

        return builder.toString();
    }

    public static void initSecureScheduler(Context context, String[] hostsList, String[] dispatchDomains, boolean useExternalIp) {
        HostScheduler.context = context;
        HostScheduler.defaultSubServers = hostsList;

        for (String dispatchDomain : dispatchDomains) {
            HostState host = new HostState();
            host.setServerAddress(dispatchDomain);
            dispatchHosts.add(host);
        }

        if (useExternalIp) {
          for (String ip : FIX_IP_SCHEDULER) {
            HostState host = new HostState();
            host.setServerAddress(ip);
            dispatchHosts.add(host);
          }
        }

        // Cached hosts take precedence over the defaults, but setupSchedulerList still appends any
        // default that the cache lacks.
        SharedPreferences sp = HostScheduler.context.getSharedPreferences(COMMON, Context.MODE_PRIVATE);
        String temp = sp.getString(SCHEDULER, "");
        try {
            // cached scheduler list
            if (!TextUtils.isEmpty(temp)) {
                JSONArray hosts = new JSONArray(temp);
                setupSchedulerList(hosts);
            }
            // nothing cached, use the default servers
            else {
                JSONArray hosts = new JSONArray();
                for (String address : HostScheduler.defaultSubServers) {
                    hosts.put(address);
                }
                setupSchedulerList(hosts);
            }
            // cached end points
            temp = sp.getString(ENDPONITS, "");
            if (!TextUtils.isEmpty(temp)) {
                JSONArray array = new JSONArray(temp);
                setupEndPoints(array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when cached lists were loaded, so every initialisation asks a dispatch server
        // once.
        updateDomain();
    }

    public static String intToIp(int i) {
        StringBuilder sb = new StringBuilder();
        boolean needDot = false;
        for (int j = 0; j < 4; ++j) {
            if (needDot) {
                sb.append('.');
            }
            needDot = true;
            sb.append((i >> (8 * (3 - j))) & 0xFF);
        }

        return sb.toString();
    }

    public static int ipToInt(String ip) {
        int ipInt = 0;
        Pattern pattern = Pattern.compile("\\d+");
        Matcher m = pattern.matcher(ip);
        for (int i = 0; m.find(); ++i) {
            int p = Integer.parseInt(m.group());
            ipInt |= (p << (8 * (3 - i)));
        }
        return ipInt;
    }

  /**
   * Checks only the fixed IP list, not the dispatch domains given to initSecureScheduler.
   */
  public static boolean isDispacthIP(String ip) {
    if (TextUtils.isEmpty(ip)) {
      return false;
    }

    for (String dispatchIP : FIX_IP_SCHEDULER) {
      if (TextUtils.equals(dispatchIP, ip)) {
        return true;
      }
    }

    return false;
  }

    private static boolean isEndPointsWorking() {
        // Locks the same monitor as the synchronized static methods, so the list cannot change
        // during the scan.
        synchronized (HostScheduler.class) {
            for (Route route : endPoints) {
                if (route.isWoring()) {
                    return true;
                }
            }
            return false;
        }
    }

    private static boolean isHostsWorking() {
        synchronized (HostScheduler.class) {
            for (HostState hostState : schedulerList) {
                if (hostState.isWoring()) {
                    return true;
                }
            }
            return false;
        }
    }

    public static boolean sameHost(String url, String host) {
        if (url == null || host == null) {
            return false;
        }

        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }

        String hostExist = uri.getHost();
        return !TextUtils.isEmpty(hostExist) && hostExist.equalsIgnoreCase(host);

    }


    private static synchronized boolean setupDomains(JSONObject data) {
        try {
            // The value is read as text and parsed as a JSON array; the literal "null" counts as
            // absent.
            String hosts = data.getString("domains");
            if (TextUtils.isEmpty(hosts) || hosts.equals("null")) {
                return false;
            }
            JSONArray array = new JSONArray(hosts);
            boolean succ = setupSchedulerList(array);
            // Persisted only when the list was rebuilt without error and the array is not empty.
            if (succ) {
                SharedPreferences sp = context.getSharedPreferences(COMMON, Context.MODE_PRIVATE);
                if(array.length()>0) {
                    sp.edit().putString(SCHEDULER, array.toString()).apply();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * An empty array, or one whose entries are all empty, leaves endPoints unchanged and still
     * returns true.
     */
    private static synchronized boolean setupEndPoints(JSONArray array) {

        if(array.length()>0) {
            try {
                List<Route> newRoutes = new ArrayList<>();

                for (int i = 0; i < array.length(); ++i) {
                    String url = array.getString(i);
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    Route route = new Route(url);
                    newRoutes.add(route);
                }
                if (!newRoutes.isEmpty()) {
                    endPoints.clear();
                    endPoints.addAll(newRoutes);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private static synchronized boolean setupEndPoints(JSONObject data) {
        try {
            // A missing "endpoints" key throws JSONException and gives false. Otherwise the raw
            // array is persisted, even when it is empty.
            JSONArray jArray = data.getJSONArray(ENDPONITS);
            if (setupEndPoints(jArray)) {
                SharedPreferences sp = context.getSharedPreferences(COMMON, Context.MODE_PRIVATE);
                sp.edit().putString(ENDPONITS, jArray.toString()).apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * The list is replaced only when at least one address is non-empty, and then missing defaults
     * are appended, e.g. defaults [d1, d2] with input [x, d2] give [x, d2, d1]. If an exception
     * occurs the changes made so far stay and the result is false. The base URL is reset whenever
     * the list is not empty.
     */
    private static synchronized boolean setupSchedulerList(JSONArray hostsList) {
        boolean succ = true;

        if (hostsList.length() > 0) {
            try {
                List<HostState> newSchedulerList = new ArrayList<>();

                for (int i = 0; i < hostsList.length(); ++i) {
                    String address = hostsList.getString(i);
                    if (TextUtils.isEmpty(address)) {
                        continue;
                    }
                    HostState host = new HostState();
                    host.setServerAddress(address);

                    newSchedulerList.add(host);
                }
                if(!newSchedulerList.isEmpty()) {
                    schedulerList.clear();
                    schedulerList.addAll(newSchedulerList);
                }

                // makesure all default hosts are not missing
                for (String address : defaultSubServers) {
                    if (!getHosts().contains(address)) {
                        HostState host = new HostState();
                        host.setServerAddress(address);
                        schedulerList.add(host);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                succ = false;
            }
        }
        if (!schedulerList.isEmpty()) {
            HttpEngine http = HttpEngine.getInstance();
            http.setBaseUrl(
                    httpsUrlWithSuffix(HostScheduler.schedulerList.get(0).getServerAddress(), ""));
        }
        return succ;
    }


    /**
     * Moves the first host matching the URL to the front; index 0 is skipped because it is already
     * the head. The base URL is not changed here.
     */
    public static synchronized void shift(String url) {

        if (schedulerList == null || schedulerList.isEmpty()) {
            return;
        }
        //已经匹配  直接退出
        for (int i = 0; i < schedulerList.size(); i++) {
            // skip first one
            if (i == 0) {
                continue;
            }

            HostState host = schedulerList.get(i);
            if (sameHost(url, host.getServerAddress())) {
                host = schedulerList.remove(i);
                schedulerList.add(0, host);
                break;
            }
        }
    }

    public static synchronized void shiftEndPoint(Route route) {

        if (endPoints.isEmpty() || route == null) {
            return;
        }

        if (endPoints.contains(route)) {
            endPoints.remove(route);
            endPoints.add(0, route);
        }
    }

    /**
     * Each entry is flagged once it is asked and this class never resets the flag. Once every
     * scheduler and dispatch entry is flagged, no request is made.
     */
    public static synchronized void updateDomain() {
        //循环处理server列表和调度列表
        String dispatchURL = null;
        for (HostState hostState :
                schedulerList) {
            if (hostState.isRequestNewHosts()) {
                continue;
            }
            dispatchURL = httpsUrlWithSuffix(hostState.getServerAddress(), "/base/dispatch/domain/get");
            hostState.setRequestNewHosts(true);
            break;
        }

        // dispatchHosts is searched only when no scheduler host was left to ask.
        for (HostState hostState :
                TextUtils.isEmpty(dispatchURL) ? dispatchHosts : new ArrayList<HostState>()) {
            if (hostState.isRequestNewHosts()) {
                continue;
            }
            dispatchURL = httpsUrlWithSuffix(hostState.getServerAddress(), "/base/dispatch/domain/get");
            hostState.setRequestNewHosts(true);
            break;
        }

        if (TextUtils.isEmpty(dispatchURL)) {
            return;
        }

        HttpEngine http = HttpEngine.getHttpEngine(context);
        HttpTask task = new PostTask(dispatchURL, http, null, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask taskRet) {
                // A failed response chains another call, which moves on to the next entry not yet
                // asked.
                if (!HostScheduler.handleDomainResponse(taskRet)) {
                    HostScheduler.updateDomain();
                }

            }
        });

        try {
            task.execute();
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }
    }
}
