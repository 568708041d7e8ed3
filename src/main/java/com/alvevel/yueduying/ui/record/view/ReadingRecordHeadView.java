/*
 * Header view for the reading-record screen. It shows the signed-in account's avatar, the
 * nickname, five study statistics, and two buttons. Construction inflates either the phone or the
 * large-screen layout and caches the value views. setData later fills each value as a number plus
 * a unit, with only the unit part restyled. The record button fetches a free lecture and opens the
 * publish screen for it. The share button fetches share info and opens the bookshelf share screen.
 * Both buttons go through CampServer callbacks, so navigation happens only after a response
 * arrives.
 */
package com.alvevel.yueduying.ui.record.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.NetCallback;
import com.alvevel.base.service.model.GetReadShareInfoResponse;
import com.alvevel.base.service.model.GetUserStatisticsResponse;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.AccountUtil;
import com.alvevel.base.utils.DateUtils;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.yueduying.ui.BookShelfShareActivity;
import com.alvevel.yueduying.ui.publish.PublishRecordActivity;
import com.alvevel.yueduying.utils.WpmTextHighlighter;
import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.palfish.reading.camp.R;
import com.obvalia.utils.toast.ToastUtil;
import cn.cydevex.util.DeviceUtils;

public class ReadingRecordHeadView extends RelativeLayout implements View.OnClickListener {
    private TextView tvTodayReadDayValue;
    private TextView tvReadCountValue;
    private TextView tvTodayReadCountValue;
    private TextView tvMoerduoCountValue;
    private TextView tvReadTimesValue;
    /**
     * Pixel size of the unit part of each statistic. It is set in initLayout, before any setData
     * call can use it.
     */
    private int unitSize;

    public ReadingRecordHeadView(Context context) {
        super(context);
        initLayout();
    }

    public ReadingRecordHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ReadingRecordHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Joins the number and the unit, then asks the highlighter to apply the gray color and
     * unitSize to the unit substring only. For number 12 and unit x, the text reads 12x and only x
     * is restyled.
     */
    private Spanned getFormatString(String number, String unit) {
        String text = number + unit;
        return new WpmTextHighlighter().fillColorAndSize(text, unit, R.color.c_555555, unitSize);
    }

    private void initLayout() {
        // Devices over 7.5 inches get the pad layout and a 12dp unit size; all others get the
        // phone layout and 10dp.
        boolean isIpad = DeviceUtils.isOver7d5InchDevice(getContext());
        int viewId = isIpad ? R.layout.reading_record_head_pad : R.layout.reading_record_head;
        LayoutInflater.from(getContext()).inflate(viewId, this);

        unitSize = DeviceUtils.dpToPx(isIpad ? 12.0F : 10.0F, getContext());

        ImageView ivHead = findViewById(R.id.iv_head);
        // Avatar and nickname are read from AccountUtil once, here; setData does not refresh them.
        GlideImageHelper.loadRoundHeadPic(getContext(), AccountUtil.getAccount().getAvatarUrl(), ivHead);

        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(AccountUtil.getAccount().getNickName());

        tvTodayReadDayValue = findViewById(R.id.tv_today_read_day_value);
        tvReadCountValue = findViewById(R.id.tv_read_count_value);
        tvTodayReadCountValue = findViewById(R.id.tv_today_read_count_value);
        tvMoerduoCountValue = findViewById(R.id.tv_moerduo_count_value);
        tvReadTimesValue = findViewById(R.id.tv_read_times_value);

        View tvPosterRecorder = findViewById(R.id.tv_poster_recorder);
        tvPosterRecorder.setOnClickListener(this);

        TextView tvPosterShare = findViewById(R.id.tv_poster_share);
        tvPosterShare.setOnClickListener(this);
        // The share button is hidden when the online config reports a safe version, but its click
        // listener stays attached.
        if (OnlineConfig.getInstance().isSafeVersion()) {
            tvPosterShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_poster_recorder) {
            // The publish screen opens only when both the response and its lecture are non-null,
            // after the lecture is flagged as reading history. The context is cast to Activity, so
            // this view must be hosted in an Activity context.
            CampServer.INSTANCE.getFreeLecture(new HttpCallback.SimpleHttpCallback<MainBookList.UserLectures>() {
                @Override
                public void onResponse(MainBookList.UserLectures userLecture) {
                    super.onResponse(userLecture);
                    if (userLecture != null && userLecture.getLecture() != null) {
                        userLecture.getLecture().setReadingHistory(true);
                        PublishRecordActivity.open((Activity) getContext(), userLecture.getLecture());
                    }
                }
            });
        } else if (id == R.id.tv_poster_share) {
            CampServer.INSTANCE.getReadSharedInfo(this, new NetCallback<GetReadShareInfoResponse>() {
                @Override
                public void onFailure(int errCode, String msg) {
                    ToastUtil.showLENGTH_SHORT(msg);
                }

                @Override
                public void onResponse(GetReadShareInfoResponse response) {
                    if (response != null) {
                        // The response's ent payload goes into a Bundle under
                        // activity_extra_params_key. That bundle is then nested in the intent
                        // under activity_extra.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("activity_extra_params_key", response.ent);
                        Intent intent = new Intent(getContext(), BookShelfShareActivity.class);
                        intent.putExtra("activity_extra", bundle);
                        getContext().startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Requires initLayout to have run and data to be non-null. Each pair of DateUtils calls yields
     * a formatted number and its unit. Book, day and word counts append a fixed suffix character
     * to that unit. Study and practice durations in seconds use the time unit as returned.
     */
    public void setData(GetUserStatisticsResponse data) {
        tvTodayReadCountValue.setText(getFormatString(
                DateUtils.INSTANCE.getNumFormat(data.bookCount),
                DateUtils.INSTANCE.getNumUnit(data.bookCount) + "本"));
        tvReadTimesValue.setText(getFormatString(
                DateUtils.INSTANCE.getLearnTime(data.studyDurationSecs),
                DateUtils.INSTANCE.getLearnTimeUnit(data.studyDurationSecs)));
        tvMoerduoCountValue.setText(getFormatString(
                DateUtils.INSTANCE.getLearnTime(data.praticeDurationSecs),
                DateUtils.INSTANCE.getLearnTimeUnit(data.praticeDurationSecs)));
        tvTodayReadDayValue.setText(getFormatString(DateUtils.INSTANCE.getNumFormat(data.dayCount),
                DateUtils.INSTANCE.getNumUnit(data.dayCount) + "天"));
        tvReadCountValue.setText(getFormatString(DateUtils.INSTANCE.getNumFormat(data.totalVocabulary),
                DateUtils.INSTANCE.getNumUnit(data.totalVocabulary) + "词"));
    }
}
