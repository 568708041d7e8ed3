/*
 * Provides the screen where a user writes a study check-in for one lecture. The check-in can hold
 * a comment and up to nine pictures or videos. On start, the screen fetches check-in share
 * statistics and fills the summary counters. Submitting first compresses any selected videos, then
 * uploads the media, then posts the check-in. On success it may open the poster screen and then
 * closes itself. The fields set by `initData` and `getShareInfo` (`lecture`, `shareInfoEnt`) and
 * the `comment` captured at submit are read later by `showSubmitSuccessDlg`.
 */
package com.alvevel.yueduying.ui

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import cn.cydevex.ui.widget.XCProgressHUD
import cn.cydevex.util.AndroidPlatformUtil
import com.mitenia.medialib.utils.MediaSelector
import com.mitenia.medialib.videocompressor.VideoCompressor
import com.alvevel.base.base.BasePortraitActivity
import com.alvevel.base.manager.FileManager
import com.alvevel.base.manager.FileUploaderHelper
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.NetCallback
import com.alvevel.base.service.model.GetCheckInShareResponse
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.PostAddCheckInRequest
import com.alvevel.base.service.model.PostAddCheckInResponse
import com.alvevel.base.service.model.ServerResources
import com.alvevel.base.service.model.UploadPicResult
import com.alvevel.base.utils.TimeUtils
import com.alvevel.base.widget.ClickScrollView
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ActivityEditReadingShowBinding
import com.alvevel.yueduying.ui.poster.PosterTempSelActivity
import com.alvevel.yueduying.utils.TextStyleUtils
import com.obvalia.utils.toast.ToastUtil

/**
 * Acts as the click listener for the back and submit views and as the tap listener of the scroll
 * container.
 */
