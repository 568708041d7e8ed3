/*
 * A lecture row that inflates either a phone or a large-screen layout and offers methods that
 * style its name, its playing marker and its action icons. Each style method sets the visibility
 * of the delete, add and move icons, and in edit modes the selector, for one list context. These
 * methods all write the same views, so the last one called decides what shows.
 */
package com.alvevel.yueduying.mrd.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.cydevex.util.DeviceUtils
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.palfish.reading.camp.R

class MrdPlayItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var tvLectureName: TextView
    lateinit var ivSelector: View
    private lateinit var ivPlaying: ImageView
    lateinit var ivMove: View
    lateinit var ivDeleteLecture: ImageView
    lateinit var ivAddLecture: ImageView

    /**
     * Inflation runs in init, so every lateinit view is assigned before any setter can run.
     */
    init {
        initLayout()
    }

    private fun initLayout() {
        // Devices reported as over 7.5 inches get the pad layout; both layouts must define all six
        // ids looked up below.
        val layout = if (DeviceUtils.isOver7d5InchDevice(context)) R.layout.mrd_play_item_pad else R.layout.mrd_play_item
        LayoutInflater.from(context).inflate(layout, this)
        ivPlaying = findViewById(R.id.iv_playing)
        tvLectureName = findViewById(R.id.tv_lecture_name)
        ivDeleteLecture = findViewById(R.id.iv_delete_item)
        ivAddLecture = findViewById(R.id.iv_add_to_play_list)
        ivMove = findViewById(R.id.iv_move_item)
        ivSelector = findViewById(R.id.iv_selector)
    }

    fun setLectureName(txt: String?) {
        tvLectureName.text = txt
    }

    fun setIsPlaying(isPlaying: Boolean) {
        ivPlaying.visibility = if (isPlaying) View.VISIBLE else View.GONE
        // The negative literals are packed ARGB colour ints for setTextColor, one for the playing
        // state and one for idle.
        if (isPlaying) {
            tvLectureName.setTextColor(-0xa000)
        } else {
            tvLectureName.setTextColor(-0x99999a)
        }
    }

    fun setMyBookListItemStyle() {
        ivDeleteLecture.goneView()
        ivMove.goneView()
        ivAddLecture.showView()
    }

    /**
     * 编辑状态的ui样式
     */
    fun setEditStatus(isEditStatus: Boolean) {
        // Only setEditStatus and setPlayListStyle change the selector; the other style methods
        // leave its visibility as it was.
        ivSelector.visibility = if (isEditStatus) View.VISIBLE else View.GONE
        // Leaving edit mode always restores the book-list style, which shows the add icon whatever
        // list the row belongs to.
        if (isEditStatus) {
            setSelectedItemStyle()
        } else {
            // 返回正常样式
            setMyBookListItemStyle()
        }
    }

    /**
     * Hides all three action icons and leaves the selector's current visibility untouched.
     */
    fun setPlayListSystemItemStyle() {
        ivDeleteLecture.goneView()
        ivMove.goneView()
        ivAddLecture.goneView()
    }

    /**
     * 播放列表的ui样式
     */
    fun setPlayListStyle(isEditStatus: Boolean) {
        // Edit mode shows only the selector; normal mode hides it and shows the delete and move
        // icons instead.
        if (isEditStatus) {
            ivSelector.showView()
            ivDeleteLecture.goneView()
            ivAddLecture.goneView()
            ivMove.goneView()
        } else {
            ivAddLecture.goneView()
            ivSelector.goneView()
            ivDeleteLecture.showView()
            ivMove.showView()
        }
    }

    /**
     * 选中项的样式
     */
    private fun setSelectedItemStyle() {
        ivDeleteLecture.goneView()
        ivAddLecture.goneView()
        ivMove.showView()
    }
}
