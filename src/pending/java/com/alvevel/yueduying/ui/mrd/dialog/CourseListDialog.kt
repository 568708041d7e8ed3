/*
 * Right-side drawer dialog that lists courses, marks the one matching mSelectCourseId, and reports
 * the tapped course through callBack before closing. It shares an activity-scoped view model:
 * onViewCreated asks it to load, and observerData builds the list once a non-null course list
 * arrives. dismiss detaches that observation from the activity.
 */
package com.alvevel.yueduying.ui.mrd.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvevel.base.base.BaseDialog
import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.databinding.DlgMrdCourseListBinding
import com.alvevel.yueduying.ui.mrd.adapter.CourseListAdapter
import com.alvevel.yueduying.ui.mrd.viewmodel.CourseListDlgViewModel

/**
 * mContext is cast to Activity, ViewModelStoreOwner and LifecycleOwner, so it must be an activity
 * that is all three, or a cast throws.
 */
class CourseListDialog @JvmOverloads constructor(private val mContext: Context,private val mSelectCourseId: Int, private val callBack: ((MainBookList.Course) -> Unit)? = null) : BaseDialog(mContext) {

    private lateinit var viewBinding: DlgMrdCourseListBinding
    private var courseListAdapter: CourseListAdapter? = null

    /**
     * This is fetched from the activity's store while the dialog is constructed. The instance and
     * its LiveData are therefore shared with the activity and outlive the dialog.
     */
    private val viewModel: CourseListDlgViewModel = ViewModelProvider(mContext as ViewModelStoreOwner).get(CourseListDlgViewModel::class.java)

    override fun setView(context: Context): View {
        viewBinding = DlgMrdCourseListBinding.inflate((context as Activity).layoutInflater)
        setContentView(viewBinding.root)
        return viewBinding.root
    }

    /**
     * End gravity with match-parent height and wrap-content width anchors the dialog to the
     * trailing edge at full height.
     */
    override fun updateWindowAttributes(attributes: WindowManager.LayoutParams) {
        super.updateWindowAttributes(attributes)
        attributes.run {
            this.gravity = Gravity.END
            this.width = WindowManager.LayoutParams.WRAP_CONTENT
            this.height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    override fun dismiss() {
        super.dismiss()
        // removeObservers(owner) removes every observer registered on this LiveData with the
        // activity as owner, not only the dialog's.
        viewModel.mrdCourseLiveData.removeObservers(mContext as LifecycleOwner)
    }

    override fun onViewCreated() {
        // Only triggers loading; the result arrives through mrdCourseLiveData, which observerData
        // handles.
        viewModel.getInitData()

        viewBinding.root.setOnClickListener {
            dismiss()
        }
    }

    override fun observerData() {
        // Observes with the activity's lifecycle; dismiss removes the observer, so it does not
        // outlive the dialog.
        viewModel.mrdCourseLiveData.observe(mContext as LifecycleOwner) {
            // A null value or null course list is ignored, so the current list stays on screen.
            if(it != null) {
                it.courses?.let {  courses ->
                    if(courseListAdapter == null) {
                        viewBinding.recyclerView.apply {
                            // A tap forwards the chosen course, then closes the dialog, so each
                            // selection is reported once.
                            adapter = CourseListAdapter(courses.toMutableList(),mSelectCourseId) {
                                callBack?.invoke(it)
                                dismiss()
                            }
                            layoutManager = LinearLayoutManager(mContext)
                        }
                    }
                }
            }
        }
    }
}
