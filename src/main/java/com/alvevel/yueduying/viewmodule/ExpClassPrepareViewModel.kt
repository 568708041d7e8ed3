/*
 * Loads class-preparation data for a screen. Each fetch method calls one CampServer endpoint and
 * posts any non-null result to its own LiveData for observers; only onResponse is handled, so
 * nothing is reported on failure. The calendar path is chained: subCalUrl gets a calendar URL,
 * startDownLoadICS downloads it to a fixed cal.ics file with this object as task listener, and
 * onTaskFinish opens that file in a calendar viewer.
 */
package com.alvevel.yueduying.viewmodule

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import cn.cydevex.util.JuniorHelper
import com.alvevel.base.manager.AppInfoManager
import com.alvevel.base.manager.PathManager
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.AuthCode
import com.alvevel.base.service.model.CalendarInfo2
import com.alvevel.base.service.model.OpenLinkInfo
import com.alvevel.base.service.model.ProgressStatus
import com.alvevel.base.service.model.SoldaZoAuth
import com.alvevel.base.service.model.TeacherQrCode
import com.obvalia.network.FileDownloadTask
import com.obvalia.network.HttpEngine
import com.obvalia.network.HttpTask
import com.alvevel.base.service.CampServer
import java.io.File

class ExpClassPrepareViewModel : ViewModel(),
    HttpTask.TaskListener {

    val prepareLiveData = MutableLiveData<ProgressStatus>()
    val tokenLiveData = MutableLiveData<SoldaZoAuth>()
    val urlSchemeLiveData = MutableLiveData<OpenLinkInfo>()
    val authCodeLiveData = MutableLiveData<AuthCode>()
    val teacherQrCodeLiveData = MutableLiveData<TeacherQrCode>()
    /**
     * Both the download in startDownLoadICS and the viewer intent in onTaskFinish take their path
     * from here, so they always refer to the same file.
     */
    private fun getICSDownloadPath(): String {
        return PathManager.downloadDir(JuniorHelper.getContext()) + "cal.ics"
    }

    companion object {
        fun factory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    ExpClassPrepareViewModel()
                }
            }
        }
    }

    /**
     * postValue can be called from a background thread; observers get the value on the main
     * thread, and quick successive posts may collapse into the latest one.
     */
    fun getLoginAuthCode() {
        CampServer.getLoginAuthCode(object : HttpCallback.SimpleHttpCallback<AuthCode>() {
            override fun onResponse(result: AuthCode?) {
                result?.let {
                    authCodeLiveData.postValue(it) }
            }
        })
    }

    fun getPrepareProgress() {
        CampServer.getLecturePrepareStudyProgress(object : HttpCallback.SimpleHttpCallback<ProgressStatus>() {
            override fun onResponse(result: ProgressStatus?) {
                result?.let {
                    prepareLiveData.postValue(it)
                }
            }
        })
    }

    fun getTeacherQrCode() {
        CampServer.getTeacherQrCode(object : HttpCallback.SimpleHttpCallback<TeacherQrCode>() {
            override fun onResponse(result: TeacherQrCode?) {
                result?.let {
                    teacherQrCodeLiveData.postValue(it)
                }
            }
        })
    }

    /**
     * path and query go to the server unchanged; the returned OpenLinkInfo is posted for the view
     * to act on.
     */
    fun getUrlScheme(path: String, query: String) {
        CampServer.generateUrlScheme(path, query, object : HttpCallback.SimpleHttpCallback<OpenLinkInfo>() {
            override fun onResponse(result: OpenLinkInfo?) {
                result?.let { urlSchemeLiveData.postValue(it) }
            }
        })
    }

    fun getUserToken() {
        CampServer.getUserToken(object : HttpCallback.SimpleHttpCallback<SoldaZoAuth>() {
            override fun onResponse(result: SoldaZoAuth?) {
                result?.let { tokenLiveData.postValue(it) }
            }
        })
    }

    /**
     * Runs when the download started by startDownLoadICS ends. A missing task, a missing result or
     * an unsuccessful result stops here without any message.
     */
    override fun onTaskFinish(task: HttpTask?) {
        if (task == null || task.m_result == null || !task.m_result._succ) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // FileProvider exposes the private file as a content uri. The authority, package name
            // plus .provider, must match a declared provider, otherwise getUriForFile throws and
            // the empty catch swallows it, as it does when no app handles the intent.
            intent.setDataAndType(
                FileProvider.getUriForFile(
                    JuniorHelper.getContext(), AppInfoManager.getPackageName(
                        JuniorHelper.getContext()) + ".provider",
                    File(getICSDownloadPath())
                ),
                "text/calendar"
            )
            // setFlags replaces all flags, so it must come before addFlags or the read grant would
            // be lost. NEW_TASK is required when starting an activity from a context that is not
            // an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Lets the receiving calendar app read the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            JuniorHelper.getContext().startActivity(intent)

        } catch (ignored: Exception) {
        }
    }

    /**
     * Passes this view model as the listener, so onTaskFinish receives the finished task.
     */
    fun startDownLoadICS(downloadUrl: String) {
        val httpEngine = HttpEngine.getHttpEngine(JuniorHelper.getContext())
        FileDownloadTask(
            downloadUrl,
            httpEngine,
            getICSDownloadPath(),
            null,
            false,
            false,
            this
        ).execute()
    }

    /**
     * Only a non-null response starts the download, using its calendarUrl.
     */
    fun subCalUrl() {
        CampServer.subCalUrl(object : HttpCallback.SimpleHttpCallback<CalendarInfo2>() {
            override fun onResponse(result: CalendarInfo2?) {
                result?.let {
                    startDownLoadICS(it.calendarUrl)
                }
            }
        })
    }
}
