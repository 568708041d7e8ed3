/*
 * Keeps an A/B configuration fetched by posting a caller-supplied JSON body, plus the current
 * version under "ver", to a caller-supplied URL, with a copy cached in app storage. initABTest
 * takes one of two paths. If there is no cache file, it creates an empty one and fetches at once.
 * Otherwise, on a single-thread pool, it reloads the cache when the MD5 of the body matches the
 * one stored in shared preferences, clears it when it does not, and then fetches. Each fetch
 * schedules the next one an hour later on a Timer. Subclasses decode and store responses through
 * the abstract hooks, and saveABTestConfig writes the file on the same pool so that file work runs
 * in submission order.
 */
package com.obvalia.gray.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.obvalia.network.HttpEngine;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.FileEx;
import com.obvalia.utils.LogEx;
import com.obvalia.utils.StringUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public abstract class ABManager {
    private String mUrl;
    private Timer timer;
    /**
     * Static, so initABTest on any instance replaces the file name used by the reads, writes and
     * deletes of every instance.
     */
    private static String ABTEST_FILE = "abrelease";
    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    private static final long HOUR = 60 * 60 * 1000;
    /**
     * MD5 hex of the request body as it was when initABTest checked the cache. saveABTestConfig
     * stores it with each write so the next start can tell whether the cached file came from the
     * same body.
     */
    private String mMD5Version;

    private JSONObject mJsonObject;

    /**
     * Read by initABTest and the file helpers without a null check, so a subclass has to assign it
     * before calling initABTest.
     */
    protected Context mContext;
    protected boolean hasInit = false;

    /**
     * A single worker thread, so cache loads, writes and deletes queued here run one at a time in
     * the order they were submitted.
     */
    private ExecutorService pool = Executors.newSingleThreadExecutor();

    public ABManager() {
        timer = new Timer();
    }

    /**
     * When the response's ent.ver differs from mVersion, records the new version and hands the
     * response to parseAndSaveResult; a matching version leaves everything as is. Whether or not
     * the request could be sent, the next fetch is scheduled an hour later.
     */
    private void getABTestConfig() {
        LogEx.d("send url: " + mUrl.toString());
        HttpEngine mHttpEngine = HttpEngine.getHttpEngine(mContext);
        try {
            // Writes into the same JSONObject the caller passed to initABTest, so the caller's
            // object carries ver afterwards.
            mJsonObject.put("ver", mVersion);
            mHttpEngine.httpPostAsync(mUrl.toString(), mJsonObject, new HttpEngine.EngineRequest.ResponseCallback() {
                @Override
                public void onComplete(HttpEngine.Result result) {
                    try {
                        LogEx.d("get gray config complete");
                        JSONObject object = result._data;
                        // A response without ent makes optJSONObject return null and this call
                        // throw; that exception, like any other here, ends the callback with no
                        // change.
                        int version = object.optJSONObject("ent").getInt("ver");
                        LogEx.d("parseResult " + object.optJSONObject("ent") );
                        // Example: mVersion 5 and ent.ver 5 means nothing changed, while ent.ver 6
                        // saves 6 and reparses.
                        if (mVersion == version) {
                            return;
                        }

                        mVersion = version;
                        saveABVersion(version);
                        parseAndSaveResult(result);
                    } catch (Exception ex) {

                    }

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            LogEx.d("update error " + ex.getMessage());
        }
        // getABTestConfigDelay cancels any pending fetch first, so at most one scheduled fetch is
        // waiting per instance.
        getABTestConfigDelay(HOUR);
    }

    /**
     * A missing cache file is created empty before fetching, so on a later start the file exists
     * and the MD5 cache check runs instead.
     */
    protected void initABTest(final String ab_file, final String url, final JSONObject jsonObject) {
        hasInit = true;
        mUrl = url ;
        ABTEST_FILE = ab_file;
        mJsonObject = jsonObject ;
        final File file = new File(mContext.getFilesDir(), ABTEST_FILE);
        LogEx.d("ABTEST_FILE:" + ABTEST_FILE + "  mUrl" + mUrl + "  mJsonObject:" + mJsonObject);
        if (!file.exists()) {
            try {
                file.createNewFile();
                getABTestConfig();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            pool.execute(new Runnable() {

                @Override
                public void run() {
                    // The hash is taken before this task's call to getABTestConfig writes ver into
                    // the same object.
                    mMD5Version = StringUtil.toMD5Hex(jsonObject.toString());
                    LogEx.d("md5version " + mMD5Version + "  getMd5Version() " + getMd5Version() );
                    // getMd5Version returns an empty string when nothing was stored, which does
                    // not match a non-empty digest, so that case goes to clearABInfo.
                    if (getMd5Version().equals(mMD5Version)) {
                        String config = getABTestConfigFromDisk();
                        LogEx.d("get gray config from file:" + config);

                        // The config is null when reading failed and empty for the file created on
                        // first start; both skip parsing and leave mVersion as it was.
                        if (!TextUtils.isEmpty(config)) {
                            try {
                                JSONObject object = new JSONObject(config);
                                // The saved version is restored before parsing so that the fetch
                                // below sends it and an unchanged server version is skipped.
                                mVersion = getABVersion();
                                parseABConfig(object, false);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    }
                    else {
                        // A different body means the cache came from other request parameters, so
                        // the file and in-memory data are dropped and mVersion is reset to 0.
                        clearABInfo();
                    }

                    // Runs on the pool thread after the cache work, so this fetch sends the
                    // version just restored or reset.
                    getABTestConfig();
                }
            });
        }
    }

    protected abstract void parseAndSaveResult(HttpEngine.Result result) ;

    protected abstract void parseABConfig(JSONObject result, boolean needToCallBack);

    protected abstract int getABVersion();
    protected abstract void saveABVersion(int version);
    protected abstract void clearABMemory() ;
    /**
     * Version of the last applied configuration; 0 before any load and after clearABInfo.
     */
    protected int mVersion = 0;

    /**
     * synchronized only covers queuing the task; the write runs later on the pool thread, after
     * any earlier queued load or delete. The current MD5 is saved alongside so the next initABTest
     * accepts this file.
     */
    protected synchronized void saveABTestConfig(final JSONObject data) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                saveMd5Version(mMD5Version);
                BufferedWriter bufferedWriter = null;
                try {
                    String json = data.toString();
                    File file = new File(mContext.getFilesDir(), ABTEST_FILE);
                    // FileWriter truncates the file, so each save replaces the whole cached
                    // content.
                    FileWriter fileWriter = new FileWriter(file);
                    bufferedWriter = new BufferedWriter(fileWriter);
                    bufferedWriter.write(json);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogEx.e("save error");
                } finally {
                    try {
                        if (bufferedWriter != null) {
                            bufferedWriter.close();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Joins lines without separators and returns null when the file cannot be opened or read.
     */
    private synchronized String getABTestConfigFromDisk() {
        BufferedReader bufferedReader = null;
        try {
            File file = new File(mContext.getFilesDir(), ABTEST_FILE);
            FileReader fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
            LogEx.e("get form disk error");
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }


    /**
     * A cancelled Timer cannot schedule again, so a new one is built after discarding the old one
     * and its pending task. When this is called from a fetch running on the old Timer's thread,
     * that fetch still finishes.
     */
    private void getABTestConfigDelay(long delay) {
        try {
            timer.cancel();
            timer = null;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getABTestConfig();
                }
            }, delay);
        } catch (Exception ex) {
            LogEx.d(" timer logic error. ");
            ex.printStackTrace();
        }

    }

    /**
     * A delay of 0 runs a fetch right away on a new timer thread and replaces the hourly schedule,
     * which that fetch then re-creates.
     */
    public void getABTestConfigNow() {
        getABTestConfigDelay(0);
    }

    /**
     * mVersion is reset at once so the next response with any non-zero ent.ver is applied. The
     * file delete and clearABMemory run on the pool after any tasks already queued.
     */
    public void clearABInfo() {
        LogEx.i("clear ab info");
        mVersion = 0;
        pool.execute(new Runnable() {
            @Override
            public void run() {
                File grayFile = new File(mContext.getFilesDir(), ABTEST_FILE);
                LogEx.d("grayFile.getPath() " + grayFile.getPath() );
                FileEx.deleteFile(grayFile.getPath());

                clearABMemory();
            }
        });

    }

    /**
     * The shared preference key abmd5version holds the digest; apply writes it asynchronously.
     */
    private void saveMd5Version(String version) {
        AppInstanceHelper.getAppHelper().getCommonPreferences().edit().putString("abmd5version", version).apply();

    }

    private String getMd5Version() {
        return AppInstanceHelper.getAppHelper().getCommonPreferences().getString("abmd5version", "");
    }
}
