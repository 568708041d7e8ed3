/*
 * Feeds a RecyclerView of reading-show check-in cards, drawn either as a history timeline or as a
 * feed, as fixed once by isReadingHistory. Position 0 is always a publish card that opens
 * PublishReadingShowActivity, and every later position binds one ReadingShowList.Item from
 * showCardList. addData resets the list with a blank slot for the publish card, appendData adds a
 * page after dropping placeholder entries, and addPlaceHolderData appends four hidden placeholder
 * cards. Like taps call CampServer and change the item, icon and count only once a response
 * arrives, while card taps go to itemClickListener with the item and its position.
 */
package com.alvevel.yueduying.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.inter.ItemClickListener
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.DefaultModel
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.service.model.ReadingShowList
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.utils.TimeUtils
import com.alvevel.base.utils.TraceUtils
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ItemInReadingShowBinding
import com.alvevel.yueduying.databinding.ItemInReadingShowHistoryBinding
import com.alvevel.yueduying.databinding.ItemPublishInReadingShowBinding
import com.alvevel.yueduying.ui.publish.PublishReadingShowActivity
import com.obvalia.utils.toast.ToastUtil

class ReadingShowAdapter(
    var context: FragmentActivity,
    private var lecture: MainBookList.Lecture,
    private val isReadingHistory: Boolean
) : RecyclerView.Adapter<ReadingShowAdapter.ShowItemViewHolder>() {
    /**
     * View type returned for position 0; the value 0 differs from type_publish_item so the two
     * layouts are never mixed up on recycling.
     */
    private var type_publish_card = 0
    private val type_publish_item = 1
    /**
     * Index 0 is the publish card's slot and indexes from 1 up map one to one to adapter
     * positions; entries may be null, and the bind code copes with a null item.
     */
    val showCardList = mutableListOf<ReadingShowList.Item?>()
    /**
     * Holds the same four placeholder items for the adapter's whole life, so appendData can find
     * and remove exactly what addPlaceHolderData added.
     */
    private val placeholderList = mutableListOf<ReadingShowList.Item?>()
    var itemClickListener: ItemClickListener? = null
    /**
     * Set to true when the publish card is tapped and never reset inside this adapter.
     */
    var isClickPublish = false

    init {
        // Runs four times, so each call to addPlaceHolderData adds four hidden cards.
        for (index in 0 until 4) {
            placeholderList.add(
                ReadingShowList.Item().apply {
                    placeholder = true
                }
            )
        }
    }

    /**
     * Holds any of the three bindings; onBindViewHolder casts it back to the concrete type, which
     * matches because the same isReadingHistory value picks the layout in both methods.
     */
    class ShowItemViewHolder(var binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemViewBinding: ViewBinding
            get() = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowItemViewHolder {
        // Position 0 gets the publish layout; every other position gets the history or feed card,
        // chosen by the constructor flag, not by viewType.
        return if (viewType == type_publish_card) {
            ShowItemViewHolder(
                ItemPublishInReadingShowBinding.inflate(context.layoutInflater, parent, false)
            )
        } else if (isReadingHistory) {
            ShowItemViewHolder(ItemInReadingShowHistoryBinding.inflate(context.layoutInflater, parent, false))
        } else {
            ShowItemViewHolder(ItemInReadingShowBinding.inflate(context.layoutInflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ShowItemViewHolder, position: Int) {
        val itemViewBinding = holder.itemViewBinding
        if (getItemViewType(position) == type_publish_card) {
            // Tracks the tap under a history or a feed event, depending on which screen the
            // adapter serves, before opening the publish screen for this lecture.
            itemViewBinding.root.setOnClickListener {
                if (isReadingHistory) {
                    TraceUtils.clickPublishReadingShowInHistory()
                } else {
                    TraceUtils.clickEditReadingShowInReadingShow()
                }
                isClickPublish = true
                PublishReadingShowActivity.open(context as Activity, lecture)
            }
        } else {
            if (isReadingHistory) {
                val item = showCardList[position]
                (itemViewBinding as ItemInReadingShowHistoryBinding).apply {
                    // A recycled holder may come back hidden, so the root is shown again before
                    // binding.
                    if (this.root.visibility != View.VISIBLE) {
                        this.root.visibility = View.VISIBLE
                    }

                    // Position 1 is the first real card, so it gets the start of the timeline; for
                    // example, with the publish card plus one item, itemCount is 2 and the
                    // single-item image is drawn instead.
                    if (position == 1) {
                        vLeftDivider.visibility = View.VISIBLE
                        if (itemCount == 2) {
                            vRightDivider.visibility = View.VISIBLE
                            ivTimeLine.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            ivTimeLine.setImageResource(R.drawable.reading_history_only_one)
                        } else {
                            ivTimeLine.setImageResource(R.drawable.reading_history_time_line_start)
                        }
                    } else if (position == showCardList.size - 1) {
                        if (vLeftDivider.visibility != View.GONE) {
                            vLeftDivider.visibility = View.GONE
                        }
                        vRightDivider.visibility = View.VISIBLE
                        ivTimeLine.setImageResource(R.drawable.reading_history_time_line_end)
                    } else {
                        if (vLeftDivider.visibility != View.GONE) {
                            vLeftDivider.visibility = View.GONE
                        }
                        if (vRightDivider.visibility != View.GONE) {
                            vRightDivider.visibility = View.GONE
                        }
                        ivTimeLine.setImageResource(R.drawable.reading_history_time_line_center)
                    }

                    // The icon's selected state doubles as the like flag that the click handler
                    // below reads to choose between like and cancel.
                    ivClickLike.isSelected = item?.liked ?: false
                    val checkIn = item?.checkin
                    if (checkIn != null) {
                        // createdTime is in seconds
                        tvYearMonthDay.text = TimeUtils.getYearMonthDay(checkIn.createdTime * 1000)
                        tvHourMinute.text = TimeUtils.getHourMinutes(checkIn.createdTime * 1000)
                        // The listener captures this bind's item and checkIn, so a response
                        // updates those objects even if the holder has since been rebound.
                        llLikeContainer.setOnClickListener {
                            if (!ivClickLike.isSelected) {
                                CampServer.clickLike(
                                    checkIn.id,
                                    object : HttpCallback.SimpleHttpCallback<DefaultModel>() {
                                        override fun onResponse(result: DefaultModel?) {
                                            item?.liked = true
                                            ivClickLike.isSelected = true
                                            // The count only changes after the server answers, so
                                            // a tap that gets no response leaves the icon and the
                                            // number as they were.
                                            checkIn.likeCount += 1
                                            tvLikeCount.text = checkIn.likeCount.toString()
                                        }
                                    }
                                )
                            } else {
                                CampServer.cancelLike(
                                    checkIn.id,
                                    object : HttpCallback.SimpleHttpCallback<DefaultModel>() {
                                        override fun onResponse(result: DefaultModel?) {
                                            item?.liked = false
                                            ivClickLike.isSelected = false
                                            checkIn.likeCount -= 1
                                            tvLikeCount.text = checkIn.likeCount.toString()
                                        }
                                    }
                                )
                            }
                        }
                        tvLikeCount.text = checkIn.likeCount.toString()
                        if (TextUtils.isEmpty(checkIn.content)) {
                            // INVISIBLE, not GONE, keeps the comment's space in the layout, so
                            // cards without text keep the same height.
                            tvComment.visibility = View.INVISIBLE
                        } else {
                            if (tvComment.visibility != View.VISIBLE) {
                                tvComment.visibility = View.VISIBLE
                            }
                            tvComment.text = checkIn.content
                        }
                    }

                    vpMedia.setCustomScroll(false)
                    // Each bind builds a new media adapter for the current item, so media from a
                    // recycled card is not carried over.
                    vpMedia.setAdapter(
                        ReadingShowMediaVPAdapter(context, vpMedia, item))
                }

                // The card's views scroll inside a NestedScrollView that fills the card and takes every
                // touch, so a tap on the card reaches the scroller's content (their parent), never the root.
                ((holder.itemViewBinding as ItemInReadingShowHistoryBinding).ivClickLike.parent as View).setSafeOnClickListener {
                    // A null list entry has nothing to report, so the tap is ignored.
                    item ?: return@setSafeOnClickListener
                    itemClickListener?.onItemClickListener(
                        item,
                        position,
                        it
                    )
                }
            } else {
                (itemViewBinding as ItemInReadingShowBinding).apply {
                    val item = showCardList[position]
                    // Placeholder cards keep their space but draw nothing, and the early return
                    // skips all the binding below.
                    if (item?.placeholder == true) {
                        root.visibility = View.INVISIBLE
                        return
                    }
                    // Needed because this holder may have last shown a placeholder and been left
                    // INVISIBLE.
                    if (root.visibility != View.VISIBLE) {
                        root.visibility = View.VISIBLE
                    }

                    ivClickLike.isSelected = item?.liked ?: false
                    val checkIn = item?.checkin
                    if (checkIn != null) {
                        llLikeContainer.setOnClickListener {
                            if (!ivClickLike.isSelected) {
                                CampServer.clickLike(
                                    checkIn.id,
                                    object : HttpCallback.SimpleHttpCallback<DefaultModel>() {
                                        override fun onResponse(result: DefaultModel?) {
                                            item?.liked = true
                                            ivClickLike.isSelected = true
                                            checkIn.likeCount += 1
                                            tvLikeCount.text = checkIn.likeCount.toString()
                                        }
                                    }
                                )
                            } else {
                                CampServer.cancelLike(
                                    checkIn.id,
                                    object : HttpCallback.SimpleHttpCallback<DefaultModel>() {
                                        override fun onResponse(result: DefaultModel?) {
                                            item?.liked = false
                                            ivClickLike.isSelected = false
                                            checkIn.likeCount -= 1
                                            tvLikeCount.text = checkIn.likeCount.toString()
                                        }
                                    }
                                )
                            }
                        }
                        tvLikeCount.text = checkIn.likeCount.toString()
                        // Name and avatar are set only when the check-in has a user, so a recycled
                        // holder may still show the previous user's values.
                        checkIn.user?.let {
                            tvUserName.text = it.name
                            GlideUtils.loadRoundHeadPic(context, it.avatar, ivUserAvatar)
                        }
                        // Passes createdTime as stored, without the seconds-to-milliseconds
                        // scaling the history branch applies.
                        tvTime.text = TimeUtils.getReadingShowTime(checkIn.createdTime)
                        if (TextUtils.isEmpty(checkIn.content)) {
                            tvComment.visibility = View.INVISIBLE
                        } else {
                            if (tvComment.visibility != View.VISIBLE) {
                                tvComment.visibility = View.VISIBLE
                            }
                            tvComment.text = checkIn.content
                        }
                    }

                    vpMedia.setCustomScroll(false)
                    vpMedia.setAdapter(ReadingShowMediaVPAdapter(context, vpMedia, item))

                    // As above: a tap on the card reaches the scroller's content, never the root.
                    (ivClickLike.parent as View).setSafeOnClickListener {
                        item ?: return@setSafeOnClickListener
                        itemClickListener?.onItemClickListener(
                            item,
                            position,
                            it
                        )
                    }
                }
            }
        }
    }

    fun addData(resource: ArrayList<ReadingShowList.Item>?) {
        showCardList.clear()
        // A blank item fills index 0 so that list indexes line up with adapter positions; its
        // fields are never read, because position 0 binds as the publish card.
        showCardList.add(ReadingShowList.Item())
        // A null list and an empty list are handled alike.
        if (resource != null && resource.isNotEmpty()) {
            showCardList.addAll(resource)
            notifyDataSetChanged()
        } else {
            // With no data only the publish card remains, and the list may have shrunk from a
            // larger size, so the whole list is refreshed.
            notifyDataSetChanged()
            // Shown only after the refresh, so the list already holds just the publish card when
            // the message appears.
            ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content)
        }
    }

    fun appendData(resource: ArrayList<ReadingShowList.Item>?) {
        if (resource != null && resource.isNotEmpty()) {
            // Placeholders are dropped first so real items do not sit after hidden cards; for
            // example, [publish, a, b, p, p, p, p] plus [c] becomes [publish, a, b, c].
            showCardList.removeAll(placeholderList)
            showCardList.addAll(resource)
            notifyDataSetChanged()
        } else {
            // An empty page leaves the list unchanged and only shows the no-data message.
            ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content)
        }
    }

    fun addPlaceHolderData() {
        // Appends the shared placeholder items without notifying the RecyclerView.
        showCardList.addAll(placeholderList)
    }

    override fun getItemCount(): Int {
        return showCardList.size
    }

    // The first position always holds the publish card
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return type_publish_card
        }
        return type_publish_item
    }
}
