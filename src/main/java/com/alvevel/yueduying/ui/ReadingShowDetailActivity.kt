/*
 * Shows a single reading-show item passed in through the intent: its media pager, author, post
 * time, text and like state. initData reads the serialized item, flags its first media resource
 * for auto-play and inflates the view binding before handing control to the base class.
 * registerListeners then binds every view to that same item, so the item must be present in the
 * bundle before either method reads it. Like and unlike requests change the item and the views
 * only inside their response callbacks, and the back button returns the item with result code
 * 2002.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.page2banner.BannerIndicator
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.DefaultModel
import com.alvevel.base.service.model.ReadingShowList
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.utils.TimeUtils
import com.alvevel.base.utils.TraceUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.adapter.ReadingShowMediaVPAdapter
import com.alvevel.yueduying.databinding.ActivityReadingShowDetailBinding
import com.obvalia.utils.AndroidPlatformUtil

class ReadingShowDetailActivity : BaseLandActivity() {
    lateinit var readingShowDetailBinding: ActivityReadingShowDetailBinding
    lateinit var item: ReadingShowList.Item
    /**
     * Copied from the item at load time; it only decides which trace event a like click records.
     */
    private var isReadingShowHistory: Boolean = false

    override fun initData(): Boolean {
        // If the bundle is absent, item is never assigned, and registerListeners would throw when
        // it first reads the lateinit property.
        intent.getBundleExtra("activity_extra")?.apply {
            item = getSerializable("activity_extra_params_key") as ReadingShowList.Item
            isReadingShowHistory = item.isHistory
            // Runs before registerListeners builds the media adapter, so the adapter receives the
            // item with its needPlay flag already set.
            notifyCenterItemPlaying()
        }
        // getContentView returns this binding's root, so the binding has to exist before the base
        // class continues.
        readingShowDetailBinding = ActivityReadingShowDetailBinding.inflate(layoutInflater)
        return super.initData()
    }

    override fun getContentView(): View = readingShowDetailBinding.root

    override fun registerListeners() {
        readingShowDetailBinding.ivBack.setOnClickListener {
            val intent = Intent().apply {
                putExtra("activity_extra_params_key", item)
            }
            // Returns the item to the caller with result code 2002, including any like changes
            // made on this screen.
            setResult(2002, intent)
            finish()
        }
        // The icon's selected state decides whether the next click likes or unlikes the item.
        readingShowDetailBinding.ivClickLike.isSelected = item.liked
        // When the item has no checkin, no like listener is set, and the author, time and text
        // views stay unfilled.
        item.checkin?.let { checkin ->
            readingShowDetailBinding.llLikeContainer.setOnClickListener {
                if (isReadingShowHistory) {
                    TraceUtils.clickAgreeInReadingShowHistory()
                } else {
                    TraceUtils.clickAgreeInReadingShow()
                }
                // For example, if the icon is unselected and likeCount is 4, clickLike is sent;
                // when it responds, the icon is selected and the label reads 点赞(5).
                if (!readingShowDetailBinding.ivClickLike.isSelected) {
                    CampServer.clickLike(checkin.id, object : HttpCallback.SimpleHttpCallback<DefaultModel>() {
                        override fun onResponse(result: DefaultModel?) {
                            item.liked = true
                            readingShowDetailBinding.ivClickLike.isSelected = true
                            checkin.likeCount = checkin.likeCount + 1
                            readingShowDetailBinding.tvLikeCount.text = "点赞(${checkin.likeCount})"
                        }
                    })
                } else {
                    CampServer.cancelLike(checkin.id, object : HttpCallback.SimpleHttpCallback<DefaultModel>() {
                        override fun onResponse(result: DefaultModel?) {
                            item.liked = false
                            readingShowDetailBinding.ivClickLike.isSelected = false
                            checkin.likeCount = checkin.likeCount - 1
                            readingShowDetailBinding.tvLikeCount.text = "点赞(${checkin.likeCount})"
                        }
                    })
                }
            }
            readingShowDetailBinding.tvLikeCount.text = "点赞(${checkin.likeCount})"
            checkin.user?.apply {
                readingShowDetailBinding.tvUserName.text = name
                GlideUtils.loadRoundHeadPic(
                    this@ReadingShowDetailActivity,
                    avatar,
                    readingShowDetailBinding.ivUserAvatar
                )
            }
            readingShowDetailBinding.tvTime.text = TimeUtils.getReadingShowTime(checkin.createdTime)
            val layoutParams = readingShowDetailBinding.tvComment.layoutParams
            // When isOver7d5InchDevice is true, the comment text is limited to 300dp wide.
            if (AndroidPlatformUtil.isOver7d5InchDevice(this)) {
                layoutParams.width = AndroidPlatformUtil.dpToPx(300f, this)
            }
            readingShowDetailBinding.tvComment.text = checkin.content
        }
        val layoutParams =
            readingShowDetailBinding.vpMedia.layoutParams as ViewGroup.MarginLayoutParams
        if (AndroidPlatformUtil.isOver7d5InchDevice(this)) {
            layoutParams.marginEnd = AndroidPlatformUtil.dpToPx(80f, this)
        }
        // The indicator is attached to the pager first, and the adapter is then set on whatever
        // setIndicator returns.
        BannerIndicator(this).also {
            it.setIndicatorColor(resources.getColor(R.color.white))
                .setIndicatorSelectorColor(resources.getColor(R.color.c_ff5005))
        }.let {
            readingShowDetailBinding.vpMedia.setIndicator(it)
        }.setAdapter(
            ReadingShowMediaVPAdapter(
                this,
                readingShowDetailBinding.vpMedia,
                item
            )
        )
    }

    // Flags the first media resource for auto-play; a lone image is left as is.
    private fun notifyCenterItemPlaying() {
        val resources: ArrayList<ReadingShowList.Resource>? = item.checkin?.resources
        if (!resources.isNullOrEmpty()) {
            val resource0 = resources[0]
            // For example, [image, video] flags the first image, a single image flags nothing, and
            // a leading video is always flagged; a null or other type flags nothing.
            when (resource0?.type) {
                "image" -> {
                    if (resources.size != 1) {
                        resource0.image?.needPlay = true
                    }
                }
                "video" -> {
                    resource0.video?.needPlay = true
                }
                else -> {}
            }
        }
    }

}
