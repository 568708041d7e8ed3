/*
 * Provides a dialog base class. Window size, gravity, dim, animation, cancel behaviour and
 * status-bar hiding are held in fields set through chainable setters, then applied to the
 * framework dialog at fixed points of the fragment lifecycle. onCreate restores those fields from
 * the saved bundle, and onCreateView inflates the layout or a custom view. onViewCreated sets up
 * cancel and back-key handling, then calls initViews, bindListeners and loadData in that order,
 * and onStart styles and sizes the window. A configuration change recomputes only the size, and
 * showing and dismissing go through guarded fragment transactions that allow state loss.
 */
package com.alvevel.base.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.utils.LogUtil
import me.jessyan.autosize.internal.CancelAdapt

/**
 * 项目统一的对话框基类，基于 DialogFragment
 *
 * - 生命周期由 FragmentManager 管理
 * - 业务层只需继承并实现 getDialogId / getLayoutResourceId / initViews
 *
 * ┌─────────────────────────────────────────────────────────────┐
 * │ 用法示例                                                     │
 * └─────────────────────────────────────────────────────────────┘
 *
 *   class MyDialog : BaseDialogFragment() {
 *
 *       // 1. 标识，作为 FragmentManager 添加时的 tag
 *       override fun getDialogId() = "my_dialog"
 *
 *       override fun getLayoutResourceId() = R.layout.dialog_my
 *
 *       override fun initViews(rootView: View) {
 *           rootView.findViewById<Button>(R.id.confirm).setOnClickListener { dismiss() }
 *           // ...
 *       }
 *
 *       override fun bindListeners() { /* 可补充绑定 */ }
 *       override fun loadData() { /* 可补充加载数据 */ }
 *   }
 *
 *   // 用法 A：Activity 内 show
 *   MyDialog().showSafely(activity)
 *
 *   // 用法 B：Fragment 内 show
 *   MyDialog().showSafely(childFragmentManager)
 *
 *   // 用法 C：链式
 *   MyDialog()
 *       .setDialogWidth(400.px)
 *       .setDialogHeight(640.px)
 *       .setCancelableOutside(false)
 *       .showSafely(activity)
 *
 * ┌─────────────────────────────────────────────────────────────┐
 * │ 配置项                                                       │
 * └─────────────────────────────────────────────────────────────┘
 *
 *   setDialogWidth(px)              × 窗口宽度
 *   setDialogHeight(px)             × 窗口高度
 *   setGravity(Gravity.BOTTOM)      × Dialog 对齐方式
 *   setDimAmount(0.5f)              × 背景遮罩透明度（0~1）
 *   setDialogCancelable(false)      × 是否可取消（返回键 & 遮罩）
 *   setCancelableOutside(false)     × 点击遮罩是否关闭
 *   setAnimations(R.style.xxx)      × 进入/退出动画
 *   setHideStatusBar(true)          × 是否隐藏状态栏
 *   setPadLandscapeWidth(px)        × Pad 横屏时的宽度
 *
 *   dialog.isShowing                × 检测是否正在显示
 *   dialog.dismiss()                × 关闭弹窗
 *
 * ┌─────────────────────────────────────────────────────────────┐
 * │ 配置变更                                                     │
 * └─────────────────────────────────────────────────────────────┘
 *
 *   × 配置变更后弹窗尺寸、位置重新计算
 *   × 若需在配置变更后做自定义处理，重写 onOrientationChanged
 *
 * ┌─────────────────────────────────────────────────────────────┐
 * │ 注意事项                                                     │
 * └─────────────────────────────────────────────────────────────┘
 *
 *   × 已添加时重复调用 showSafely 会被忽略
 *   × 使用 commitAllowingStateLoss，避免 onSaveInstanceState 后 commit 抛异常
 *   × 弹窗内 findViewById 请替换为 rootView?.findViewById 或 binding
 *   × 若弹窗需要与 Activity 的某些状态通信，可通过 hostActivity 访问
 */
abstract class BaseDialogFragment : DialogFragment(), CancelAdapt {

