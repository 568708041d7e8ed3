/*
 * Maps each item's view class to a RecyclerView view type and builds item views by reflection.
 * Types are handed out lazily from a counter and kept in two maps (type to class, and class to
 * type), so getItemViewType and onCreateViewHolder agree. NoneView is registered first in init and
 * so gets type 0; it is the fallback for missing classes and failed construction. onBindViewHolder
 * passes the item's data to the holder and stores it as a view tag, and the click listener set in
 * getView reads that tag back for viewClickCallBack.
 */
package com.obvalia.widget.recyclerview

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.obvalia.widget.R
import java.lang.reflect.InvocationTargetException

class FastRecyclerViewAdapter(context: Context) :
    BaseRecyclerViewAdapter<IViewModelBinder>(context) {

    var viewClickCallBack: ViewClickCallBack<Any?>? = null
    var typeClassMap: SparseArray<Class<*>?> = SparseArray()
    var classTypeMap: HashMap<Class<*>, Int> = HashMap()
    private var index = -1
    var noneViewType: Int = 0

    /**
     *  注册新的View
     */
    private fun register(clazz: Class<*>?): Int {
        // A null class gets the fallback type without using up a number. Otherwise the counter
        // advances, so the first class registered gets 0 and the next gets 1.
        clazz ?: return noneViewType
        val type = ++index
        typeClassMap.put(type, clazz)
        classTypeMap[clazz] = index
        return index
    }

    /**
     * 获取新的视图
     */
    protected fun getView(viewType: Int): View {
        // Unregistered types and any reflective failure below both produce a NoneView. The class
        // needs a constructor that takes a single Context.
        val clazz = typeClassMap.get(viewType) ?: return NoneView(mContext)
        var newView: View? = null
        try {
            val viewConstructor = clazz
                .getDeclaredConstructor(Context::class.java)
            viewConstructor.isAccessible = true
            newView = viewConstructor.newInstance(mContext) as View
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        newView ?: return NoneView(mContext)
        if (newView is IBindClickListenerView<*>) {
            val callBack = viewClickCallBack
            if (callBack != null) {
                (newView as? IBindClickListenerView<Any?>)?.setClickListener(callBack)
            }
        }
        // This listener is set on every created view; the model it passes is whatever
        // onBindViewHolder last stored in the R.id.data tag.
        newView.setOnClickListener { v ->
            val model = v.getTag(R.id.data)
            viewClickCallBack?.onViewClick(v, model)
        }
        return newView
    }

    override fun onBindViewHolder(holder: MViewHolder, position: Int) {
        val model = mList[position]
        holder.setData(model.data)
        holder.itemView.setTag(R.id.data, model.data)
    }

    override fun getItemViewType(position: Int): Int {
        val model = mList[position]
        val viewClass = model.viewClass
        return if (viewClass != null) {
            findType(viewClass)
        } else {
            noneViewType
        }
    }

    fun getItemViewTypeByClass(itemClass: Class<*>): Int {
        return findType(itemClass)
    }

    private fun findType(clazz: Class<*>): Int {
        // Unknown classes are registered on their first lookup, so asking for a type also assigns
        // one.
        return classTypeMap[clazz] ?: return register(clazz)
    }

    init {
        register(NoneView::class.java)
        noneViewType = findType(NoneView::class.java)
    }

    fun <T> indexIsView(index: Int, clazz: Class<T>): Boolean {
        return list.size > index && list[index].viewClass === clazz
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
        return MViewHolder(getView(viewType))
    }

    /**
     * Replaces the item when index already holds viewClass; otherwise inserts when index is at
     * most the size (for example, index == size appends). A larger index changes nothing but still
     * triggers a notify.
     */
    fun <T> putOrUpdate(index: Int, data: Any, viewClass: Class<T>) {
        if (indexIsView(index, viewClass)) {
            list[index] = ViewModelBinderFactory.newViewModelBinder(data, viewClass)
        } else if (index <= list.size) {
            list.add(index, ViewModelBinderFactory.newViewModelBinder(data, viewClass))
        }
        notifyDataSetChanged()
    }

    fun <T> clearExcept(viewClass: Class<T>, newList: List<IViewModelBinder>) {
        var index = -1
        for ((i, item) in list.withIndex()) {
            if (item.viewClass === viewClass) {
                index = i
                break
            }
        }
        if (index != -1) {
            clearExceptDataAndAddAll(list[index], newList)
        } else {
            clearAndAddAll(newList)
        }
    }

    fun <T> removeIfAbsent(clazz: Class<T>) {
        list.remove(list.firstOrNull { it.viewClass === clazz })
        notifyDataSetChanged()
    }
}
