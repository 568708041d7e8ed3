/*
 * Screen for publishing a study check-in. It loads share info for a category and lets the user
 * type text; when opened with a lecture, it also lets them attach media before submitting.
 * Publishing runs checkAndCompressVideo, which collects the media into selectedMedia and
 * compresses videos one at a time through vidoeCompress. submitCheckInInfo then uploads the media,
 * posts the check-in and opens PosterTempSelActivity. The fields content, selectedMedia,
 * picSelList and shareInfoEnt are filled along the way and read at that final step, with a
 * progress HUD shown while loading, compressing and uploading.
 */
package com.alvevel.yueduying.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.base.BasePortraitActivity;
import com.alvevel.base.manager.BitmapSaver;
import com.alvevel.base.manager.MediaUploader;
import com.alvevel.base.service.NetCallback;
import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.service.model.PostAddCheckInRequest;
import com.alvevel.base.service.model.PostAddCheckInResponse;
import com.alvevel.base.service.model.ServerResources;
import com.alvevel.base.service.model.UploadMediaResult;
import com.alvevel.base.viewhelper.SingleClickListener;
import com.alvevel.base.widget.BaseTitleBarView;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.ui.poster.PosterTempSelActivity;
import com.alvevel.yueduying.ui.publish.adapter.PublishAddMediaItem;
import com.alvevel.yueduying.ui.publish.adapter.PublishMediaItem;
import com.alvevel.yueduying.ui.publish.adapter.PublishStatisticsItem;
import com.palfish.reading.camp.R;

import com.alvevel.base.service.CampServer;
import cn.cydevex.ui.widget.XCProgressHUD;
import com.obvalia.utils.toast.ToastUtil;
import com.mitenia.medialib.videocompressor.VideoCompressor;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布学习打卡活动
 */
public class PublishReadingShowActivity extends BasePortraitActivity {
    /**
     * Intent extra key for the lecture; the category uses the separate literal key
     * "activity_extra".
     */
    private final static String ARG_LECTURE = "ARG_LECTURE";

    private RecyclerView recyclerView;
    private BaseTitleBarView titleBar;
    private TextView tvPublish;

    private String category = "";
    private BaseRecyclerAdapter recyclerAdapter;
    private TextWatcher textWatcher;
    private String content;
    private MainBookList.Lecture lecture;
    private List<ServerResources> selectedMedia;
    private ArrayList<String> picSelList;
    private GetCheckInShareResponse.GetCheckInShareEnt shareInfoEnt;

    /**
     * Opens the screen with only a category; no lecture is set, so postData will not add the
     * media-adding item.
     */
    public static void open(Activity activity, String category) {
        Intent intent = new Intent(activity, PublishReadingShowActivity.class);
        intent.putExtra("activity_extra", category);
        activity.startActivity(intent);
    }

    /**
     * Opens with a lecture but no category, so initData reads a null category and passes it to
     * postData.
     */
    public static void open(Activity activity, MainBookList.Lecture lecture) {
        Intent intent = new Intent(activity, PublishReadingShowActivity.class);
        intent.putExtra(ARG_LECTURE, lecture);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        if (isPad()) {
            return R.layout.activity_publish_reading_show_pad;
        }
        return R.layout.activity_publish_reading_show;
    }

