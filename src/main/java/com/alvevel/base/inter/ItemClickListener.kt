/*
 * Callback contract that delivers a clicked item, its position and the clicked view.
 */
package com.alvevel.base.inter

import android.view.View

interface ItemClickListener {
    fun onItemClickListener(any: Any?, position: Int, view: View)
}
