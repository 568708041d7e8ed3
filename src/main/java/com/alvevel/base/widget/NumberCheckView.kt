/*
 * Builds a three-digit check: three random targets appear as numeral labels in a hint row, and the
 * user must tap the matching buttons in order from a 3×3 grid of 1 to 9. Each tap goes through
 * onNumberClicked to doAddToArray, which stores the digit; showInHint then writes it into the next
 * input circle. Once three digits are stored, ifRight decides the result and callback reports it.
 * A wrong entry also vibrates and clears the input after a delay. The coroutine scope is rebuilt
 * on attach and cancelled on detach, and the text watchers get it through a lambda.
 */
package com.alvevel.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat as ColorCompat
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import com.obvalia.utils.extension.dp
import com.obvalia.utils.extension.getDrawable
import com.obvalia.utils.extension.newMarginLP
import com.obvalia.utils.extension.newRalativeLP
import com.obvalia.utils.extension.newTV
import com.obvalia.utils.extension.setTextColorRes
import com.obvalia.utils.extension.setTextSizeDp
import com.obvalia.utils.extension.stateDrawable
import cn.cydevex.util.DeviceUtils
import com.google.android.flexbox.FlexboxLayout
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class NumberCheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Indexed by the generated target values 0 to 8, so entry k is the label for button k+1.
     */
    private val chineseNums = arrayOf("壹","贰","叁","肆","伍","陆","柒","捌","玖")

    /**
     * Digits 1 to 9 tapped in the current attempt, in order; once it holds three, it is compared
     * with generateArray.
     */
    private val inputArray = ArrayList<Int>()
    /**
     * Three target values in 0 to 8, each one less than the button that matches it.
     */
    private val generateArray = ArrayList<Int>()


    /**
     * Cancelled and nulled on detach; onAttachedToWindow replaces it only when it is no longer
     * active, so a first attach keeps the one created here.
     */
    private var scopeJob: Job? = SupervisorJob()

    private var viewScope = CoroutineScope(scopeJob!! + Dispatchers.Main)


    private var isPad  = false
    //输入头提示
    private val inputHintLinear:LinearLayout

    //输入区域
    private val inputLinear:LinearLayout

    //数字选择
    private val flowLayout:FlexboxLayout

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scopeJob?.isActive == true){
            return
        }
        scopeJob = SupervisorJob()
        viewScope = CoroutineScope(scopeJob!! + Dispatchers.Main)
    }
    override fun onDetachedFromWindow() {
        scopeJob?.cancel()
        scopeJob = null
        super.onDetachedFromWindow()
    }


    init {

        orientation = LinearLayout.VERTICAL

        // Picks both the layout resource and every dp size below between tablet and phone values.
        isPad = DeviceUtils.isOver7d5InchDevice(context)

        View.inflate(context,if (isPad)  LayoutResources.view_number_check_pad  else LayoutResources.view_number_check,this)

        inputHintLinear = findViewById(ResourceIds.inputedHintLinear)
        inputLinear = findViewById(ResourceIds.inputLinear)
        flowLayout = findViewById(ResourceIds.flowLayout)

        // nextInt(9) yields 0 to 8, which are the targets for buttons 1 to 9; repeated values are
        // possible.
        for (i in 0 until 3) {
            val random = Random()
            val num = random.nextInt(9)
            generateArray.add(num)
        }

        val generateSizeDP = if (isPad) 25 else 18
        val inputHintSizeDP = if (isPad) 24 else 17
        val generateSize = dp(generateSizeDP)
        val marginRight = dp(if (isPad) 19 else 15)
        for (i in 0 until 3) {

            val hintTV = newTV(inputHintSizeDP, layoutParams = newMarginLP(generateSize, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                if (i < 2) {
                    rightMargin = marginRight
                }
            })
            inputHintLinear.addView(hintTV)
        }
        // Must run after the hint TextViews are added, because showInHint looks children up by
        // index.
        for (i in 0 until 3) {
            showInHint(inputHintLinear, i, chineseNums[generateArray[i]])
        }
        for (i in 0 until 3) {
            val inputTV = newNumTV().apply {
                includeFontPadding = false
                val stroke = getDrawable(DrawableIds.bg_circle_stroke_ff5532)
                background = stroke
                gravity = Gravity.CENTER
                // The scope is passed as a lambda that reads viewScope when invoked, so it yields
                // the scope current at that moment rather than the one from construction.
                textChangedListener({viewScope}) {
                    setupTextWatcher(this@apply, stroke, this)
                }
                setTextColorRes(ColorIds.c_ff5532)
                setTextSizeDp(inputHintSizeDP)
                // The third circle keeps its existing params resized to a square, while the first
                // two get new margin params that put a gap after them.
                layoutParams.width = generateSize
                layoutParams.height = generateSize
                if (i < 2) {
                    layoutParams = newMarginLP(generateSize, generateSize).apply {
                        rightMargin = marginRight
                    }
                }
            }
            inputLinear.addView(inputTV)
        }

        // Each button's flex basis is 26.6% and each spacer's is 10%, so three buttons and two
        // spacers fill 3×26.6 + 2×10 = 99.8% of a row, giving three rows of three.
        for (i in 0 until 9) {
            val layoutParam = (flowLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = flowLayout.dp(if (isPad) 12 else 8)
                bottomMargin = flowLayout.dp(if (isPad) 12 else 8)
                leftMargin = flowLayout.dp(if (isPad) 30 else 20)
                rightMargin = flowLayout.dp(if (isPad) 30 else 20)
            }
            val r = RelativeLayout(context)
            val num = i + 1
            val numTV = newNumTV().apply {
                background = stateDrawable(
                    ColorGradientDrawable(ColorCompat.getColor(context, ColorIds.c_ff5532),dp(if (isPad) 18 else 12)),
                    ColorGradientDrawable(ColorCompat.getColor(context, ColorIds.c_ff5532),dp(if (isPad) 18 else 12))
                )
                text = num.toString()
                // num is captured per iteration, so button i+1 reports i+1.
                setOnClickListener { onNumberClicked(this@NumberCheckView, num, it) }
                layoutParams = newRalativeLP(height = -1).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
            }
            r.addView(numTV)

            val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setFlexBasisPercent(0.266f)

            params.topMargin = flowLayout.dp(if (isPad) 18 else 10)
            params.height = flowLayout.dp(if (isPad) 62 else 40)
            flowLayout.addView(r, params)



            // i % 3 is 0 or 1 for the first two buttons of a row, so a spacer follows those two
            // but not the third.
            if (i % 3 < 2) {
                val space = Space(context)
                val spaceParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                spaceParams.setFlexBasisPercent(0.1f)
                spaceParams.height = flowLayout.dp(1)
                flowLayout.addView(space, spaceParams)
            }
        }

    }




    var callback: ((Boolean) -> Unit)? = null

    /**
     * Emptying the text makes each circle's watcher put its outline background back.
     */
    private fun clearInputed() {
        for (i in 0 until inputLinear.childCount) {
            (inputLinear.getChildAt(i) as? TextView)?.setText("")
        }
    }

    /**
     * Only the third digit triggers evaluation, so the callback fires once per completed attempt,
     * with true or false.
     */
    private fun doAddToArray(value:Int){
        inputArray.add(value)
        if (inputArray.size == 3){
            if (ifRight()){
                callback?.invoke(true)
            }else{
                doAnim()
                callback?.invoke(false)
            }
        }


    }

    /**
     * The 300 ms delay leaves the wrong digits visible before inputArray and the circles are reset
     * for a new attempt. The pattern waits 0 ms and then vibrates for 500 ms, and -1 means it does
     * not repeat.
     */
    private fun doAnim() {
        inputLinear.postDelayed({
            for (i in 0 until 3) {
                inputArray.clear()
                clearInputed()
            }
        }, 300)
        val vibrate = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val pattern = longArrayOf(0, 500)
        vibrate.vibrate(pattern, -1)
    }


    /**
     * Compares by position: targets [4,0,8] match taps 5, 1, 9, because each tap minus one must
     * equal its target. Any size other than three fails.
     */
    private fun ifRight():Boolean{

        if (inputArray.size == 3){
            for (i in inputArray.indices){
                if ((generateArray[i] != (inputArray[i] - 1))){
                    return false
                }
            }
        }else{
            return false
        }
        return true
    }

    private fun newNumTV():TextView{
        return newTV(if (isPad) 24 else 17, colorId = ColorIds.white)
    }

    /**
     * An index of 3 or more is ignored, so a tap recorded past the third slot changes nothing on
     * screen.
     */
    private fun showInHint(layout: LinearLayout, index:Int, value:String){
        if (index < 3){
            (layout.getChildAt(index) as? TextView)?.setText(value)
        }
    }


    /**
     * Draws three new targets and relabels the hint row; inputArray and the input circles are left
     * as they are.
     */
    fun resetShowInHint(){
        generateArray.clear()
        for (i in 0 until 3) {
            val random = Random()
            val num = random.nextInt(9)
            generateArray.add(num)
        }
        for (i in 0 until 3) {
            showInHint(inputHintLinear, i, chineseNums[generateArray[i]])
        }

    }

    companion object {

        // Shows the outline background only while the input box is empty
        private fun setupTextWatcher(textView: TextView, drawable: Drawable?, textWatcher: _TextWatcher) {

            textWatcher.onTextChanged { s, _, _, _ ->
                textView.background = if (s.isNullOrEmpty()) drawable else null
            }

        }

        /**
         * The digit is stored before the slot index is read, so the first tap makes the size 1 and
         * fills slot 0.
         */
        private fun onNumberClicked(view: NumberCheckView, number: Int, clickedView: View) {
            view.doAddToArray(number)
            view.showInHint(view.inputLinear,view.inputArray.size.minus(1),number.toString())
        }

    }

}
