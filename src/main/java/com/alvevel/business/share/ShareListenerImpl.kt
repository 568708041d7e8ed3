/*
 * Wraps each success or error in a ClassShareInfo, with the other field null, and writes it to the
 * LiveData. After cancel clears the reference, callbacks do nothing.
 */
package com.alvevel.business.share

import androidx.lifecycle.MutableLiveData

import com.alvevel.business.NetworkErrorBean

import org.json.JSONObject

class ShareListenerImpl(private var sdata: MutableLiveData<ClassShareInfo>?) : ShareInfoListener {

    override fun onGetInfo(info: JSONObject) {
        sdata?.value = ClassShareInfo(info, null)
    }

    override fun cancel() {
        sdata = null
    }

    override fun onError(bean: NetworkErrorBean) {
        sdata?.value = ClassShareInfo(null, bean)
    }
}
