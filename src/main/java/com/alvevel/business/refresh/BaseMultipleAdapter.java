/*
 * Shows a list whose items may be of several classes, each drawn by its own view holder.
 * Registering a class with a factory gives that class a view type equal to its registration order.
 * For each item, getItemViewType maps the item's runtime class back to that number.
 * onCreateViewHolder then asks the matching factory for a holder, and every holder gets the same
 * click listener.
 */
package com.alvevel.business.refresh;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvalia.utils.LogEx;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseMultipleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Both arrays use the keys 0, 1, 2… in registration order, so a class and its factory share a
     * key.
     */
    private final SparseArray<Class<? extends T>> classSparseArray = new SparseArray<>();
    private final SparseArray<ViewHolderFactory> typeSparseArray = new SparseArray<>();

    private List<? extends T> data;
    private OnClickItemListener<T> clickItemListener;

    private LayoutInflater layoutInflater;
    private Map<Integer, ViewHolderFactory> cellMap = new HashMap<>();
    private Map<Integer, Integer> origin2cellTypeMap = new HashMap<>();

    private SparseArray<Integer> typeSpareArray = new SparseArray<>();


    /**
     * 回调接口,每个data item点击时回调
     */
    public interface OnClickItemListener<T> {
        void onClickItem(T data);
    }

    /**
     * 每个项目holder的工厂方法
     */
    public interface ViewHolderFactory<T> {

        BaseViewHolder createViewHolder(ViewGroup viewGroup, LayoutInflater layoutInflater, OnClickItemListener<T> itemListener);
    }

    /**
     * 构造方法
     *
     * @param itemListener 列表项目点击回调
     * @param data         列表数据
     */
    public BaseMultipleAdapter(OnClickItemListener<T> itemListener, List<? extends T> data) {
        this.data = data;
        this.clickItemListener = itemListener;
    }

    /**
     * Registering A then B makes A type 0 and B type 1. If a class is registered twice,
     * indexOfValue finds the first entry, so the later factory is never chosen.
     */
    public void register(Class cls, ViewHolderFactory viewHolderFactory) {
        typeSparseArray.put(typeSparseArray.size(), viewHolderFactory);
        classSparseArray.put(classSparseArray.size(), cls);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        // The inflater is built once from the first parent's context and reused for every later
        // holder.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        LogEx.d("viewtype is " + viewtype);
        BaseViewHolder viewHolder = typeSparseArray.get(viewtype).createViewHolder(viewGroup, layoutInflater, clickItemListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        holder.bindData(data.get(i), i);
    }

    @Override
    public int getItemCount() {

        if (null == data) {
            return 0;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matching is by exact runtime class, so an instance of a subclass of a registered class
        // yields -1.
        return classSparseArray.indexOfValue((Class<? extends T>) data.get(position).getClass());
    }

}
