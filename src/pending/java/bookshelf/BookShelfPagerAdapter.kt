/*
 * Builds a tabbed pager of RecBookShelfFragment pages: one "all" tab, one tab per course series,
 * and optionally a stage-evaluation tab. initPageData appends entries to two parallel lists, one
 * of argument bundles and one of titles. getItem and getPageTitle read those lists by position.
 * clearFragments empties both lists, so it must run before initPageData is called again, or the
 * tabs are appended twice. Neither method calls notifyDataSetChanged.
 */
package bookshelf

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.learningcourse.fragment.RecBookShelfFragment

class BookShelfPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * argsList and titleList are kept index-aligned; every add or insert goes to the same index in
     * both lists.
     */
    private val argsList = ArrayList<Bundle>()
    private val titleList = ArrayList<String>()

    override fun getCount(): Int {
        return argsList.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = RecBookShelfFragment()
        // A position with no bundle still yields a fragment, just without arguments.
        val bundle = argsList.getOrNull(position)
        if (bundle != null) fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titleList.getOrNull(position) ?: ""
    }

    fun initPageData(course: MainBookList.Course?, showCourseEvaluation: Boolean) {
        try {
            if (course == null) {
                return
            }
            // A missing userInfo or userLevel falls back to level 1.
            val userLevel = course.userInfo?.userLevel ?: 1
            // The "all" tab uses an empty series string as its filter.
            titleList.add("全部")
            val bundle = Bundle()
            bundle.putInt("user_level", userLevel)
            bundle.putLong("course_id_key", course.id)
            bundle.putInt("course_type_key", course.courseType)
            bundle.putString("course_type_str_key", "")
            bundle.putBoolean("is_my_course", course.isMyCourse)
            argsList.add(bundle)
            // A null seriesList throws here; the catch below swallows it, leaving only the "all"
            // tab.
            course.seriesList!!.forEach { courseTypeStr ->
                titleList.add(courseTypeStr)
                val bundle = Bundle()
                bundle.putInt("user_level", userLevel)
                bundle.putLong("course_id_key", course.id)
                bundle.putInt("course_type_key", course.courseType)
                bundle.putString("course_type_str_key", courseTypeStr)
                bundle.putBoolean("is_my_course", course.isMyCourse)
                argsList.add(bundle)
            }

            if (showCourseEvaluation) {
                val courseTypeStr = "阶段测评"
                // The evaluation tab goes after the first series when there is one; for example,
                // series [A, B] gives the tabs 全部, A, 阶段测评, B. With no series, it sits at index 1,
                // after 全部.
                val index = if (titleList.size > 1) 2 else 1
                titleList.add(index, courseTypeStr)
                val bundle = Bundle()
                bundle.putInt("user_level", userLevel)
                bundle.putLong("course_id_key", course.id)
                bundle.putInt("course_type_key", course.courseType)
                bundle.putString("course_type_str_key", courseTypeStr)
                bundle.putBoolean("is_my_course", course.isMyCourse)
                argsList.add(index, bundle)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Empties only the backing lists; fragments that were already created are not touched here.
     */
    fun clearFragments() {
        argsList.clear()
        titleList.clear()
    }
}
