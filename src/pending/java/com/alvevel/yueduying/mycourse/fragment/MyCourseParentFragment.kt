/*
 * Shows one course, read from the fragment arguments, as tabs over a pager. When the view is
 * created it shows a progress indicator, links the tabs to the pager, and requests the course's
 * evaluation list. Both the response and the failure path build the pager adapter and pass it
 * whether any evaluations exist, with failure counting as none. A page listener clears a flag on
 * the hosting activity whenever a page other than the first is chosen. onDestroyView detaches that
 * listener, clears the adapter's fragments, and removes the adapter on a later message.
 */
package com.alvevel.yueduying.mycourse.fragment

import com.alvevel.business.isPad
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import bookshelf.BookShelfPagerAdapter
import app.binding.FragmentMyCourseParentBinding
import app.binding.MyCourseParentPadBinding
import com.alvevel.base.service.CampServer
import cn.cydevex.ui.widget.ProgressHudHelper
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.EvaluationResult
import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.mycourse.MyCourseActivity
import com.google.android.material.tabs.TabLayout

class MyCourseParentFragment : BaseFragment() {

    private lateinit var vpContainer: ViewPager
    private lateinit var tbContainer: TabLayout
    private lateinit var course: MainBookList.Course
    private lateinit var myCourseParentBinding: FragmentMyCourseParentBinding
    /**
     * Only one of the two bindings is assigned, depending on isPad, so reading the other throws.
     */
    private lateinit var myCourseParentPadBinding: MyCourseParentPadBinding
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun createContentView(): View {
        return if (isPad()){
            myCourseParentPadBinding = MyCourseParentPadBinding.inflate(layoutInflater)
            tbContainer = myCourseParentPadBinding.tbContainer
            vpContainer = myCourseParentPadBinding.vpContainer
            myCourseParentPadBinding.root
        }else{
            myCourseParentBinding = FragmentMyCourseParentBinding.inflate(layoutInflater)
            tbContainer = myCourseParentBinding.tbContainer
            vpContainer = myCourseParentBinding.vpContainer
            myCourseParentBinding.root
        }
    }

    override fun initData() {
        // The arguments must hold a Course under this key; a missing value makes the non-null cast
        // throw.
        course = arguments?.getSerializable("my_course_data") as MainBookList.Course
        super.initData()
    }

    override fun onDestroyView() {
        pageChangeListener?.let { listener ->
            if (::vpContainer.isInitialized) {
                vpContainer.removeOnPageChangeListener(listener)
            }
            pageChangeListener = null
        }
        if (::vpContainer.isInitialized) {
            (vpContainer.adapter as? BookShelfPagerAdapter)?.clearFragments()
            // The adapter is set to null in a posted runnable, so it is removed after this
            // teardown returns, not during it.
            vpContainer.post {
                vpContainer.adapter = null
            }
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ProgressHudHelper.showProgressHUB(activity)
        // The pager is linked before it has an adapter; with autoRefresh false, the tabs are not
        // rebuilt on later data-set-change notifications.
        tbContainer.setupWithViewPager(vpContainer, false)
        CampServer.getCourseEvaluationList(
            course.id,
            object : HttpCallback.SimpleHttpCallback<EvaluationResult>() {
                override fun onResponse(result: EvaluationResult?) {
                    runCatching {
                        // Null evaluations or an empty list give false; a single evaluation gives
                        // true. runCatching drops any exception thrown while the pages are built.
                        initPAgeData(course, result?.evaluations?.isNotEmpty() == true)
                    }
                }

                override fun onFailure(code: Int?, message: String?, e: Throwable?) {
                    super.onFailure(code, message, e)
                    runCatching {
                        // A failed request falls back to false, so the pager is still built
                        // without evaluation data.
                        initPAgeData(course, false)
                    }
                }
            }
        )
    }

    private fun initPAgeData(course: MainBookList.Course, needEvaluation: Boolean) {
        // The response can arrive after the view is destroyed; returning here avoids building
        // pages for a view that is gone.
        if (view == null) {
            return
        }
        val adapter = BookShelfPagerAdapter(childFragmentManager)
        adapter.initPageData(course, needEvaluation)
        vpContainer.adapter = adapter
        vpContainer.currentItem = 0
        // Any previous listener is removed first, so repeated calls do not stack listeners.
        pageChangeListener?.let { listener ->
            vpContainer.removeOnPageChangeListener(listener)
        }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // 判断是不是评测的页
                if (position != 0) {
                    // Choosing page 0 leaves the activity's flag unchanged; any other page sets it
                    // to false. If the host is not MyCourseActivity, nothing happens.
                    val activity = activity as? MyCourseActivity
                    activity?.scroll2EvalutionIndex = false
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}
        }
        vpContainer.addOnPageChangeListener(pageChangeListener!!)
    }

    fun scroll2Evalution() {
        runCatching {
            // This selects the first page. runCatching absorbs the exception thrown if it is
            // called before the pager is assigned.
            vpContainer.currentItem = 0
        }
    }
}
