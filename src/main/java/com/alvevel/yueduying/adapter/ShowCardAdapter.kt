/*
 * Shows reading check-in cards in a RecyclerView, one card per item with the user's name and
 * avatar, the post time, an optional comment and a nine-grid built from the item's images and
 * videos. addData replaces the whole list, while appendData adds a page at the end and reports
 * only the inserted range. The adapter also acts as the grid's click listener. A tapped video
 * opens the video player, and a tapped image opens the image gallery with its URL.
 */
package com.alvevel.yueduying.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.model.MediaType
import com.alvevel.base.service.model.ReadingShowList
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.utils.TimeUtils
import com.alvevel.base.widget.NineGridLayout
import com.alvevel.media.video.ui.VideoPlayActivity
import com.alvevel.yueduying.databinding.ShowCardItemBinding
import com.alvevel.yueduying.ui.ImageGalleryActivity
import com.obvalia.log.Param

class ShowCardAdapter(var context: FragmentActivity) :
    RecyclerView.Adapter<ShowCardAdapter.ShowItemViewHolder>(), NineGridLayout.OnImageItemClickListener {

    private val showCardList: MutableList<ReadingShowList.Item>

    init {
        showCardList = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowItemViewHolder {
        // Inflated with no parent view, so the item root gets no layout params from the
        // RecyclerView at inflate time.
        var binding = ShowCardItemBinding.inflate(context.getLayoutInflater())
        return ShowItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShowItemViewHolder, position: Int) {
        val cardItem = showCardList[position]
        val checkIn = cardItem?.checkin
        val cardBinding = holder.getItemViewBinding()
        if (checkIn != null) {
            val user = checkIn.user
            if (user != null) {
                cardBinding.tvUserName.text = user.name
                GlideUtils.loadRoundHeadPic(context, user.avatar, cardBinding.ivUserAvatar)
            }
            cardBinding.tvTime.text =
                TimeUtils.getReadingShowTime(checkIn.createdTime)

            // TextUtils.isEmpty treats both null and "" as empty. The view is hidden here and made
            // visible again when a recycled holder later gets text.
            if (TextUtils.isEmpty(checkIn.content)) {
                cardBinding.tvComment.visibility = View.GONE
            } else {
                if (cardBinding.tvComment.visibility == View.GONE) {
                    cardBinding.tvComment.visibility = View.VISIBLE
                }
                cardBinding.tvComment.text = checkIn.content
            }
            val resources = checkIn.resources
            // With no resources the grid is emptied, so nothing from the card this holder showed
            // before remains.
            if (resources != null) {
                val mediaTypes: ArrayList<MediaType> = ArrayList()
                val size = resources.size
                // Every resource adds one MediaType, even a null one or one whose type is neither
                // "image" nor "video" (left as a default MediaType), so grid positions match
                // resource indices.
                for (i in 0 until size) {
                    val mediaType = MediaType()
                    val resource = resources[i]
                    if (resource != null) {
                        val type = resource.type
                        if (type == "image") {
                            val image = resource.image
                            // A null URL becomes the text "null" through toString, not an empty
                            // string.
                            mediaType.imgUrl = image?.url.toString()
                            mediaType.isVideo = false
                        } else if (type == "video") {
                            val video = resource.video
                            mediaType.imgUrl = video?.coverUrl.toString()
                            mediaType.videoUrl = video?.url.toString()
                            mediaType.isVideo = true
                        }
                    }
                    mediaTypes.add(mediaType)
                }
                cardBinding.npvPicGallery.setImagesData(mediaTypes)
                cardBinding.npvPicGallery.notifyDataSetChanged()
                cardBinding.npvPicGallery.setOnImageItemClickListener(this)
            } else {
                cardBinding.npvPicGallery.setImagesData(ArrayList<MediaType>())
                cardBinding.npvPicGallery.notifyDataSetChanged()
            }
        }
    }

    fun addData(resource: ArrayList<ReadingShowList.Item>) {
        // Clearing first makes this a full replace, and notifyDataSetChanged rebinds every visible
        // card.
        showCardList.clear()
        showCardList.addAll(resource)
        notifyDataSetChanged()
    }

    fun appendData(resource: ArrayList<ReadingShowList.Item>) {
        // The old size is captured before addAll. For example, 10 cards plus a page of 5 reports
        // notifyItemRangeInserted(10, 5).
        val start = showCardList.size
        showCardList.addAll(resource)
        notifyItemRangeInserted(start, resource.size)
    }

    override fun getItemCount(): Int {
        return showCardList.size
    }

    class ShowItemViewHolder(var binding: ShowCardItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun getItemViewBinding(): ShowCardItemBinding {
            return binding
        }
    }

    /**
     * Only mediaType decides the target; layout and imageIndex are not read, so a tap opens just
     * the one tapped image or video.
     */
    override fun onImageItemClick(
        activity: Activity,
        layout: NineGridLayout?,
        imageIndex: Int,
        mediaType: MediaType
    ) {
        if (mediaType.isVideo) {
            val param = Param()
            param.set("path", mediaType.videoUrl)
            param.set("forceland", true)
            param.set("can_full_screen", false)
            VideoPlayActivity.open(activity, param)
        } else {
            val bundle = Bundle()
            // The image URL is nested: it is stored in a Bundle under the params key, and that
            // Bundle goes on the intent under "activity_extra".
            bundle.putSerializable("activity_extra_params_key", mediaType.imgUrl)
            val intent = Intent(activity, ImageGalleryActivity::class.java)
            intent.putExtra("activity_extra", bundle)
            activity.startActivity(intent)
        }
    }
}
