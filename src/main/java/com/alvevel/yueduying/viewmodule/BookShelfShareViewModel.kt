/*
 * Declares an empty ViewModel that holds no state and exposes no methods.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.ViewModel

class BookShelfShareViewModel: ViewModel() {
}
