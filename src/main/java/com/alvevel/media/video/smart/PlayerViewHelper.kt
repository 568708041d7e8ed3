/*
 * Binds one video proxy to one activity's views. Construction registers the helper for the
 * activity's lifecycle and wires every proxy callback back into this object, which then fans
 * events out to the optional control view and the public listener fields. Callers attach a render
 * surface through setRenderContainer or setTextureView and start playback with setDataAndPlay,
 * which chooses between a first data-and-play call and a re-prepare based on the remembered path.
 * Video size events resize the render view to fit its parent with the aspect ratio kept, and
 * errors swap in a fresh proxy. Destroying the activity unregisters the helper, releases the proxy
 * and drops the helper from VideoPlayManager.
 */
package com.alvevel.media.video.smart

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alvevel.media.ijkplayer.IMediaPlayer
import com.alvevel.media.renderview.IRenderView
import com.alvevel.media.renderview.TextureRenderView
import com.alvevel.media.video.controller.MediaState
import com.alvevel.media.video.controller.VideoProxy
import com.alvevel.media.video.ui.IControlView
import com.obvalia.utils.ContextUtil
import com.obvalia.utils.LogEx
import java.lang.ref.WeakReference

class PlayerViewHelper(context: Context) : MediaPlayerControl() {

    /**
     * Last path accepted by setDataAndPlay; null or empty means the proxy has not been given data
     * yet, and onError resets it to empty.
     */
    private var mVideoPath: String? = null

    private var mRenderView: IRenderView? = null

    /**
     * Layout size last applied to the render view by adjustVideoSize; onVideoSizeChanged compares
     * new video dimensions against these values.
     */
    private var desiredWidth = 0
    private var desiredHeight = 0

    private var mControlView: IControlView? = null

    /**
     * Public listeners fed from onPlayStateChanged (on PREPARED only), onSeekComplete and
     * onPlayProgress; the player argument passed to the first two is always null.
     */
    var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null

    var mOnSeekCompleteListener: IMediaPlayer.OnSeekCompleteListener? = null

    var mOnPlayProgressListener: VideoProxy.OnPlayProgressListener? = null

    /**
     * Lifecycle callbacks are registered only when the context is an Activity; with any other
     * context the proxy is still created, but no lifecycle callback reaches this helper.
     */
    init {
        mContextWeak = WeakReference(context)
        val activity: Activity? = mContextWeak?.get() as? Activity
        (activity)?.application?.registerActivityLifecycleCallbacks(this)
        initVideo()
    }

    fun getVideoPath(): String? { return mVideoPath }

    /**
     * Creates a fresh proxy and registers this helper for each of its events; called from init and
     * again by onError, so the proxy field is replaced rather than reset.
     */
    private fun initVideo(){
        mVideoProxy = VideoProxy()
        mVideoProxy.setOnPreparedListener(this)
        mVideoProxy.setOnSeekCompleteListener(this)
        mVideoProxy.setOnCompletionListener(this)
        mVideoProxy.setOnPlayStateChangeListener(this)
        mVideoProxy.setOnVideoSizeChangedListener(this)
        mVideoProxy.setOnPlayProgressListener(this)
        mVideoProxy.setOnErrorListener(this)
    }

    /**
     * The render view is created once from the first container's context, detached from any
     * earlier parent, and added to fill the new container, so moving the video between layouts
     * keeps the same surface. The cast to TextureRenderView holds because only that type is ever
     * stored in mRenderView.
     */
    fun setRenderContainer(viewGroup: ViewGroup) {
        if (mRenderView == null) {
            mRenderView = TextureRenderView(viewGroup.context)
        }
        (mRenderView as? View)?.parent?.let {
            (it as? ViewGroup)?.removeView(mRenderView as View)
        }
        viewGroup.addView(mRenderView as View, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mVideoProxy.setTextureView(mRenderView as TextureRenderView)
    }

    /**
     * Stores the view and hands it to the proxy without adding it to any layout, so the caller
     * owns its placement; adjustVideoSize later reads this view's parent.
     */
    fun setTextureView(textureView: TextureRenderView) {
        mRenderView = textureView
        mVideoProxy.setTextureView(mRenderView as TextureRenderView)
    }

    /**
     * Null or empty paths are ignored. The first non-empty path goes to the proxy's setDataAndPlay
     * with the context from ContextUtil, and later ones only call prepare on the existing proxy;
     * for example, "a.mp4" then "b.mp4" gives setDataAndPlay for a and prepare for b.
     */
    fun setDataAndPlay(path: String?) {
        if (!TextUtils.isEmpty(path)) {
            if (!TextUtils.isEmpty(mVideoPath)) {
                mVideoProxy.prepare(path)
                LogEx.i("ggg:1")
            } else if (TextUtils.isEmpty(mVideoPath)) {
                mVideoProxy.setDataAndPlay(ContextUtil.getContext(), path)
                LogEx.i("ggg:2")
            }
            // Stored after the call so that the branch above sees the previous path.
            mVideoPath = path
        }
    }

    /**
     * The control view drives the same proxy, and onError passes it the replacement proxy.
     */
    fun setControlView(abstractControlView: IControlView) {
        mControlView = abstractControlView
        mControlView?.setMediaPlayer(mVideoProxy)
    }

    fun setVolume(volume: Float) {
        mVideoProxy.setVolume(volume)
    }

    fun setLooping(looping: Boolean) {
        mVideoProxy.setLooping(looping)
    }

    fun setUpdateTimeInterval(updateInterval: Int) {
        mVideoProxy.setUpdateTimeInterval(updateInterval)
    }

    /**
     * Cleanup unregisters the callbacks, releases the proxy and removes the manager entry keyed by
     * the activity's class name, so the next getPlayerHelper call for that class builds a new
     * helper.
     */
    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        if (mContextWeak?.get() == activity) {
            val activity: Activity? = mContextWeak?.get() as? Activity
            activity?.application?.unregisterActivityLifecycleCallbacks(this)
            mVideoProxy.release()
            VideoPlayManager.removePlayerHelper(mContextWeak?.get())
        }
    }

