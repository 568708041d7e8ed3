/*
 * Builds one row of a book-list group: it inflates a phone or pad layout and keeps references to
 * its play, name, count, selector, more and move views. Its setters then switch which of those
 * views are shown and fill in their text. The three-argument constructor inflates and binds the
 * views, so every setter relies on that having run. A caller picks a mode with setEditStatus or
 * one of the setCreateBookView, setFromBookListView and setFromPlayListView methods, then sets the
 * text with setCourseName and a count setter.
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

class MrdBookListGroupItemView : RelativeLayout {

    private lateinit var groupPlay: ImageView
    private lateinit var nameTv: TextView
    lateinit var ivSelector: ImageView
    private lateinit var tvCount: TextView
    private lateinit var ivMore: ImageView
    lateinit var ivMove: View

    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : this(context, attributeSet, 0)

    /**
     * The other two constructors delegate here, so initLayout runs once per instance whichever
     * constructor is used.
     */
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAtr: Int
    ) : super(context, attributeSet, defStyleAtr) {
        initLayout()
    }

    private fun initLayout() {
        val is7d5InchDevice = DeviceUtils.isOver7d5InchDevice(context)
        // Inflating with this as the root attaches the layout's views to this RelativeLayout,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(context)
            .inflate(if (is7d5InchDevice) R.layout.mrd_book_list_item_group_pad else R.layout.mrd_book_list_item_group, this)

        groupPlay = findViewById(R.id.iv_group_play)
        nameTv = findViewById(R.id.group_item_name)
        ivSelector = findViewById(R.id.iv_selector)
        tvCount = findViewById(R.id.tv_lecture_count)
        ivMore = findViewById(R.id.iv_more)
        ivMove = findViewById(R.id.iv_move_item)
    }

    /**
     * 设置编辑模式的样式
     */
    fun setEditStatus(isEdit: Boolean, isSelected: Boolean, isSystemCreateStyle: Boolean) {
        // In edit mode the selector and move handle take the play button's place; system-created
        // rows get a fixed unselected drawable instead of the selector drawable.
        if (isEdit) {
            groupPlay.goneView()
            ivMore.showView()

            ivSelector.showView()
            ivSelector.isSelected = isSelected
            ivMove.showView()
            ivMore.goneView()
            if (isSystemCreateStyle) {
                ivSelector.setImageResource(R.drawable.mrd_system_unselected)
            } else {
                ivSelector.setImageResource(R.drawable.selector_book_list_item)
            }
        } else {
            ivMove.goneView()
            groupPlay.showView()
            ivMore.goneView()
            ivSelector.goneView()
            // Leaving edit mode clears the selection, so the next edit session starts unselected.
            ivSelector.isSelected = false
        }
    }

    fun setSelectStatus(isSelected: Boolean) {
        ivSelector.isSelected = isSelected
    }

    fun setGroupPlayClickListener(callBack: () -> Unit) {
        groupPlay.setOnClickListener {
            callBack.invoke()
        }
    }

    fun setCourseName(courseName: String) {
        nameTv.text = courseName
    }

    fun setLectureCount(count: Int) {
        // setLectureCount and setCourseLectures both write tvCount but with different unit
        // suffixes.
        tvCount.text = "${count}首"
    }

    fun setCreateBookView() {
        groupPlay.goneView()
        ivSelector.goneView()
        tvCount.goneView()
        // The name comes from a string resource, and the count view is hidden.
        setCourseName(context.getText(R.string.mrd_create_book_list).toString())
    }

    fun setFromBookListView() {
        groupPlay.goneView()
        ivMore.showView()
    }

    fun setFromPlayListView() {
        groupPlay.goneView()
        ivSelector.goneView()
        tvCount.goneView()
    }

    fun setCourseLectures(lectureCount: Int) {
        tvCount.text = "${lectureCount}本"
    }

}
