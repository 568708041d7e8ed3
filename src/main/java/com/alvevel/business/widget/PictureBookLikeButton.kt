/*
 * Like button with a grey or red heart icon and a label. setLiked switches the icon and text
 * colour at once. setLikedWithAnim(true) instead posts a task that swaps in frames from the
 * drawable array every 100 ms until getResourceId returns -1, then settles on the red liked state.
 * isAniming prevents a second run from starting, and unliking or detaching removes the pending
 * task.
 */
package com.alvevel.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.cydevex.ResourcesUtils
import com.alvevel.business.R

class PictureBookLikeButton : RelativeLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Assigned in initViews from the constructor, before any public method can run.
     */
    private lateinit var image: ImageView
    private lateinit var text: TextView
    private var isLiked = false
    /**
     * Frame cursor that getResourceId advances; reset to 0 each time an animation starts.
     */
    private var mSetLikeImageIndex = 0
    internal val kDisplayDelayMillSeconds: Long = 100
    private val mSetLikeImageResId = intArrayOf(
        R.drawable.set_like_1,
        R.drawable.set_like_2,
        R.drawable.set_like_3,
        R.drawable.set_like_4,
        R.drawable.set_like_5,
        R.drawable.set_like_6,
        R.drawable.set_like_7,
        R.drawable.set_like_8,
        R.drawable.set_like_9
    )
    /**
     * True from the start of an animation until its last frame, an unlike, or a detach.
     */
    internal var isAniming = false

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_pic_book_like_button, this)
        image = findViewById<View>(R.id.image) as ImageView
        text = findViewById<View>(R.id.text) as TextView
        text.setTextColor(ResourcesUtils.getColor(context, R.color.text_color_99))
        image.setImageResource(R.drawable.icon_read_like_gray)
    }

    /**
     * Does not stop a running animation; its pending task would still finish with setLiked(true),
     * so use setLikedWithAnim(false) to unlike while it plays.
     */
    fun setLiked(liked: Boolean) {
        this.isLiked = liked
        if (isLiked) {
            image.setImageResource(R.drawable.icon_read_like_red)
            text.setTextColor(ResourcesUtils.getColor(context, R.color.main_red))
        } else {
            image.setImageResource(R.drawable.icon_read_like_gray)
            text.setTextColor(ResourcesUtils.getColor(context, R.color.text_color_99))
        }
    }

    /**
     * Unliking cancels any pending frame and resets at once. Liking again while a run is in
     * progress is ignored.
     */
    fun setLikedWithAnim(liked: Boolean) {
        if (!liked) {
            removeCallbacks(setLikeTask)
            isAniming = false
            setLiked(false)
        } else {
            if (isAniming) {
                return
            }
            isAniming = true
            mSetLikeImageIndex = 0
            // Posting defers the first frame to the next pass of the view's message queue.
            post(setLikeTask)
        }
    }

    fun setText(text: String) {
        this.text.text = text
    }

    fun hideText() {
        text.visibility = View.GONE
    }

    private val setLikeTask = object : Runnable {
        override fun run() {
            val imageResId = getResourceId()
            if (imageResId == -1) {
                setLiked(true)
                // Clears any other queued copy of this task before ending the run.
                this@PictureBookLikeButton.removeCallbacks(this)
                isAniming = false
            } else {
                image.setImageResource(imageResId)
                this@PictureBookLikeButton.postDelayed(
                    this,
                    kDisplayDelayMillSeconds
                )
            }
        }
    }


    /**
     * A run cut short by detaching is finished straight to the liked state rather than left on a
     * middle frame.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(setLikeTask)
        if (isAniming) {
            isAniming = false
            setLiked(true)
        }
    }

    /**
     * Advances the cursor before reading it and returns -1 once it reaches the array size, which
     * ends the run.
     */
    internal fun getResourceId(): Int {
        mSetLikeImageIndex++
        if (mSetLikeImageIndex >= mSetLikeImageResId.size) {
            return -1
        }
        return mSetLikeImageResId[mSetLikeImageIndex]
    }
}
