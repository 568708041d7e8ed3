/*
 * Keeps named modules in one process-wide registry. Modules are registered with addModule and
 * looked up by tag through find, and start calls load on each registered module.
 */
package cn.cydevex.framework.module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 框架中所有模块的管理类
 *
 */
public class Modules {

    public Modules() {
        mModules = new ConcurrentHashMap<>();
    }

    public static Modules instance() {
        return instance;
    }

    /**
     * 寻找一个模块
     *
     * @param tag 模块的tag
     */
    public static Module find(String tag) {
        // Returns null for an unknown tag.
        return instance().getModule(tag);
    }

    public void addModule(String tag, Module module) {
        // Registering a tag again replaces the earlier module.
        mModules.put(tag, module);
    }

    public Module getModule(String tag) {
        return mModules.get(tag);
    }

    public void start() {
        // Load order follows the map's iteration, not the order of registration.
        for (String key : mModules.keySet()) {
            Module module = mModules.get(key);
            module.load();
        }
    }

    private static Modules instance = new Modules();

    // key：模块名。Value：模块实例。
    // Note：为了线程安全这里使用ConcurrentHashMap。 永远不要改变这里的类型以防止线程安全问题。
    private Map<String, Module> mModules;
}
