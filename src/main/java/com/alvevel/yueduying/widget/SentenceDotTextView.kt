/*
 * A text view that adds a mutable isDotTextView flag, false by default, which callers set and
 * read.
 */
package com.alvevel.yueduying.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SentenceDotTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var isDotTextView = false
}
