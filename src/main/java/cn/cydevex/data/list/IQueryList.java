/*
 * Each register method pairs with an unregister. The list-update methods reuse
 * BaseList.OnListUpdateListener, so one listener type serves both this interface and BaseList.
 */
package cn.cydevex.data.list;

/**
 * A list filled page by page from the server: refresh starts over, queryMore fetches the next page.
 */
public interface IQueryList {

    interface OnQueryFinishListener {
        void onQueryFinish(boolean succ, boolean refresh, String errMsg);
    }

    interface OnClearListener {
        void onQueryListClear();
    }

    void refresh();

    void queryMore();

    void cancelQuery();

    boolean hasMore();

    void registerOnQueryFinishListener(OnQueryFinishListener listener);

    void unregisterOnQueryFinishedListener(OnQueryFinishListener listener);

    void registerOnClearListener(OnClearListener listener);

    void unregisterOnClearListener(OnClearListener listener);

    void registerOnListUpdateListener(BaseList.OnListUpdateListener listener);

    void unregisterOnListUpdateListener(BaseList.OnListUpdateListener listener);
}
