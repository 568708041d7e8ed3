/*
 * Singleton that chooses fallback hosts for requests. init starts an asynchronous fetch whose
 * response replaces the backup domain lists, which findBackupHostList searches by original host.
 * Separately, markHostAvailable records when a host failed, and findBackupHost uses those times to
 * prefer hosts never marked, then the one marked earliest.
 */
package com.obvalia.network;

import android.content.Context;

import com.obvalia.network.interfaces.BackupHostSelector;
import com.obvalia.network.interfaces.BackupUrlList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostSwitcher implements BackupHostSelector {
    static final boolean DEBUG = false;
    private static final String TAG = "HostSwitcher";

    /**
     * Fixed at 3 with no setter; getTryCount reports it to callers of the selector.
     */
    private final int mTryCount = 3;
    /**
     * Maps a host name to when it was last marked down; every access here is synchronized on the
     * map itself.
     */
    private final HashMap<String, HostInfo> mUnavailableHostInfos = new HashMap<String, HostInfo>();
    /**
     * Replaced wholesale by each successful config fetch; copy-on-write lets findBackupHostList
     * iterate without locking while a fetch clears and refills it.
     */
    private final CopyOnWriteArrayList<DomainList> mBackupHostLists = new CopyOnWriteArrayList<DomainList>();

    private static final HostSwitcher sInstance = new HostSwitcher();

    private HostSwitcher() {
    }

    private void configure() {
        updateConfigs();
    }

    public static HostSwitcher instance() {
        return sInstance;
    }

    private void updateConfigs() {
        // The fetch posts an empty JSON body; only a successful response changes state, and a
        // failed response leaves the previous lists in place.
        final String addr = "/appconfig/resource/reserve/domain/list";
        HttpEngine.getInstance().httpPostAsync(
                addr, new JSONObject(), new HttpEngine.HttpCallbacks.ResultCallback(){

                    @Override
                    public void onComplete(HttpEngine.Result result) {
                        if (result._succ) {
                            JSONObject data = result._data;
                            if (data != null) {
                                JSONObject obj = data.optJSONObject("ent");
                                if (obj != null) {
                                    // Clears only once an ent object is present, so a response
                                    // without it keeps the old lists; items entries that are not
                                    // objects are skipped.
                                    mBackupHostLists.clear();
                                    JSONArray arr = obj.optJSONArray("items");
                                    int len = arr == null ? 0 : arr.length();
                                    JSONObject param;
                                    for (int i=0; i<len; ++i) {
                                        param = arr.optJSONObject(i);
                                        if (param != null) {
                                            DomainList domain = new DomainList();
                                            domain.parse(param);
                                            mBackupHostLists.add(domain);
                                        }
                                    }
                                }
                                return;
                            }
                        }
                        JSONObject err = new JSONObject();
                        try {
                            err.put("url", result.mUrl);
                            err.put("errorCode", result._errorCode);
                            err.put("errorMsg", result.errMsg());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    public BackupUrlList backupUrlList(String url) {
        return new BackupUrlSelector(this, url);
    }

    /**
     * The context is not used; the call only starts the asynchronous backup-list fetch, so the
     * lists stay empty until it completes.
     */
    public void init(Context ctx) {
        configure();
    }

    /**
     * Returns the first listed host never marked down; if every usable host is marked, returns the
     * one marked earliest, keeping the earlier position on ties. For [a, b, c] with a marked at
     * 2000, b at 1000 and c unmarked, c is returned; if c was marked at 1500, b wins. Null and
     * empty entries are skipped, and null is returned when none remain.
     */
    @Override
    public String findBackupHost(ArrayList<String> hosts) {
        if (hosts == null || hosts.size() == 0) {
            return null;
        }
        final int len = hosts.size();
        String found = null;
        long time = 0;
        for (int i=0; i<len; ++i) {
            final String host = hosts.get(i);
            if (host == null || host.length() == 0) {
                continue;
            }
            final HostInfo info;
            synchronized (mUnavailableHostInfos) {
                info = mUnavailableHostInfos.get(host);
            }
            if (info == null) {
                // Always choose backup host which is not in unavailable list.
                found = host;
                break;
            }
            // Choose the earliest unavailable host.
            if (found == null || time > info.unavailableTime) {
                found = host;
                time = info.unavailableTime;
            }
        }
        return found;
    }

    @Override
    public ArrayList<String> findBackupHosts(ArrayList<String> hosts) {
        return null;
    }

    @Override
    public DomainList findBackupHostList(String originalHost) {
        if (originalHost == null || originalHost.length() == 0) {
            return null;
        }
        for (DomainList domainList : mBackupHostLists) {
            if (domainList != null && domainList.containsHost(originalHost)) {
                return domainList;
            }
        }
        return null;
    }

    @Override
    public void markHostAvailable(String host, boolean available) {
        if (host == null || host.length() == 0) {
            return;
        }
        synchronized (mUnavailableHostInfos) {
            if (available) {
                mUnavailableHostInfos.remove(host);
            } else {
                HostInfo info = new HostInfo();
                info.host = host;
                info.unavailableTime = System.currentTimeMillis();
                mUnavailableHostInfos.put(host, info);
            }
        }
    }

    @Override
    public int getTryCount() {
        return mTryCount;
    }

    @Override
    public Context getContext() {
        return null;
    }
}
