/*
 * A back-button bar whose title comes from android:text in XML or from setText. A tap anywhere on
 * it calls onBackPressed on the activity found from its context.
 */
package com.alvevel.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding2.NormalBackBinding
import res.StyleableResources as IdGenerator
import cn.cydevex.util.ActivityUtils

class NormalBackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), View.OnClickListener {

    val binding = NormalBackBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The typed array is recycled right after the title is read.
        context.obtainStyledAttributes(attrs, IdGenerator.NormalBackView).apply {
            setText(getString(IdGenerator.NormalBackView_android_text))
            recycle()
        }

        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // If no activity can be found from the context, the safe call makes the tap do nothing.
        ActivityUtils.getActivityFromContext(context)?.onBackPressed()
    }

    fun setText(text: String?) {
        binding.tvTitle.text = text
        // A null or empty title hides the label instead of leaving blank space.
        binding.tvTitle.visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
