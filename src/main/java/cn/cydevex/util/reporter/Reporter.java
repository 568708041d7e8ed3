/*
 * Keeps one process-wide FIFO queue of JSON posts and sends them one at a time. reportData
 * enqueues the post, trims the queue and calls triggerReport, and the async callback of that send
 * removes the head on success and starts the next send. A failed post stays at the head of the
 * queue and is sent again only when a later reportData call triggers another pass.
 */
package cn.cydevex.util.reporter;

import com.obvalia.network.HttpEngine;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONObject;

public class Reporter{
    private static Reporter sInstance=new Reporter();
    public static Reporter instance(){
        return sInstance;
    }

    /**
     * Upper bound on queued operations; adding a 51st pending entry pushes the oldest one out.
     */
    private static final int MAX_QUEUE_SIZE=50;
    /**
     * Prevents overlapping sends: it is set before the post and cleared in the post's callback.
     */
    private boolean mReporting=false;
    private Queue<ReporterOperation> mQueue;
    {
        mQueue=new LinkedList<>();
    }

    public void reportData(String api,JSONObject data)
    {
        ReporterOperation operation=new ReporterOperation();
        operation.destApi=api;
        operation.data=data;
        mQueue.offer(operation);
        triggerRemoveOldOperation();
        triggerReport();
    }

    private void triggerRemoveOldOperation()
    {
        while(mQueue.size()>MAX_QUEUE_SIZE)
        {
            mQueue.poll();
        }
    }

    private void triggerReport()
    {
        if(!mReporting && mQueue.size()>0)
        {
            final ReporterOperation operation=mQueue.peek();

            mReporting=true;
            HttpEngine.getInstance().httpPostAsync(operation.destApi, operation.data, new HttpEngine.EngineRequest.ResponseCallback() {
                @Override
                public void onComplete(HttpEngine.Result result) {
                    mReporting=false;

                    if(result._succ)
                    {
                        mQueue.poll();
                        triggerReport();
                    }
                }
            });
        }
    }

    private static class ReporterOperation{
        String destApi;
        JSONObject data;
    }
}
