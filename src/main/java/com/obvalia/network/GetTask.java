/*
 * Sends an HTTP GET for m_url through HttpEngine.httpGet with the task's headers and both flags,
 * storing the engine's result in m_result.
 */
package com.obvalia.network;

public class GetTask extends HttpTask {

    private boolean mIsInternal;
    private boolean mIsPalFishUrl;

    public GetTask(String url, boolean isPalFishUrl, HttpEngine engine, boolean isInternal, Listener listener) {
        super(url, engine, listener);
        mIsPalFishUrl = isPalFishUrl;
        mIsInternal = isInternal;
    }

    /**
     * Defaults isInternal to true.
     */
    public GetTask(String url, boolean isPalFishUrl, HttpEngine engine, Listener listener) {
        this(url, isPalFishUrl, engine, true, listener);
    }

    @Override
    protected void run() {
        this.m_result = m_engine.httpGet(m_url, mIsPalFishUrl, m_headers, this.mIsInternal);
    }
}
