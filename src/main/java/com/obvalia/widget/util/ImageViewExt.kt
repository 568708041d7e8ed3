/*
 * Extension helpers that send image loading through the ImageLoaderImpl singleton and turn strings
 * into Picture objects through the PictureManagerImpl singleton; the View and ImageView helpers
 * return their receiver so calls can be chained.
 */
package com.obvalia.widget.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import cn.cydevex.ui.widget.PictureView
import cn.cydevex.webimage.ImageLoaderImpl

import com.obvalia.image.Picture
import com.obvalia.image.PictureImpl
import com.obvalia.image.PictureManagerImpl

/**
 * 展示本地图片
 */
fun ImageView.displayLocalImage(resId: Int): ImageView {
    ImageLoaderImpl.getInstance().displayLocalImage(resId, this)
    return this
}

/**
 * 加载图片
 */
fun ImageView.displayImage(url: String?): ImageView {
    ImageLoaderImpl.getInstance().displayImage(url, this)
    return this
}

/**
 * 加载图片 兼容各个api
 */
fun ImageView.displayImageCompact(url: String?): ImageView {
    ImageLoaderImpl.getInstance().displayCompatImage(url, this)
    return this
}

fun PictureView.displayPic(url: String?) : Picture? {
    // A null or empty url clears the bitmap and returns null without calling the picture manager.
    if (TextUtils.isEmpty(url)) {
        setImageBitmap(null)
        return null
    }
    val pic = PictureManagerImpl.instance().getPicture(
            context, PictureImpl.Type.kOrdinaryUri, url)
    setData(pic)

    return pic
}

fun View.setBitmapDrawableBackground(resId: Int) :View {
    // BitmapDrawable is built with the view's resources, so the loaded bitmap is scaled for the
    // display density.
    setBackgroundDrawable(BitmapDrawable(context.resources,
            ImageLoaderImpl.getInstance().loadLocalCompatImage(context, resId)))

    return this
}

/**
 * 将普通uri，文件路径 转成pic
 */
fun String.uriToPicture(context: Context, type : PictureImpl.Type = PictureImpl.Type.kOrdinaryUri) : Picture?
{
    // The string goes to getPicture as is, with no empty check; type defaults to kOrdinaryUri, as
    // in displayPic.
    return PictureManagerImpl.instance().getPicture(context, type, this)
}
