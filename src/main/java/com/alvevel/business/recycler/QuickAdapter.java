/*
 * Subclasses supply the layout for each view type and the binding for each row, and the holder VH
 * caches child lookups by id so repeated binds skip findViewById. Rows come straight from dataSet
 * by position, and the item count follows its size. setData swaps in a copy and redraws
 * everything, while the constructor keeps the caller's own list.
 */
package com.alvevel.business.recycler;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a plain list: each row inflates the layout getLayoutId gives for its view type and
 * convert binds the row's data, finding child views through the holder.
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.VH> {

    private List<T> dataSet;

    public QuickAdapter(List<T> dataSet) {
        this.dataSet = dataSet;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void convert(VH holder, T data, int position);

    /** Shows a copy of data (null clears the list). */
    public void setData(List<T> data) {
        dataSet = data == null ? null : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<T> getDataSet() {
        return dataSet;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Not reached with a null list, because getItemCount then reports 0.
        convert(holder, dataSet.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public VH(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            // A missing id stores null, so it is searched again on every call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The unchecked cast means a wrong view type fails with ClassCastException where the
            // caller assigns the result.
            return (V) view;
        }
    }
}
