/*
 * Shows one submitted feedback entry received through the intent: its creation time, text,
 * attached images and, when there is one, the service reply. initData reads the entry,
 * getContentView inflates the binding, and registerListeners fills every view from both, so it
 * must run only after the other two have set the lateinit fields.
 */
package com.alvevel.yueduying.ui

import android.text.TextUtils
import android.view.View
import app.binding.MySugDetailBinding
import com.alvevel.base.base.BasePortraitActivity
import com.alvevel.base.service.model.MySuggestion
import com.alvevel.base.service.model.ServerResources
import com.alvevel.base.utils.DateUtils

class MySugDetailActivity : BasePortraitActivity() {

    private lateinit var feedBack : MySuggestion.FeedBack
    private lateinit var mySugDetailBinding : MySugDetailBinding

    override fun initData(): Boolean {
        // The cast is to a non-null type, so a missing bundle or extra throws here instead of
        // leaving the field unset.
        feedBack = intent.getBundleExtra("activity_extra")?.getSerializable("activity_extra_params_key") as MySuggestion.FeedBack
        return super.initData()
    }

    override fun getContentView(): View {
        mySugDetailBinding = MySugDetailBinding.inflate(layoutInflater)
        return mySugDetailBinding.root
    }

    override fun registerListeners() {
        mySugDetailBinding.ivBack.setOnClickListener {
            finish()
        }
        // The timestamp is treated as seconds and multiplied by a Long, so 1700000000 becomes
        // 1700000000000 ms without Int overflow.
        mySugDetailBinding.tvMySugTime.text = DateUtils.getTimeStr1(feedBack.createAt * 1000L)
        mySugDetailBinding.tvMySugContent.text = feedBack.content
        feedBack.resources?.let {
            // one image entry per attached resource, null url when the resource has no image
            val list = it.mapTo(ArrayList()) { resource ->
                ServerResources.getImage(resource.image?.url)
            }
            mySugDetailBinding.nglPicsGallery.setData(list)
        }
        // The reply views are only made visible for a non-empty reply; otherwise they keep the
        // visibility the layout gives them.
        if (!TextUtils.isEmpty(feedBack.reply)) {
            mySugDetailBinding.vDivider.visibility = View.VISIBLE
            mySugDetailBinding.vServiceDivider.visibility = View.VISIBLE
            mySugDetailBinding.tvServiceReplyTime.visibility = View.VISIBLE
            mySugDetailBinding.tvServiceReplyContent.visibility = View.VISIBLE
            mySugDetailBinding.tvServiceReply.visibility = View.VISIBLE
            mySugDetailBinding.tvServiceReplyTime.text = DateUtils.getTimeStr1(feedBack.replyTime * 1000L)
            mySugDetailBinding.tvServiceReplyContent.text = feedBack.reply
        }
    }
}
