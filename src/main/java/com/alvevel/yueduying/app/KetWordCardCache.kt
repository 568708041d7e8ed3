package com.alvevel.yueduying.app

import com.alvevel.yueduying.ket.bean.KETCardWord

/**
 * Process-wide mutable holder for KET memory targets, shared by every reader and writer.
 */
object KetWordCardCache {
    var ketWordCardArrayList: ArrayList<KETCardWord.MemoryTarget> = ArrayList()
}
