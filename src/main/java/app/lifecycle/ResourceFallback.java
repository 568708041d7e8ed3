package app.lifecycle;

/**
 * 描述 资源抛出异常抽象类
 * 当执行到该类表示待关闭的资源不在关闭范围内,请在ResourceReleaser中添加对应资源
 */
public abstract class ResourceFallback {
    /**
     * rejectResource
     * 抛出异常
     *
     * @param closeObject 关闭的对象
     */
    public static void rejectResource(Object closeObject) {
        // Reached for any type ResourceReleaser does not handle, including null, since instanceof
        // is false for null.
        throw new IllegalArgumentException();
    }
}
