/*
 * Runs the certificate flow. createUserCert asks the server whether a certificate may be issued.
 * checkCanCreateCert then shows a name dialog and creates the certificate on the server; for the
 * rank type it also renders and uploads the certificate picture. Each step starts only from the
 * previous network callback, and a null reply ends the flow quietly without calling
 * successCallback. The api.response Certificate2 is the caller's input, while the service model
 * Certificate2 is the server's reply.
 */
package com.alvevel.yueduying.utils

import android.app.Activity
import callback.ValueCallback2
import api.response.Certificate2
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseCertInfo
import com.alvevel.base.service.model.MediaLocation
import com.alvevel.yueduying.widget.CertNameView
import com.obvalia.utils.dialog.CommonDialog
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus
import com.alvevel.base.service.CampServer

object CreateCertUtils {

    fun checkCanCreateCert(activity: Activity, newUserCert: Certificate2, successCallback: ValueCallback2<MediaLocation, Unit>) {
        val certType = newUserCert.certType
        val courseID = newUserCert.courseID
        // Only the exact certType string activity_max_rank selects the rank path, with its title
        // tips and picture step.
        val isRank = certType == "activity_max_rank"
        val certNameView = CertNameView(activity)
        if (isRank) {
            certNameView.setTitleTips()
        }
        // The dialog stays open until the server returns a non-null certificate or the view's hide
        // action fires; a null reply leaves it showing.
        val dialog = CommonDialog.Builder(activity)
            .needBlurBackGround(false)
            .setWindowBackgroundP(0.75f)
            .setCancelable(true)
            .setCancelableOutSide(true)
            .setDialogView(certNameView)
            .show()

        certNameView.createCert {
            val editText: String =  certNameView.nameEditText.text.toString()
            if (isRank) {
                CampServer.userCreateCert(courseID, editText, certType, newUserCert.activityID, object : HttpCallback.SimpleHttpCallback<com.alvevel.base.service.model.Certificate2>() {
                    override fun onResponse(userCert: com.alvevel.base.service.model.Certificate2?) {
                        if (userCert != null) {
                            // The level from the input certificate is set on the reply before the
                            // reply goes on to the picture step.
                            userCert.level = newUserCert.level
                            createUserRankCertPic(userCert, newUserCert, successCallback)
                            dialog.dismissAllowingStateLoss()
                        }
                    }
                })
            } else {
                CampServer.userCreateCert(courseID, editText, certType, newUserCert.activityID, object : HttpCallback.SimpleHttpCallback<com.alvevel.base.service.model.Certificate2>() {
                    override fun onResponse(cert: com.alvevel.base.service.model.Certificate2?) {
                        if (cert != null) {
                            cert.level = newUserCert.level
                            CreateCertUtilsKt.createUserCertPic(cert, newUserCert, successCallback)
                            dialog.dismissAllowingStateLoss()
                        }
                    }
                })
            }
        }

        certNameView.hideView {
            dialog.dismissAllowingStateLoss()
        }
    }

    fun createUserCert(activity: Activity,  newUserCert: Certificate2, successCallback: ValueCallback2<MediaLocation, Unit>) {
        val certType = newUserCert.certType
        CampServer.canUserCreateCert(newUserCert.courseID, newUserCert.certType, newUserCert.activityID, object : HttpCallback.SimpleHttpCallback<CourseCertInfo?>() {
            override fun onResponse(courseCertInfo: CourseCertInfo?) {
                // a rank certificate is offered only once; other certificates whenever they are valid
                if (certType=="activity_max_rank") {
                    // For the rank type, a null reply or one with hasCert true shows nothing, and
                    // certValid is not consulted.
                    if (courseCertInfo != null && !courseCertInfo.hasCert) {
                        checkCanCreateCert(activity, newUserCert, successCallback)
                    }
                } else if (courseCertInfo != null && courseCertInfo.certValid) {
                    checkCanCreateCert(activity, newUserCert, successCallback)
                }
            }
        })
    }

    private fun createUserRankCertPic(userCert: com.alvevel.base.service.model.Certificate2, newUserCert: Certificate2, successCallback: ValueCallback2<MediaLocation, Unit>) {
        // The name is URL-encoded as UTF-8 before it is joined into the query string, so a name
        // such as "a b" becomes "a+b".
        val str = CookieManager2.USER_CERT_URL + "100&name=" + URLEncoder.encode(userCert.name, "UTF-8")
        CampServer.getSnapShotFromUrl(str, object : HttpCallback.SimpleHttpCallback<MediaLocation?>() {
            override fun onResponse(mediaLocation: MediaLocation?) {
                if (mediaLocation != null) {
                    CampServer.uploadCert(userCert.id, mediaLocation.uri, newUserCert.certType, object : HttpCallback.SimpleHttpCallback<com.alvevel.base.service.model.Certificate2>() {
                        override fun onResponse(cert: com.alvevel.base.service.model.Certificate2?) {
                            // The event and the callback fire on any upload reply, even null. They
                            // carry the snapshot's url, not the uri that was uploaded.
                            newUserCert.certImage = mediaLocation.url
                            EventBus.getDefault().post(newUserCert)
                            successCallback.invoke(mediaLocation)
                        }
                    })
                }
            }
        })
    }

}
