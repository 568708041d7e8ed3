/*
 * Queues dialog builders and shows them one at a time, in arrival order, through a lazily created
 * singleton. requestShow adds a request and starts a dialog if none is showing. The caller must
 * call over when the current dialog closes, or later requests stay in the queue.
 */
package com.obvalia.utils.dialog.manager;

import com.obvalia.utils.dialog.BYBaseDialog;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 用于管理需要弹dialog先后的管理类
 */
public class BYDialogsManager {
    private volatile boolean showing = false;

    private ConcurrentLinkedQueue<BYDialogWrapper> dialogQueue;                  // 全部Dialog

    private BYDialogsManager() {
        dialogQueue = new ConcurrentLinkedQueue<BYDialogWrapper>();
    }

    public static BYDialogsManager getInstance() {
        return DialogHolder.instance;
    }

    /**
     * 添加显示请求
     *
     * @param dialog 需要显示的请求
     * @return 是否成功
     */
    public synchronized boolean requestShow(BYDialogWrapper dialog) {
        boolean ret = dialogQueue.offer(dialog);
        if (!showing) {
            showNext();
        }
        return ret;
    }

    /**
     * 设置当前对话框已关闭，显示后一个
     */
    public synchronized void over() {
        showing = false;
        showNext();
    }

    /**
     * Takes the head of the queue. A wrapper with a null builder is dropped without setting
     * showing, so the requests behind it wait for the next requestShow or over call.
     */
    private synchronized void showNext() {
        BYDialogWrapper dialog = dialogQueue.poll();
        if (dialog == null) {
            return;
        }
        BYBaseDialog.BaseBuilder baseDialog = dialog.getDialog();
        if (baseDialog != null) {
            showing = true;
            baseDialog.show();
        }
    }

    private static class DialogHolder {
        private static BYDialogsManager instance = new BYDialogsManager();
    }
}
