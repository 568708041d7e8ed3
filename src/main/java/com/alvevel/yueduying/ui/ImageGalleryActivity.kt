/*
 * Shows one image full screen. initData reads its URI from the "activity_extra" bundle, initViews
 * loads it with Glide, and a tap anywhere on the root closes the screen.
 */
package com.alvevel.yueduying.ui

import android.view.View
import app.binding.ImageGalleryBinding
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.utils.GlideImageHelper

class ImageGalleryActivity : BaseLandActivity() {

    private lateinit var imgUri : String
    private lateinit var imageGallery: ImageGalleryBinding

    override fun getContentView(): View {
        imageGallery = ImageGalleryBinding.inflate(layoutInflater)
        return imageGallery.root
    }

    override fun initData(): Boolean {
        val bundle = intent.getBundleExtra("activity_extra")
        // If the bundle or the key is missing, the nullable toString gives the text "null", and
        // that text is what gets loaded.
        imgUri = bundle?.getString("activity_extra_params_key").toString()
        return super.initData()
    }

    override fun initViews() {
        GlideImageHelper.loadImg(this, imgUri, imageGallery.ivImg)
    }

    override fun registerListeners() {
        imageGallery.root.setOnClickListener {
            finish()
        }
    }
}
