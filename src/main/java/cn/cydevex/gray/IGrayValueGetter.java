package cn.cydevex.gray;

/**
 * Each key gets either onSuccess, or onError followed later by one of the onLater calls.
 */
public interface IGrayValueGetter {
    // 已有该 key 的灰度配置时立即返回
    void onSuccess(String grayKey, boolean grayValue);

    // 暂无该 key 的灰度配置，等待配置获取后再通知
    void onError(String grayKey);

    // 配置获取后返回了该 key 的值
    void onLaterSuccess(String grayKey, boolean grayValue);

    // 配置获取后仍没有该 key 的值
    void onLaterError(String grayKey);
}
