/*
 * run posts m_object to m_url through m_engine with the per-attempt timeout and headers, keeps the
 * reply in m_result and decides whether the server answered. If not, it sleeps and tries again
 * until the retries run out. Builder gathers optional settings as Integers, so an unset value
 * keeps the default while an explicit 0 is applied. E.g. a retry count of 2 and an interval of 3
 * mean at most three posts with two 3-second pauses.
 */
package com.obvalia.network;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * POST of a JSON body that is tried again, after a pause, while it fails before the server
 * answers (no reply or a network error); a reply from the server, success or not, ends it.
 * Retry count and pause default to NetWorkConstant's upload strategy values.
 */
public class RetryTask extends HttpTask {
    private int mTimeOut = NetWorkConstant.NETWORK_TIMEOUT;
    private int mRetryCount = NetWorkConstant.UPLOAD_STRATEGY_RETRYCOUNT;
    private int mInterval = NetWorkConstant.UPLOAD_STRATEGY_WAITTIME;

    protected RetryTask(String url, HttpEngine engine, JSONObject object, TaskListener listener) {
        super(url, engine, object, listener);
    }

    @Override
    protected void run() {
        for (int attempt = 0; ; ++attempt) {
            m_result = m_engine.httpPost(m_url, m_object, mTimeOut, m_headers);
            // A null result, or a failure in any category other than a server reply, counts as no
            // answer.
            boolean serverAnswered = m_result != null
                    && (m_result._succ || m_result.mErrorCate == HttpEngine.Result.ErrorCate.kErrorCateServerRet);
            // attempt starts at 0, so a retry count of 0 or below means exactly one post.
            if (serverAnswered || attempt >= mRetryCount) {
                return;
            }
            try {
                // Multiplying by a long keeps large intervals from overflowing int.
                Thread.sleep(mInterval * 1000L);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller; m_result keeps the last failed
                // reply.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static class Builder {
        private String mUrl;
        private HttpEngine mEngine;
        private JSONObject mJsonObject;
        private LinkedHashMap<String, String> mHeaders;
        private TaskListener mListener;
        private Integer mTimeOut;
        private Integer mRetryCount;
        private Integer mInterval;

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setEngine(HttpEngine engine) {
            mEngine = engine;
            return this;
        }

        public Builder setJsonObject(JSONObject jsonObject) {
            mJsonObject = jsonObject;
            return this;
        }

        public Builder setHeader(LinkedHashMap<String, String> headers) {
            mHeaders = headers;
            return this;
        }

        public Builder setListener(TaskListener listener) {
            mListener = listener;
            return this;
        }

        /** Seconds per attempt. */
        public Builder setTimeOut(int timeOut) {
            mTimeOut = timeOut;
            return this;
        }

        /** Attempts after the first. */
        public Builder setRetryCount(int retryCount) {
            mRetryCount = retryCount;
            return this;
        }

        /** Seconds between attempts. */
        public Builder setInterval(int interval) {
            mInterval = interval;
            return this;
        }

        /**
         * Headers are added in the LinkedHashMap's insertion order; url, engine and body are
         * passed on unchecked.
         */
        public RetryTask build() {
            RetryTask task = new RetryTask(mUrl, mEngine, mJsonObject, mListener);
            if (mHeaders != null) {
                for (java.util.Map.Entry<String, String> e : mHeaders.entrySet()) {
                    task.addHeader(e.getKey(), e.getValue());
                }
            }
            if (mTimeOut != null) {
                task.mTimeOut = mTimeOut;
            }
            if (mRetryCount != null) {
                task.mRetryCount = mRetryCount;
            }
            if (mInterval != null) {
                task.mInterval = mInterval;
            }
            return task;
        }
    }
}
