/*
 * Carries one nullable book list; a null value means no list is attached.
 */
package com.alvevel.yueduying.ui.mrd.bean

/**
 * 更新书单
 */
class UpdateBookListItem {
    var booklist: BookListItem? = null
}