    // ==================== 配置参数 ====================
    protected open var canCancelable = true
    /**
     * Applied to the dialog in setupDialog; setCancelableOutside also pushes a new value to a
     * dialog that already exists.
     */
    protected open var canCancelableOutside = true
    /**
     * Window animation style resource; only values above 0 are applied, so the default 0 keeps the
     * dialog's own animation.
     */
    protected var animRes: Int = 0
    /**
     * Written to the window attributes by updateWindowSize, together with gravity and both sizes.
     */
    protected open var dimAmount: Float = 0.5f
    protected var gravity = Gravity.CENTER
    /**
     * Pixel size or a WindowManager.LayoutParams constant such as WRAP_CONTENT; the setters only
     * store it, so on a shown dialog a change takes effect at the next onStart or configuration
     * change.
     */
    protected var dialogWidth = WindowManager.LayoutParams.WRAP_CONTENT
    protected var dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT
    /**
     * Replaces dialogWidth only on a large device in landscape and only when above 0; the
     * WRAP_CONTENT default is negative, so by default dialogWidth is used there as well.
     */
    protected var padLandscapeWidth: Int = WindowManager.LayoutParams.WRAP_CONTENT
    /**
     * When true, onStart hides the status bar; false leaves system bar visibility as the window
     * already has it.
     */
    protected var hideStatusBar: Boolean = true

    /**
     * Computed once in onAttach from DeviceUtils.isOver7d5InchDevice and not recomputed on
     * configuration changes.
     */
    protected var isPad = false

    /**
     * Set in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var contextRef: Context

    /** 根布局，由 onCreateView 创建后保存，方便子类 findViewById */
    protected open var baseRootView: View? = null

    // ==================== 生命周期 ====================

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.contextRef = context
        this.isPad = DeviceUtils.isOver7d5InchDevice(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment rebuilt after its host was recreated or its process restored takes back the
        // configuration that the setters gave it; onDialogCreate may still change it after this.
        savedInstanceState?.getBundle(KEY_CONFIG)?.let { config ->
            setDialogCancelable(config.getBoolean("cancelable"))
            // Only cancelable is restored through its setter, which also updates DialogFragment's
            // own cancelable flag; the other fields are plain assignments that setupDialog and
            // setupWindow read later.
            canCancelableOutside = config.getBoolean("cancelableOutside")
            animRes = config.getInt("animRes")
            dimAmount = config.getFloat("dimAmount")
            gravity = config.getInt("gravity")
            dialogWidth = config.getInt("width")
            dialogHeight = config.getInt("height")
            padLandscapeWidth = config.getInt("padLandscapeWidth")
            hideStatusBar = config.getBoolean("hideStatusBar")
        }
        onDialogCreate(savedInstanceState)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The dialog exists once the superclass call returns, and the no-title feature must be
        // requested before any content is set on it, so the request goes here rather than in
        // onViewCreated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = getLayoutResourceId()
        // A positive resource id is inflated without attaching to the container. 0 or a negative
        // id falls back to createCustomView. If that returns null the fragment has no view, so
        // onViewCreated never runs, and neither do setupDialog, initViews, bindListeners or
        // loadData.
        baseRootView = if (layoutId > 0) {
            inflater.inflate(layoutId, container, false)
        } else {
            createCustomView(inflater, container, savedInstanceState)
        }
        return baseRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupDialog runs first, so the cancel flags and back-key listener are in place before
        // the subclass hooks run, and those hooks may still change them.
        setupDialog()
        initViews(view)
        bindListeners()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        // super.onStart shows the dialog, so the window changes below are made on a showing window
        // and are made again on every start of the fragment.
        setupWindow()
    }

    // ==================== 子类需实现 / 可覆写的部分 ====================

    /**
     * 布局资源 ID，传 0 时使用 [createCustomView]
     */
    @LayoutRes
    protected open fun getLayoutResourceId(): Int = 0

    /**
     * 对话框标识，作为 FragmentManager 添加时的 tag
     * 如果使用 showSafely(fm, tag) 显式传 tag 则可忽略此值
     */
    abstract fun getDialogId(): String

    /**
     * 创建自定义 View，layoutResourceId=0 时生效
     */
    protected open fun createCustomView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = null

    /**
     * 初始化视图
     */
    protected abstract fun initViews(rootView: View)

    /** 可选：补充事件绑定 */
    protected open fun bindListeners() = Unit

    /** 可选：加载数据 */
    protected open fun loadData() = Unit

    /** 可选：Dialog 级生命周期钩子 */
    protected open fun onDialogCreate(savedInstanceState: Bundle?) = Unit
    protected open fun onDialogDismiss() = Unit
    protected open fun onDialogDestroy() = Unit

    /**
     * 配置变更（如屏幕旋转）时回调，调用前窗口尺寸已重新计算
     */
    protected open fun onOrientationChanged(newConfig: Configuration) = Unit

    // ==================== 生命周期处理 ====================

