/*
 * Backs the course-certificate screens. It checks whether the user may create a certificate,
 * creates it, renders a URL to an image, shortens URLs and uploads a certificate image, each
 * through CampServer. Every callback writes to its LiveData with setValue, so results are expected
 * on the main thread. Most methods skip null replies. createUserCert chains two requests: the
 * certificate is published only after the course detail arrives, so observers receive it already
 * filled in.
 */
package com.alvevel.yueduying.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.Certificate2
import com.alvevel.base.service.model.CourseCertInfo
import com.alvevel.base.service.model.CourseStatus
import com.alvevel.base.service.model.MediaLocation
import com.alvevel.base.service.model.ShortUrl
import com.obvalia.account.AccountImpl

class UserCertViewModel : ViewModel() {
    val userCertLiveData: MutableLiveData<Certificate2> =
        MutableLiveData<Certificate2>()

    val userCertPicLiveData: MutableLiveData<MediaLocation> =
        MutableLiveData<MediaLocation>()

    var canCreateCertLiveData = MutableLiveData<CourseCertInfo>()

    /**
     * This is nullable, and a null reply is published as well, so observers can tell when no short
     * URL came back.
     */
    var shortUrlLiveData = MutableLiveData<ShortUrl?>()

    companion object {
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                UserCertViewModel()
            }
        }
    }

    fun canUserCreateCert(courseId: Long) {
        CampServer.canUserCreateCert(
            courseId,
            null,
            null,
            object : HttpCallback.SimpleHttpCallback<CourseCertInfo>() {
                override fun onResponse(info: CourseCertInfo?) {
                    if (info != null) {
                        canCreateCertLiveData.value = info
                    }
                }
            }
        )
    }

    fun changeShortUrl(url: String) {
        CampServer.changeShortUrl(url, object : HttpCallback.SimpleHttpCallback<ShortUrl>() {
            override fun onResponse(shortUrl: ShortUrl?) {
                // Unlike the other callbacks here, this one does not filter nulls.
                shortUrlLiveData.value = shortUrl
            }
        })
    }

    fun createUserCert(courseID: Long, name: String) {
        CampServer.userCreateCert(
            courseID,
            name,
            null,
            null,
            object : HttpCallback.SimpleHttpCallback<Certificate2>() {
                override fun onResponse(cert: Certificate2?) {
                    if (cert != null) {
                        // The certificate is not published yet; it waits for the course detail so
                        // that its level can be filled in first.
                        CampServer.getCourseDetail(courseID, object :
                            HttpCallback.SimpleHttpCallback<CourseStatus>() {
                            override fun onResponse(courseStatus: CourseStatus?) {
                                super.onResponse(courseStatus)
                                if (courseStatus != null) {
                                    // The level falls back to 0 when course or its level is null;
                                    // for example, a course without a level gives level 0.
                                    cert.level = courseStatus.course?.level ?: 0
                                    // userID comes from the signed-in account, not from the server
                                    // reply.
                                    cert.userID =
                                        AccountImpl.instance().userId
                                    // The name is overwritten with the name the caller passed to
                                    // createUserCert.
                                    cert.name = name
                                    userCertLiveData.value = cert
                                }
                            }
                        })
                    }
                }
            })
    }

    fun createUserCertPic(url: String) {
        // This asks the server for a snapshot of the page at url, and publishes the resulting
        // media location only if it is non-null.
        CampServer.getSnapShotFromUrl(url, object :
            HttpCallback.SimpleHttpCallback<MediaLocation>() {
            override fun onResponse(location: MediaLocation?) {
                if (location != null) {
                    userCertPicLiveData.value = location
                }
            }
        })
    }

    fun uploadUserCertPic(userCertId: Int, uri: String) {
        CampServer.uploadCert(
            userCertId,
            uri,
            null,
            object : HttpCallback.SimpleHttpCallback<Certificate2>() {
                override fun onResponse(cert: Certificate2?) {
                }
            })
    }
}
