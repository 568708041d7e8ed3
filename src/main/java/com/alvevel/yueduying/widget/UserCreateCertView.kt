/*
 * A form for creating a certificate, inflated from view binding, that exposes the baby-name field.
 * Hosts supply separate listeners for the create and no-create actions. The constructor casts its
 * context to Activity, so it needs an Activity context.
 */
package com.alvevel.yueduying.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.alvevel.yueduying.databinding.IncludeUserCreateCertBinding

class UserCreateCertView : LinearLayout {
    private lateinit var includeUserCreateCertBinding: IncludeUserCreateCertBinding
    lateinit var nameEditText: EditText
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet){
        // The binding is inflated unattached and then added as this view's only child.
        includeUserCreateCertBinding = IncludeUserCreateCertBinding.inflate((context as Activity).layoutInflater, this, false)
        nameEditText = includeUserCreateCertBinding.etBabyName
        addView(includeUserCreateCertBinding.root)
    }
    /**
     * The listener is only registered here, so creating the certificate is left to the caller.
     */
    fun createCert(onClickListener: View.OnClickListener){
        includeUserCreateCertBinding.tvCreate.setOnClickListener(onClickListener)
    }
    /**
     * Despite the name, this method does not hide anything itself. It only attaches the listener
     * to the no-create text.
     */
    fun hideView(onClickListener: View.OnClickListener){
        includeUserCreateCertBinding.tvNoCreate.setOnClickListener(onClickListener)
    }
}
