/*
 * Shows the dialogs requested for each activity one after another. showBYDialog wraps a request in
 * a DialogQueueItem and appends it to that activity's queue. It then shows the queue's head
 * through showNext, unless the showing map holds a live dialog for that activity. currentDestroy
 * frees the activity's slot and shows the next item, while currentDismiss only frees it. The
 * showing map also routes activity results to the visible dialog.
 */
package com.alvevel.business.widget.standdlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alvevel.business.app.BaseActivity;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DialogsManager {
    private final static String TAG = "BYDialogsManager";
    /**
     * Maps an activity class name to the dialog last shown from its queue. A reference wrapping
     * null, written by currentDestroy or currentDismiss, marks the slot free, and so does a
     * reference the GC has cleared.
     */
    private Map<String, SoftReference<BaseDialog>> mIsDlgShowingHashMap = new ConcurrentHashMap<>();
    /**
     * Maps an activity class name to its FIFO of waiting requests. It is a plain HashMap; showNext
     * and showBYDialog reach it while holding the instance lock.
     */
    private Map<String, ConcurrentLinkedQueue<DialogQueueItem>> mDialogQueueMap = new HashMap<>();

    private volatile static DialogsManager byDialogsManager;

    private DialogsManager() {
    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static DialogsManager getInstance() {
        if (byDialogsManager == null) {
            synchronized (DialogsManager.class) {
                if (byDialogsManager == null) {
                    byDialogsManager = new DialogsManager();
                }
            }
        }
        return byDialogsManager;
    }

    /**
     * Bypasses the queue and records nothing in the showing map, so this dialog neither waits for
     * queued dialogs nor blocks them. When the item has no model, an empty base model is
     * substituted so the flag can still be sent.
     */
    private void showDialogImmediately(DialogQueueItem item) {

        Log.i(TAG, "dialog   show  immediately   ");
        if (item != null) {
            BaseDialog dialog = item.mByBaseDialog;
            if (dialog != null) {
                BYDialogBaseModel model =  item.mModel;
                if (model == null) {
                    model = new BYDialogBaseModel();
                }
                model.mIsShowImmediately = true;
                Bundle bundle = new Bundle();
                // The model travels in the fragment arguments under "byDialogModel"; both show
                // paths use this same key.
                bundle.putSerializable("byDialogModel", model);
                dialog.setArguments(bundle);
                dialog.setDlgListener(item.mAdapter);
                dialog.showDialog(item.mManager);
            }
        }
    }


    /**
     * Polls one item and does nothing if the queue is missing or empty. It does not check the
     * showing map, because its callers decide whether the slot is free. A null model leaves the
     * dialog's arguments untouched.
     */
    private synchronized void showNext(String activityName) {
        Log.i(TAG, "执行next");
        ConcurrentLinkedQueue<DialogQueueItem> concurrentLinkedQueue = mDialogQueueMap.get(activityName);
        if (concurrentLinkedQueue == null) {
            return;
        }
        DialogQueueItem item = concurrentLinkedQueue.poll();
        if (item != null) {
            BaseDialog dialog = item.mByBaseDialog;
            if (dialog != null) {
                BYDialogBaseModel model =  item.mModel;
                if (model != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("byDialogModel", model);
                    dialog.setArguments(bundle);
                }
                dialog.setDlgListener(item.mAdapter);
                dialog.showDialog(item.mManager);
                // The dialog is held softly, so this map does not keep it alive. If the reference
                // is cleared, the next showBYDialog treats the slot as free.
                mIsDlgShowingHashMap.put(item.getActivityName(), new SoftReference<>(dialog));
            }
        }

    }


    /**
     * A null name maps to "", as in DialogQueueItem. With [A, B] queued and A showing, this clears
     * the slot, then polls B, shows it and records B as showing.
     */
    public synchronized void currentDestroy(String curName) {
        Log.i(TAG, "curName   " + curName);
        String key = curName == null ? "" : curName;
        mIsDlgShowingHashMap.put(key, new SoftReference<BaseDialog>(null));
        showNext(key);
    }

    /**
     * Frees the slot without advancing. The next queued dialog waits until currentDestroy or a new
     * showBYDialog call for this activity runs showNext.
     */
    public synchronized void currentDismiss(String curName) {
        Log.i(TAG, "curDisName   " + curName);
        String key = curName == null ? "" : curName;
        mIsDlgShowingHashMap.put(key, new SoftReference<BaseDialog>(null));
    }

    /**
     * Forwards the result to the live dialog registered under the activity's class name. Null or
     * cleared references are skipped.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for(Map.Entry<String, SoftReference<BaseDialog>> entry : mIsDlgShowingHashMap.entrySet()){
            String mapKey = entry.getKey();
            if (mapKey.equals(activity.getClass().getName())) {
                if (entry.getValue() != null && entry.getValue().get() != null) {
                    entry.getValue().get().onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Drops every waiting request for the activity; its showing-map entry is left as it is.
     */
    public void removeDlgActivityQueue(String curAcName) {
        Log.i(TAG, "removeAct dlg curAcName   " + curAcName);
        if (null != mDialogQueueMap) {
            if (mDialogQueueMap.containsKey(curAcName)) {
                mDialogQueueMap.remove(curAcName);
            }
        }
    }

    /**
     * Without a model, showNext leaves the dialog's arguments unset.
     */
    public synchronized void showBYDialog(BaseDialog dialog, FragmentActivity activity) {
        showBYDialog(dialog, activity, null, null);
    }

    /**
     * Builds a new CommonDialog for each call.
     */
    public synchronized void showCommonDialog(FragmentActivity activity, BYDialogModel model, DialogAdapter adapter) {
        BaseDialog dialog = new CommonDialog();
        showBYDialog(dialog, activity, model, adapter);
    }

    /**
     * Ignores the request when the dialog or activity is null, or when BaseActivity.isDestroy
     * reports the activity. The activity's class name is the queue key, so two instances of one
     * activity class share a queue.
     */
    public synchronized void showBYDialog(BaseDialog dialog, FragmentActivity activity, BYDialogBaseModel model, DialogAdapter adapter) {
        if (dialog != null && activity != null && !BaseActivity.isDestroy(activity)) {
            FragmentManager manager = activity.getSupportFragmentManager();
            String activityName = activity.getClass().getName();
            if (manager == null) {
                return;
            }
            Log.i(TAG, "curActivityName   " + activityName);
            final DialogQueueItem item = new DialogQueueItem();
            item.mByBaseDialog = dialog;
            item.mManager = manager;
            item.mModel = model;
            item.mAdapter = adapter;
            item.setActivityName(activityName);
            if (TextUtils.isEmpty(activityName)) {
                showDialogImmediately(item);
                return;
            }
            ConcurrentLinkedQueue<DialogQueueItem> concurrentLinkedQueue = mDialogQueueMap.get(activityName);
            // The queue is created on first use; the put below stores it, and re-putting an
            // existing queue changes nothing.
            if (null == concurrentLinkedQueue) {
                concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
            }
            concurrentLinkedQueue.offer(item);
            mDialogQueueMap.put(activityName, concurrentLinkedQueue);

            // For the first request there is no entry, so the item is polled and shown at once. A
            // second request made while that dialog is live stays queued.
            if (mIsDlgShowingHashMap.containsKey(activityName)) {
                SoftReference<BaseDialog> softReference = mIsDlgShowingHashMap.get(activityName);
                if (softReference != null && softReference.get() != null) {
                    Log.i(TAG, "dialog is showing  ");
                } else {
                    showNext(activityName);
                }
            } else {
                showNext(activityName);
            }
        }
    }
}
