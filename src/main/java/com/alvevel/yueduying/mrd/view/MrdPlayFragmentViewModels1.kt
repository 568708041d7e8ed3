/*
 * A no-argument function that returns the fragment given at construction, unchanged.
 */
package com.alvevel.yueduying.mrd.view

import androidx.fragment.app.Fragment

private class MrdPlayFragmentViewModels1(val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
