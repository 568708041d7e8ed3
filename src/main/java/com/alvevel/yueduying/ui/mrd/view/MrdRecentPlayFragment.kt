/*
 * Shows recently played items under three radio-button tabs, each placing a MrdRecentChildFragment
 * built with index 0, 1 or 2 into fl_container. The phone or pad layout is chosen once in
 * createContentView, and shared view fields point into whichever one was inflated.
 * registerListeners wires clicks and then opens the tab stored in preferences. The selector text
 * asks the view model for category tags, and categoryTagLiveData drives the category group.
 * Picking a tag posts a MrdTypeEvent on EventBus and hides the group.
 */
package com.alvevel.yueduying.ui.mrd.view

import com.alvevel.business.isPad
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.toggleVisibility
import com.alvevel.base.utils.PreferencesUtils
import com.alvevel.base.utils.TraceUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.MrdRecentPlayCourseBinding
import com.alvevel.yueduying.databinding.MrdRecentPlayCoursePadBinding
import com.alvevel.yueduying.event.MrdTypeEvent
import com.alvevel.yueduying.ui.mrd.viewmodel.MrdRecentPlayViewModel
import org.greenrobot.eventbus.EventBus

class MrdRecentPlayFragment : BaseFragment(), View.OnClickListener {

    private val viewModel by viewModels<MrdRecentPlayViewModel>()
    /**
     * Only one of the two bindings is initialized, depending on isPad(), so touching the other
     * lateinit binding throws.
     */
    private lateinit var viewBinding: MrdRecentPlayCourseBinding
    private lateinit var viewPadBinding: MrdRecentPlayCoursePadBinding
    /**
     * These fields reference views in whichever layout was inflated, so later code need not know
     * which binding is active.
     */
    private lateinit var myReadingBook: RadioButton
    private lateinit var mrdButton: RadioButton
    private lateinit var listenBear: RadioButton
    private lateinit var llCourseCategory: RadioGroup
    private lateinit var tvMrdSelector: TextView

    /**
     * Sent in MrdTypeEvent and passed to getLanguageType, so it must match the tab currently
     * shown.
     */
    private var recentType = 0//0: My Reading Book, 1: MRD, 2: listen bear

    override fun createContentView(): View? {
        // Both layouts must use the same view ids, because onClick dispatches on R.id values.
        if (isPad()) {
            viewPadBinding = MrdRecentPlayCoursePadBinding.inflate(layoutInflater)
            myReadingBook = viewPadBinding.rbMyReading
            mrdButton = viewPadBinding.rbMrd
            listenBear = viewPadBinding.rbListenBear
            llCourseCategory = viewPadBinding.llCourseCategory
            tvMrdSelector = viewPadBinding.tvMrdSelector
            return viewPadBinding.root
        } else {
            viewBinding = MrdRecentPlayCourseBinding.inflate(layoutInflater)
            myReadingBook = viewBinding.rbMyReading
            mrdButton = viewBinding.rbMrd
            listenBear = viewBinding.rbListenBear
            llCourseCategory = viewBinding.llCourseCategory
            tvMrdSelector = viewBinding.tvMrdSelector
            return viewBinding.root
        }

    }

    override fun registerListeners() {
        TraceUtils.showMrdRecentPlayList()
        super.registerListeners()

        myReadingBook.setOnClickListener(this)
        listenBear.setOnClickListener(this)
        mrdButton.setOnClickListener(this)
        tvMrdSelector.setOnClickListener(this)
        // Category tag selection
        llCourseCategory.children.forEachIndexed { _, view ->
            view.setOnClickListener {
                // A missing or non-String tag makes this cast throw.
                selectLanguageType = view.tag as String
                EventBus.getDefault().post(MrdTypeEvent(selectLanguageType, recentType))
                llCourseCategory.visibility = View.GONE
            }
        }
        // Any stored value other than 1 or 2 falls to the else branch and opens tab 0.
        val recentIndex = PreferencesUtils.getInt("mrd_playing_recent_page_index")
        recentType = recentIndex
        when (recentIndex) {
            1 -> {
                // Calling onClick directly reuses the tap path. For example, a stored 1 leads to
                // R.id.rb_mrd, which opens newInstance(1).
                onClick(mrdButton)
            }
            2 -> {
                onClick(listenBear)
            }
            else -> {
                onClick(myReadingBook)
            }
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Guards against a visibility callback arriving before createContentView has bound the
            // group.
            if (this::llCourseCategory.isInitialized) {
                llCourseCategory.goneView()
            }
        }
    }

    private fun updateFragments(selectorFragment: MrdRecentChildFragment) {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fl_container, selectorFragment)
            // replace drops the previous child. commitAllowingStateLoss does not throw after state
            // is saved, but the change may be lost on restore.
            commitAllowingStateLoss()
        }
    }


    /**
     * Empty means no tag has been chosen yet. A tag click sets it, and switching tabs clears it.
     */
    private var selectLanguageType = ""

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_mrd_selector -> {
                // With no chosen tag, tags are fetched for the current tab; otherwise the kept tag
                // is posted back through the view model.
                if (TextUtils.isEmpty(selectLanguageType)) {
                    viewModel.getLanguageType(recentType)
                } else {
                    viewModel.postLanguageType(selectLanguageType)
                }

            }
            R.id.rb_my_reading -> {
                setSelectFragment(0, myReadingBook, MrdRecentChildFragment.newInstance(0))
            }
            R.id.rb_mrd -> {
                setSelectFragment(1, mrdButton, MrdRecentChildFragment.newInstance(1))
            }
            R.id.rb_listen_bear -> {
                setSelectFragment(2, listenBear, MrdRecentChildFragment.newInstance(2))
            }
        }

    }

    override fun observeData() {
        viewModel.categoryTagLiveData.observe(this) {
            // Each emission flips visibility, so a second emission hides the group again.
            llCourseCategory.toggleVisibility()
            llCourseCategory.children.forEachIndexed { _, view ->
                (view as RadioButton).isChecked = it == view.tag as String
            }
        }
    }

    /**
     * Checks the given tab, shows its fragment and hides the category list
     */
    private fun setSelectFragment(position:Int, radioButton: RadioButton, fragment: MrdRecentChildFragment) {
        recentType = position
        // Clearing the tag makes the next selector tap fetch tags for the new tab instead of
        // reusing the old one.
        selectLanguageType = ""
        radioButton.isChecked = true
        updateFragments(fragment)
        llCourseCategory.visibility = View.GONE
    }

}
