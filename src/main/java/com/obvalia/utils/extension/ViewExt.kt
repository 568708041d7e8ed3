/*
 * Extension helpers for Android views. They cover showing or hiding views based on data, sizing
 * layout params from ratios or screen width, per-side padding and margin setters, TextView
 * styling, layout-param factories, dp-to-pixel conversion and color parsing. Most helpers return
 * their receiver through apply, so they can be chained in one expression; setTextViewStyle relies
 * on this. The screenWidth property feeds the sizing helpers, and Context.dp backs the View and
 * Fragment dp overloads.
 */
package com.obvalia.utils.extension

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import com.obvalia.utils.R

/**
 * Shows a short toast unless the text is null or empty.
 */
@MainThread
infix fun View.toast(s: String?): View {
    // Null or empty text returns early with no toast, and the receiver is returned either way so
    // calls can still chain.
    if (s.isNullOrEmpty()) return this
    Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
    return this
}

infix fun <V : View> V.visible(value: Boolean?): V {
    // Only true shows the view; false and null both give GONE, which also removes the view from
    // layout.
    visibility = if (value == true) View.VISIBLE else View.GONE
    return this
}

fun View.OnClickListener.setViewsOnClickListener(vararg v: View) {
    v.forEach {
        it.setOnClickListener(this)
    }
}

fun <V : View> V.setHeightByWidth(ratio: Float, leftSpace: Int = 0, rightSpace: Int = 0): V =
    apply {
        // Skips missing layout params and a zero ratio so no division by zero happens. It reads
        // the width stored in layout params, not the measured width. For example, width 300,
        // spaces 10 and 10 and ratio 2 give (300 - 20) / 2 = 140.
        if (layoutParams == null || ratio == 0f) return@apply
        layoutParams.height = ((layoutParams.width - leftSpace - rightSpace) / ratio).toInt()
    }


/**
 * For example, a 1080 px screen with ratio 1.5 gives 720; ratio 0 yields 0 instead of dividing.
 */
fun <V : View> V.getHeightByScreenWidth(ratio: Float) = if (ratio != 0f) (screenWidth / ratio).toInt() else 0

fun <V : View> V.setWidthByRatio(designW: Int, fallback: Int, designScreenW: Float = 375f): V =
    apply {
        if (screenWidth == 0 || layoutParams == null) return@apply
        // Scales the design width by the real-to-design screen ratio. For example, a 1080 px
        // screen, designScreenW 375 and designW 100 give 1080 / 375 * 100 = 288, truncated to an
        // integer.
        layoutParams.width = (screenWidth / designScreenW * designW).toInt()
    }

inline fun <T, reified R : TextView> R.goneOrSetData(data: T?, block: R.(T) -> Unit) = apply {
    // Besides null, only data equal to the empty String hides the view; any other value, including
    // an empty list, is shown and passed to block.
    if (data == null || data == "") {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        block(this, data)
    }
}

inline fun <T, reified R : View> R.goneOrSetData(data: T?, block: R.(T) -> Unit) = apply {
    // In this variant only null hides the view, and block always receives non-null data.
    if (data == null) visibility = View.GONE else {
        visibility = View.VISIBLE
        block(this, data)
    }
}

/**
 * isEmpty decides emptiness for the data; true hides the view and block runs only for visible
 * data.
 */
inline fun <Data, reified R : View> R.goneOrSetData2(
    data: Data?,
    isEmpty: (Data) -> Boolean,
    block: R.(Data) -> Unit,
) = apply {
    // isEmpty is only called on non-null data, so it need not handle null.
    if (data == null || isEmpty(data)) visibility = View.GONE else {
        visibility = View.VISIBLE
        block(this, data)
    }
}


/**
 * Does nothing when the parent's layout params do not carry margins.
 */
fun <R : View> R.topMargin(v: Int) = apply {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = v
}

fun <R : View> R.setPadding(v: Int) = apply {
    setPadding(v, v, v, v)
}

fun <R : View> R.bottomMargin(v: Int) = apply {
    layoutParams.let {
        if (it is ViewGroup.MarginLayoutParams) {
            it.bottomMargin = v
        }
    }
}

