/*
 * Runs a GET through the engine, passing the url, the two flags and any headers added with
 * addHeader, and stores the result for HttpTask to dispatch.
 */
package com.obvalia.network;

public class HttpGetTask extends HttpTask {
    private boolean mIsPalFishUrl = false;
    private boolean mIsInternal = false;

    public HttpGetTask(String url, boolean isPalfishUrl, HttpEngine engine, boolean isInternal, TaskListener l) {
        super(url, engine, l);
        this.mIsPalFishUrl = isPalfishUrl;
        this.mIsInternal = isInternal;
    }

    @Override
    protected void run() {
        m_result = m_engine.httpGet(m_url, mIsPalFishUrl, m_headers, mIsInternal);
    }

    public HttpGetTask(String url, boolean isPalfishUrl, HttpEngine engine, TaskListener l) {
        this(url, isPalfishUrl, engine, true, l);
    }
}
