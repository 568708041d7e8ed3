/*
 * A media control bar that offers original voice or explanation, follow reading, one practice, and
 * publish card. It turns each tap into a MediaModelEvent on the default EventBus for whatever
 * subscriber handles playback. The constructor inflates a pad or phone layout depending on screen
 * size. initView must run before initClick, because the click handlers use the views it looks up.
 * Callers tune the bar through the visibility setters and the two flags.
 */
package com.alvevel.yueduying.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.cydevex.util.AndroidPlatformUtil

import com.alvevel.base.event.MediaModelEvent
import com.alvevel.base.utils.TraceUtils
import com.alvevel.yueduying.R

import org.greenrobot.eventbus.EventBus

class MediaModelControl : FrameLayout {

    private lateinit var ivOriginVoice:ImageView
    private lateinit var ivSinkModel: ImageView
    private lateinit var practiceOnce: View
    private lateinit var ivReadingShow: ImageView
    private lateinit var ivPublishCard: ImageView
    private lateinit var publishCard:View
    private lateinit var originVoice: View
    private lateinit var sinkModel: View
    /**
     * True means the label reads original voice. The setter also rewrites the label, so any
     * assignment keeps the text in step with the flag.
     */
    var isOriginVoice = true
        set(value){
            field = value
            originVoiceText.text = context.resources.getText(if(value) R.string.media_op_original_voice else R.string.media_op_explain)
        }
    /**
     * Only hides the toggle. Setting it back to true does not show the toggle again.
     */
    var canChangeOrigin = true
        set(value){
            if (!value){
                originVoice.visibility = View.GONE
            }
            field = value
        }
    private lateinit var originVoiceText: TextView
    private lateinit var sinkModelText: TextView



    private lateinit var mediaControlView : View

    /**
     * This is the only constructor, so the view can only be created from XML attributes. Large
     * devices get the pad layout, and initView then swaps in pad icons as well.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet){
        if (AndroidPlatformUtil.isOver7d5InchDevice(context)){
            mediaControlView = LayoutInflater.from(context).inflate(R.layout.include_media_model_control_pad,this)
        }else{
            mediaControlView = LayoutInflater.from(context).inflate(R.layout.include_media_model_control,this)
        }
        initView()
        initClick()
    }

    private fun initView() {
        ivOriginVoice = mediaControlView.findViewById(R.id.iv_origin_voice)
        ivSinkModel = mediaControlView.findViewById(R.id.iv_sink_model)
        ivReadingShow = mediaControlView.findViewById(R.id.iv_reading_show)
        ivPublishCard = mediaControlView.findViewById(R.id.iv_publish_card)


        originVoice = mediaControlView.findViewById(R.id.dtv_origin_voice)
        sinkModel = mediaControlView.findViewById(R.id.dtv_sink_model)
        originVoiceText = mediaControlView.findViewById(R.id.tv_origin_voice)
        sinkModelText = mediaControlView.findViewById(R.id.tv_sink_model)
        practiceOnce = mediaControlView.findViewById(R.id.dtv_practice_once)
        publishCard = mediaControlView.findViewById(R.id.dtv_publish_card)

        // Phone devices keep the icons defined in the phone layout.
        if (AndroidPlatformUtil.isOver7d5InchDevice(context)){
            ivOriginVoice.setImageResource(R.drawable.media_original_voice_pad)
            ivSinkModel.setImageResource(R.drawable.media_follow_read)
            ivReadingShow.setImageResource(R.drawable.media_reading_show)
            ivPublishCard.setImageResource(R.drawable.main_publish_card_pad)
        }
    }


    fun setSinkModelVisibility(visible: Boolean) {
        sinkModel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Practice needs a book: a bookID of 0 hides it.
     */
    fun setPracticeModelVisibility(bookID: Long) {
        practiceOnce.visibility = if (bookID != 0L) View.VISIBLE else View.GONE
    }

    private fun initClick(){
        originVoice.setOnClickListener{
            TraceUtils.clickSwitchOriginOrGuide()
            // The event reflects the state before the flip. Starting from true, the first tap
            // posts ORIGIN_VOICE, then the flag becomes false and the label shows the explanation
            // text.
            EventBus.getDefault().post(if(isOriginVoice)MediaModelEvent.ORIGIN_VOICE else MediaModelEvent.ORIGIN_EXPLAIN)
            // Assigning through the property runs its setter, which updates the label.
            isOriginVoice = !isOriginVoice
            originVoiceText.text = context.resources.getText(if(isOriginVoice) R.string.media_op_original_voice else R.string.media_op_explain)
        }

        sinkModel.setOnClickListener{
            TraceUtils.clickFollowRead()
            EventBus.getDefault().post(MediaModelEvent.FOLLOW_READ)
        }

        practiceOnce.setOnClickListener {
            TraceUtils.clickExercise()
            EventBus.getDefault().post(MediaModelEvent.PRACTICE_ONCE)
        }

        publishCard.setOnClickListener {
            TraceUtils.clickPublishReadingShow()
            EventBus.getDefault().post(MediaModelEvent.PUBLISH_CARD)
        }
    }
}
