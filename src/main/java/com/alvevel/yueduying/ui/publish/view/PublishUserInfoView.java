/*
 * Shows an author header with a round avatar, a name and one secondary text line, all inflated
 * from a layout. Callers fill each part through the setters.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.utils.GlideUtils;
import com.alvevel.base.utils.TimeUtils;
import com.alvevel.yueduying.R;

public class PublishUserInfoView extends RelativeLayout {

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvUid;

    public PublishUserInfoView(Context context) {
        super(context);
        initLayout();
    }

    public PublishUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PublishUserInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout(){
        AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.publish_user_head_item,this);
        ivHead = (ImageView) findViewById(R.id.ivHead);
        tvName = (TextView) findViewById(R.id.tvName);
        tvUid = findViewById(R.id.tvUid);

    }

    public void setImgPath(String path){
        // Glide loads the avatar asynchronously in the round-head style.
        GlideUtils.loadRoundHeadPic(ivHead.getContext(),path, ivHead);
    }
    public void setName(String name){
        tvName.setText(name);
    }

    public void setUid(long uid){
        // setUid and setTime both write to tvUid, so the line shows whichever was called last.
        tvUid.setText("Uid: "+uid);
    }

    public void setTime(long time){
        // time is in seconds and is multiplied by 1000 to get milliseconds; for example,
        // 1,700,000,000 becomes 1,700,000,000,000 ms before being formatted as date, a space, then
        // hour and minutes.
        tvUid.setText(TimeUtils.INSTANCE.getYearMonthDay(time*1000L)+" "+TimeUtils.INSTANCE.getHourMinutes(time*1000L));
    }

}
