/*
 * Shows a course's pages in a tab strip over a ViewPager, using a tablet or phone layout chosen at
 * inflation. createContentView stores the tab and pager views in lateinit fields, and initData
 * reads the course from the arguments; both must run before onViewCreated uses them. onViewCreated
 * asks CampServer for the course's evaluation score. The answer decides whether the pager adapter
 * is built with evaluation pages. onDestroyView detaches the page listener and adapter that
 * initPAgeData attached.
 */
package com.alvevel.yueduying.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EvaluationItem
import com.alvevel.base.service.model.EvaluationResult
import com.alvevel.base.service.model.MainBookList
import com.alvevel.business.isPad
import com.alvevel.yueduying.adapter.MyCoursePageAdapter
import com.alvevel.yueduying.ui.MyCourseActivity
import com.google.android.material.tabs.TabLayout
import app.binding.FragmentMyCourseParentBinding
import app.binding.MyCourseParentPadBinding
import cn.cydevex.ui.widget.XCProgressHUD

class MyCourseParentFragment : BaseFragment() {
    private var myCourseParentPadBinding: MyCourseParentPadBinding? = null
    private var myCourseParentBinding: FragmentMyCourseParentBinding? = null
    private lateinit var tbContainer: TabLayout
    private lateinit var vpContainer: ViewPager
    private lateinit var course: MainBookList.Course

    override fun createContentView(): View {
        // Only one of the two binding fields is ever filled; everything after this reads the
        // shared tbContainer and vpContainer fields, so both layouts must define views with those
        // ids.
        if (isPad()) {
            myCourseParentPadBinding = MyCourseParentPadBinding.inflate(layoutInflater)
            tbContainer = myCourseParentPadBinding?.tbContainer!!
            vpContainer = myCourseParentPadBinding?.vpContainer!!
            return myCourseParentPadBinding!!.root
        } else {
            myCourseParentBinding = FragmentMyCourseParentBinding.inflate(layoutInflater)
            tbContainer = myCourseParentBinding?.tbContainer!!
            vpContainer = myCourseParentBinding?.vpContainer!!
            return myCourseParentBinding!!.root
        }
    }

    override fun initData() {
        // The cast throws if the argument is missing or is not a Course.
        course = arguments?.getSerializable("my_course_data") as MainBookList.Course
        super.initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        XCProgressHUD.showProgressHUB(activity)
        tbContainer?.addOnTabSelectedListener(TabSelectionListener())
        // No adapter is set yet; the tabs come from the adapter that initPAgeData later puts on
        // the pager.
        tbContainer?.setupWithViewPager(vpContainer, false)
        // A failed request, a null result and an empty evaluations list all build the pages with
        // false; only a list with at least one item gives true.
        CampServer.getEvaluationScore(course.id, object : HttpCallback.SimpleHttpCallback<EvaluationResult?>() {
            override fun onFailure(code: Int?, msg: String?, throwable: Throwable?) {
                super.onFailure(code, msg, throwable)
                try {
                    initPAgeData(course, false)
                } catch (e: Throwable) {
                }
            }

            override fun onResponse(evaluationResult: EvaluationResult?) {
                try {
                    val evaluations: ArrayList<EvaluationItem>? = evaluationResult?.evaluations
                    if (evaluations != null && evaluations.size > 0) {
                        initPAgeData(course, true)
                    } else {
                        initPAgeData(course, false)
                    }
                } catch (e: Throwable) {
                }
            }
        })

    }

    private fun initPAgeData(course: MainBookList.Course, hasEvaluation: Boolean) {
        // The reply can arrive after the view is gone, and then there is nothing left to fill.
        if (view == null) {
            return;
        }
        val coursePagerAdapter = MyCoursePageAdapter(requireActivity())
        coursePagerAdapter.initPageData(course, hasEvaluation)
        vpContainer?.adapter = coursePagerAdapter
        vpContainer?.currentItem = 0

        // Removing the old listener first keeps repeated calls from stacking listeners on the same
        // pager.
        pageChangeListener?.let { vpContainer?.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Moving to page 1 or later clears the activity's flag; coming back to page 0 does
                // not set it again.
                if (position != 0) {
                    (activity as? MyCourseActivity)?.scroll2EvalutionIndex = false
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }.also {
            vpContainer?.addOnPageChangeListener(it)
        }
    }

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    fun scroll2Evalution() {
        try {
            // Throwables are swallowed here, including the one thrown if vpContainer was never
            // initialized.
            vpContainer?.currentItem = 0
        } catch (e: Throwable) {
        }
    }

    /**
     * All three callbacks are empty, so this listener has no effect when a tab is chosen.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }

    override fun onDestroyView() {
        pageChangeListener?.let {
            // The view may be destroyed before the pager was ever set up
            if (this::vpContainer.isInitialized) {
                vpContainer.removeOnPageChangeListener(it)
            }
        }
        pageChangeListener = null
        // The pager exists only if createContentView ran; the adapter's fragments are cleared now,
        // while the adapter itself is removed in a later message on the view's queue.
        if (this::vpContainer.isInitialized) {
            (vpContainer.adapter as? MyCoursePageAdapter)?.clearFragments()
            vpContainer.post {
                vpContainer.adapter = null
            }
        }
        super.onDestroyView()
    }
}
