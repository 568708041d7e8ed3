package com.alvevel.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

/**
 * Fragment inflated from getLayoutResId(). lazyLoad() runs once, the first time the page is
 * shown; refresh() runs each time it is shown (onResume).
 */
abstract class BaseLazyLoadFragment : Fragment() {

    protected lateinit var mRootView: View

    private var isLoaded = false

    abstract fun getLayoutResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(getLayoutResId(), container, false)
        return mRootView
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            lazyLoad()
        }
        refresh()
    }

    open fun lazyLoad() {
    }

    open fun refresh() {
    }
}