inline fun <R : ViewGroup, T : List<ITEM>, reified V : View, ITEM> R.outRangeGoneOrSetData(
    data: T?,
    block: V.(ITEM) -> Unit,
) = apply {
    // Null data leaves every child untouched, whereas an empty list hides every child of type V.
    if (data == null) return@apply

    for (i in 0 until childCount) {
        this.getChildAt(i).let {
            // Children that are not V are skipped but still advance i, so data is matched by child
            // position. For example, with children [V, other, V] and two items, child 0 gets
            // data[0] and child 2 is hidden because 2 >= 2.
            if (it is V) {
                if (i < data.size) {
                    it.visibility = View.VISIBLE
                    it.run { block(data[i]) }
                } else it.visibility = View.GONE
            }
        }
    }

}


fun TextView.setTextViewStyle(
    sizeDp: Int = 16,
    colorId: Int = R.color.text_color_33,
    bold: Boolean = false,
    myGravity: Int = Gravity.CENTER,
) = apply {
    // Chaining works because each setter returns the TextView; the size is applied as dp.
    setTextSizeDp(sizeDp).setTextColorRes(colorId).setBold(bold).setGravity(myGravity)
}

/**
 * Keeps the left, top and bottom drawables at indices 0, 1 and 3 and replaces only the right slot.
 */
fun TextView.setRightDrawable(d: Drawable) = apply {
    (compoundDrawables.let { setCompoundDrawablesWithIntrinsicBounds(it[0], it[1], d, it[3]);it })
}

fun TextView.setRightDrawable(resId: Int) = apply {
    compoundDrawables.let {
        // A resId of 0 clears the right slot to null instead of loading a resource.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            it[0], it[1], if (resId == 0) null else resources.getDrawable(resId), it[3])
    }
}

fun TextView.setLeftDrawable(resId: Int) = apply {
    compoundDrawables.let {
        // A resId of 0 clears the left slot; the other three drawables are kept.
        setCompoundDrawablesWithIntrinsicBounds(
            if (resId == 0) null else resources.getDrawable(resId), it[1], it[2], it[3])
    }
}



fun View.getLPAsMarginLP() = layoutParams as? ViewGroup.MarginLayoutParams
fun View.lpAsRelativeLP() = layoutParams as? RelativeLayout.LayoutParams
fun newMarginLP(width: Int = MATCH_PARENT, height: Int = WRAP_CONTENT) =
    ViewGroup.MarginLayoutParams(width, height)

fun newFrameLP(width: Int = MATCH_PARENT, height: Int = WRAP_CONTENT) =
    FrameLayout.LayoutParams(width, height)

fun newRalativeLP(width: Int = MATCH_PARENT, height: Int = WRAP_CONTENT) =
    RelativeLayout.LayoutParams(width, height)


fun View.newTV(
    sizeDp: Int = 16,
    colorId: Int = R.color.text_color_33,
    bold: Boolean = false,
    myGravity: Int = Gravity.CENTER,
    layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT),
) = context.newTV(sizeDp, colorId, bold, myGravity, layoutParams)

fun View.getColor(res: Int) = resources.getColor(res)

fun View.getDrawable(res: Int): Drawable {
    return resources.getDrawable(res)
}

fun View.stateDrawable(normal: Drawable, press: Drawable): Drawable {
    return StateListDrawable().apply {
        // StateListDrawable uses the first state that matches, so pressed is listed first; the
        // negated attribute matches any state that is not pressed.
        addState(intArrayOf(android.R.attr.state_pressed), press)
        addState(intArrayOf(-android.R.attr.state_pressed), normal)
    }
}

fun <R : ViewGroup> R.newLPExt(w: Int = MATCH_PARENT, h: Int = WRAP_CONTENT): ViewGroup.LayoutParams {
    // The params class is picked from the receiver's type, and any group not matched gets plain
    // ViewGroup.LayoutParams.
    return when (this) {
        is RelativeLayout -> RelativeLayout.LayoutParams(w, h)
        is LinearLayout -> LinearLayout.LayoutParams(w, h)
        is ViewGroup.MarginLayoutParams -> ViewGroup.MarginLayoutParams(w, h)
        else -> ViewGroup.LayoutParams(w, h)
    }
}

inline fun <reified R : ViewGroup> R.forEachChild(block: View.(Int) -> Unit) = apply {
    for (i in 0 until childCount)
        // Each child is the receiver of block, and its index is passed as the argument.
        getChildAt(i).block(i)
}

