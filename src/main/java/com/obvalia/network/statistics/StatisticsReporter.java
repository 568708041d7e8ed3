/*
 * Queues JSON reports and posts them one at a time to the statistics endpoint under the base URL.
 * New reports go to the front of the list and the front entry is sent next, so the newest waiting
 * report goes first. A flag keeps at most one post in flight. Each completion clears that flag,
 * drops the entry on success or once its retries are used up, and then starts the next send.
 */
package com.obvalia.network.statistics;

import android.content.Context;

import com.obvalia.network.HttpEngine;
import com.obvalia.utils.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

public class StatisticsReporter {
    /**
     * A failed post is retried while its attempt number is at most this value, so each report is
     * tried up to three times in all: attempts 0, 1 and 2.
     */
    private static final int DEFAULT_RETRY_TIME = 1;
    private ArrayList<JSONObject> entities = new ArrayList<JSONObject>();
    private HttpEngine mEngine;
    private boolean bReportProcessing = false;
    private String mBaseUrl;

    public StatisticsReporter(Context context, String baseUrl) {
        mEngine = HttpEngine.getHttpEngine(context);
        mBaseUrl = baseUrl;
    }

    public void addReportEntity(JSONObject report) {
        entities.add(0, report);
        tryReportStatisticsReportEntity();
    }

    private void reportStatisticsReportEntity(final JSONObject entity, final int retryTime) {
        // The flag is set again on each retry, so no other report starts while one is being
        // retried.
        bReportProcessing = true;
        mEngine.httpPostAsync(mBaseUrl + "/rtc/multi/room/report/statistics", entity, new HttpEngine.HttpCallbacks.ResultCallback() {
            @Override
            public void onComplete(HttpEngine.Result result) {
                if(Logger.isDebug()){
                    Logger.d("url: " + mBaseUrl
                            + "/rtc/multi/room/report/statistics");
                    if(entity != null)
                        Logger.d("post data: " + entity);
                    if(result._respondStr != null)
                        Logger.d("resp: " + result._respondStr);
                }
                bReportProcessing = false;
                if (result._succ) {
                    // Removal goes by the sent object itself, so reports queued in front of it in
                    // the meantime stay in the list.
                    entities.remove(entity);
                    tryReportStatisticsReportEntity();
                } else {
                    if (retryTime <= DEFAULT_RETRY_TIME) {
                        // The retry posts the same object again directly, without going back
                        // through the queue.
                        reportStatisticsReportEntity(entity, retryTime + 1);
                    } else {
                        entities.remove(entity);
                        tryReportStatisticsReportEntity();
                    }
                }
            }
        });
    }

    private void tryReportStatisticsReportEntity() {
        // Runs after each add and after each completed post, and does nothing while a post is in
        // flight.
        if (!bReportProcessing && !entities.isEmpty()) {
            JSONObject statsJson = entities.get(0);
            reportStatisticsReportEntity(statsJson, 0);
        }
    }
}
