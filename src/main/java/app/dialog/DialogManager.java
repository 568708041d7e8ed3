/*
 * Process-wide queue that shows dialogs one at a time. requestShow enqueues an item and shows it
 * at once when nothing is up. Callers must call over when a dialog closes so the next item is
 * shown. The flag and the queue are guarded by the instance lock.
 */
package app.dialog;

import com.obvalia.utils.dialog.BaseDialog;

import java.util.concurrent.ConcurrentLinkedQueue;

public class DialogManager {

    private volatile boolean mShowing = false;
    private ConcurrentLinkedQueue<DialogItem> dialogQueue = new ConcurrentLinkedQueue<>();

    public static DialogManager getInstance(){
        return InstanceHolder.get();
    }

    /**
     * The singleton is built when this holder class first initializes, which happens on the first
     * getInstance call.
     */
    private static class InstanceHolder{
        private static DialogManager instance = new DialogManager();

        static DialogManager get() {
            return instance;
        }
    }

    private DialogManager() {

    }


    private synchronized void showNext() {
        final DialogItem dialogItem = dialogQueue.poll();
        if (dialogItem == null) {
            return;
        }

        final BaseDialog.AbstractBuilder builder = dialogItem.getDialog();
        // A null builder returns without setting mShowing, so the remaining items wait for the
        // next requestShow or over call.
        if (builder == null) {
            return;
        }

        mShowing = true;

        builder.show();
    }

    public synchronized void over() {
        mShowing = false;

        showNext();
    }

    public synchronized boolean requestShow(DialogItem item) {
        boolean added = dialogQueue.offer(item);

        if (!mShowing) {
            showNext();
        }

        return added;
    }
}
