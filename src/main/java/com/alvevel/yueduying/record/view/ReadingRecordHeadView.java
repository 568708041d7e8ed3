/*
 * Header of the reading-record screen: it shows the current account's avatar and nickname from
 * AccountProvider and formats usage statistics with styled unit suffixes. It also offers buttons
 * for recording a poster, for sharing, and for switching the language category. The current
 * category lives in languageTag: setData seeds it from the caller, and the category buttons
 * overwrite it and broadcast a CategoryChangeEvent on the default EventBus. The share request
 * sends it to the server. setData must run after construction to fill the statistic views, and
 * before a share tap if a non-null tag is wanted.
 */
package com.alvevel.yueduying.record.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.NetCallback;
import com.alvevel.base.service.model.GetReadShareInfoResponse;
import com.alvevel.base.service.model.GetUserStatisticsResponse;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.AccountProvider;
import com.alvevel.base.utils.DateUtils;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.alvevel.yueduying.ui.BookShelfShareActivity;
import com.alvevel.yueduying.ui.publish.PublishRecordActivity;
import com.alvevel.yueduying.utils.WpmTextHighlighter;
import com.palfish.reading.camp.R;
import com.obvalia.utils.toast.ToastUtil;
import com.alvevel.base.service.CampServer;
import event.CategoryChangeEvent;
import cn.cydevex.util.DeviceUtils;
import org.greenrobot.eventbus.EventBus;

public class ReadingRecordHeadView extends RelativeLayout implements View.OnClickListener {
    private TextView tvTodayReadDayValue;
    private TextView tvReadCountValue;

