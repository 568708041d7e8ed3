/*
 * Callbacks for FunctionGray's async lookup: the first pair answers at once, and the later pair
 * answers after a server refresh.
 */
package com.obvalia.gray;

/**
 * GrayInterface:让外界获取数据的正确方法，监听数据的回调
 */

public interface IGrayValueGetter {
    void onSuccess(String grayKey, boolean grayValue);
    void onError(String grayKey);

    void onLaterSuccess(String grayKey, boolean grayValue);
    void onLaterError(String grayKey);
}
