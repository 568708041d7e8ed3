/*
 * Header row with a round avatar, a name, and a second label that shows either the post time or a
 * user id. Each value comes from its own setter, and nothing is stored.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;
import com.alvevel.base.utils.DateUtils;
import com.alvevel.base.utils.GlideImageHelper;
import com.palfish.reading.camp.R;

public class PublishUserHeadView extends RelativeLayout {

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvUid;

    public PublishUserHeadView(Context context) {
        super(context);
        initLayout();
    }

    public PublishUserHeadView(Context context, AttributeSet set) {
        super(context, set);
        initLayout();
    }

    public PublishUserHeadView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.publish_user_head_item, this);
        ivHead = findViewById(R.id.ivHead);
        tvName = findViewById(R.id.tvName);
        tvUid = findViewById(R.id.tvUid);
    }

    /**
     * Loads through GlideImageHelper as a round head picture, using the image view's own context.
     */
    public void setImgPath(String path) {
         GlideImageHelper.loadRoundHeadPic(ivHead.getContext(), path, ivHead);
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    /**
     * Writes the same label as setUid, so whichever of the two is called last decides what it
     * shows. It takes seconds and converts them to milliseconds by multiplying by 1000.
     */
    public void setTime(long mills) {
        tvUid.setText(DateUtils.INSTANCE.getYearMonthDay(mills * 1000) +
                " " + DateUtils.INSTANCE.getHourMinutes(mills * 1000));
    }

    /**
     * Prefixes the id with a fixed label, e.g. 12345 shows as "Uid: 12345".
     */
    public void setUid(long uid) {
        tvUid.setText("Uid: " + uid);
    }
}
