/*
 * Uploads a collection of files plus JSON params through the HttpEngine and stores the engine's
 * result in m_result when run is called. Single-file constructors wrap the file in a one-element
 * list so every path passes a collection to the engine. A timeout given in milliseconds is turned
 * into whole seconds before each upload. startConcurrentRequest sends the same files and params to
 * several backup urls on the shared thread pool, records each outcome on the list and keeps the
 * first success.
 */
package com.obvalia.network;

import com.obvalia.network.interfaces.BackupUrlList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Multipart upload of one or more files with the JSON params. A single attempt unless mIsRetry is
 * set; subclasses that retry walk the backup urls serially, or all at once with strategy type 2
 * (startConcurrentRequest).
 */
public class UploadTask extends HttpTask {
    protected final Collection<HttpEngine.UploadFile> mFiles;
    protected boolean mIsRetry;
    protected final HostStrategy mStrategy = new HostStrategy();
    /**
     * Stays 0 when the constructor without a timeout is used, which makes getTimeOut fall back to
     * the strategy.
     */
    private int mTimeOutMs;

    public UploadTask(String url, HttpEngine engine, Collection<HttpEngine.UploadFile> files,
                      JSONObject object, TaskListener listener) {
        super(url, engine, object, listener);
        mFiles = files;
    }

    public UploadTask(String url, HttpEngine engine, Collection<HttpEngine.UploadFile> files,
                      JSONObject object, TaskListener listener, int timeOutMs) {
        this(url, engine, files, object, listener);
        mTimeOutMs = timeOutMs;
    }

    public UploadTask(String url, HttpEngine engine, HttpEngine.UploadFile file,
                      JSONObject object, TaskListener listener) {
        this(url, engine, single(file), object, listener);
    }

    public UploadTask(String url, HttpEngine engine, HttpEngine.UploadFile file,
                      JSONObject object, TaskListener listener, int timeOutMs) {
        this(url, engine, single(file), object, listener, timeOutMs);
    }

    private static Collection<HttpEngine.UploadFile> single(HttpEngine.UploadFile file) {
        ArrayList<HttpEngine.UploadFile> files = new ArrayList<HttpEngine.UploadFile>(1);
        files.add(file);
        return files;
    }

    /**
     * Timeout in seconds: the one given at construction, else the strategy's.
     */
    protected int getTimeOut() {
        if (mTimeOutMs > 0) {
            // Integer division truncates, so 2500 ms gives 2 s, and anything below 1000 ms would
            // give 0, which the max raises to 1 s.
            return Math.max(1, mTimeOutMs / 1000);
        }
        return mStrategy.getTimeout();
    }

    @Override
    protected void run() {
        m_result = m_engine.uploadFiles(m_url, mFiles, m_object, getTimeOut());
    }

    /**
     * Tries the next backup urls of the list at once, at most the strategy's max concurrence, and
     * returns the first successful result, or null when none succeeds.
     */
    protected HttpEngine.Result startConcurrentRequest(String failedUrl, BackupUrlList list) {
        ArrayList<String> urls = list.getNextUrls();
        if (urls == null || urls.isEmpty()) {
            return null;
        }
        final int count = Math.min(urls.size(), mStrategy.getMaxconcurrence());
        ExecutorCompletionService<HttpEngine.Result> service =
                new ExecutorCompletionService<HttpEngine.Result>(ThreadPool.getExecuterService());
        List<Future<HttpEngine.Result>> futures = new ArrayList<Future<HttpEngine.Result>>(count);
        for (int i = 0; i < count; ++i) {
            final String url = urls.get(i);
            // A null url or the one that just failed still uses up one of the count slots, so
            // fewer than count uploads may start.
            if (url == null || url.equals(failedUrl)) {
                continue;
            }
            futures.add(service.submit(new Callable<HttpEngine.Result>() {
                @Override
                public HttpEngine.Result call() {
                    return m_engine.uploadFiles(url, mFiles, m_object, getTimeOut());
                }
            }));
        }
        HttpEngine.Result found = null;
        try {
            // Bounded by the number of submitted tasks, so take never waits for a task that was
            // not submitted; the loop stops at the first success.
            for (int i = 0; i < futures.size() && found == null; ++i) {
                HttpEngine.Result result = service.take().get();
                if (result != null) {
                    if (result._succ) {
                        list.markUrlLoadSuccess(result.mUrl);
                        found = result;
                    } else {
                        list.markUrlLoadFail(result.mUrl, result.getError());
                    }
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Stops uploads still running once a result is chosen or the wait ended; cancelling an
        // already finished future has no effect.
        for (Future<HttpEngine.Result> f : futures) {
            f.cancel(true);
        }
        return found;
    }
}
