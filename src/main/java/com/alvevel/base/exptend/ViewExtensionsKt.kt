/*
 * Extension helpers for view visibility, a one-shot layout callback, EditText length limits, click
 * debouncing and NumberPicker ranges. setupRange and setRealValue work as a pair: the picker holds
 * indexes 0..end-start, and the real value is the index plus start.
 */
package com.alvevel.base.exptend

import android.text.InputFilter
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView

fun View.toggleVisibility() {
    visibility = if (visibility == View.VISIBLE) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

fun View.showView() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * Only a VISIBLE view is changed, so an INVISIBLE view stays INVISIBLE.
 */
fun View.goneView() {
    if (visibility == View.VISIBLE) {
        visibility = View.GONE
    }
}

fun View.invisibleView() {
    if (visibility == View.VISIBLE) {
        visibility = View.INVISIBLE
    }
}

/**
 * The listener removes itself on the first global layout, so the callback runs once, after the
 * next layout pass.
 */
fun RecyclerView.onLoadComplete(callback: () -> Unit) {
    this.viewTreeObserver.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            this@onLoadComplete.viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}

/**
 * 设置EditText的最大输入长度
 * @param maxLength 最大长度
 */
fun EditText.setMaxLength(maxLength: Int) {
    val currentFilters = filters.toMutableList()
    // 移除已存在的长度过滤器
    currentFilters.removeAll { it is InputFilter.LengthFilter }
    // 添加新的长度过滤器
    currentFilters.add(InputFilter.LengthFilter(maxLength))
    filters = currentFilters.toTypedArray()
}

fun NumberPicker.setRealValue(
    actualValue: Int,
    range: PickerRange
) {
    // For example, start 18 and actual 25 give index 7; values outside start..end leave the picker
    // unchanged.
    val index = actualValue - range.start
    if (index in 0..(range.end - range.start)) {
        setValue(index)
    }
}

// 上一次点击时间
var lastClickTime: Long = 0L

/**
 * 防抖点击扩展函数
 * @param intervalMills 防抖间隔（默认500ms）
 * @param onSafeClick 防抖后的点击回调
 */
fun View.setSafeOnClickListener(intervalMills: Long = 500L, onSafeClick: (View) -> Unit) {
    this.setOnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        // lastClickTime is one top-level value shared by every view using this listener, so a
        // click on one view blocks clicks on all the others for the interval; it starts at 0, so
        // the first click passes.
        if (currentTime - lastClickTime >= intervalMills) {
            // 超过防抖间隔，执行点击回调
            lastClickTime = currentTime // 更新点击时间
            onSafeClick(view)
        }
    }
}

fun NumberPicker.setupRange(range: PickerRange) {
    val numberSequence = (range.start..range.end).map { "$it${range.suffix}" }.toTypedArray()

    // 清除旧数据后再设置新值
    val currentValue = value
    // Displayed values are cleared before min and max change, so the old array, possibly shorter
    // than the new range, is not applied to it.
    setDisplayedValues(null) // 先重置显示值
    minValue = 0
    maxValue = numberSequence.size - 1
    displayedValues = numberSequence
    // 尝试保持相同的实际值位置
    value = currentValue.coerceIn(minValue, maxValue)
}