    private TextView tvTodayReadCountValue;
    private TextView tvMoerduoCountValue;
    private TextView tvReadTimesValue;
    private TextView tvWordCountKey;
    private TextView tvWordCountValue;
    private int unitSize;//单位的大小
    private TextView categoryTextView;
    private LinearLayout categoryContainer;
    private View categoryView, ivCategoryArrow;
    private View allCategory, enCategory, cnCategory;
    /**
     * Category string shared by the share request and the selection highlight. It must equal the
     * text of one child of categoryContainer for that child to be marked selected.
     */
    private String languageTag;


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
     * Concatenates value and units, then hands the whole text, the units part, a colour resource
     * and unitSize to WpmTextHighlighter, so the suffix can be styled apart from the number. For
     * example, value "35" and units "天" give the text "35天", with "天" as the part to style.
     */
    private Spanned getFormatString(String value, String units) {
        String time = value + units;
        WpmTextHighlighter highlighter = new WpmTextHighlighter();
        return highlighter.fillColorAndSize(time, units, R.color.c_555555, unitSize);
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        int resId = isPad ? R.layout.reading_record_head_pad : R.layout.reading_record_head;
        LayoutInflater.from(getContext()).inflate(resId, this);

        // Unit text size is 12dp on pads and 10dp on phones, converted to pixels once here and
        // used by every getFormatString call.
        unitSize = DeviceUtils.dpToPx(isPad ? 12.0f : 10.0f, getContext());

        ImageView mIvPad = findViewById(R.id.iv_head);
        // Avatar and nickname are read only once, at construction, from AccountProvider.
        GlideImageHelper.loadRoundHeadPic(getContext(), AccountProvider.getAccount().getAvatarUrl(), mIvPad);

        TextView mTvName = findViewById(R.id.tv_name);
        mTvName.setText(AccountProvider.getAccount().getNickName());

        tvWordCountKey = findViewById(R.id.tv_word_count_key);
        tvTodayReadDayValue = findViewById(R.id.tv_today_read_day_value);
        tvReadCountValue = findViewById(R.id.tv_read_count_value);
        tvTodayReadCountValue = findViewById(R.id.tv_today_read_count_value);
        tvMoerduoCountValue = findViewById(R.id.tv_moerduo_count_value);
        tvReadTimesValue = findViewById(R.id.tv_read_times_value);
        tvWordCountValue = findViewById(R.id.tv_word_count_value);
        findViewById(R.id.tv_poster_recorder).setOnClickListener(this);
        TextView tvShare = findViewById(R.id.tv_poster_share);
        tvShare.setOnClickListener(this);
        // When OnlineConfig reports a safe version, the share button is hidden; its click listener
        // stays attached.
        if (OnlineConfig.getInstance().isSafeVersion()) {
            tvShare.setVisibility(GONE);
        }

        ivCategoryArrow = findViewById(R.id.iv_recording_category);
        categoryView = findViewById(R.id.ll_change_category);
        categoryTextView = findViewById(R.id.tv_change_category);
        categoryView.setOnClickListener(this);
        categoryContainer = findViewById(R.id.ll_category_container);

        allCategory = findViewById(R.id.tv_all_category);
        allCategory.setOnClickListener(this);
        enCategory = findViewById(R.id.tv_en_category);
        enCategory.setOnClickListener(this);
        cnCategory = findViewById(R.id.tv_ch_category);
        cnCategory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_poster_recorder) {
            // Fetches a free lecture and, when one comes back, flags it as reading history before
            // opening PublishRecordActivity. The cast requires this view to have an Activity as
            // its context.
            CampServer.INSTANCE.getFreeLecture(new HttpCallback.SimpleHttpCallback<MainBookList.UserLectures>() {
                @Override
                public void onResponse(MainBookList.UserLectures data) {
                    super.onResponse(data);
                    if(data != null && data.getLecture() != null){
                        // A response without a lecture is ignored.
                        data.getLecture().setReadingHistory(true);
                        PublishRecordActivity.open((Activity) getContext(),data.getLecture());
                    }

                }
            });

        } else if (v.getId() == R.id.tv_poster_share) {
            // Share info is requested for the current languageTag; a failure only shows the
            // callback's message as a short toast.
            CampServer.INSTANCE.getReadSharedInfo(languageTag, this, new NetCallback<GetReadShareInfoResponse>() {

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.showLENGTH_SHORT(msg);
                }

                @Override
                public void onResponse(GetReadShareInfoResponse data) {
                    if (data != null) {
                        // The payload is nested: data.ent goes into a Bundle under
                        // "activity_extra_params_key", and that Bundle becomes the
                        // "activity_extra" extra of the intent for BookShelfShareActivity.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(
                                "activity_extra_params_key",
                                data.ent);

                        Intent intent = new Intent(getContext(),
                                BookShelfShareActivity.class);
                        intent.putExtra("activity_extra",
                                bundle);

                        getContext().startActivity(intent);
                    }
                }
            });

        } else if (v.getId() == R.id.tv_all_category) {
            // Choosing all or English hides the dropdown and shows the word-count row again, even
            // if setData had hidden it. The tag is then posted as a CategoryChangeEvent.
            languageTag = "全部";
            categoryContainer.setVisibility(GONE);
            tvWordCountValue.setVisibility(VISIBLE);
            tvWordCountKey.setVisibility(VISIBLE);
            EventBus.getDefault().post(new CategoryChangeEvent(languageTag));
        } else if (v.getId() == R.id.tv_en_category) {
            languageTag = "英文";
            categoryContainer.setVisibility(GONE);
            tvWordCountValue.setVisibility(VISIBLE);
            tvWordCountKey.setVisibility(VISIBLE);
            EventBus.getDefault().post(new CategoryChangeEvent(languageTag));
        } else if (v.getId() == R.id.tv_ch_category) {
            languageTag = "中文";
            // The Chinese category hides the word count, matching the rule in setData.
            tvWordCountValue.setVisibility(GONE);
            tvWordCountKey.setVisibility(GONE);
            categoryContainer.setVisibility(GONE);
            EventBus.getDefault().post(new CategoryChangeEvent(languageTag));
        } else if (v.getId() == R.id.ll_change_category) {
            // Toggles the arrow state and the dropdown together, then re-marks the child whose
            // text equals languageTag. Every child of categoryContainer is cast to TextView.
            ivCategoryArrow.setSelected(!ivCategoryArrow.isSelected());
            if (categoryContainer.getVisibility() == VISIBLE) {
                categoryContainer.setVisibility(GONE);
            } else {
                categoryContainer.setVisibility(VISIBLE);
            }
            for (int i = 0; i < categoryContainer.getChildCount(); i++) {
                TextView textView = (TextView) categoryContainer.getChildAt(i);
                textView.setSelected(textView.getText().equals(languageTag));
            }

        }

    }

    public void setData(GetUserStatisticsResponse resp, String language, boolean showCategory) {
        languageTag = language;
        // When showCategory is false, the selector's visibility is left as it was.
        if (showCategory) {
            categoryView.setVisibility(VISIBLE);
            categoryTextView.setText(language);
            for (int i = 0; i < categoryContainer.getChildCount(); i++) {
                TextView textView = (TextView) categoryContainer.getChildAt(i);
                textView.setSelected(textView.getText().equals(languageTag));
            }
        }
        // The word count is hidden for the Chinese category, or when the online key
        // show_word_memory_count is "0". This method never shows it again, so only a category
        // click restores it.
        if("中文".equals(language) ||"0".equals(OnlineConfig.getInstance().getString("show_word_memory_count"))){
            tvWordCountValue.setVisibility(GONE);
            tvWordCountKey.setVisibility(GONE);
        }

        // Each statistic is split by DateUtils into a formatted number and a unit, and resp must
        // be non-null. tvTodayReadCountValue receives the total bookCount, and tvReadCountValue
        // receives totalVocabulary.
        tvTodayReadCountValue.setText(getFormatString(DateUtils.INSTANCE.getNumFormat(resp.bookCount), DateUtils.INSTANCE.getNumUnit(resp.bookCount) + "本"));

        // Study and practice durations are given in seconds and both go through getLearnTime and
        // getLearnTimeUnit, so their unit text comes entirely from DateUtils.
        tvReadTimesValue.setText(getFormatString(DateUtils.INSTANCE.getLearnTime(resp.studyDurationSecs), DateUtils.INSTANCE.getLearnTimeUnit(resp.studyDurationSecs)));

        tvMoerduoCountValue.setText(getFormatString(DateUtils.INSTANCE.getLearnTime(resp.praticeDurationSecs), DateUtils.INSTANCE.getLearnTimeUnit(resp.praticeDurationSecs)));

        tvTodayReadDayValue.setText(getFormatString(DateUtils.INSTANCE.getNumFormat(resp.dayCount), DateUtils.INSTANCE.getNumUnit(resp.dayCount) + "天"));

        tvReadCountValue.setText(getFormatString(DateUtils.INSTANCE.getNumFormat(resp.totalVocabulary), DateUtils.INSTANCE.getNumUnit(resp.totalVocabulary) + "词"));

        tvWordCountValue.setText(getFormatString(DateUtils.INSTANCE.getNumFormat(resp.wordCount), DateUtils.INSTANCE.getNumUnit(resp.wordCount) + "个"));

    }
}
