/*
 * Base fragment that builds its view through createContentView and can cover that view with a
 * full-screen loading overlay. Hooks run in this order: initData from onCreate,
 * onContentViewCreated from onCreateView, then registerListeners and observeData from
 * onViewCreated; onDestroy passes the fragment to HttpTask.cancelAll. showLoadingView inflates the
 * overlay once and re-adds it, and hideLoadingView stops it and removes it. Both need the content
 * view to be a ViewGroup, and both swallow any error.
 */
package com.alvevel.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import cn.cydevex.util.DeviceUtils
import com.obvalia.network.HttpTask

import com.alvevel.base.databinding.IncludeBaseLoadingBinding as BaseLoadingBinding
import res.R

abstract class BaseFragment : Fragment() {

    var isPad = false
        protected set
    /**
     * Simple name of the runtime subclass; null for an anonymous subclass.
     */
    protected val TAG = this::class.simpleName

    /**
     * 加载中loading框资源
     */
    private var loadingImgSrc = R.drawable.base_black_loading

    /**
     * 是否显示loadingView
     */
    private var showLoadingView = false

    /**
     * Loading背景Drawable
     */
    private var loadingBgColor = 0

    /**
     * Inflated on the first showLoadingView and reused afterwards, guarded by isInitialized checks
     * in both loading methods.
     */
    private lateinit var includeBaseLoadingBinding: BaseLoadingBinding

    private var  contentView: View? = null

    protected abstract fun createContentView() : View?
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isPad = DeviceUtils.isOver7d5InchDevice(context)
        initData()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = createContentView()
        onContentViewCreated(contentView)
        return contentView
    }


    /**
     * 子类可以重写此方法，在onCreateView中做初始化操作
     * @param contentView
     */
    protected open fun onContentViewCreated(contentView: View?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerListeners()
        observeData()
    }

    /**
     * 操作数据的地方，在onCreate中调用
     */
    protected open fun initData() {

    }


    /**
     * 在onViewCreated中调用，用于观察数据
     */
    protected open fun observeData() {}


    protected open fun registerListeners() {

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            HttpTask.cancelAll(this)
        } catch (e: Throwable) {
        }
    }

    /**
     * 隐藏下载中loading框( 全屏 )
     */
    protected fun hideLoadingView() {
        try {
            if (!showLoadingView) {
                return
            }
            // contentView is a mutable property, so no smart cast applies and the later lines cast
            // it explicitly.
            if (contentView == null || contentView !is ViewGroup) {
                return
            }
            if (!::includeBaseLoadingBinding.isInitialized) {
                return
            }

            includeBaseLoadingBinding.blvLoading?.stopAnim()
            (contentView as ViewGroup).removeView(includeBaseLoadingBinding.root)
            showLoadingView = false
        } catch (_: Throwable) {

        }
    }

    /**
     * 显示下载中loading框( 全屏 )
     */
    protected fun showLoadingView() {
        try {
            if (contentView == null || contentView !is ViewGroup) {
                return
            }
            if (!::includeBaseLoadingBinding.isInitialized) {
                // attachToRoot is false because the parent only supplies layout params and the
                // root is added further down. Background and image resources are applied only
                // here, once, and a value of 0 skips them.
                includeBaseLoadingBinding = BaseLoadingBinding.inflate(layoutInflater, contentView as ViewGroup, false)
                if (loadingBgColor != 0) {
                    includeBaseLoadingBinding.flBg?.setBackgroundResource(loadingBgColor)
                }
                if (loadingImgSrc != 0) {
                    includeBaseLoadingBinding.blvLoading?.setImageResource(loadingImgSrc)
                }
            } else {
                // Only a reused overlay gets startAnim, matching the stopAnim that hideLoadingView
                // called.
                includeBaseLoadingBinding.blvLoading?.startAnim()
            }
            (includeBaseLoadingBinding.root.parent as? ViewGroup)?.removeView(includeBaseLoadingBinding.root)
            (contentView as ViewGroup).addView(includeBaseLoadingBinding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // By now the root has been detached from any earlier parent and added on top at
            // match-parent size. Repeated calls therefore leave one copy, which hideLoadingView
            // can remove.
            showLoadingView = true

        } catch (_: Throwable) {

        }
    }



}
