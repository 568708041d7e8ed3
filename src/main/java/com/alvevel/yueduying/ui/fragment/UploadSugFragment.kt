/*
 * Collects a feedback category, text and pictures, checks them, and hands a SuggestRequest to
 * SuggestViewModel for upload. A category tap stores one code and marks only that tab selected.
 * The picture button opens MediaSelector for the free slots and appends the picks to the gallery,
 * which is also where the request's resources come from.
 */
package com.alvevel.yueduying.ui.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.service.model.ServerResources
import com.alvevel.base.service.model.SuggestRequest
import com.alvevel.yueduying.databinding.FragmentUploadSugBinding
import com.alvevel.yueduying.viewmodule.SuggestViewModel
import com.mitenia.medialib.utils.MediaSelector
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil

/**
 * The "submit feedback" tab: a category (course, delivery or software, the codes MySugAdapter
 * reads back), the text and up to nine pictures, sent through [SuggestViewModel.uploadSuggestion].
 */
class UploadSugFragment : BaseFragment() {

    private lateinit var binding: FragmentUploadSugBinding
    private lateinit var suggestViewModel: SuggestViewModel
    /**
     * Empty until a category is tapped; submit refuses while it stays empty.
     */
    private var category = ""

    override fun initData() {
        suggestViewModel = ViewModelProvider(this, SuggestViewModel.factory()).get(SuggestViewModel::class.java)
    }

    override fun createContentView(): View {
        binding = FragmentUploadSugBinding.inflate(requireActivity().layoutInflater)
        binding.nglPicsGallery.setIsEditMode(true)
        return binding.root
    }

    override fun registerListeners() {
        binding.tvCourseType.setOnClickListener { selectCategory(it, "course") }
        binding.tvGoodsType.setOnClickListener { selectCategory(it, "delivery") }
        binding.tvSoftwareType.setOnClickListener { selectCategory(it, "software") }
        binding.ivSelectMedia.setOnClickListener { selectPictures() }
        binding.tvUploadSug.setOnClickListener { submit() }
    }

    private fun selectCategory(view: View, code: String) {
        category = code
        // Comparing each tab with the tapped view keeps exactly one of them selected.
        binding.tvCourseType.isSelected = view == binding.tvCourseType
        binding.tvGoodsType.isSelected = view == binding.tvGoodsType
        binding.tvSoftwareType.isSelected = view == binding.tvSoftwareType
    }

    private fun selectPictures() {
        // Copied so that the selection callback appends to this list and then replaces the gallery
        // data; a null gallery list starts empty.
        val current = ArrayList(binding.nglPicsGallery.getData() ?: emptyList())
        if (current.size >= MAX_PICS) {
            ToastUtil.showLENGTH_SHORT(R.string.feedback_toast_media_limit)
            return
        }
        MediaSelector.get(activity)
            .setSelectMode(1)
            .setMaxCount(MAX_PICS - current.size)
            .setMediaType(1)
            .setListener { list ->
                list.forEach { current.add(ServerResources.getImage(it.pathUrl)) }
                binding.nglPicsGallery.setData(current)
            }
            .jump()
    }

    private fun submit() {
        val content = binding.etSugContet.text?.toString()?.trim().orEmpty()
        if (category.isEmpty()) {
            ToastUtil.showLENGTH_SHORT(R.string.feedback_category_label)
            return
        }
        // Counted after trimming, so a single letter surrounded by spaces still fails.
        if (content.length < 5) {
            ToastUtil.showLENGTH_SHORT(R.string.feedback_toast_min_chars)
            return
        }
        val request = SuggestRequest()
        request.category = category
        request.content = content
        // A copy of the gallery's current pictures, in gallery order.
        request.resources = ArrayList(binding.nglPicsGallery.getData() ?: emptyList())
        suggestViewModel.uploadSuggestion(requireActivity(), request)
    }

    companion object {
        private const val MAX_PICS = 9
    }
}
