/*
 * Keeps the latest class list result in LiveData and forwards each page request to getClassList,
 * using a single listener bound to that LiveData.
 */
package com.alvevel.business.share.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvevel.business.share.ClassShareListBean
import com.alvevel.business.share.getClassList

class CardClassShareViewModel : ViewModel(){
    private val classData = MutableLiveData<ClassShareListBean>()
    private val listener = ClassListListenerImpl(classData)

    fun getGroupsData(): LiveData<ClassShareListBean>{
        return classData
    }

    fun getGroups(offset: Int, limit: Int, uid: Long) {
        getClassList(listener, offset, limit, uid)
    }

    override fun onCleared() {
        // Stops the shared listener once the view model is cleared.
        listener.cancel()
        super.onCleared()
    }
}
