/*
 * Works like BaseMultipleAdapter, mapping each item's runtime class to the registration order of a
 * factory, with two additions. Every factory also receives a ViewDataHolderV2 that supplies extra
 * view data. An item whose class has no factory gets an empty placeholder holder from
 * DefaultMultipleFactory instead.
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

public class BaseMultipleAdapterV2<T, E> extends RecyclerView.Adapter<BaseViewHolder> {

    private final SparseArray<Class<? extends T>> classSparseArray = new SparseArray<>();
    private final SparseArray<ViewHolderFactoryV2> typeSparseArray = new SparseArray<>();

    private List<? extends T> data;
    private OnClickItemListenerV2<T> clickItemListener;
    /**
     * Null when the two-argument constructor is used; it is handed to factories as is.
     */
    private ViewDataHolderV2<E> dataHolder;

    private LayoutInflater layoutInflater;
    private Map<Integer, ViewHolderFactoryV2> cellMap = new HashMap<>();
    private Map<Integer, Integer> origin2cellTypeMap = new HashMap<>();

    private SparseArray<Integer> typeSpareArray = new SparseArray<>();

    /**
     * Fallback used when no registered class matches an item exactly.
     */
    private ViewHolderFactoryV2 holderFactoryV2 = new DefaultMultipleFactory();

    /**
     * 构造方法
     *
     * @param itemListener 列表项目点击回调
     * @param data         列表数据
     * @param dataHolder   额外数据
     */
    public BaseMultipleAdapterV2(OnClickItemListenerV2<T> itemListener, List<? extends T> data, ViewDataHolderV2<E> dataHolder) {
        this.data = data;
        this.clickItemListener = itemListener;
        this.dataHolder = dataHolder;
    }

    /**
     * 构造方法
     *
     * @param itemListener 列表项目点击回调
     * @param data         列表数据
     */
    public BaseMultipleAdapterV2(OnClickItemListenerV2<T> itemListener, List<? extends T> data) {
        this(itemListener, data, null);
    }

    /**
     * Same scheme as the first adapter: the view type is the registration index, and a duplicate
     * class keeps its first factory.
     */
    public void register(Class cls, ViewHolderFactoryV2 viewHolderFactory) {
        typeSparseArray.put(typeSparseArray.size(), viewHolderFactory);
        classSparseArray.put(classSparseArray.size(), cls);
    }

    /**
     * The holder is read only when a view holder is created, so holders already built keep the one
     * they were given.
     */
    public void setViewDataHolder(ViewDataHolderV2 dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        LogEx.d("viewtype is " + viewtype);
        // For viewtype -1 no key exists, so get returns null and the fallback below is chosen.
        ViewHolderFactoryV2 viewHolderFactory = typeSparseArray.get(viewtype);
        // 未注册的类型使用默认的空布局
        BaseViewHolder viewHolder = null == viewHolderFactory ? holderFactoryV2.createViewHolder(viewGroup, layoutInflater, clickItemListener, dataHolder) :
                viewHolderFactory.createViewHolder(viewGroup, layoutInflater, clickItemListener, dataHolder);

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
        // An item of an unregistered class, or of a subclass of one, yields -1 here.
        return classSparseArray.indexOfValue((Class<? extends T>) data.get(position).getClass());
    }

    /**
     * 回调接口,每个data item点击时回调
     */
    public interface OnClickItemListenerV2<T> {
        void onClickItem(T data);
    }

    /**
     * 每个项目holder的工厂方法
     */
    public interface ViewHolderFactoryV2<T, E> {

        BaseViewHolder createViewHolder(ViewGroup viewGroup, LayoutInflater layoutInflater,
                                        OnClickItemListenerV2<T> itemListener, ViewDataHolderV2<E> dataHolder);
    }

    /**
     * 提供视图所需的额外数据
     */
    public interface ViewDataHolderV2<E> {
        E getViewData();
    }

}
