/*
 * Inflates a lecture row for the book list, choosing the pad layout when isOver7d5InchDevice
 * returns true and the phone layout otherwise, then exposes setters for the title and the playing
 * state. The lateinit views are assigned in init before any setter can run.
 */
package com.alvevel.yueduying.ui.mrd.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.cydevex.util.AndroidPlatformUtil

import com.alvevel.yueduying.R

class BookListLectureItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var tvLectureName: TextView
    private lateinit var ivPlaying: ImageView
    /**
     * Public and given no listener in this class, so any click handling on the delete icon has to
     * be attached from outside.
     */
    lateinit var ivDeleteBook: ImageView

    init {
        initLayout()
    }

    private fun initLayout() {
        val playItemRid: Int = if (AndroidPlatformUtil.isOver7d5InchDevice(context)) {
            R.layout.mrd_play_item_pad
        } else {
            R.layout.mrd_play_item
        }
        LayoutInflater.from(context).inflate(playItemRid, this)
        ivPlaying = findViewById(R.id.iv_playing)
        tvLectureName = findViewById(R.id.tv_lecture_name)
        ivDeleteBook = findViewById(R.id.iv_handle_book_list)
        // Both row views inflate the same layouts, so this row swaps the shared handle icon for
        // the delete drawable.
        ivDeleteBook.setImageResource(R.drawable.mrd_delete_lecture_in_book_list)
    }

    fun setLectureName(name: String?) {
        tvLectureName.text = name
    }

    /**
     * A true flag shows the playing icon and uses the first text color int. A false flag hides the
     * icon with GONE, so it takes no space, and restores the other color.
     */
    fun setIsPlaying(flag: Boolean) {
        ivPlaying.visibility = if (flag) View.VISIBLE else View.GONE
        if (flag) {
            tvLectureName.setTextColor(-0xa000)
        } else {
            tvLectureName.setTextColor(-0x99999a)
        }
    }
}
