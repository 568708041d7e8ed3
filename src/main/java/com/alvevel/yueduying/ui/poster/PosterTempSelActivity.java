/*
 * Shows a swipeable carousel of three poster templates for a check-in, loads the sharing data each
 * template needs, and opens the next screen for the template the user picks. open() packs the
 * check-in, share entity, lecture, comment and picture list into the Intent, and initViews() reads
 * them back. initViews() then sizes the carousel and starts postInfo(), which fetches share info,
 * a QR bitmap and course detail in parallel. When that finishes, it hands the results to the
 * template items through notifySetQrCode(). The selected carousel position is kept in curPos,
 * which the shared click listener reads to choose between PosterShareActivity and
 * PosterBuildActivity.
 */
package com.alvevel.yueduying.ui.poster;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.medialib.bean.MediaInfo;
import com.mitenia.medialib.utils.MediaSelector;
import com.alvevel.base.base.BasePortraitActivity;
import com.alvevel.base.gallery.GalleryLayoutManager;
import com.alvevel.base.gallery.SpeedRecyclerView;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.NetCallback;
import com.alvevel.base.service.model.CourseDetail;
import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.service.model.GetReadShareInfoResponse;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.service.model.PostAddCheckInResponse;
import com.alvevel.base.service.model.UserStatus;
import com.alvevel.base.utils.QrCodeUtils;
import com.alvevel.base.widget.BaseTitleBarView;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.business.recycler.RecyclerViewHolderAdapter;
import com.alvevel.yueduying.ui.poster.adapter.PosterOldTempItem;
import com.alvevel.yueduying.ui.poster.adapter.PosterTempOneItem;
import com.alvevel.yueduying.ui.poster.adapter.PosterTempTwoItem;
import com.alvevel.yueduying.ui.poster.view.IndicatorView;
import com.alvevel.yueduying.ui.poster.view.PosterBottomPicSelView;
import com.palfish.reading.camp.R;

import com.alvevel.base.service.CampServer;