fun View.getString(res: Int) = resources.getString(res)
@Deprecated(message = "use [context.dp]")
fun View.dp(v: Int) = context.dp(v)

fun Context.dp(v: Int) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), resources.displayMetrics).toInt()

/**
 * The !! throws when the fragment is not attached to an activity.
 */
fun Fragment.dp(v: Int) = activity!!.dp(v)


/**
 * Accepts color strings with or without a leading '#', so "ff0000" is parsed as "#ff0000";
 * malformed input throws from Color.parseColor.
 */
fun String.parseColor() = if (startsWith("#")) Color.parseColor(this) else Color.parseColor("#$this")

fun newLinearLP(width: Int = MATCH_PARENT, height: Int = WRAP_CONTENT) =
    LinearLayout.LayoutParams(width, height)

fun newRelativeLP(width: Int = MATCH_PARENT, height: Int = WRAP_CONTENT) =
    RelativeLayout.LayoutParams(width, height)

fun newVGLP(width: Int = MATCH_PARENT, height: Int = MATCH_PARENT) =
    ViewGroup.LayoutParams(width, height)


infix fun TextView.setBold(value: Boolean) = apply {
    typeface = if (value) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
}

infix fun View.setPaddingLeft(value: Int) = apply {
    setPadding(value, paddingTop, paddingRight, paddingBottom)
}

infix fun View.setPaddingTop(value: Int) = apply {
    setPadding(paddingLeft, value, paddingRight, paddingBottom)
}

infix fun View.setPaddingRight(value: Int) = apply {
    setPadding(paddingLeft, paddingTop, value, paddingBottom)
}

infix fun View.setPaddingBottom(value: Int) = apply {
    setPadding(paddingLeft, paddingTop, paddingRight, value)
}

infix fun View.setPaddingHorizontal(value: Int) = apply {
    setPadding(value, paddingTop, value, paddingBottom)
}

/**
 * dp to px.
 */
@Deprecated(message = "use [dp]")
infix fun View.setPaddingTopDp(value: Int) = apply {
    // The value is converted from dp to pixels through View.dp before being used as top padding.
    setPadding(paddingLeft, dp(value), paddingRight, paddingBottom)
}

infix fun View.setPaddingVertical(value: Int) = apply {
    setPadding(paddingLeft, value, paddingRight, value)
}

infix fun TextView.setTextColorRes(id: Int) = apply {
    setTextColor(resources.getColor(id))
}

infix fun TextView.setTextSizeDp(size: Int) = apply {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
}

infix fun TextView.setTextWithReturn(text: String) = apply {
    setText(text)
}

infix fun TextView.setBGRes(id: Int) = apply {
    setBackgroundResource(id)

}

/**
 * The lookup is deferred until first access, so the delegate must only be read after the
 * activity's content view is set.
 */
fun <T : View> Activity.bindView(res: Int) = lazy { findViewById<T>(res) }

fun <T : View> View.findView(res: Int): T = findViewById<T>(res)

/**
 * 透明度是百分比，范围[0, 100]
 * 颜色alpha对应[0, 255]
 *
 */
fun Int.alphaColor(alpha: Int) =
    (255.coerceAtMost(0.coerceAtLeast((alpha / 100f * 255).toInt())) shl 24) + (0x00ffffff and this)

inline fun <reified R : View> R.myHeight0OrSetData(collapse: Boolean, block: R.() -> Unit) = apply {
    // Collapsing sets height 0 instead of GONE. block runs only when expanded, and it still runs
    // when layout params are null.
    if (collapse) layoutParams?.height = 0
    else {
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        block()
    }
}

infix fun <V : View> V.setInvisible(value: Boolean?): V {
    // The sense is inverted from visible: true hides the view but keeps its space, while false and
    // null show it.
    visibility = if (value == true) View.INVISIBLE else View.VISIBLE
    return this
}

fun Int.setViewsVisibility(vararg v: View) {
    v.forEach {
        // The receiver is the visibility constant applied to every view, as in
        // View.GONE.setViewsVisibility(a, b).
        it.visibility = this
    }
}

/**
 * Read from display metrics on each access and given in pixels; the sizing helpers above depend on
 * it.
 */
val View.screenWidth: Int get() = resources.displayMetrics.widthPixels
val View.screenHeight: Int get() = resources.displayMetrics.heightPixels
