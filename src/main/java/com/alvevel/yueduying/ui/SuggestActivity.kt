/*
 * Builds the feedback screen from its binding: a title, a pager fed by SugViewPagerAdapter and
 * linked to the tab strip, and a back button that finishes the activity.
 */
package com.alvevel.yueduying.ui

import android.view.View
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.yueduying.adapter.SugViewPagerAdapter
import com.alvevel.yueduying.databinding.ActivitySuggestBinding
import com.palfish.reading.camp.R

/**
 * Feedback screen with two tabs from [SugViewPagerAdapter]: submit a suggestion and the user's own
 * suggestions.
 */
class SuggestActivity : BaseLandActivity() {

    /**
     * Set in getContentView; initViews and registerListeners read it, so it must already be
     * assigned or they throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySuggestBinding

    override fun getContentView(): View {
        binding = ActivitySuggestBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        binding.tvTitle.text = getString(R.string.feedback_title)
        binding.vpContainer.adapter = SugViewPagerAdapter(this)
        binding.hsvContainer.setupWithViewPager(binding.vpContainer)
    }

    override fun registerListeners() {
        super.registerListeners()
        binding.ivBack.setOnClickListener { finish() }
    }
}
