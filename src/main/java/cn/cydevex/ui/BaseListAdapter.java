package cn.cydevex.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.cydevex.data.list.BaseList;

import java.util.HashSet;

/**
 * Adapts a BaseList to Android's BaseAdapter: counts and items come straight from the list, and
 * the adapter registers itself as the list's update listener in the constructor. Each list update
 * calls notifyDataSetChanged and is then forwarded to listeners registered on the adapter. Views
 * from the subclass's getItemView that implement Clearable are remembered, and clear() clears them
 * and unregisters from the list, so it must be called to stop receiving updates.
 */
abstract public class BaseListAdapter<T> extends BaseAdapter
        implements BaseList.OnListUpdateListener, Clearable {

    protected BaseList<? extends T> mList;

    protected Context mContext;

    /**
     * Empty until setUMAnalytics; only stored here, for subclasses to read.
     */
    protected String mUMAnalyticsKey = "";
    protected String mUMAnalyticsTag = "";

    /**
     * A set, so a recycled view returned for many positions is stored once.
     */
    private HashSet<Clearable> mClearableItems = new HashSet<>();

    public BaseListAdapter(final Context context, final BaseList<? extends T> list) {
        mContext = context;
        mList = list;
        mList.registerOnListUpdateListener(this);
    }

    public void setUMAnalytics(String key, String value) {
        mUMAnalyticsKey = key;
        mUMAnalyticsTag = value;
    }

    @Override
    public int getCount() {
        return mList.itemCount();
    }

    @Override
    public Object getItem(final int position) {
        return mList.itemAt(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View v = getItemView(position, convertView, parent);
        if (v instanceof Clearable) {
            mClearableItems.add((Clearable) v);
        }
        return v;
    }

    protected abstract View getItemView(final int position, final View convertView, final ViewGroup parent);

    @Override
    public void clear() {
        for (Clearable clearable : mClearableItems) {
            clearable.clear();
        }
        mClearableItems.clear();
        mList.unregisterOnListUpdateListener(this);
    }

    @Override
    public void onListUpdate() {
        // The adapter's own views refresh before outside listeners hear of the change.
        notifyDataSetChanged();
        notifyListUpdate();
    }

    private void notifyListUpdate() {
        for (BaseList.OnListUpdateListener listener : onListUpdateListeners) {
            listener.onListUpdate();
        }
    }

    private final HashSet<BaseList.OnListUpdateListener> onListUpdateListeners = new HashSet<>();

    public void registerOnListUpdateListener(BaseList.OnListUpdateListener listener) {
        onListUpdateListeners.add(listener);
    }

    public void unregisterOnListUpdateListener(BaseList.OnListUpdateListener listener) {
        onListUpdateListeners.remove(listener);
    }
}