import cn.cydevex.ui.widget.XCProgressHUD;
import cn.cydevex.util.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PosterTempSelActivity extends BasePortraitActivity {
    private static final String ARG_Lecture = "ARG_Lecture";
    private static final String ARG_PicList = "ARG_PicList";
    private static final String ARG_UserComment = "ARG_UserComment";

    /**
     * Intent extra keys; each value is written in open() and read back in initViews().
     */
    private static final String ARG_PostAddCheckInEnt = "ARG_PostAddCheckInEnt";
    private static final String ARG_GetCheckInShareEnt = "ARG_GetCheckInShareEnt";
    private BaseTitleBarView baseTitleBarView;

    /**
     * Filled in by the zipped requests in postInfo(); both stay null until that result arrives.
     */
    private GetReadShareInfoResponse shareInfoResponse;
    private GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt;
    private PostAddCheckInResponse.PostAddCheckInEnt postAddCheckInEnt;
    private MainBookList.Lecture lecture;
    private Bitmap qrBmp;
    /**
     * Picture paths from the Intent; a non-empty list makes the custom-template button offer these
     * pictures instead of the media selector.
     */
    private ArrayList picList;
    private String userComment;

    private SpeedRecyclerView recyclerView;
    private BaseRecyclerAdapter recyclerAdapter;
    /**
     * Placeholder until initHeightPer() computes the real percent from the measured root size.
     */
    private float heightPercent = 0.58f;
    /**
     * Fraction of screen width given to each carousel item; it may be shrunk once in initViews()
     * to fit the available space.
     */
    private float factor = 0.67f;
    private ViewGroup recyRoot;
    private IndicatorView indicatorView;
    private TextView tvCreatePoster;
    private TextView tvTips;
    /**
     * Carousel position reduced modulo 3: 0 is the old-style template, and 1 or 2 are the two
     * custom templates.
     */
    private int curPos;
    private View spaceView;
    private PosterBottomPicSelView picSelView;

    public static void open(Activity context, PostAddCheckInResponse.PostAddCheckInEnt postAddCheckInEnt, GetCheckInShareResponse.GetCheckInShareEnt cShareEnt,
                            MainBookList.Lecture lecture, String userComment, ArrayList<String> picList) {
        Intent intent = new Intent(context, PosterTempSelActivity.class);
        intent.putExtra(ARG_Lecture, lecture);
        intent.putExtra(ARG_UserComment, userComment);
        intent.putExtra(ARG_PostAddCheckInEnt, postAddCheckInEnt);
        intent.putExtra(ARG_GetCheckInShareEnt, cShareEnt);
        // A null picture list is stored as an empty list, so the receiver gets a list whenever the
        // extra is read.
        intent.putStringArrayListExtra(ARG_PicList, picList == null?new ArrayList<>():picList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        // Pads use their own layout; both layouts must provide every view id looked up in
        // getViews().
        if (isPad()) {
            return R.layout.activity_poster_temp_sel_pad;
        }
        return R.layout.activity_poster_temp_sel;
    }

    @Override
    protected void getViews() {
        super.getViews();

        spaceView = findViewById(R.id.spaceView);
        recyclerView = findViewById(R.id.recyclerView);
        recyRoot = findViewById(R.id.recyRoot);
        indicatorView = findViewById(R.id.indicator);
        tvCreatePoster = findViewById(R.id.tvCreatePoster);
        tvTips = findViewById(R.id.tvTips);
        baseTitleBarView = findViewById(R.id.titleBar);
        picSelView = findViewById(R.id.picSelView);

        baseTitleBarView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        baseTitleBarView.setTitle("分享海报");
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Runs after layout so recyRoot has a real width and height; before that initHeightPer()
        // would divide by a zero height.
        recyRoot.post(new Runnable() {
            @Override
            public void run() {
                initHeightPer();

                // Posted again so the recycler has been re-laid out with the new height before it
                // is compared to spaceView.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the recycler is taller than the space it may use, factor is scaled by
                        // the ratio and the height is recomputed, e.g. space 400 and recycler 500
                        // gives factor 0.67 × 0.8 = 0.536.
                        if (null != spaceView && spaceView.getHeight() < recyclerView.getHeight()) {
                            factor = factor * (spaceView.getHeight() * 1f / recyclerView.getHeight());
                            initHeightPer();
                        }

                        // The adapter is only attached here, after factor is final, because
                        // onCreateViewHolder reads factor for the item width.
                        initAdapter();
                    }
                });
            }
        });

        picList = getIntent().getStringArrayListExtra(ARG_PicList);
        userComment = getIntent().getStringExtra(ARG_UserComment);
        lecture = (MainBookList.Lecture) getIntent().getSerializableExtra(ARG_Lecture);
        getCheckInShareEnt = (GetCheckInShareResponse.GetCheckInShareEnt) getIntent().getSerializableExtra(ARG_GetCheckInShareEnt);
        postAddCheckInEnt = (PostAddCheckInResponse.PostAddCheckInEnt) getIntent().getSerializableExtra(ARG_PostAddCheckInEnt);

        // The adapter overrides view-holder creation so every item is screen width × factor wide,
        // e.g. 1080 × 0.67 = 723 px.
        recyclerAdapter = new BaseRecyclerAdapter() {
            @NonNull
            @Override
            public RecyclerViewHolderAdapter.ViewHolderProxy onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerViewHolderAdapter.ViewHolderProxy viewHolder = super.onCreateViewHolder(parent, viewType);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = (int) (DeviceUtils.getDeviceScreenWidth(getApplicationContext()) * factor);
                viewHolder.itemView.setLayoutParams(layoutParams);

                return viewHolder;
            }
        };

        // The layout manager attaches to the recycler now, while the adapter is attached later in
        // initAdapter().
        GalleryLayoutManager galleryLayoutManager = new GalleryLayoutManager(0);
        galleryLayoutManager.attach(recyclerView, 150);
        galleryLayoutManager.setItemTransformer(new GalleryLayoutManager.ItemTransformer() {
            @Override
            public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
                item.setPivotX(item.getWidth() / 2.0f);
                item.setPivotY(item.getHeight() / 2.0f);
                // Items shrink with their distance from centre: fraction 0 keeps scale 1.0, ±1
                // gives 0.9, and ±2 gives 0.8.
                float scale = 1.0f - 0.1f * Math.abs(fraction);
                item.setScaleX(scale);
                item.setScaleY(scale);
            }
        });
        galleryLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                // Items repeat in the order old, one, two, so e.g. position 151 gives 151 % 3 = 1,
                // the first custom template.
                int pos = position % 3;
                curPos = pos;
                if (null != indicatorView) {
                    indicatorView.setSelPos(pos);
                    // The old-style template hides the tips text and relabels the button; the
                    // other two show it.
                    if (pos == 0) {
                        tvTips.setVisibility(View.GONE);
                        tvCreatePoster.setText("生成普通海报");
                    } else {
                        tvTips.setVisibility(View.VISIBLE);
                        tvCreatePoster.setText("制作个性化海报");
                    }
                }
            }
        });

        // The request starts before initAdapter() has run, so its result may find an empty
        // adapter; initAdapter() covers that case.
        postInfo();
    }

    /**
     * Hands the QR bitmap to every template item, and share info only to the old-style item, then
     * redraws the whole list. With no items yet the loop does nothing.
     */
    private void notifySetQrCode() {
        int count = recyclerAdapter.getItemCount();

        for (int i = 0; i < count; i++) {
            RecyclerDataAdapter item = recyclerAdapter.getItem(i);

            if (item instanceof PosterTempOneItem) {
                ((PosterTempOneItem) item).setQrBmp(qrBmp);
            } else if (item instanceof PosterTempTwoItem) {
                ((PosterTempTwoItem) item).setQrBmp(qrBmp);
            } else if (item instanceof PosterOldTempItem) {
                ((PosterOldTempItem) item).setReadShareInfoResponse(shareInfoResponse);
                ((PosterOldTempItem) item).setQrBmp(qrBmp);
            }
        }

        recyclerAdapter.notifyDataSetChanged();
    }

    private void initHeightPer() {
        // Item height is derived from item width times 1334 / 750 and expressed as a share of the
        // root height, e.g. width 1000, height 2000 and factor 0.67 give 670 × 1.7787 / 2000 ≈
        // 0.596.
        heightPercent = recyRoot.getWidth() * factor * 1334f / 750f / recyRoot.getHeight();
        // The cast assumes the recycler's parent is a ConstraintLayout, since the percent height
        // is a constraint parameter.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        params.matchConstraintPercentHeight = heightPercent;
        recyclerView.setLayoutParams(params);
    }

    /**
     * One random value from 0 to 15, shared by every old-style item and passed on to
     * PosterShareActivity so both show the same background.
     */
    private int bgIndex;

    /**
     * Builds the click listener shared by the custom items and the bottom button, fills the
     * carousel and applies data that may already have loaded.
     */
    private void initAdapter() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // curPos is read when the click happens, so the button acts on whichever template
                // is centred at that moment.
                if (curPos == 0) {
                    PosterShareActivity.open(PosterTempSelActivity.this, getCheckInShareEnt, shareInfoResponse, qrBmp, bgIndex, userComment);
                } else {
                    // When pictures came with the check-in, the user picks one from the bottom
                    // sheet, and the chosen path opens the builder.
                    if (null != picList && picList.size() > 0) {
                        picSelView.show(picList, "", new PosterBottomPicSelView.PicSelListener() {
                            @Override
                            public void onPicSel(String path) {
                                PosterBuildActivity.open(PosterTempSelActivity.this, path, curPos, lecture, getCheckInShareEnt, qrBmp, picList);
                            }
                        });

                        return;
                    }

                    // Otherwise the media selector is opened with the camera enabled, and only its
                    // first result is used; an empty or null result does nothing.
                    MediaSelector.get(PosterTempSelActivity.this)
                            .showCamera(true)
                            .setSelectMode(0)
                            .setMediaType(1)
                            .setListener(new MediaSelector.MediaSelectorListener() {
                                @Override
                                public void onMediaResult(List<MediaInfo> list) {
                                    if (null != list && !list.isEmpty()) {
                                        PosterBuildActivity.open(PosterTempSelActivity.this, list.get(0).pathUrl, curPos, lecture, getCheckInShareEnt, qrBmp, picList);
                                    }
                                }
                            })
                            .jump();
                }
            }
        };

        recyclerView.setAdapter(recyclerAdapter);
        bgIndex = new Random().nextInt(16);
        List<RecyclerDataAdapter> itemList = new ArrayList<>();
        // 100 copies of the three templates (300 items) let the carousel swipe a long way in both
        // directions; position % 3 maps each one back to its template.
        for (int i = 0; i < 100; i++) {
            itemList.add(new PosterOldTempItem(bgIndex, getCheckInShareEnt, userComment));
            itemList.add(new PosterTempOneItem(listener, getCheckInShareEnt, lecture));
            itemList.add(new PosterTempTwoItem(listener, getCheckInShareEnt, lecture));
        }
        recyclerAdapter.setDataList(itemList, true);
        // If postInfo() finished before this point, its result went to an empty adapter, so it is
        // applied again to the new items.
        if (null != qrBmp || null != shareInfoResponse) {
            notifySetQrCode();
        }
        tvCreatePoster.setOnClickListener(listener);
    }

    @SuppressLint("CheckResult")
    private void postInfo() {
        XCProgressHUD.showProgressHUB(this);

        // zip waits for one value from each of the three sources and pairs them in order. Each
        // source emits a fallback value on failure, so the combined result arrives even when a
        // request fails.
        Observable.zip(readShareInfoResponseOb(), qrOb(), getCourseDetail(), new Function3() {
            @Override
            public Object apply(Object shareInfo, Object qr, Object course) throws Exception {
                GetReadShareInfoResponse infoResponse = (GetReadShareInfoResponse) shareInfo;
                Bitmap bitmap = (Bitmap) qr;
                CourseDetail courseDetail = (CourseDetail) course;

                // These fields are written inside the combiner, before observeOn moves to the main
                // thread; the main-thread consumer reads them afterwards.
                shareInfoResponse = infoResponse;
                qrBmp = bitmap;

                // The course name is copied into the lecture only when the detail carries a user
                // course. The empty CourseDetail fallback skips this.
                if (null != lecture && null != courseDetail && null != courseDetail.getUserCourse()) {
                    lecture.setCourseName(courseDetail.getUserCourse().getCourse().getName());
                }

                // Only completion matters downstream, so a placeholder object is returned.
                return new Object();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Runs on the main thread, so the items can be updated and redrawn here
                        // before the progress overlay is dismissed.
                        notifySetQrCode();

                        XCProgressHUD.dismiss(PosterTempSelActivity.this);
                    }
                });
    }

    /**
     * Emits the course detail for the lecture, or an empty CourseDetail when there is no lecture
     * or the request fails.
     */
    private Observable getCourseDetail() {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final ObservableEmitter emitter) {
                if (null == lecture) {
                    emitter.onNext(new CourseDetail());
                    emitter.onComplete();

                    return;
                }

                CampServer.INSTANCE.getCourseDetail(lecture.getCourseID(), lecture.getCourseType(), 1, new HttpCallback<CourseDetail>() {
                    @Override
                    public void onResponse(CourseDetail courseDetail) {
                        emitter.onNext(courseDetail);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(Integer errCode, String cause, Throwable throwable) {
                        emitter.onNext(new CourseDetail());
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Emits a QR bitmap whether or not the user-status request succeeds. The teacher id is
     * included only when the status carries a teacher.
     */
    private Observable qrOb() {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final ObservableEmitter emitter) throws Exception {
                CampServer.INSTANCE.getUserStatus(new HttpCallback.SimpleHttpCallback<UserStatus>() {
                    @Override
                    public void onResponse(UserStatus userStatus) {
                        super.onResponse(userStatus);

                        if (null != userStatus && null != userStatus.getTeacherStatus()) {
                            Bitmap bitmap = createQr(userStatus.getTeacherStatus().getTeacherId());
                            emitter.onNext(bitmap);
                            emitter.onComplete();
                        } else {
                            Bitmap bitmap = createQr("");
                            emitter.onNext(bitmap);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onFailure(Integer code, String msg, Throwable throwable) {
                        super.onFailure(code, msg, throwable);

                        Bitmap bitmap = createQr("");
                        emitter.onNext(bitmap);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Builds a 300 × 300 QR image of the share link made from the check-in share URL, check-in id,
     * lecture id and the given teacher id.
     */
    private Bitmap createQr(String teacherId) {
        int width = 300;
        int height = 300;

        String link = CampServer.INSTANCE.getShareQrLink(getCheckInShareEnt.url, postAddCheckInEnt.id, postAddCheckInEnt.lecture_id, true, teacherId);
        Bitmap bitmap = QrCodeUtils.createBitmapFromUrl(link, width, height);
        return bitmap;
    }

    /**
     * Emits the read-share info, or an empty response on failure, so the zip in postInfo() still
     * completes.
     */
    private Observable readShareInfoResponseOb() {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final ObservableEmitter emitter) throws Exception {
                CampServer.INSTANCE.getReadSharedInfo(PosterTempSelActivity.this, new NetCallback<GetReadShareInfoResponse>() {
                    @Override
                    public void onFailure(int errorCode, String cause) {
                        emitter.onNext(new GetReadShareInfoResponse());
                        emitter.onComplete();
                    }

                    @Override
                    public void onResponse(GetReadShareInfoResponse resp) {
                        emitter.onNext(resp);
                        emitter.onComplete();
                    }
                });
            }
        });

    }
}