    /**
     * Every state is forwarded to the control view; only PREPARED is also turned into an
     * onPrepared call.
     */
    override fun onPlayStateChanged(state: MediaState?) {
        super.onPlayStateChanged(state)
        mControlView?.playStateChangedListener?.onPlayStateChanged(state)
        if (state == MediaState.PREPARED) {
            mOnPreparedListener?.onPrepared(null)
        }
    }

    /**
     * Progress goes to the public listener first, then to the control view.
     */
    override fun onPlayProgress(currentMills: Int, totalMills: Int) {
        super.onPlayProgress(currentMills, totalMills)
        mOnPlayProgressListener?.onPlayProgress(currentMills, totalMills)
        mControlView?.playProgressListener?.onPlayProgress(currentMills, totalMills)
    }

    override fun onSeekComplete(mp: IMediaPlayer?) {
        super.onSeekComplete(mp)
        mOnSeekCompleteListener?.onSeekComplete(null)
    }

    override fun onVideoSizeChanged(mp: IMediaPlayer?, width: Int, height: Int, sar_num: Int, sar_den: Int) {
        super.onVideoSizeChanged(mp, width, height, sar_num, sar_den)
        //矫正播放器大小，等比例缩放
        if (desiredHeight != height || desiredWidth != width) {
            adjustVideoSize()
        }
    }

    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        LogEx.d("Morgan onError:what:$what,extra:$extra")
        // Replaces the failed player with a new proxy and clears the path, so the next
        // setDataAndPlay takes the first-play branch; the new proxy gets the existing texture
        // view and control view.
        mVideoProxy.release()
        mVideoPath = ""
        initVideo()
        (mRenderView as? TextureRenderView)?.let { mVideoProxy.setTextureView(it) }
        mControlView?.setMediaPlayer(mVideoProxy)
        return true
    }

    /**
     * When the video is relatively narrower than its parent, the height is pinned; otherwise the
     * width is pinned. For example, 1280x720 in a 1000x1000 parent has a ratio of 1.78, not below
     * 1.0, giving 1000x562, while 720x1280 gives 562x1000.
     */
    private fun adjustVideoSize() {
        mRenderView?.let {
            val root: ViewGroup? = (it as View).parent as ViewGroup
            // 视频宽高
            val videoWidth: Int = mVideoProxy.videoWidth
            val videoHeight: Int = mVideoProxy.videoHeight
            // 容器的大小
            val rootWidth = root!!.width
            val rootHeight = root.height
            // Returning leaves the layout and the stored desired size unchanged; a zero parent
            // width is not caught here and produces a 0x0 layout through the else branch.
            if (videoHeight == 0 || rootHeight == 0) {
                return
            }

            // 宽高比
            val videoAspectRatio = videoWidth.toFloat() / videoHeight
            val rootAspectRatio = rootWidth.toFloat() / rootHeight
            val params: ViewGroup.LayoutParams = (mRenderView as View).layoutParams

            // 如果视频的宽高比小于容器的宽高比时以容器高度为基础进行缩放
            if (videoAspectRatio < rootAspectRatio) {
                params.width = (videoAspectRatio * rootHeight).toInt()
                params.height = rootHeight
            } else {
                params.width = rootWidth
                params.height = (rootWidth / videoAspectRatio).toInt()
            }
            // Recorded for the comparison in onVideoSizeChanged.
            desiredWidth = params.width
            desiredHeight = params.height

            LogEx.i("PlayerViewHelper videoWidth=" + params.width + " videoHeight=" + params.height +
                " rootWidth=" + rootWidth + " rootHeight=" + rootHeight)

            (mRenderView as View).layoutParams = params
        }
    }

}
