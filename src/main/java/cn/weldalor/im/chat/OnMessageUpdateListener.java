/*
 * A single-method callback whose implementers receive a long serial through onUpdate.
 */
package cn.weldalor.im.chat;

public interface OnMessageUpdateListener {
    /**
     * 数据库信息更新完毕，更新内存中的对象重新介绍监听器
     */
    public void onUpdate(long serial);
}
