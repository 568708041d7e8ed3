/*
 * Holds one account's HTTP DNS settings: the default and fallback server host configs, scheme,
 * region, timeout, the enabled, paused and blocked flags, and the worker and backup executors. The
 * constructor builds a ConfigView around this object and then has a ConfigStore load saved values
 * into it. The store field is set only after loading, so any persist() call made during the load
 * saves nothing. The setters for enabled, timeout, region and scheme write through the store only
 * when the value actually changes.
 */
package com.alibaba.sdk.android.httpdns.d;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.httpdns.ConfigListener;
import com.alibaba.sdk.android.httpdns.HttpDnsDefaults;
import com.alibaba.sdk.android.httpdns.b.ConfigStore;
import com.alibaba.sdk.android.httpdns.b.ConfigView;
import com.alibaba.sdk.android.httpdns.b.HostConfig;
import com.alibaba.sdk.android.httpdns.b.Persistable;
import com.alibaba.sdk.android.httpdns.j.ObjectUtils;
import com.alibaba.sdk.android.httpdns.j.ProbeSettings;
import com.alibaba.sdk.android.httpdns.j.ThreadPools;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;

public class HttpDnsConfig implements Persistable {
    private boolean enabled = true;
    private Context context;
    /**
     * Built from the default IPv4 and IPv6 server IP lists, each paired with the default probe
     * ports; canUse() judges usability from this config alone.
     */
    private HostConfig defaultConfig = new HostConfig(HttpDnsDefaults.DEFAULT_SERVER_IPS,
            ProbeSettings.DEFAULT_PORTS, HttpDnsDefaults.DEFAULT_IPV6_SERVER_IPS,
            ProbeSettings.DEFAULT_PORTS, "");
    /**
     * Same shape as the default config but built from the fallback server IP lists; nothing in
     * this class reads it except the getter, equals and hashCode.
     */
    private HostConfig fallbackConfig = new HostConfig(HttpDnsDefaults.FALLBACK_SERVER_IPS,
            ProbeSettings.DEFAULT_PORTS, HttpDnsDefaults.FALLBACK_IPV6_SERVER_IPS,
            ProbeSettings.DEFAULT_PORTS, "");;
    private ConfigView configView;
    private String accountId;
    private String scheme = "http://";
    private String region = "";
    private int timeout = 15000;
    // sdk是否被暂时禁用
    private boolean paused = false;
    /**
     * No setter changes this flag here, yet it still vetoes isEnabled() whenever it is true.
     */
    private boolean blocked = false;
    private boolean secure = false;
    private ConfigStore store;
    private ConfigListener listener = null;
    /**
     * Both executors are protected and non-final, so a subclass can swap them; both take part in
     * equals and hashCode.
     */
    protected ExecutorService worker = ThreadPools.getWorkerPool();
    protected ExecutorService backupExecutor = ThreadPools.getBackupPool();

    public HttpDnsConfig(Context context, String account) {
        this.context = context;
        this.accountId = account;
        this.configView = new ConfigView(this);
        ConfigStore store = new ConfigStore();
        store.load(context, this);
        this.store = store;
    }

    public ConfigListener getListener() {
        return listener;
    }

    public HostConfig getFallbackConfig() {
        return fallbackConfig;
    }

    /**
     * Passes the live view so the default host config can judge itself against the current view
     * state; the fallback config plays no part.
     */
    public boolean canUse() {
        return defaultConfig.isUsable(configView);
    }

    public String getScheme() {
        return scheme;
    }

    public String getAccountId() {
        return accountId;
    }

    public Context getContext() {
        return context;
    }

    public String getRegion() {
        return region;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Covers every field except listener, the same set equals compares, so a new field must be
     * added to both or equal objects could hash differently.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {
                context,
                enabled,
                defaultConfig,
                fallbackConfig,
                configView,
                accountId,
                scheme,
                region,
                timeout,
                paused,
                blocked,
                secure,
                store,
                worker,
                backupExecutor});
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        HttpDnsConfig that = (HttpDnsConfig) object;
        return enabled == that.enabled &&
                timeout == that.timeout &&
                paused == that.paused &&
                blocked == that.blocked &&
                secure == that.secure &&
                ObjectUtils.equals(context, that.context) &&
                ObjectUtils.equals(defaultConfig, that.defaultConfig) &&
                ObjectUtils.equals(fallbackConfig, that.fallbackConfig) &&
                ObjectUtils.equals(configView, that.configView) &&
                ObjectUtils.equals(accountId, that.accountId) &&
                ObjectUtils.equals(scheme, that.scheme) &&
                ObjectUtils.equals(region, that.region) &&
                ObjectUtils.equals(store, that.store) &&
                ObjectUtils.equals(worker, that.worker) &&
                ObjectUtils.equals(backupExecutor, that.backupExecutor);
    }

    /**
     * All three conditions must hold; for example enabled=true with paused=true yields false.
     */
    public boolean isEnabled() {
        return enabled && !paused && !blocked;
    }

    public void setEnabled(boolean enabled) {
        // Skipping unchanged values means calling setEnabled(true) repeatedly never rewrites
        // storage.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            persist();
        }
    }

    public void setTimeout(int timeout) {
        if (this.timeout != timeout) {
            this.timeout = timeout;
            persist();
        }
    }

    public HostConfig getDefaultConfig() {
        return defaultConfig;
    }

    public ExecutorService getBackupExecutor() {
        return backupExecutor;
    }

    public boolean isSecure() {
        return secure;
    }

    public ConfigView getConfigView() {
        return configView;
    }

    /**
     * Not persisted, and restore() never reads it, so a freshly constructed config always starts
     * unpaused.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public ExecutorService getWorkerExecutor() {
        return worker;
    }

    /**
     * Compares this object's region with the one the view reports, so it turns false when either
     * side changes without the other.
     */
    public boolean hasSameRegion() {
        return ObjectUtils.isEqual(region, configView.getRegion());
    }

    public void persist() {
        // Null during the constructor's load call, which keeps restoring from writing back before
        // loading finishes.
        if (store != null) {
            store.save(context, this);
        }
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        // Only the enabled flag lives under this key; timeout, region and scheme changes call
        // persist() but are not written by this method.
        editor.putBoolean("enable", enabled);
    }

    @Override
    public void restore(SharedPreferences preferences) {
        // Defaults to true when the key is absent, matching the field's initial value for a first
        // run.
        enabled = preferences.getBoolean("enable", true);
    }

    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when the region changed and was persisted; setting the same value twice returns
     * true then false.
     */
    public boolean setRegion(String other) {
        if (!region.equals(other)) {
            region = other;
            persist();
            return true;
        }
        return false;
    }

    public boolean setHttps(boolean value) {
        String old = scheme;
        scheme = value ? "https://" : "http://";
        if (!scheme.equals(old)) {
            persist();
        }
        return !scheme.equals(old);
    }

    public Persistable[] getAllConfigs() {
        // Gives this object and its view as the pieces to save and restore together.
        return new Persistable[] {this, configView};
    }
}