    override fun onSaveInstanceState(outState: Bundle) {
        // 不保存 Dialog 状态，只保存配置参数，重建时由 onCreate 恢复
        outState.putBundle(KEY_CONFIG, Bundle().apply {
            // Each key must match the one read back in onCreate; a mismatched key would restore as
            // false, 0 or 0f instead of the configured value.
            putBoolean("cancelable", canCancelable)
            putBoolean("cancelableOutside", canCancelableOutside)
            putInt("animRes", animRes)
            putFloat("dimAmount", dimAmount)
            putInt("gravity", gravity)
            putInt("width", dialogWidth)
            putInt("height", dialogHeight)
            putInt("padLandscapeWidth", padLandscapeWidth)
            putBoolean("hideStatusBar", hideStatusBar)
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 移除当前 Fragment 实例
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        // The removal is only scheduled, since the commit allows state loss and runs later, and
        // the subclass hook then runs once for each dismissal of the dialog.
        onDialogDismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        onDialogDestroy()
    }

    // ==================== 配置处理 ====================

    /**
     * 配置变更时重新计算窗口大小，避免旋转后尺寸计算错乱
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only size, dim and gravity are reapplied here; background, system-bar flags and
        // status-bar hiding stay as onStart set them.
        updateWindowSize()
        onOrientationChanged(newConfig)
    }

    // ==================== 窗口初始化 ====================

    private fun setupDialog() {
        // 对话框已创建成功，配置行为
        dialog?.run {
            setCancelable(canCancelable)
            setCanceledOnTouchOutside(canCancelableOutside)
            // For the back key only ACTION_DOWN is decided. When the dialog is not cancelable the
            // key is consumed. Otherwise onBackPressed decides: true consumes it and false lets
            // the dialog handle it. ACTION_UP and every other key return false.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_DOWN && !canCancelable) return@setOnKeyListener true
                    if (event.action == KeyEvent.ACTION_DOWN) return@setOnKeyListener this@BaseDialogFragment.onBackPressed()
                }
                false
            }
        }
    }

    /** 窗口级别设置（在 onStart 中执行，此时 window 已存在） */
    private fun setupWindow() {
        // Without a dialog, for example when showsDialog is off, there is no window to style and
        // nothing is done.
        val dialogWindow = dialog?.window ?: return
        // 0. 重置内边距，确保 DialogFragment 默认留白被清理
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        // 1. 背景透明，子类布局提供背景
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 2. 由窗口绘制系统栏背景
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 3. 透明状态栏与导航栏
        dialogWindow.statusBarColor = Color.TRANSPARENT
        dialogWindow.navigationBarColor = Color.TRANSPARENT
        // The contrast setter exists only from Android 10 (API 29), so older versions keep the
        // system's contrast scrim.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dialogWindow.isNavigationBarContrastEnforced = false
        }
        // 4. 进入退出动画
        if (animRes > 0) {
            dialogWindow.setWindowAnimations(animRes)
        }
        // 5. 窗口大小与位置
        updateWindowSize()
        applySystemBarsVisibility(dialogWindow)
    }

    /** 根据 isPad 与屏幕方向计算窗口宽度 */
    private fun updateWindowSize() {
        val dialogWindow = dialog?.window ?: return
        val lp = dialogWindow.attributes
        // Example: on a large device in landscape with padLandscapeWidth 800, the width is 800; in
        // portrait, or when padLandscapeWidth is left at WRAP_CONTENT, dialogWidth is used.
        lp.width = if (isPad && !DeviceUtils.isPortrait(activity) && padLandscapeWidth > 0) {
            padLandscapeWidth
        } else {
            dialogWidth
        }
        lp.height = dialogHeight
        lp.dimAmount = dimAmount
        lp.gravity = gravity
        // Assigning the edited attributes back to the window is what pushes the new size, dim and
        // gravity to the window manager.
        dialogWindow.attributes = lp
    }

    private fun applySystemBarsVisibility(dialogWindow: Window) {
        if (!hideStatusBar) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialogWindow.setDecorFitsSystemWindows(false)
            dialogWindow.insetsController?.run {
                hide(WindowInsets.Type.statusBars())
                // The mask covers the light status and light navigation appearances, and the value
                // 0 clears both, so bar icons are drawn for a dark background.
                setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
                // Bars hidden this way come back for a short time when swiped in from the edge,
                // then hide again.
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            @Suppress("DEPRECATION")
            dialogWindow.decorView.systemUiVisibility = dialogWindow.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                @Suppress("DEPRECATION") View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                @Suppress("DEPRECATION") View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    // ==================== 公共工具方法 ====================

    /**
     * 根视图（onCreateView 返回的 View），onCreateView 之前返回 null
     * 便于其他方法内延迟拿到 View
     */
    protected val rootView: View? get() = baseRootView

    /**
     * 在根视图中查找控件，等价于 rootView?.findViewById(id)
     */
    protected fun <T : View> findViewById(@IdRes id: Int): T? = baseRootView?.findViewById(id)

    /** 获取宿主 Activity，未 attach 时为 null */
    protected val hostActivity: FragmentActivity? get() = activity

    /** 配置：进入/退出动画 */
    fun setAnimations(@StyleRes res: Int): BaseDialogFragment = apply { animRes = res }

    /** 配置：窗口宽度 */
    fun setDialogWidth(px: Int): BaseDialogFragment = apply { dialogWidth = px }

    /** 配置：窗口高度 */
    fun setDialogHeight(px: Int): BaseDialogFragment = apply { dialogHeight = px }

    /** 配置：重力 */
    fun setGravity(gravity: Int): BaseDialogFragment = apply { this.gravity = gravity }

    /** 配置：背景遮罩透明度 */
    fun setDimAmount(amount: Float): BaseDialogFragment = apply { dimAmount = amount }

    /** 配置：返回键 / 遮罩点击 是否可取消 */
    fun setDialogCancelable(cancelable: Boolean): BaseDialogFragment = apply {
        canCancelable = cancelable
        // The field is what setupDialog and the back-key listener read; the superclass flag is
        // what DialogFragment itself applies to its dialog.
        super.setCancelable(cancelable)
    }

    /** 配置：点击遮罩是否关闭弹窗 */
    fun setCancelableOutside(cancelable: Boolean): BaseDialogFragment = apply {
        canCancelableOutside = cancelable
        // A dialog that already exists gets the new value at once; before that, setupDialog
        // applies the stored field.
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

    /** 配置：是否隐藏状态栏 */
    fun setHideStatusBar(hideStatusBar: Boolean): BaseDialogFragment = apply { this.hideStatusBar = hideStatusBar }

    /** 配置：Pad 横屏时的宽度 */
    fun setPadLandscapeWidth(padWidth: Int): BaseDialogFragment = apply { this.padLandscapeWidth = padWidth }

    /** 是否正在显示，以 dialog.isShowing 为准 */
    val isShowing: Boolean get() = dialog?.isShowing == true

    /** 关闭，重复调用安全 */
    override fun dismiss() {
        @Suppress("DEPRECATION")
        if (!isAdded || fragmentManager == null) return
        try {
            // The state-loss variant avoids the exception thrown after onSaveInstanceState; any
            // other exception is logged and dropped.
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            LogUtil.e("Error dismissing dialog: ${e.message}")
        }
    }

    /**
     * 安全显示：防重复 + 状态安全 + commitAllowingStateLoss
     * @param fragmentManager FragmentManager，Activity / Fragment 内调用时分别传入
     * @param tag             可选的 FragmentManager tag，默认用 [getDialogId]
     */
    fun showSafely(fragmentManager: FragmentManager, tag: String? = null) {
        // Only this instance's isAdded is checked, and no lookup by tag is made. The fragment is
        // added without a container, so it shows as a dialog.
        if (isAdded || fragmentManager.isDestroyed) return
        try {
            fragmentManager.beginTransaction().add(this, tag ?: getDialogId()).commitAllowingStateLoss()
        } catch (e: Exception) {
            LogUtil.e("Error showing dialog: ${e.message}")
        }
    }

    /**
     * 安全显示：Activity 维度，内部取 [FragmentActivity.getSupportFragmentManager]
     * @param activity 当前 Activity，必须持有支持库 FragmentManager（AppCompatActivity 即可）
     *
     * 使用示例：
     * ```
     * MyDialog().showSafely(this)
     * ```
     */
    fun showSafely(activity: FragmentActivity) {
        // A finishing or destroyed activity is skipped before its manager is touched; here the tag
        // is always getDialogId.
        if (activity.isFinishing || activity.isDestroyed) return
        showSafely(activity.supportFragmentManager, getDialogId())
    }

    /** 返回键回调，返回 true 表示拦截（不关闭），默认不拦截 */
    protected open fun onBackPressed(): Boolean = false

    companion object{
        private const val TAG = "BaseDialog"
        /**
         * Bundle key under which onSaveInstanceState stores the configuration and onCreate reads
         * it back.
         */
        private const val KEY_CONFIG = "base_dialog_config"
    }
}
