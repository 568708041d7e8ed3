/*
 * Fetches the mock exam progress data. getMockLearnPB chooses the PET or KET course id and the
 * matching key list, requests them, and publishes the result on ketMockLearnPB. On failure it
 * publishes null and shows the server message as a short toast, so observers must accept a null
 * value. factory supplies new instances to ViewModelProvider.
 */
package com.alvevel.yueduying.ket.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.utils.Constants
import com.obvalia.utils.toast.ToastUtil
import app.ixletia.KetCombineApi
import app.brilevik.BrileVikData

class KETMockExamViewModel : ViewModel() {
    val ketMockLearnPB: MutableLiveData<BrileVikData?> = MutableLiveData<BrileVikData?>()

    /**
     * The order and count of keys must match what the screen expects from BrileVikData; KET and
     * PET each have 13 keys.
     */
    private val mockLearnPBKey = arrayListOf("ket_reading_part1", "ket_reading_part2", "ket_reading_part3", "ket_reading_part4", "ket_reading_part5", "ket_listening_part1", "ket_listening_part2", "ket_listening_part3", "ket_listening_part4", "ket_listening_part5", "ket_writing_part1", "ket_writing_part2", "ket_speaking_part1")
    /**
     * PET has six reading and four listening parts, while KET has five of each, so the lists match
     * only in total length.
     */
    private val mockLearnPBKeyPet = arrayListOf("pet_reading_part1","pet_reading_part2","pet_reading_part3"
        ,"pet_reading_part4","pet_reading_part5","pet_reading_part6", "pet_listening_part1", "pet_listening_part2",
        "pet_listening_part3","pet_listening_part4", "pet_writing_part1","pet_writing_part2","pet_speaking_part1")

    /**
     * Each call sends a new request; the LiveData keeps its old value until the response or
     * failure arrives.
     */
    fun getMockLearnPB(isPet: Boolean) {
        KetCombineApi.getBrileVikPB((if (isPet) Constants.PETCourseID else Constants.KETCourseID).toLong(), if (isPet) mockLearnPBKeyPet else mockLearnPBKey, object : HttpCallback.SimpleHttpCallback<BrileVikData?>() {
            override fun onResponse(data: BrileVikData?) {
                // setValue must run on the main thread, so this relies on the callback being
                // delivered there.
                ketMockLearnPB.setValue(data)
            }

            override fun onFailure(errorId: Int?, msg: String?, throwable: Throwable?) {
                // Null replaces any earlier data, so the screen cannot keep showing stale progress
                // after a failed request.
                ketMockLearnPB.setValue(null)
                ToastUtil.showLENGTH_SHORT(msg)
            }
        })
    }

    companion object {
        fun factory(): ViewModelProvider.Factory {
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(KETMockExamViewModel::class) { KETMockExamViewModel() }

            return builder.build()
        }
    }
}
