/*
 * Shows a course list in a full-height panel at the window's end edge and returns the course the
 * user taps. onViewCreated asks the activity-scoped view model for data, and observerData fills
 * the RecyclerView when courses arrive. Picking an item invokes callBack and dismisses the dialog,
 * and dismiss also removes the observer.
 */
package com.alvevel.yueduying.mrd.dialog

import app.mrd.list.CourseListAdapter2
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MrdCourseListBinding
import com.alvevel.base.base.BaseDialog
import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.mrd.viewmodel.CourseListDlgViewModel

class CourseListDialog @JvmOverloads constructor(
    private val mContext: Context,
    private val mSelectCourseId: Long,
    private val callBack: ((MainBookList.Course) -> Unit)? = null
) : BaseDialog(mContext) {

    private lateinit var viewBinding: MrdCourseListBinding

    /**
     * The view model is scoped to the host activity's ViewModelStore, so a later dialog on the
     * same activity gets the same instance and its last live data value.
     */
    private val viewModel: CourseListDlgViewModel =
        ViewModelProvider(mContext as ViewModelStoreOwner).get(CourseListDlgViewModel::class.java)
    private var courseListAdapter: CourseListAdapter2? = null


    override fun observerData() {
        viewModel.mrdCourseLiveData.observe(mContext as LifecycleOwner) { bean ->
            val courses = bean?.courses
            // A null bean or a null course list leaves the list empty. The courses are copied into
            // a new mutable list for the adapter, together with the selected course id.
            if (courses != null && courseListAdapter == null) {
                viewBinding.recyclerView.adapter = CourseListAdapter2(courses.toMutableList(), mSelectCourseId) { result ->
                    callBack?.invoke(result)
                    dismiss()
                }
                viewBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The observer is bound to the activity, so it is removed here or the dismissed dialog
        // stays observed for as long as the activity lives.
        viewModel.mrdCourseLiveData.removeObservers(mContext as LifecycleOwner)
    }

    /**
     * This call only starts loading; the list is built when mrdCourseLiveData emits. A tap on the
     * root view closes the dialog.
     */
    override fun onViewCreated() {
        viewModel.getInitData()
        viewBinding.root.setOnClickListener { dismiss() }
    }

    override fun setView(context: Context?): View {
        viewBinding = MrdCourseListBinding.inflate((context as Activity).layoutInflater)
        setContentView(viewBinding.root)
        return viewBinding.root
    }

    /**
     * The width wraps its content and the height fills the window, so END gravity places the panel
     * along the right edge in left-to-right layouts.
     */
    override fun updateWindowAttributes(attributes: WindowManager.LayoutParams) {
        super.updateWindowAttributes(attributes)
        attributes.gravity = Gravity.END
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }

}
