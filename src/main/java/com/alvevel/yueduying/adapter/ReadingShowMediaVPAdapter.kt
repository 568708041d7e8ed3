/*
 * Feeds a ViewPager2 held by a Banner with the image and video resources of one reading-show item,
 * and chains their playback. Images advance through the Banner's own auto-turning, and videos play
 * muted through a VideoProxy. The page-change callback, the completion listener and bind share
 * currentIndex, preIsPic and each resource's needPlay flag. A step sets needPlay on a resource and
 * calls notifyItemChanged, and the rebind then starts auto-turning for an image or creates a
 * player for a video. When a video completes, currentIndex moves to the next page, wrapping to 0
 * after the last, and when the page after an image is a video, auto-turning stops so the video can
 * play.
 */
package com.alvevel.yueduying.adapter

import android.content.Intent
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alvevel.base.page2banner.Banner
import com.alvevel.base.service.model.ReadingShowList
import com.alvevel.base.utils.GlideUtils
import com.alvevel.media.ijkplayer.IMediaPlayer
import com.alvevel.media.video.controller.VideoProxy
import com.alvevel.media.video.ui.VideoPlayActivity
import com.alvevel.yueduying.databinding.ItemMediaInReadingShowItemBinding
import com.alvevel.yueduying.ui.ImageGalleryActivity
import com.obvalia.log.Param

/**
 * Acts as its own completion listener so that a finished video can move the pager on.
 */
