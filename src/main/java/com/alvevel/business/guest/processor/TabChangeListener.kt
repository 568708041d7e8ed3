package com.alvevel.business.guest.processor

/**
 * Implementations receive the dialog so they can close it once the tab switch is handled.
 */
interface TabChangeListener {
    /**
     * Tab 模块切换
     * @param index 将要切换的index
     * @param tabDialog 当前处理的dialog
     */
    fun onChange(index: Int, tabDialog: TabDialog)
}
