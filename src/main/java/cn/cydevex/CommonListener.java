package cn.cydevex;

/**
 * Reports the outcome of an operation. msg carries the result text whether or not it succeeded.
 */
public interface CommonListener {
    /**
     * 返回代理方法
     *
     * @param succeed 是否成功
     * @param msg     返回消息
     */
    void onFinish(boolean succeed, String msg);
}
