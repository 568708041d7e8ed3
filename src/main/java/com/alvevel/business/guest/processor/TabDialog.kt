package com.alvevel.business.guest.processor

/**
 * Lets tab switching close whatever dialog is currently shown without knowing its type.
 */
interface TabDialog {
    /**
     * 关闭方法
     */
    fun closeDialog()
}
