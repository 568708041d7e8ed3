/*
 * Shows a horizontally scrolling grid of lectures and picture books related to the ContentConf
 * passed in the launch bundle. initData reads that config and asks the view model to load related
 * items by its lecture ids and picture book ids. registerListeners observes the view model's
 * result, and each non-null result builds a new adapter and grid layout for the list that
 * initViews padded. Clicking a lecture asks the view model for its details, and clicking a picture
 * book opens its detail screen.
 */
package com.alvevel.yueduying.phonics

import com.alvevel.business.isPad
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhonicsReleatedBinding
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.service.model.ContentConf
import com.alvevel.yueduying.phonics.viewmodel.PhonicsRelatedViewModel
import com.alvevel.yueduying.ui.book.BookDetailActivity
import com.alvevel.yueduying.ui.phonics.adapter.PhonicsRelatedAdapter
import com.obvalia.utils.extension.setPaddingLeft

class PhonicsRelatedActivity : BaseLandActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var activityPhonicsRelatedBinding: PhonicsReleatedBinding
    private val viewModel: PhonicsRelatedViewModel by viewModels()
    private var contentConf: ContentConf? = null
    override fun getContentView(): View {
        activityPhonicsRelatedBinding = PhonicsReleatedBinding.inflate(layoutInflater)
        return activityPhonicsRelatedBinding.root
    }

    override fun initData(): Boolean {
        // If the bundle or the key is absent, contentConf stays null and both id lists passed to
        // the view model are null.
        contentConf = bundle?.getSerializable("activity_extra_params_key") as ContentConf?
        viewModel.getRelatedPhonics(
            contentConf?.lectureIds, contentConf?.pictureBookIds
        )
        return super.initData()
    }

    override fun initViews() {
        recyclerView = activityPhonicsRelatedBinding.rvRecycleView
        // The left inset is 30dp on pads and 36dp otherwise, converted to pixels for this screen's
        // density.
        recyclerView.setPaddingLeft(
            DeviceUtils.dpToPx(if (isPad()) 30f else 36f, this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun registerListeners() {
        super.registerListeners()
        // Each emission replaces both the adapter and the layout manager, so the list shows only
        // the latest result; a null emission leaves the previous list in place.
        viewModel.phonicsRelatesLiveData.observe(this) { it ->
            it?.let {
                // A lecture click loads its details, a picture book click opens the book
                val adapter = PhonicsRelatedAdapter(it) { it, pic ->
                    it?.let {
                        viewModel.getLectureDetail(this, it.id)
                    }
                    // Both arguments are checked on their own, so if both are non-null the lecture
                    // detail is requested and the book screen opens too.
                    pic?.let {
                        BookDetailActivity.open(this, pic)
                    }
                }
                // Items flow horizontally in two rows on a pad and in one row otherwise.
                val layoutManager = GridLayoutManager(
                    recyclerView.context, if (isPad()) 2 else 1, GridLayoutManager.HORIZONTAL, false
                )
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
            }
        }
    }
}
