/*
 * Queues dialogs per activity so that each activity class name shows at most one queued dialog at
 * a time. showBYDialog wraps each request and appends it to that activity's queue. It shows the
 * queue head at once unless a live soft reference marks a dialog as already showing there. The
 * dialogs report back from their lifecycle: currentDismiss clears the showing mark, and
 * currentDestroy clears it and shows the next queued wrapper. Requests with an empty activity name
 * skip the queue and are shown immediately, with their model flagged so those callbacks are
 * skipped.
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

public class BYStandDialogManager {
    /**
     * Lazily created singleton; volatile makes the double-checked locking in getInstance publish a
     * fully built instance.
     */
    private static volatile BYStandDialogManager byDialogsManager;

    /**
     * Maps an activity class name to the dialog last shown from its queue; a reference that is
     * null or cleared counts as nothing showing.
     */
    private Map<String, SoftReference<BaseStandardDlg>> mIsDlgShowingHashMap = new ConcurrentHashMap<>();
    /**
     * Maps an activity class name to its pending wrappers in arrival order; an entry is created on
     * the first request and removed only by removeDlgActivityQueue.
     */
    private Map<String, ConcurrentLinkedQueue<BYStandardDialogWrapper>> mDialogQueueMap = new HashMap<>();
    private static final String TAG = "BYDialogsManager";
    private BYStandDialogManager() {

    }

    public static BYStandDialogManager getInstance() {
        if (byDialogsManager == null) {
            synchronized (BYStandDialogManager.class) {
                if (byDialogsManager == null) {
                    byDialogsManager = new BYStandDialogManager();
                }
            }
        }
        return byDialogsManager;
    }

    public synchronized void showCommonDialog(FragmentActivity act, BYDialogModel model, BYDlgListenerAdapter
            mAdapter) {
        BaseStandardDlg baseStandardDlg = new BYStandDialog();
        showBYDialog(baseStandardDlg,act,model,mAdapter);
    }

    public synchronized void showBYDialog(BaseStandardDlg dialog, FragmentActivity activity) {
         showBYDialog(dialog,activity,null,null);
    }

    /**
     * Returns without showing when the dialog or activity is null or the activity is destroyed.
     * Example: dialogs A then B are requested from one activity. A is queued, no showing entry
     * exists, so showNext polls A, shows it and records it. B is queued and waits behind the live
     * reference to A. When A's onDestroy calls currentDestroy, the entry is cleared and showNext
     * shows B.
     */
    public synchronized void showBYDialog(BaseStandardDlg mByBaseDialog, FragmentActivity activity, BYDialogBaseModel mModel, BYDlgListenerAdapter mAdapter) {
        if (mByBaseDialog == null) {
            return;
        }
        if (activity == null || BaseActivity.isDestroy(activity)) {
            return;
        }
        FragmentManager mManager = activity.getSupportFragmentManager();
        //获取当前activity
        String curAcName = activity.getClass().getName();

        if (mManager == null) {
            return;
        }

        Log.i(TAG, "curActivityName   " + curAcName);

        BYStandardDialogWrapper commonDialogWrapper = new BYStandardDialogWrapper();
        commonDialogWrapper.mByBaseDialog = mByBaseDialog;
        commonDialogWrapper.mManager = mManager;
        commonDialogWrapper.mModel = mModel;
        commonDialogWrapper.mAdapter = mAdapter;
        commonDialogWrapper.setActivityName(curAcName);

        // An empty name gives no queue key, so the dialog is shown directly and marked immediate.
        if(TextUtils.isEmpty(curAcName)) {
            showDialogImmediately(commonDialogWrapper);
            return;
        }

        ConcurrentLinkedQueue<BYStandardDialogWrapper> mDialogConcurrentQueue = mDialogQueueMap.get(curAcName);

        if (mDialogConcurrentQueue == null) {
            mDialogConcurrentQueue = new ConcurrentLinkedQueue<>();
        }

        mDialogConcurrentQueue.offer(commonDialogWrapper);
        mDialogQueueMap.put(curAcName, mDialogConcurrentQueue);

        if (mIsDlgShowingHashMap.containsKey(curAcName)) {
            SoftReference<BaseStandardDlg> i = mIsDlgShowingHashMap.get(curAcName);
            boolean isShowing = false;
            if (i != null && i.get() != null) {
                isShowing = true;
            }

            if (isShowing) {
                Log.i(TAG, "dialog is showing  ");

            } else {
                // The mark exists but its dialog is gone, cleared either by currentDismiss or by
                // the garbage collector, so the queue head is shown; it may be this very request.
                showNext(curAcName);
            }
        } else {
            showNext(curAcName);
        }
    }

    /**
     * Shows the dialog without touching the queue or the showing map. mIsShowImmediately is set on
     * the caller's model in place, or on a new default model when none was given, so
     * BaseStandardDlg's onDismiss and onDestroy skip calling back into the manager.
     */
    private void showDialogImmediately(BYStandardDialogWrapper mDlgWrapper) {
        Log.i(TAG, "dialog   show  immediately   ");
        if (mDlgWrapper == null) {
            return;
        }

        if (mDlgWrapper.mByBaseDialog != null) {
            BaseStandardDlg mByBaseDialog = mDlgWrapper.mByBaseDialog;
            BYDialogBaseModel mDlgModel = mDlgWrapper.mModel;
            if (mDlgModel == null) {
                mDlgModel = new BYDialogBaseModel();
            }
            mDlgModel.mIsShowImmediately = true;

            Bundle mArguments = new Bundle();
            mArguments.putSerializable(BaseStandardDlg.BYDIALOG_MODEL_KEY, mDlgModel);
            mByBaseDialog.setArguments(mArguments);

            mByBaseDialog.setDlgListener(mDlgWrapper.mAdapter);
            mByBaseDialog.showDialog(mDlgWrapper.mManager);
        }
    }

    private synchronized void showNext(String activityName) {
        Log.i(TAG, "执行next");

        ConcurrentLinkedQueue<BYStandardDialogWrapper> mDialogConcurrentQueue = mDialogQueueMap.get(activityName);

        if (mDialogConcurrentQueue == null) {
            return;
        }

        // Takes exactly one wrapper; an empty queue yields null and leaves the showing map
        // unchanged.
        BYStandardDialogWrapper mC = mDialogConcurrentQueue.poll();

        if (mC != null && mC.mByBaseDialog != null) {
            BaseStandardDlg mByBaseDialog = mC.mByBaseDialog;
            BYDialogBaseModel mDlgModel = mC.mModel;
            // Without a model no arguments are set here; arguments already on the dialog are kept,
            // and with none, BaseStandardDlg uses its true defaults for blur and cancelling.
            if(mDlgModel != null) {
                Bundle mArguments = new Bundle();
                mArguments.putSerializable(BaseStandardDlg.BYDIALOG_MODEL_KEY, mDlgModel);
                mByBaseDialog.setArguments(mArguments);
            }

            mByBaseDialog.setDlgListener(mC.mAdapter);
            mByBaseDialog.showDialog(mC.mManager);

            // Recorded after showDialog commits, under the wrapper's activity name; later requests
            // for that activity then wait until dismissal or destruction clears the mark.
            mIsDlgShowingHashMap.put(mC.getActivityName(), new SoftReference<BaseStandardDlg>(mByBaseDialog));
        }
    }

    /**
     * Called from BaseStandardDlg.onDestroy for queued dialogs; a null name becomes the empty key.
     * The mark is cleared before showNext runs so the next queued dialog is not blocked.
     */
    public synchronized void currentDestroy(String curActivityName){
        Log.i(TAG, "curName   " + curActivityName);
        if(curActivityName == null) {
            curActivityName = "";
        }
        mIsDlgShowingHashMap.put(curActivityName,new SoftReference<BaseStandardDlg>(null));
        showNext(curActivityName);
    }

    /**
     * Called from onDismiss and only clears the mark; a new request that arrives between dismissal
     * and destruction therefore triggers showNext at once instead of waiting.
     */
    public synchronized void currentDismiss(String curActivityName){
        Log.i(TAG, "curDisName   " + curActivityName);
        if(curActivityName == null) {
            curActivityName = "";
        }
        mIsDlgShowingHashMap.put(curActivityName,new SoftReference<BaseStandardDlg>(null));
    }

    //如果想再activity退出的时候全部清除晚上某个界面的dilaog请调用该方法
    public void removeDlgActivityQueue(String curAcName) {
        // Drops every pending wrapper for the activity but leaves the showing mark, so a dialog
        // already on screen is unaffected.
        Log.i(TAG, "removeAct dlg curAcName   " + curAcName);

        if (mDialogQueueMap != null) {
            if (mDialogQueueMap.containsKey(curAcName)) {
                mDialogQueueMap.remove(curAcName);
            }
        }
    }

    /**
     * we need to manually forward onActivityResult to Fragment
     *
     * @param activity    FragmentActivity
     * @param requestCode request code
     * @param resultCode  result code
     * @param data        intent data
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwards the result only to the live dialog recorded for this activity's class name;
        // dialogs shown immediately are never put in the map and receive nothing.
        for (Map.Entry<String, SoftReference<BaseStandardDlg>> banItem: mIsDlgShowingHashMap.entrySet()) {
            String className = activity.getClass().getName();
            if (!banItem.getKey().equals(className)) {
                continue;
            }

            if(banItem.getValue() == null) {
                continue;
            }
            BaseStandardDlg bHorizontalProgressDialog = banItem.getValue().get();

            if(bHorizontalProgressDialog == null) {
                continue;
            }

            bHorizontalProgressDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

}
