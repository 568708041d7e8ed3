/*
 * Wraps data and a view class in an anonymous IViewModelBinder. viewClass is declared nullable,
 * but here it always returns the non-null class passed in.
 */
package com.obvalia.widget.recyclerview

class ViewModelBinderFactory {
    companion object {
        fun newViewModelBinder(data: Any?, view: Class<*>): IViewModelBinder {
            return object : IViewModelBinder {
                override val data//数据
                        = data
                override val viewClass//布局对应class
                        : Class<*>?
                    get() = view
            }
        }
    }
}
