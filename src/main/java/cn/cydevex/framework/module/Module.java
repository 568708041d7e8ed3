package cn.cydevex.framework.module;

/**
 * 模块接口
 * <p/>
 * 有些模块需要在application启动后就加载。通过这个接口来在模块加载过一次后不再加载。
 */
public interface Module {
    /**
     * 加载本模块。
     */
    void load();
}
