/*
 * Keeps an ordered, duplicate-free list of configuration objects for a service that ARouter finds
 * by its path string. Callers register entries with addConfig, then read them by iterating or
 * through getConfig, which takes the first entry. The static helpers look up the provider by path
 * and log an error when the lookup yields null.
 */
package com.alvevel.business;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvalia.log.TkLog;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ConfigService<T> implements IProvider, Iterable<T> {
    /**
     * Copy-on-write lets callers iterate while other code adds or removes entries, because each
     * iterator works on a snapshot.
     */
    private CopyOnWriteArrayList<T> mConfigs = new CopyOnWriteArrayList<>();

    public void addConfig(T config) {
        // Duplicates are detected with equals, so an equal config added twice is stored once.
        if (!this.mConfigs.contains(config)) {
            this.mConfigs.add(config);
        }
    }

    public void removeConfig(T config) {
        this.mConfigs.remove(config);
    }

    public void clearConfig(T config) {
        // Empties the whole list; the argument is not used.
        this.mConfigs.clear();
    }

    @Override // java.lang.Iterable
    public Iterator<T> iterator() {
        return this.mConfigs.iterator();
    }

    public T getConfig() {
        // On an empty list the iterator's next throws NoSuchElementException instead of returning
        // null.
        return iterator().next();
    }

    @Override // com.alibaba.android.arouter.facade.template.IProvider
    public void init(Context context) {
    }

    public static ConfigService getConfigService(String schema) {
        ConfigService configService = (ConfigService) ARouter.getInstance().build(schema).navigation();
        if (configService == null) {
            TkLog.e("config-service", schema + " is missing");
        }
        return configService;
    }

    /**
     * Does nothing except log when no service answers the path.
     */
    public static void addConfig(String schema, Object config) {
        ConfigService configService = getConfigService(schema);
        if (configService != null) {
            configService.addConfig(config);
        }
    }
}
