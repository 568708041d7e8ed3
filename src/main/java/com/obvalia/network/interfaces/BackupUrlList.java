package com.obvalia.network.interfaces;

import java.util.ArrayList;

/**
 * 备用域名列表
 * <p>
 * 注：一个 baseUrl 可能对应多个备选 url
 * <p>
 * 此列表每次调起 {@link #nextUrl()} 会返回当前 baseUrl 对应的还尚未尝试过的备选 url
 */
public interface BackupUrlList {

    /**
     * 初始化
     */
    void updateInitUrl(String url);

    /**
     * 标记url加载成功
     *
     * @param url
     */
    void markUrlLoadSuccess(String url);

    /**
     * 标记url加载失败
     *
     * @param url
     */
    void markUrlLoadFail(String url, Throwable e);

    /**
     * @return 是否还有下一个备选 url
     */
    boolean hasNextUrl();

    /**
     * @return 下一个备选 url
     */
    String nextUrl();

    /**
     * Returns the candidate URLs that would follow, per the list contract above.
     */
    ArrayList<String> getNextUrls();
}
