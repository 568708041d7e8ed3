/*
 * RecyclerView adapter whose items each name the holder class that renders them, so one adapter
 * can mix many item layouts. Every add path registers an item first. It points the item back at
 * this adapter, and the first time a holder class appears, gives it a view-type ID and a
 * RecyclerViewHolderAdapter factory. getItemViewType then looks the ID up by class name, and
 * onCreateViewHolder builds the holder from the matching factory. The list methods change mDatas
 * and send the matching notify call only when asked to animate.
 */
package com.alvevel.business.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseRecyclerAdapter<T extends RecyclerDataAdapter> extends RecyclerView.Adapter<RecyclerViewHolderAdapter.ViewHolderProxy> {

    /**
     * Both maps are filled together in addViewType, so each registered class name resolves to an
     * ID and that ID to its holder factory.
     */
    private HashMap<Integer, RecyclerViewHolderAdapter> mHolderMap; // 类型类的映射表
    private HashMap<String, Integer> mHolderClassMap; // 类名和类型ID的映射表，为了适配分页的多个Adapter使用同一个Holder类
    /**
     * The counter is bumped for every registered item, even when its class already has an ID, so
     * IDs skip values. For example, items with holder classes A, A, B raise it to 1, 2, 3; A keeps
     * 1 and B gets 3.
     */
    private AtomicInteger mTypeInt; // 每种类型的类的ID
    private boolean isViewPaper2;
    private List<T> mDatas;

    public BaseRecyclerAdapter() {
        mHolderMap = new HashMap<Integer, RecyclerViewHolderAdapter>();
        mHolderClassMap = new HashMap<String, Integer>();
        mTypeInt = new AtomicInteger(0);
        mDatas = new ArrayList<T>();
    }

    public BaseRecyclerAdapter(boolean isViewPaper2){
        mHolderMap = new HashMap<Integer, RecyclerViewHolderAdapter>();
        mHolderClassMap = new HashMap<String, Integer>();
        mTypeInt = new AtomicInteger(0);
        mDatas = new ArrayList<T>();
        this.isViewPaper2 = isViewPaper2;
    }

//------------------------------------------------------
// Adapter需要重载的部分
//------------------------------------------------------
    @Override
    public final int getItemViewType(int position) {
        RecyclerDataAdapter item = mDatas.get(position);
        // The stored ID is unboxed, so the item's holder class must already be registered through
        // an add method, setDataList or updateDataViewType.
        return mHolderClassMap.get(item.getHolderClass().getName());
    }

    @Override
    public RecyclerViewHolderAdapter.ViewHolderProxy onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolderAdapter adapter = mHolderMap.get(viewType);
        // A view type with no registered factory returns null instead of a holder.
        if (adapter == null) {
            return null;
        }
        return adapter.createViewHolder(parent, isViewPaper2);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolderAdapter.ViewHolderProxy holder, int position) {
        holder.onBindViewHolder(position, getItem(position), getItemCount());
    }
    @Override
    public void onViewAttachedToWindow(RecyclerViewHolderAdapter.ViewHolderProxy holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // 对于StaggeredGridLayoutManager布局 并且是加载更多 布局 设置满屏幕
        if (null != layoutParams && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            // The layout position indexes mDatas directly. Under StaggeredGridLayoutManager a
            // LoadMoreDataAdapter item is made full-span, so the footer crosses every column.
            int position = holder.getLayoutPosition();
            RecyclerDataAdapter recyclerDataAdapter = mDatas.get(position);
            if (recyclerDataAdapter instanceof LoadMoreDataAdapter) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }
//------------------------------------------------------
// 对数据描述以及显示位置的管理
//------------------------------------------------------
    @Override
    public synchronized int getItemCount() {
        return mDatas.size();
    }

    /**
     * 在指定位置插入一个Data
     * @param items 待添加的数据
     * @param pos 插入的位置
     * @param animate 是否需要动画
     */
    public synchronized void addItems(List<T> items, int pos, boolean animate) {
        if (items == null) {
            return;
        }
        // Types are registered before the items enter the list, so getItemViewType can resolve
        // them once RecyclerView is told. With animate false nothing is notified, and the caller
        // must refresh the view.
        addViewTypeList(items);
        mDatas.addAll(pos, items);
        if (animate) {
            notifyItemRangeInserted(pos, items.size());
        }
    }

    public synchronized void addItems(List<T> items, int pos) {
        addItems(items, pos, true);
    }

    /**
     * 添加一个Data到列表末尾
     * @param items 待添加数据
     */
    public synchronized void addItems(List<T> items) {
        addItems(items, mDatas.size());
    }

    public synchronized void addItem(T item, int pos, boolean animate) {
        if (item == null) {
            return;
        }
        addViewType(item);
        mDatas.add(pos, item);
        if (animate) {
            notifyItemInserted(pos);
        }
    }

    public synchronized void addItem(T item, int pos) {
        addItem(item, pos, true);
    }

    public synchronized void addItem(T item) {
        addItem(item, mDatas.size());
    }

    private void addViewTypeList(List<T> items) {
        int num = 0;
        if (items != null) {
            num = items.size();
        }
        for (int i = 0; i < num; i++) {
            addViewType(items.get(i));
        }
    }
    private void addViewType(RecyclerDataAdapter item) {
        mTypeInt.incrementAndGet();
        item.mRecyclerAdapter = this;                          // 加入到当前的Adapter中
        String clzName = item.getHolderClass().getName();
        // Only the first item of a class creates the ID and factory; later items of that class
        // reuse them.
        if (!mHolderClassMap.containsKey(clzName)) {           // 类名和类型ID正交
            mHolderClassMap.put(clzName, mTypeInt.intValue());
            mHolderMap.put(mTypeInt.intValue(), new RecyclerViewHolderAdapter(mTypeInt.intValue(), item.getHolderClass()));
        }
    }

    /**
     * 寻找一下当前任务在列表中的位置
     * @param another 比较的任务
     * @return 找到的位置
     */
    public synchronized int indexItem(T another) {
        int num = mDatas.size();
        for (int i = 0; i < num; i++) {
            T item = getItem(i);
            // Matching uses the item's isEqual rather than equals and returns the first match, or
            // -1.
            if (item.isEqual(another)) {
                return i;
            }
        }
        return -1;
    }

    public synchronized T getItem(int pos) {
        return mDatas.get(pos);
    }

    public synchronized List<T> getDatas() {
        // This returns the live list itself, so edits made through it skip type registration and
        // notifications.
        return mDatas;
    }

    public void setDataList(List<T> datas, boolean animate) {
        // Clearing first means a null list empties the adapter.
        mDatas.clear();
        addViewTypeList(datas);
        if (datas != null) {
            mDatas.addAll(datas);
        }
        if (animate) {
            notifyDataSetChanged();
        }
    }

    public void updateDataViewType() {
        // Re-registers every current item, so classes placed through getDatas get view types and
        // those items point at this adapter.
        addViewTypeList(mDatas);
    }
    /**
     * 按下标移除item
     * @param pos item逻辑位置(相对于getItem)
     */
    public synchronized void remove(int pos, boolean animate) {
        mDatas.remove(pos);
        if (animate) {
            notifyItemRemoved(pos);
        }
    }

    public synchronized void remove(int pos) {
        remove(pos, true);
    }

    /**
     * 移除item
     */
    public synchronized void remove(T item) {
        // Unlike remove(int, boolean), this form always notifies and finds the item by equals; an
        // item not in the list is ignored.
        int pos = mDatas.indexOf(item);
        if (pos != -1) {
            mDatas.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    /**
     * 移除指定范围的item
     */
    public synchronized void removeRange(int start, int count, boolean animate) {
        // Removes by position, so only the items inside the range are dropped and the removed
        // count matches the count sent to notifyItemRangeRemoved.
        mDatas.subList(start, start + count).clear();
        // subList throws IndexOutOfBoundsException when start + count exceeds the item count,
        // before anything is removed.
        if (animate) {
            notifyItemRangeRemoved(start, count);
        }
    }

    public synchronized void removeRange(int start, int count) {
        removeRange(start, count, true);
    }

    /**
     * 当前所有的item全部移除,注意慎用该接口
     */
    public synchronized void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    /**
     * 保存最后一个元素
     */
    public synchronized void keepLast(){
        int size = mDatas.size();
        if (size > 1) {
            // With five items only the one at index 4 stays. With zero or one item the list is
            // kept, yet the full refresh below is still sent.
            mDatas = mDatas.subList(size - 1, size);
        }
        notifyDataSetChanged();
    }
}
