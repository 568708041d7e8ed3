package com.alvevel.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.alvevel.base.exptend.PickerRange
import com.alvevel.base.exptend.setRealValue
import com.alvevel.base.exptend.setupRange
import java.util.Calendar

/**
 * Birthday picker: year, month and day wheels side by side. The day wheel follows the chosen
 * year and month; years run from 20 years back to this year.
 */
class DatePickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val thisYear = Calendar.getInstance().get(Calendar.YEAR)
    private val yearRange = PickerRange(thisYear - 20, thisYear, "年")
    private val monthRange = PickerRange(1, 12, "月")
    private var dayRange = PickerRange(1, 31, "日")

    private val yearPicker = NumberPicker(context)
    private val monthPicker = NumberPicker(context)
    private val dayPicker = NumberPicker(context)

    init {
        orientation = HORIZONTAL
        for (picker in arrayOf(yearPicker, monthPicker, dayPicker)) {
            picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            addView(picker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        yearPicker.setupRange(yearRange)
        monthPicker.setupRange(monthRange)
        yearPicker.setRealValue(thisYear - 6, yearRange)
        updateDays()
        yearPicker.setOnValueChangedListener { _, _, _ -> updateDays() }
        monthPicker.setOnValueChangedListener { _, _, _ -> updateDays() }
    }

    private fun updateDays() {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(selectedYear(), selectedMonth() - 1, 1)
        dayRange = PickerRange(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日")
        dayPicker.setupRange(dayRange)
    }

    private fun selectedYear() = yearRange.start + yearPicker.value

    private fun selectedMonth() = monthRange.start + monthPicker.value

    /** Year, month (1-12) and day of month. */
    fun getSelectedDate(): Triple<Int, Int, Int> =
        Triple(selectedYear(), selectedMonth(), dayRange.start + dayPicker.value)

    /** Whole years from the selected date to today. */
    fun getDiffYear(): Int {
        val today = Calendar.getInstance()
        val (year, month, day) = getSelectedDate()
        var diff = today.get(Calendar.YEAR) - year
        val m = today.get(Calendar.MONTH) + 1
        if (m < month || (m == month && today.get(Calendar.DAY_OF_MONTH) < day)) diff--
        return maxOf(diff, 0)
    }
}
