/*
 * A full-screen dialog fragment that shows a preview image loaded from a URL. getInstance stores
 * the forceland flag and the url in the arguments, and onActivityCreated reads them back after
 * onCreateView has found the views. When forceland is set, the image is resized to 236 by 355 dp
 * with a 20 dp top margin, and the image is then loaded. onStart makes the window fill the screen
 * over the dlg_bg background. Without arguments, forceland defaults to false and url to an empty
 * string.
 */
package com.alvevel.business.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.obvalia.utils.AndroidPlatformUtil

import com.alvevel.business.R
import com.alvevel.business.app.AppInstance
import com.alvevel.business.widget.CornerImageView

class SharePreViewImageDialog : DialogFragment() {
    private var civ_preview: CornerImageView? = null
    private var cl_parent: ConstraintLayout? = null
    private var forceland: Boolean = false
    private var url = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        val view = inflater.inflate(R.layout.dialog_share_preview_image, container, false)
        civ_preview = view.findViewById(R.id.civ_preview)
        cl_parent = view.findViewById(R.id.cl_parent)
        return view;
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        forceland = arguments?.getBoolean("forceland") ?: false
        url = arguments?.getString("url") ?: ""
        if (forceland) {
            civ_preview?.let {
                // The cast requires civ_preview's parent in dialog_share_preview_image to be a
                // ConstraintLayout; otherwise it throws ClassCastException.
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = AndroidPlatformUtil.dpToPx(236f, context)
                layoutParams.height = AndroidPlatformUtil.dpToPx(355f, context)
                layoutParams.topMargin = AndroidPlatformUtil.dpToPx(20f, context)
            }
        }
        AppInstance.getAppComponent().imageLoader.displayImage(url, civ_preview)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(R.color.dlg_bg)
        // The window attributes are copied, changed and assigned back, because the window applies
        // new sizes only when its attributes are set.
        val layoutParams: WindowManager.LayoutParams? = dialog?.window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = layoutParams
    }

    companion object {
        fun getInstance(forceland: Boolean, url: String): SharePreViewImageDialog {
            val dialog = SharePreViewImageDialog()
            // The keys "forceland" and "url" must match the ones read in onActivityCreated.
            val bundle = Bundle()
            bundle.putBoolean("forceland", forceland)
            bundle.putString("url", url)
            dialog.arguments = bundle
            return dialog
        }
    }
}