    @Override
    protected void getViews() {
        super.getViews();
        titleBar = findViewById(R.id.titleBar);
        recyclerView = findViewById(R.id.recyclerView);
        tvPublish = findViewById(R.id.tvPublish);

        titleBar.setTitle("发布学习打卡");
        titleBar.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads both extras before super.initData(); either may be null, depending on which open() was
     * used.
     */
    @Override
    protected boolean initData() {
        Intent intent = getIntent();
        category = intent.getStringExtra("activity_extra");
        lecture = (MainBookList.Lecture) intent.getSerializableExtra(ARG_LECTURE);
        return super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created here so checkAndCompressVideo can clear and refill it on each publish attempt.
        selectedMedia = new ArrayList<>();
        tvPublish.setOnClickListener(new SingleClickListener() {
            @Override
            protected void clickView(View v) {
                checkAndCompressVideo();
            }
        });
        recyclerAdapter = new BaseRecyclerAdapter();
        // Three-column grid: the first item (statistics and text input) and the last item span all
        // 3 columns, and each item in between takes one column. E.g. with 5 items, positions 0 and
        // 4 span 3 while positions 1 to 3 share one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || position == recyclerAdapter.getItemCount() - 1) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        // Handed to PublishStatisticsItem in postData; only afterTextChanged acts.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text for the request and enables the publish button only when
                // that text is non-empty, switching its colour and background to match.
                String content = s.toString();
                if (content != null) {
                    content = content.trim();
                }
                PublishReadingShowActivity.this.content = content;
                if (TextUtils.isEmpty(content)) {
                    tvPublish.setTextColor(getColor(R.color.bg_99));
                    tvPublish.setEnabled(false);
                    tvPublish.setBackgroundResource(R.drawable.bg_radius_6_solid_e7e7e7);
                } else {
                    tvPublish.setTextColor(getColor(R.color.white));
                    tvPublish.setEnabled(true);
                    tvPublish.setBackgroundResource(R.drawable.bg_radius_6_solid_ff6000);
                }
            }
        };
        // Requested last, after the adapter and the text watcher exist, because the response
        // builds items that use both.
        postData(category);
    }

    /**
     * Fetches share info for the category. On success it keeps rsp.ent for the poster screen and
     * builds the list: the statistics item first, then the add-media item only when a lecture was
     * given. A failure only hides the HUD, leaving the list empty.
     */
    private void postData(String category) {
        XCProgressHUD.showProgressHUB(mCurActivity);
        CampServer.INSTANCE.getCheckInShareInfo(category, this, new NetCallback<GetCheckInShareResponse>() {
            @Override
            public void onFailure(int err, String msg) {
                XCProgressHUD.dismiss(mCurActivity);
            }

            @Override
            public void onResponse(GetCheckInShareResponse rsp) {
                shareInfoEnt = rsp.ent;
                List<RecyclerDataAdapter> datas = new ArrayList<>();
                datas.add(new PublishStatisticsItem(rsp.ent.studyStatistics, textWatcher));
                if (lecture != null) {
                    datas.add(new PublishAddMediaItem(mCurActivity));
                }
                recyclerAdapter.setDataList(datas, true);
                XCProgressHUD.dismiss(mCurActivity);
            }
        });
    }

    /**
     * Every item between the first (statistics) and the last (add-media) is cast to
     * PublishMediaItem, so the count is itemCount minus those two. Without a lecture the list
     * holds one item, so mediaNum is -1 and the check-in goes straight to submitCheckInInfo.
     */
    private void checkAndCompressVideo() {
        int mediaNum = recyclerAdapter.getItemCount() - 2;
        if (mediaNum <= 0) {
            submitCheckInInfo();
            return;
        }
        // Both lists are rebuilt on each attempt: selectedMedia keeps the on-screen order of
        // videos and images, while picSelList gets only image paths.
        selectedMedia.clear();
        picSelList = new ArrayList<>();
        List<ServerResources> videoList = new ArrayList<>();
        for (int i = 0; i < mediaNum; i++) {
            PublishMediaItem item = (PublishMediaItem) recyclerAdapter.getItem(i + 1);
            if (item.isVideo()) {
                ServerResources s = ServerResources.getVideo(item.getPath());
                selectedMedia.add(s);
                videoList.add(s);
            } else {
                picSelList.add(item.getPath());
                selectedMedia.add(ServerResources.getImage(item.getPath()));
            }
        }

        // Compression starts at index 1 with the first video; the upload waits until the chain has
        // gone through every video.
        if (!videoList.isEmpty()) {
            vidoeCompress(videoList, 1, videoList.get(0));
            return;
        }
        submitCheckInInfo();
    }

    /**
     * Compresses one video, then calls itself for the next. index is 1-based, so
     * videoList.get(index) is the following video: with 3 videos, index 1 handles get(0), index 2
     * handles get(1), and index 3 handles get(2) and then submits.
     */
    private void vidoeCompress(List<ServerResources> videoList, int index, ServerResources resources) {
        int videoCount = videoList.size();
        String outPutPath = BitmapSaver.INSTANCE.getOutPutVideoPath(mCurActivity.getBaseContext());
        XCProgressHUD.showProgressHUB(mCurActivity, "正在压缩(" + index + "/" + videoCount + ")");
        VideoCompressor.compressVideoLow(resources.video.url,
                outPutPath, new VideoCompressor.CompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess() {
                        XCProgressHUD.dismiss(mCurActivity);
                        // Replaces the source path on the same ServerResources object held in
                        // selectedMedia, so the upload sends the compressed file.
                        resources.video.url = outPutPath;
                        if (index == videoCount) {
                            submitCheckInInfo();
                        } else {
                            vidoeCompress(videoList, index + 1, videoList.get(index));
                        }
                    }

                    @Override
                    public void onFail() {

                        if (index == videoCount) {
                            submitCheckInInfo();
                        } else {
                            vidoeCompress(videoList, index + 1, videoList.get(index));
                        }
                    }

                    @Override
                    public void onProgress(float percent) {
                        // Replaces the count message with a percentage for the current video.
                        XCProgressHUD.updateMessage(mCurActivity, "正在压缩 " + (int) percent + "%");
                    }
                });
    }

    private void submitCheckInInfo() {
        XCProgressHUD.updateMessage(mCurActivity, "");
        XCProgressHUD.showProgressHUB(mCurActivity, "正在上传");
        MediaUploader.INSTANCE.uploadVideoOrImage(this, selectedMedia, new MediaUploader.UploadListener() {
            @Override
            public void onUploadSuccess(UploadMediaResult result) {
                // The request reuses selectedMedia as its resources, and lecture_id is set only
                // when a lecture was given.
                PostAddCheckInRequest req = new PostAddCheckInRequest();
                if (lecture != null) {
                    req.lecture_id = lecture.getId();
                }
                req.content = content;
                req.resources = selectedMedia;
                CampServer.INSTANCE.postAddCheckIn(mCurActivity, req, new NetCallback<PostAddCheckInResponse>() {
                    @Override
                    public void onFailure(int err, String msg) {
                        XCProgressHUD.dismiss(mCurActivity);
                        ToastUtil.showLENGTH_SHORT(msg);
                    }

                    @Override
                    public void onResponse(PostAddCheckInResponse rsp) {
                        XCProgressHUD.dismiss(mCurActivity);
                        // Passes the created check-in, the share info from postData, the lecture,
                        // the text and the picked image paths to the poster template screen, then
                        // closes this one.
                        PosterTempSelActivity.open(mCurActivity, rsp.ent, shareInfoEnt, lecture, content, picSelList);
                        finish();
                    }
                });
            }

            @Override
            public void onUploadArraySuccess(List<UploadMediaResult> result) {

            }

            // Upload errors hide the HUD and show the message; nothing is posted.
            @Override
            public void onUploadError(String msg) {
                XCProgressHUD.dismiss(mCurActivity);
                ToastUtil.showLENGTH_SHORT(msg);
            }
        });
    }
}
