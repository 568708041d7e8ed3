/*
 * Landscape screen that shows a paged shelf of courses in a ViewPager. initData reads the starting
 * page index from the extras and asks the view model to load the book list. registerListeners then
 * observes that LiveData, and each emission refills the same page adapter, reattaches it and jumps
 * to the saved index. When Constants.isRecNeedReload is set, leaving through the back icon returns
 * the current page's course id with result code 2002 and clears the flag.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.TraceUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.adapter.MainBookShelfPageAdapter
import com.alvevel.yueduying.databinding.ActivityCourseCenterBinding
import com.alvevel.yueduying.viewmodule.CourseCenterModule
import cn.cydevex.util.AndroidPlatformUtil

class CourseCenterActivity : BaseLandActivity() {
    private lateinit var courseCenterBinding: ActivityCourseCenterBinding
    /**
     * Page to show when the list arrives. It comes from the extras and is refreshed from the pager
     * when the reload flag is set.
     */
    private var currCourseIndex = 0
    private var bookList: MainBookList? = null
    /**
     * Built once with the activity, and the same instance is refilled on every list emission.
     */
    private val pageAdapter: MainBookShelfPageAdapter =
        MainBookShelfPageAdapter(this)
    private lateinit var courseCenterModule: CourseCenterModule

    override fun getContentView(): View? {
        courseCenterBinding = ActivityCourseCenterBinding.inflate(
            layoutInflater
        )
        return courseCenterBinding.getRoot()
    }

    override fun initData(): Boolean {
        val extras = bundle
        extras?.let {
            // With no extras or no key, the index stays 0, the first page.
            currCourseIndex = it.getInt("current_course_index", 0)
        }
        courseCenterModule = ViewModelProviders.of(this).get(
            CourseCenterModule::class.java
        )
        // This only starts the load. The list arrives later through mainBookLiveData, which is
        // observed in courseCenterCourseModuleObserve.
        courseCenterModule.getMainPageBookList()
        return true
    }

    override fun initViews() {
        // 针对7.5寸pad 调整一些宽度大小
        if (AndroidPlatformUtil.isOver7d5InchDevice(this)) {
            val layoutParams = courseCenterBinding.vpBookShelf.getLayoutParams()
            // getDimension returns pixels as a float, which is truncated to an int here.
            layoutParams.width = resources.getDimension(R.dimen.dp_450)
                .toInt()
            courseCenterBinding.vpBookShelf.setLayoutParams(layoutParams)
        }
    }

    override fun onResume() {
        super.onResume()
        TraceUtils.showCourseCenterActivity()
        // Remembers the visible page so that a later list emission restores this page rather than
        // the index from the extras.
        if (Constants.isRecNeedReload) {
            currCourseIndex = courseCenterBinding.vpBookShelf.getCurrentItem()
        }
    }

    override fun registerListeners() {
        courseCenterBinding.run {
            ivBack.setOnClickListener(View.OnClickListener { v ->
                if (Constants.isRecNeedReload) {
                    currCourseIndex = vpBookShelf.currentItem
                    // If the list has not loaded, idList can be shorter than the index. Then no
                    // result is set, but the screen still finishes.
                    if (currCourseIndex < pageAdapter.idList.size) {
                        val resultIntent = Intent()
                        resultIntent.putExtra(
                            "current_course_id",
                            pageAdapter.idList[currCourseIndex].toInt()
                        )
                        // setResult is called only in this branch; otherwise the activity finishes
                        // without a result.
                        setResult(2002, resultIntent)
                        Constants.isRecNeedReload = false
                    }
                }
                finish()
            })
            // Touches anywhere on the container are passed to the pager, so swipes outside the
            // pager's bounds still turn pages.
            clCourseContainer.setOnTouchListener(View.OnTouchListener { v, event ->
                vpBookShelf!!.dispatchTouchEvent(
                    event
                )
            })
            // Keeps up to three pages on each side of the current one alive.
            vpBookShelf.offscreenPageLimit = 3
            // Needs courseCenterModule, a lateinit set in initData, so initData has to run before
            // this.
            courseCenterCourseModuleObserve()
        }

    }

    private fun courseCenterCourseModuleObserve() {
        // The activity is the lifecycle owner, so updates arrive only while it is active and
        // observation ends when it is destroyed.
        courseCenterModule.mainBookLiveData.observe(
            this,
            Observer<MainBookList> { mainBookList ->
                bookList = mainBookList
                pageAdapter.initPageData(mainBookList)
                courseCenterBinding.run {
                    vpBookShelf.pageMargin = AndroidPlatformUtil.dpToPx(
                        resources.getDimension(R.dimen.dp_10),
                        this@CourseCenterActivity
                    )
                    // Reattaching the adapter resets the pager. Setting currentItem afterward
                    // restores the saved page, and ViewPager clamps an index beyond the page
                    // count.
                    vpBookShelf.adapter = pageAdapter
                    vpBookShelf.currentItem = currCourseIndex
                }

            })

    }
}
