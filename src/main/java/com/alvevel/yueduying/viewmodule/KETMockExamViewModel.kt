/*
 * Requests a BrileVikPB for the KET or PET mock exam and exposes it through ketMockLearnPB.
 * getMockLearnPB uses isPet to choose both the course id and the matching list of part keys, then
 * sends them through KetCombineApi. The callback posts the result on success, or null plus a short
 * toast on failure. Observers therefore see null both before any response and after an error.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import app.ixletia.KetCombineApi
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.BrileVikPB
import com.alvevel.base.utils.Constants
import com.obvalia.utils.toast.ToastUtil

class KETMockExamViewModel : ViewModel() {
    companion object {
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                KETMockExamViewModel()
            }
        }
    }

    /**
     * Holds the latest response and is reset to null when a request fails.
     */
    val ketMockLearnPB = MutableLiveData<BrileVikPB?>()

    /**
     * Thirteen keys for the KET reading, listening, writing and speaking parts, sent unchanged
     * with the request.
     */
    private val mockLearnPBKey = arrayListOf<String>(
        "ket_reading_part1", "ket_reading_part2", "ket_reading_part3", "ket_reading_part4", "ket_reading_part5",
        "ket_listening_part1", "ket_listening_part2", "ket_listening_part3", "ket_listening_part4", "ket_listening_part5",
        "ket_writing_part1", "ket_writing_part2",
        "ket_speaking_part1"
    )

    /**
     * The PET list, with six reading parts and four listening parts, also thirteen keys.
     */
    private val mockLearnPBKeyPet = arrayListOf<String>(
        "pet_reading_part1", "pet_reading_part2", "pet_reading_part3", "pet_reading_part4", "pet_reading_part5", "pet_reading_part6",
        "pet_listening_part1", "pet_listening_part2", "pet_listening_part3", "pet_listening_part4",
        "pet_writing_part1","pet_writing_part2",
        "pet_speaking_part1"
    )

    fun getMockLearnPB(isPet: Boolean) {
        KetCombineApi.getBrileVikPB(
            (if (isPet) Constants.PETCourseID else Constants.KETCourseID).toLong(),
            if (isPet) mockLearnPBKeyPet else mockLearnPBKey,
            object : HttpCallback.SimpleHttpCallback<BrileVikPB>() {
                override fun onResponse(result: BrileVikPB?) {
                    ketMockLearnPB.value = result
                }

                // The message may be null and is passed to the toast unchanged.
                override fun onFailure(errCode: Int?, message: String?, e: Throwable?) {
                    ketMockLearnPB.value = null
                    ToastUtil.showLENGTH_SHORT(message)
                }
            })
    }
}
