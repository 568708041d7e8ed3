/*
 * Frame layout that paints its own bubble background: a rounded rectangle with an optional
 * downward arrow on the bottom edge and an optional shadow. init reads attributes and saves the
 * original padding. applyContentPadding then adds the shadow inset on every side and the arrow
 * height at the bottom, so children stay inside the body. onDraw rebuilds the shape from the
 * current size each frame. It draws either one Path for body and arrow or the body plus
 * arrowDrawable. Setters that change the inset or arrow height reapply padding and request layout;
 * the others only invalidate.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.resources.R

class BottomTriangleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var bgColor: Int = Color.WHITE
    private var cornerRadius: Float = dp(8f)
    private var arrowWidth: Float = dp(16f)        // 箭头底边宽度
    private var arrowHeight: Float = dp(8f)        // 箭头高度（向下突出）
    private var arrowOffsetPercent: Float = 0.5f // 箭头在底边的相对位置：0.5 居中，0~1 从左到右

    private var showArrow: Boolean = true          // 是否显示箭头

    private var shadowColor: Int = Color.argb(0x66, 0x00, 0x00, 0x00) // 阴影颜色（半透明黑）
    private var shadowLength: Float = dp(4f)       // 阴影长度（模糊半径 px）

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val triPath = Path()

    private var paddingBaseLeft = 0

    private var paddingBaseTop = 0

    private var paddingBaseRight = 0

    private var paddingBaseBottom = 0


    // 箭头 Drawable（若为空则画普通箭头）
    private var arrowDrawable: Drawable? = null

    // 是否显示阴影
    private var showShadow: Boolean = false

    init {
        paint.style = Paint.Style.FILL
        paint.color = bgColor
        // A ViewGroup skips onDraw by default, so without this the bubble would never be painted.
        setWillNotDraw(false)

        // The original padding is saved before applyContentPadding changes it. Each later call
        // therefore adds the insets to these values, not on top of earlier insets.
        paddingBaseLeft = paddingLeft
        paddingBaseTop = paddingTop
        paddingBaseRight = paddingRight
        paddingBaseBottom = paddingBottom

        // 读取自定义属性
        attrs?.let {
            val a =
                context.obtainStyledAttributes(it, R.styleable.BottomTriangleLayout, 0, 0)
            try {
                bgColor = a.getColor(R.styleable.BottomTriangleLayout_btl_bgColor, bgColor)
                cornerRadius = a.getDimension(R.styleable.BottomTriangleLayout_btl_cornerRadius, cornerRadius)
                arrowWidth = a.getDimension(R.styleable.BottomTriangleLayout_btl_arrowWidth, arrowWidth)
                arrowHeight = a.getDimension(R.styleable.BottomTriangleLayout_btl_arrowHeight, arrowHeight)
                arrowOffsetPercent = a.getFloat(R.styleable.BottomTriangleLayout_btl_arrowOffsetPercent, arrowOffsetPercent)
                showArrow = a.getBoolean(R.styleable.BottomTriangleLayout_btl_showArrow, true)

                // 箭头 Drawable
                arrowDrawable = a.getDrawable(R.styleable.BottomTriangleLayout_btl_arrowDrawable)

                // 阴影属性
                showShadow = a.getBoolean(R.styleable.BottomTriangleLayout_btl_showShadow, false)
                shadowColor = a.getColor(R.styleable.BottomTriangleLayout_btl_shadowColor, shadowColor)
                shadowLength = a.getDimension(R.styleable.BottomTriangleLayout_btl_shadowLength, shadowLength)
            } finally {
                a.recycle()
            }
        }

        // The paint color was set before the attributes were read, so it is set again here.
        paint.color = bgColor
        applyContentPadding()
    }

    private fun applyContentPadding() {
        val inset = shadowInsetPx()
        // For example, arrowHeight 8 px with the shadow off gives a bottom padding of base + 8.
        val arrowReserve = if (showArrow) arrowHeight.toInt() else 0
        setPadding(
            paddingBaseLeft + inset,
            paddingBaseTop + inset,
            paddingBaseRight + inset,
            paddingBaseBottom + inset + arrowReserve
        )
    }

    private fun dp(v: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics
    )

    private fun shadowInsetPx(): Int {
        if (!showShadow) return 0
        // The inset is 2.5 times the blur length, so 4 px gives 10 px on each side. The clamp
        // keeps a negative length from shrinking the padding.
        return (shadowLength * 2.5f).toInt().coerceAtLeast(0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()
        // Nothing is drawn until layout gives the view a non-zero size.
        if (w <= 0f || h <= 0f) return

        val inset = shadowInsetPx().toFloat()

        // 可绘制区域：上下左右各内缩 inset
        val bottomBodyY = if (showArrow) h - arrowHeight - inset else h - inset
        rect.set(inset, inset, w - inset, bottomBodyY)

        // 设置阴影/背景
        paint.color = bgColor
        val blur = shadowLength
        // The shadow is shifted down by 40% of its blur radius.
        val dy = blur * 0.4f
        if (showShadow) {
            paint.setShadowLayer(blur, 0f, dy, shadowColor)
        } else {
            paint.clearShadowLayer()
        }

        val icon = arrowDrawable
        // The drawable replaces the Path arrow only while the arrow is shown. With showArrow false
        // the body goes through the Path branch.
        val isUseCheckIcon = showArrow && icon != null

        if (!isUseCheckIcon) {
            // 画带箭头的气泡：先圆角矩形，再用 Path 画箭头，保证同一个阴影
            triPath.reset()
            triPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)

            if (showArrow) {
                val half = arrowWidth / 2f
                // The arrow center is a share of the full width, clamped so the arrow base stays
                // inside the padding. For example, w 200, percent 0.5 and half 8 give 100. Percent
                // 0 gives paddingLeft + 8, and paddingLeft already includes the shadow inset.
                val centerX = (w * arrowOffsetPercent.coerceIn(0f, 1f))
                    .coerceAtLeast(paddingLeft + half)
                    .coerceAtMost(w - paddingRight - half)

                triPath.moveTo(centerX - half, bottomBodyY)
                triPath.lineTo(centerX, h - inset)     // 箭头尖贴近最底部
                triPath.lineTo(centerX + half, bottomBodyY)
                triPath.close()
            }

            canvas.drawPath(triPath, paint)
            // 清掉 shadow，避免影响后续其他绘制
            paint.clearShadowLayer()
        } else {
            // 分离：先背景
            canvas.drawRoundRect(
                rect, cornerRadius, cornerRadius, paint
            )
            // The shadow is cleared before the drawable, so only the body casts it.
            paint.clearShadowLayer()

            // 再绘制箭头 Drawable
            val half = arrowWidth / 2f
            val centerX = (w * arrowOffsetPercent.coerceIn(0f, 1f))
                .coerceAtLeast(paddingLeft + half)
                .coerceAtMost(w - paddingRight - half)

            // The drawable is stretched to arrowWidth across and spans from the body bottom down
            // to h - inset.
            icon.setBounds(
                (centerX - half).toInt(),
                (bottomBodyY).toInt(),
                (centerX + half).toInt(),
                (h - inset).toInt()
            )
            icon.draw(canvas)
        }
    }

    // region API

    /**
     * 设置箭头宽度与高度（px）
     */
    fun setArrowSize(arrowWidth: Float, arrowHeight: Float) {
        this.arrowWidth = arrowWidth
        this.arrowHeight = arrowHeight
        // Padding is reapplied because the bottom reserve depends on arrowHeight.
        applyContentPadding()
        invalidate()
        requestLayout()
    }

    /**
     * 设置箭头在底边的相对位置百分比 [0,1]
     */
    fun setArrowOffsetPercent(percent: Float) {
        // The value is not clamped here; onDraw clamps it to 0..1.
        arrowOffsetPercent = percent
        invalidate()
    }


    fun setArrowDrawable(icon: Drawable?) {
        // The drawable is used only while showArrow is true. Layout is unchanged because its
        // bounds come from arrowWidth and arrowHeight.
        arrowDrawable = icon
        invalidate()
    }

    fun setShowShadow(show: Boolean) {
        // The equality check skips the padding update and relayout when nothing changes.
        if (showShadow != show) {
            showShadow = show
            applyContentPadding()
            invalidate()
            requestLayout()
        }
    }

    /**
     * 设置阴影颜色（半透明建议）
     */
    fun setShadowColor(@ColorInt color: Int) {
        if (shadowColor != color) {
            shadowColor = color
            invalidate()
        }
    }

    /**
     * 设置阴影长度（blurRadius ~ px）
     */
    fun setShadowLength(lengthPx: Float) {
        if (shadowLength == lengthPx) return
        // The length sets both the blur and the inset, so padding and layout are refreshed.
        shadowLength = lengthPx
        applyContentPadding()
        invalidate()
        requestLayout()
    }

    fun setShowArrow(show: Boolean) {
        if (showArrow != show) {
            showArrow = show
            applyContentPadding()
            invalidate()
            requestLayout()
        }
    }


    /**
     * The View implementation is not called; the color goes to the painted bubble, so the bubble
     * shape stays.
     */
    override fun setBackgroundColor(color: Int) {
        setBgColor(color)
    }

    fun setBgColor(bgColor: Int) {
        // Only a repaint is needed, since padding does not depend on color.
        this.bgColor = bgColor
        invalidate()
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        invalidate()
    }


}
