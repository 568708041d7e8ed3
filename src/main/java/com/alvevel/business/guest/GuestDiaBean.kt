/*
 * Display options for a guest dialog; the host activity is held weakly, so the bean does not keep
 * it alive.
 */
package com.alvevel.business.guest

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

data class GuestDiaBean(
        val isMain: Boolean = false,
        val isShowCancel: Boolean = true,
        val isClose: Boolean = true,
        val activity: WeakReference<FragmentActivity>

)
