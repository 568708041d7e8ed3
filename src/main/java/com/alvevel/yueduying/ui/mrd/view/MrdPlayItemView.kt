/*
 * Builds a play-list row that uses the same device-dependent layout and playing-state styling as
 * the book-list row, but wires the handle icon to open a BookListDialog. The dialog gets the row's
 * lecture. The view listens to its own icon through onClick, and the owner must assign lecture
 * before a click, or the dialog receives null.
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

import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.R
import com.alvevel.yueduying.ui.mrd.dialog.BookListDialog

class MrdPlayItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private lateinit var tvLectureName: TextView
    private lateinit var ivPlaying: ImageView
    private lateinit var ivAddBook: ImageView
    /**
     * Read only when the handle icon is clicked, where it is handed to the dialog.
     */
    var lecture: MainBookList.Lecture? = null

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
        ivAddBook = findViewById(R.id.iv_handle_book_list)
        // The view itself is the listener, so onClick has to check which view fired.
        ivAddBook.setOnClickListener(this)
    }

    fun setLectureName(name: String?) {
        tvLectureName.text = name
    }

    /**
     * Uses the same two color ints as the book-list row, so playing rows look alike in both lists.
     */
    fun setIsPlaying(flag: Boolean) {
        ivPlaying.visibility = if (flag) View.VISIBLE else View.GONE
        if (flag) {
            tvLectureName.setTextColor(-0xa000)
        } else {
            tvLectureName.setTextColor(-0x99999a)
        }
    }

    override fun onClick(v: View) {
        // Compares against the handle icon by reference, and ignores clicks from any other view
        // routed here.
        if (v == ivAddBook) {
            // A new dialog is built on every click, so nothing carries over between clicks.
            val dialog = BookListDialog(context)
            // Type 1 is passed with the row's lecture.
            dialog.dialogType = BookListDialog.ADD_TO_BOOK_LIST
            dialog.lecture = lecture
            dialog.show()
        }
    }
}