class ReadingShowMediaVPAdapter(context: FragmentActivity, viewPager: Banner, item: ReadingShowList.Item?)
    : RecyclerView.Adapter<ReadingShowMediaVPAdapter.VpViewHolder>(), IMediaPlayer.OnCompletionListener {

    var context = context
    var viewPager = viewPager
    /**
     * Null when the item or its checkin is null; getItemCount then reports 0 and bind has nothing
     * to show.
     */
    var resources: ArrayList<ReadingShowList.Resource>? = null
    var item: ReadingShowList.Item? = item
    /**
     * Set in onPrepared from the video's shape and passed as forceland when a video is clicked; it
     * holds the value of the last prepared video.
     */
    private var isLandVideo = false
    /**
     * Copied from the item; while true, bind starts neither image auto-turning nor a video player,
     * so only covers show.
     */
    var placeHolder = false

    init {
        item?.run {
            resources = checkin?.resources
            placeHolder = placeholder
        }
        this.viewPager.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // The index is read from the Banner's currentPager rather than from position; the
                // guard returns when it lies past the last resource.
                currentIndex = this@ReadingShowMediaVPAdapter.viewPager.currentPager
                if (currentIndex > itemCount - 1) {
                    return
                }

                // Here preIsPic still describes the page being left, so leaving an image checks
                // whether the new page is a video that must take over from auto-turning.
                if (preIsPic) {
                    imageNotifyNextPlaying()
                }
                val resource = resources?.get(currentIndex)
                when(resource?.type) {
                    "image" -> {
                        preIsPic = true
                    }
                    "video" -> {
                        preIsPic = false
                    }
                }
            }
        })
    }

    var currentIndex = 0

    /**
     * Shared by all holders: set when a video is clicked so that the next surfaceCreated resumes
     * the paused proxy instead of loading the video again.
     */
    private var gotoDetail = false

    var preIsPic = false

    override fun getItemCount(): Int {
        return resources?.size ?: 0
    }

    override fun onBindViewHolder(holder: VpViewHolder, position: Int) {
        val mediaBinding = holder.itemViewBinding
        resources?.get(position)?.run {
            when(type) {
                "image" -> {
                    mediaBinding.videoView.visibility = View.GONE
                    mediaBinding.ivVideoPlay.visibility = View.GONE
                    mediaBinding.ivMediaPic.visibility = View.VISIBLE

                    val picture = image
                    picture?.run {
                        GlideUtils.loadCornerPic(context, url, mediaBinding.ivMediaPic, 18)
                        // Only the current page, with needPlay set and a non-placeholder item,
                        // turns on the Banner's auto-turning.
                        if (position == currentIndex && needPlay && !placeHolder) {
                            viewPager.setAutoPlay(true)
                            viewPager.startTurning()
                        }
                        mediaBinding.root.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putSerializable("activity_extra_params_key", url)
                            val intent = Intent(context, ImageGalleryActivity::class.java)
                            intent.putExtra("activity_extra", bundle)
                            context.startActivity(intent)
                        }
                    }
                }
                "video" -> {
                    // Releases the proxy and detaches the surface callback left by this holder's
                    // previous bind, so a recycled view neither keeps an old player nor gets a
                    // second callback.
                    holder.videoProxy?.release()
                    holder.videoProxy = null
                    holder.surfaceCallback?.let { mediaBinding.videoView.holder.removeCallback(it) }
                    holder.surfaceCallback = null
                    // A new proxy is made on every bind; the one kept from this holder's last bind
                    // is released above, and a proxy that will not play is released below.
                    val videoProxy = VideoProxy()

                    val video = video
                    video?.run {
                        mediaBinding.root.setOnClickListener {
                            gotoDetail = true
                            videoProxy.pause()

                            val param = Param()
                            param.set("path", url)
                            param.set("forceland", isLandVideo)
                            param.set("can_full_screen", false)
                            VideoPlayActivity.open(context, param)
                        }

                        GlideUtils.loadVideoCover(context, mediaBinding.ivMediaPic, url)
                        if (position == currentIndex && needPlay && !placeHolder) {
                            holder.videoProxy = videoProxy
                            mediaBinding.videoView.visibility =  View.VISIBLE
                            // Playback starts only once the surface exists; after a return from
                            // the full-screen player, gotoDetail is cleared and the paused proxy
                            // is started again.
                            mediaBinding.videoView.holder.addCallback(object : SurfaceHolder.Callback {
                                override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                                    if (!gotoDetail) {
                                        videoProxy.reset()
                                        videoProxy.setDataAndPlay(context, url)
                                        videoProxy.setSurfaceView(mediaBinding.videoView)
                                    } else {
                                        gotoDetail = false
                                        videoProxy.start()
                                    }
                                }
                                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

                                }

                                override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                                }
                            }.also { holder.surfaceCallback = it })
                            // Completion of this proxy runs onCompletion, which moves on to the
                            // next resource.
                            videoProxy.setOnCompletionListener(this@ReadingShowMediaVPAdapter)
                            videoProxy.setOnErrorListener { mp, what, extra -> true }
                            videoProxy.setOnPreparedListener {
                                it.setVolume(0f,0f)//设置静音
                                mediaBinding.ivMediaPic.visibility = View.GONE
                                mediaBinding.ivVideoPlay.visibility = View.GONE
                                //动态改变videoView的宽高，保持原视频的宽高比
                                val layoutParams = mediaBinding.videoView.layoutParams
                                // This is integer division, so the quotient reaches 1 only when
                                // height is at least width. For a video 1920 wide and 1080 high,
                                // 1080/1920 is 0, so it counts as landscape: its height takes the
                                // container height and its width becomes
                                // containerHeight*1920/1080.
                                if (it.videoHeight/it.videoWidth>= 1){//判断此视频是否为竖屏
                                    isLandVideo = false
                                    layoutParams.width = mediaBinding.cvMediaContainer.width
                                    layoutParams.height =mediaBinding.cvMediaContainer.width * it.videoHeight / it.videoWidth
                                }else{
                                    isLandVideo = true
                                    layoutParams.height = mediaBinding.cvMediaContainer.height
                                    layoutParams.width = mediaBinding.cvMediaContainer.height * it.videoWidth / it.videoHeight
                                }
                                mediaBinding.videoView.layoutParams = layoutParams
                            }
                        } else {
                            // A proxy that will not play is released at once, and the page shows
                            // its cover with the play icon.
                            videoProxy.release()
                            mediaBinding.videoView.visibility = View.GONE
                            mediaBinding.ivMediaPic.visibility = View.VISIBLE
                            mediaBinding.ivVideoPlay.visibility = View.VISIBLE
                            GlideUtils.loadCornerPic(context, url, mediaBinding.ivMediaPic, 18)
                        }
                    }
                }
            }
        }
    }

    override fun onCompletion(mp: IMediaPlayer?) {
        // Checks the index against the item's checkin list itself; an index past its end returns
        // with no advance.
        if (currentIndex >= this.item?.checkin?.resources?.size!!) {
            return
        }
        val video = item?.checkin?.resources?.get(currentIndex)?.video
        // Clearing needPlay before the rebind makes this page show its cover and release its proxy
        // when it is bound again.
        video?.needPlay = false
        notifyItemChanged(currentIndex)
        videoNotifyNextPlaying()
    }

    private fun videoNotifyNextPlaying() {
        // Wraps around: with 3 resources and currentIndex 2, the next index is 0.
        currentIndex = if (currentIndex >= itemCount - 1) 0 else (currentIndex + 1)
        val resource = resources?.get(currentIndex)
        when(resource?.type) {
            "image" -> {
                val image = resource.image
                image?.needPlay = true
            }
            "video" -> {
                val video = resource.video
                video?.needPlay = true
            }
        }
        // notifyItemChanged rebinds the new page, so the needPlay flag set above takes effect
        // there.
        viewPager.setCurrentItem(currentIndex, true)
        notifyItemChanged(currentIndex)
    }

    /**
     * Acts only when the new page is a video: auto-turning stops, preIsPic is cleared, and the
     * video is marked and rebound so that it plays. An image at the new index leaves auto-turning
     * running.
     */
    private fun imageNotifyNextPlaying() {
        val resource = resources?.get(currentIndex)
        when(resource?.type) {
            "video" -> {
                viewPager.stopTurning()
                preIsPic = false
                viewPager.setAutoPlay(false)
                val video = resource.video
                video?.needPlay = true
                viewPager.setCurrentItem(currentIndex, true)
                notifyItemChanged(currentIndex)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VpViewHolder {
        val binding = ItemMediaInReadingShowItemBinding.inflate(context.layoutInflater, parent, false)
        return VpViewHolder(binding)
    }

    /**
     * Keeps the proxy and surface callback from its last playing bind, so the next bind can
     * release and detach them.
     */
    class VpViewHolder(binding: ItemMediaInReadingShowItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding = binding

        var videoProxy: VideoProxy? = null
        var surfaceCallback: SurfaceHolder.Callback? = null

        val itemViewBinding get() = binding
    }
}