class EditReadingShowActivity : BasePortraitActivity(), View.OnClickListener,
    ClickScrollView.OnScrollViewClick {

    private lateinit var editShowBinding: ActivityEditReadingShowBinding
    /**
     * Taken from the launch bundle in `initData`. Its id becomes the check-in's `lecture_id`, and
     * the whole object is handed to the poster screen.
     */
    private lateinit var lecture: MainBookList.Lecture
    /**
     * Stays null until `getShareInfo` succeeds with an ent. `showSubmitSuccessDlg` reads it to
     * decide whether the poster screen opens.
     */
    private var shareInfoEnt : GetCheckInShareResponse.GetCheckInShareEnt? = null
    /**
     * Images and videos in the order they were picked. Both pickers limit a pick to `9 - size`, so
     * the list stays within nine items. It is also the `resources` payload of the check-in
     * request.
     */
    var selectedMedia: ArrayList<ServerResources> = arrayListOf()
    /**
     * Filled only in `submitCheckInInfo`, so the poster screen gets the same trimmed text that was
     * posted.
     */
    private var comment = ""

    override fun initData(): Boolean {
        // The extra must hold a `MainBookList.Lecture`. If the bundle or the entry is missing,
        // this non-null cast throws.
        lecture = bundle?.getSerializable("activity_extra_params_key") as MainBookList.Lecture

        return super.initData()
    }

    override fun getContentView(): View {
        editShowBinding = ActivityEditReadingShowBinding.inflate(this.layoutInflater)
        return editShowBinding.root
    }

    override fun initViews() {
        super.initViews()

        editShowBinding.iTitleBar.tvTitle.text = "发布学习打卡"
        editShowBinding.iEditShow.nglPicsGallery.setIsEditMode(true)
        // Shows the time the screen was built, not the time of submission.
        editShowBinding.iEditShow.tvEditTime.text = TimeUtils.getTimeStr(System.currentTimeMillis())

        // Started here so share data is likely in place before the user submits. The request runs
        // asynchronously.
        getShareInfo()
    }

    override fun registerListeners() {
        editShowBinding.iTitleBar.ivBack.setOnClickListener(this)
        editShowBinding.iEditShow.tvSubmit.setOnClickListener(this)
        editShowBinding.svEditContainer.setOnScrollViewClick(this)
        editShowBinding.iEditShow.vPicsBg.setOnClickListener {
            // Image picker in select mode 1, media type 1. For example, with 4 items already
            // selected, at most 5 more can be picked.
            MediaSelector.get(this)
                .showCamera(true)
                .setSelectMode(1)
                .setMaxCount(9 - selectedMedia.size)
                .setMediaType(1)
                .setListener { result ->
                    if (result != null) {
                        for (s in result) {
                            selectedMedia.add(ServerResources.getImage(s.pathUrl))
                        }
                    }
                    // The gallery is reset to the full list after every pick, including a null
                    // result.
                    editShowBinding.iEditShow.nglPicsGallery.setData(selectedMedia)
                }.jump()
        }
        editShowBinding.iEditShow.vVideoBg.setOnClickListener {
            // Video picker with media type 2. It uses the same nine-item budget, so videos and
            // images share one limit.
            MediaSelector.get(this)
                .showCamera(true)
                .setMaxCount(9 - selectedMedia.size)
                .setMediaType(2)
                .setListener { result ->
                    if (result != null) {
                        for (s in result) {
                            selectedMedia.add(ServerResources.getVideo(s.pathUrl))
                            // The gallery is refreshed after each added video, not once at the
                            // end.
                            editShowBinding.iEditShow.nglPicsGallery.setData(selectedMedia)
                        }
                    }
                }.jump()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.tvSubmit -> {
                // Submitting always passes through the compression step. That step calls
                // `submitCheckInInfo` once the videos are handled.
                checkAndCompressVideo()
            }
        }
    }

    private fun getShareInfo() {
        // The 10dp size is converted to pixels and passed to `TextStyleUtils.textSize` with each
        // unit text. Each of the four statistics falls back to 0 when the response, ent or
        // `studyStatistics` is null.
        val textSize = AndroidPlatformUtil.dpToPx(10f, this)
        CampServer.getCheckInShareInfo(null, this, object : NetCallback<GetCheckInShareResponse>() {
            override fun onResponse(result: GetCheckInShareResponse?) {
                // Stored before any view is touched, so a later submit sees the ent even if
                // filling the views fails.
                shareInfoEnt = result?.ent
                // 1.今日完成本数
                editShowBinding.iEditShow.iGain.tvTodayFinishValue.text =
                    TextStyleUtils.textSize(
                        SpannableStringBuilder(TimeUtils.getNumFormat(result?.ent?.studyStatistics?.todayBookCount ?: 0)),
                        TimeUtils.getNumUnit(result?.ent?.studyStatistics?.todayBookCount ?: 0) + "本", textSize
                    )

                // 2.今日阅读时长
                editShowBinding.iEditShow.iGain.tvReadingTimeValue.text =
                    TextStyleUtils.textSize(
                        SpannableStringBuilder(
                            TimeUtils.getLearnTime(
                                result?.ent?.studyStatistics?.todayDurationSecs ?: 0
                            )
                        ),
                        TimeUtils.getLearnTimeUnit(result?.ent?.studyStatistics?.todayDurationSecs ?: 0),
                        textSize
                    )

                // 3.今日口语练习时长
                editShowBinding.iEditShow.iGain.tvPracticeValue.text =
                    TextStyleUtils.textSize(
                        SpannableStringBuilder(TimeUtils.getLearnTime(result?.ent?.studyStatistics?.todayPracticeSecs ?: 0)),
                        TimeUtils.getLearnTimeUnit(result?.ent?.studyStatistics?.todayPracticeSecs ?: 0), textSize
                    )

                // 4.阅读天数
                editShowBinding.iEditShow.iGain.tvReadDaysValue.text =
                    TextStyleUtils.textSize(
                        SpannableStringBuilder(TimeUtils.getNumFormat(result?.ent?.studyStatistics?.dayCount ?: 0)),
                        TimeUtils.getNumUnit(result?.ent?.studyStatistics?.dayCount ?: 0) + "天", textSize
                    )
            }

            // On failure shareInfoEnt stays null, so a later successful submit skips the poster.
            override fun onFailure(code: Int, message: String?) {
                ToastUtil.showLENGTH_SHORT(message)
            }
        })

    }

    /**
     * Starts one compression per video and counts finished callbacks. The check-in is submitted
     * only when that count reaches `videoCount`. With two videos, the first callback does nothing
     * and the second triggers the submit, whether each succeeded or failed.
     */
    private fun checkAndCompressVideo() {
        var videoCount = 0
        var finishCompress = 0
        var needCompress = false
        for (i in selectedMedia.indices) {
            if (selectedMedia[i].isVideo) {
                needCompress = true
                videoCount++
                val path = FileManager.getOutPutVideoPath(this)
                XCProgressHUD.showProgressHUB(this, "正在压缩")
                VideoCompressor.compressVideoLow(selectedMedia[i].video.url, path,
                    object : VideoCompressor.CompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess() {
                            ++finishCompress
                            XCProgressHUD.dismiss(this@EditReadingShowActivity)
                            // The item's url now points at the compressed file, so the upload
                            // sends the smaller file.
                            selectedMedia[i].video.url = path
                            if (finishCompress == videoCount) {
                                submitCheckInInfo()
                            }
                        }

                        // A failure still counts toward the total, so submission goes ahead with
                        // that video's original url. The HUD is not dismissed on this path.
                        override fun onFail() {
                            ++finishCompress
                            if (finishCompress == videoCount) {
                                submitCheckInInfo()
                            }
                        }

                        override fun onProgress(percent: Float) {
                            XCProgressHUD.updateMessage(
                                this@EditReadingShowActivity,
                                "正在压缩 " + percent.toInt() + "%"
                            )
                        }
                    })
            }
        }
        // With no videos, nothing asynchronous is pending, so the submit runs right away.
        if (!needCompress) {
            submitCheckInInfo()
        }
    }

    fun submitCheckInInfo() {
        comment =  editShowBinding.iEditShow.etInputComment.text.toString().trim()
        // A check-in needs either non-blank text or at least one media item. When both are empty,
        // the user is warned and nothing is uploaded.
        if (TextUtils.isEmpty(comment) && selectedMedia.size == 0) {
            ToastUtil.showLENGTH_SHORT("打卡内容不可以为空哦!")
            return
        }
        XCProgressHUD.showProgressHUB(this, "正在上传")
        // The media list is uploaded first. The check-in is posted only from `onUploadSuccess`,
        // and the `UploadPicResult` itself is not read.
        FileUploaderHelper.checkAndUpload(
            this,
            selectedMedia,
            object : FileUploaderHelper.OnFileUploadListener {
                override fun onUploadSuccess(uploadPicResult: UploadPicResult) {
                    val request = PostAddCheckInRequest()
                    request.lecture_id = lecture.id
                    request.content = comment
                    // Sends the same `selectedMedia` list, including any urls replaced during
                    // compression.
                    request.resources = selectedMedia
                    CampServer.postAddCheckIn(
                        this@EditReadingShowActivity,
                        request,
                        object : NetCallback<PostAddCheckInResponse>() {
                            override fun onResponse(result: PostAddCheckInResponse?) {
                                XCProgressHUD.dismiss(this@EditReadingShowActivity)
                                // The HUD is closed before navigating. A null ent still reaches
                                // `showSubmitSuccessDlg`, which then only closes the screen.
                                showSubmitSuccessDlg(result?.ent)
                            }

                            override fun onFailure(code: Int, message: String?) {
                                XCProgressHUD.dismiss(this@EditReadingShowActivity)
                                ToastUtil.showLENGTH_SHORT(message)
                            }
                        })
                }

                override fun onUploadError(message: String) {
                    // On upload error the screen stays open with its input intact, so the user can
                    // submit again.
                    XCProgressHUD.dismiss(this@EditReadingShowActivity)
                    ToastUtil.showLENGTH_SHORT(message)
                }
            })
    }

    fun showSubmitSuccessDlg(data: PostAddCheckInResponse.PostAddCheckInEnt?) {
        // The poster screen is skipped if the post returned no ent, or if share info has not
        // loaded yet or came back without an ent.
        val shareEnt = shareInfoEnt
        if (data != null && shareEnt != null) {
            PosterTempSelActivity.open(this, data, shareEnt, lecture ,comment, null)
        }
        // The editor closes after a successful post whether or not the poster screen was opened.
        finish()
    }

    /**
     * Tapping the scroll container hides the soft keyboard.
     */
    override fun onClick() {
        AndroidPlatformUtil.hideSoftInput(this)
    }
}
