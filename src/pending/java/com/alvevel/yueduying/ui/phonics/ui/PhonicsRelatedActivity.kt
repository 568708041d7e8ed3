/*
 * Shows phonics content related to a set of lectures and picture books in a horizontal grid.
 * initData reads the ContentConf extra and asks the view model for related items, and
 * registerListeners observes the result and builds the adapter. The request may finish before the
 * observer exists; LiveData covers this by delivering its latest value when observation starts. A
 * tap either fetches a lecture's details and navigates, or opens a book's detail screen.
 */
package com.alvevel.yueduying.ui.phonics.ui

import com.alvevel.business.isPad
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapter.RelatedPhonicsAdapter

import cn.cydevex.util.DeviceUtil

import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.service.model.ContentConf
import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.ui.book.BookDetailActivity
import com.alvevel.yueduying.ui.book.model.BookInfoItem
import com.alvevel.yueduying.ui.phonics.control.PhonicsRelatedViewModel

import databinding.ActivityPhonicsRelatedBinding

import extensions.setPaddingLeft

class PhonicsRelatedActivity : BaseLandActivity() {
    private val viewModel: PhonicsRelatedViewModel by viewModels()
    private var contentConf: ContentConf? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var activityPhonicsRelatedBinding: ActivityPhonicsRelatedBinding
    override fun getContentView(): View {
        activityPhonicsRelatedBinding = ActivityPhonicsRelatedBinding.inflate(layoutInflater)
        return activityPhonicsRelatedBinding.root
    }

    override fun initData(): Boolean {
        // The extra must be present, because a missing bundle or value makes the non-null
        // ContentConf cast throw.
        contentConf =
            bundle?.getSerializable("activity_extra_params_key") as ContentConf
        val lectureIds: List<Long?>? = contentConf?.lectureIds
        val pictureBookIds: List<Long>? = contentConf?.pictureBookIds
        viewModel.getRelatedPhonics(lectureIds, pictureBookIds)
        return super.initData()
    }

    override fun initViews() {
        recyclerView = activityPhonicsRelatedBinding.rvRecycleView
        // The left padding is 30 dp on pads and 36 dp otherwise, converted to pixels for this
        // activity.
        recyclerView.setPaddingLeft(DeviceUtil.dpToPx(if (isPad()) 30f else 36f, this))
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun registerListeners() {
        super.registerListeners()
        viewModel.phonicsRelatesLiveData.observe(
            this,
            Observer {
                if (it != null) {
                    // Each non-null emission replaces the adapter and the layout manager with
                    // fresh ones.
                    val relatedPhonicsAdapter = RelatedPhonicsAdapter(it) { any ,any1->
                        val lecture = any as MainBookList.Lecture?
                        val item = any1 as BookInfoItem?
                        if (lecture != null) {
                            viewModel.getLectureDetail(this@PhonicsRelatedActivity, lecture.id)
                        }
                        if(item!=null){
                            BookDetailActivity.open(this, item)
                        }
                    }
                    // The grid has two rows on pads and one elsewhere, and scrolls horizontally.
                    val layoutManager = GridLayoutManager(
                        recyclerView.context,
                        if (isPad()) 2 else 1,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = relatedPhonicsAdapter
                }
            }
        )

    }

}
