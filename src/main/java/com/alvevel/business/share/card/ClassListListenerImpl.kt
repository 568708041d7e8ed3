/*
 * Forwards share class-list results into a MutableLiveData. After cancel the LiveData reference is
 * dropped, so later callbacks do nothing.
 */
package com.alvevel.business.share.card

import androidx.lifecycle.MutableLiveData
import com.alvevel.business.NetworkErrorBean
import com.alvevel.business.share.ClassShareListBean
import com.alvevel.business.share.ShareClassInfoListener

class ClassListListenerImpl(var cData: MutableLiveData<ClassShareListBean>?) : ShareClassInfoListener {
    override fun onGetClassList(bean: ClassShareListBean) {
        cData?.value = bean
    }

    override fun cancel() {
        cData = null
    }

    override fun onError(bean: NetworkErrorBean) {
        // An error arrives as a ClassShareListBean with null data fields and the error in its last
        // field, so observers get both outcomes on one stream.
        cData?.value = ClassShareListBean(null,null,null,bean)
    }
}
