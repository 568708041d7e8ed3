/*
 * Shows one picture book's details and, on each return to the screen, checks the server for
 * whether the book has just been studied. open() passes a BookInfoItem as an intent extra.
 * initViews() reads it, records whether it was unstudied on entry, wires the clicks and fills the
 * views once through updateInfo(). onResume() refreshes the coin total every time, but refetches
 * the book only from the second resume on. When a book that was unstudied on entry comes back with
 * a positive study state, post() plays a finish overlay once and broadcasts the new info on
 * EventBus, which BookListActivity uses to update its grid.
 */
package com.alvevel.yueduying.ui.book;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.yueduying.ui.book.view.BookTagView;

import cn.cydevex.ui.widget.LottieFixView;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.manager.CookieManager2;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.MarqueeTextView;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.business.server.ServerApi;
import com.alvevel.yueduying.ui.book.model.BookInfoItem;
import com.google.gson.Gson;
import com.palfish.reading.camp.R;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.router.Router;
import com.obvalia.utils.toast.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.soldazo.BookSoldazoInfoHolder;

/**
 * 绘本详情
 */
public class BookDetailActivity extends BaseLandActivity {
    private static final String ARG_INFO = "ARG_INFO";
    private MarqueeTextView tvTitle;
    private TextView tvLevel;
    private TextView tvDes;
    private RoundLottieView imgBook;
    private TextView tvBookType;
    private TextView tvVoiceType;
    private LinearLayout llroot;
    private ConstraintLayout clExplain;
    private ConstraintLayout clOrigin;
    /**
     * Makes the first onResume skip the detail request, since the intent data was just rendered;
     * later resumes refetch.
     */
    private boolean isFirst = true;
    private BookInfoItem bookInfoItem;
    private ConstraintLayout vStarBg;
    private TextView tvStarCount;
    private BaseBackTitle2View backTitle;
    private LottieFixView animFinish;
    private ImageView ivFinishClose;
    private ConstraintLayout clFinish;

    /**
     * True when the book had study_state <= 0 on entry; cleared once the finish animation plays,
     * so it plays at most once per activity instance.
     */
    private boolean needFinishAnim;

    /**
     * Sends a request with no body and, on success, writes ent.total_coins into the star counter;
     * a failed request leaves the old text, and a missing field shows "0".
     */
    private void getCoinCount() {
        ServerApi.post(this, "/base/soldazo/user/coins/summary", null, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                HttpEngine.Result result = httpTask.m_result;
                if (result._succ) {
                    JSONObject ent = result._data.optJSONObject("ent");
                    long count = ent.optLong("total_coins");
                    tvStarCount.setText(count + "");
                }
            }
        });
    }

    /**
     * BookInfoItem goes in as a Serializable extra and initViews() reads it back with
     * getSerializableExtra, so it must stay Serializable.
     */
    public static void open(Activity activity, BookInfoItem bookInfoItem) {
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra(ARG_INFO, bookInfoItem);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        // Both layouts are read by the same getViews(), so each must define every id looked up
        // there.
        return isPad() ? R.layout.activity_book_details_pad : R.layout.activity_book_details;
    }

    @Override
    protected void getViews() {
        super.getViews();
        imgBook = findViewById(R.id.imgBook);
        tvTitle = findViewById(R.id.tvTitle);
        tvBookType = findViewById(R.id.tvBookType);
        tvVoiceType = findViewById(R.id.tvVoiceType);
        llroot = findViewById(R.id.llroot);
        tvLevel = findViewById(R.id.tvLevel);
        clExplain = findViewById(R.id.clExplain);
        clOrigin = findViewById(R.id.clOrigin);
        tvDes = findViewById(R.id.tvDes);
        vStarBg = findViewById(R.id.v_star_bg);
        tvStarCount = findViewById(R.id.tv_star_count);
        backTitle = findViewById(R.id.backTitle);
        animFinish =findViewById(R.id.animFinish);
        ivFinishClose =findViewById(R.id.ivFinishClose);
        clFinish =findViewById(R.id.clFinish);
    }

    @Override
    protected boolean initData() {
        return super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        bookInfoItem = (BookInfoItem) getIntent().getSerializableExtra(ARG_INFO);
        // Assumes the extra and its soldazo info are present; a null here ends in a crash before
        // any view is set up.
        needFinishAnim =bookInfoItem.getSoldazo_info().getStudy_state()<=0;
        // One listener serves all four views and tells them apart by identity, so any new
        // clickable view must be compared here and registered below.
        ViewClickListener viewClickListener = new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                if (v == clExplain) {
                    CookieManager2.INSTANCE.openBookExplain(mCurActivity, bookInfoItem.getBookid(), "default");
                } else if (v == clOrigin) {
                    CookieManager2.INSTANCE.openBookListen(mCurActivity, bookInfoItem.getBookid(), "default");
                } else if (v == vStarBg) {
                    Router.instance().openUrl(mCurActivity, "/web?url=https%3A%2F%2Fwww.shop.example%2Frdc-app%2Fshopping%2Fhome%2F%3Fhidentry%26theme%3Dyellow%26palfish_orientation%3Dp");
                }else if(v==ivFinishClose){
                    // Pausing before hiding stops the animation running while the overlay is gone.
                    animFinish.pauseAnimation();
                    clFinish.setVisibility(View.GONE);
                }
            }
        };
        clExplain.setOnClickListener(viewClickListener);
        clOrigin.setOnClickListener(viewClickListener);
        vStarBg.setOnClickListener(viewClickListener);
        ivFinishClose.setOnClickListener(viewClickListener);
        // An empty listener still makes the overlay clickable, so it consumes taps that would
        // otherwise reach the views beneath it.
        clFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Runs after bookInfoItem is read; it is the only call that fills the views, so they keep
        // showing the intent data.
        updateInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Refetches the book by id. The result replaces bookInfoItem, so later clicks use the fresh
     * data, but the views are not redrawn from it.
     */
    private void post() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("book_id", bookInfoItem.getBookid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerApi.post(this, "/base/soldazo/picturebook/book/detail", jsonObject, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                try {
                    HttpEngine.Result result = httpTask.m_result;
                    if (result._succ) {
                        JSONObject ent = result._data.optJSONObject("ent");
                        Gson gson = new Gson();
                        bookInfoItem = gson.fromJson(ent.toString(), BookInfoItem.class);
                        // Example: entered with study_state 0, so the flag is true; after
                        // studying, the response has 1, so the overlay plays, the flag clears and
                        // the event is posted; later resumes with 1 do nothing.
                        if(needFinishAnim&&bookInfoItem.getSoldazo_info()!=null&&bookInfoItem.getSoldazo_info().getStudy_state()>0) {
                            clFinish.setVisibility(View.VISIBLE);
                            animFinish.playAnimation();
                            needFinishAnim=false;
                            EventBus.getDefault().post(new BookSoldazoInfoHolder(bookInfoItem.getBookid(),bookInfoItem.getSoldazo_info()));
                        }
                    } else {
                        // Any exception inside the callback, such as a parse failure, is caught
                        // below and leaves the screen unchanged.
                        ToastUtil.showLENGTH_SHORT(result.errMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        getCoinCount();
        // The coin request above runs on every resume, including the first; only the detail
        // request is skipped here.
        if (isFirst) {
            isFirst = false;
            return;
        }
        post();
    }

    private void updateInfo() {
        tvTitle.setTextExt(bookInfoItem.getTitle());
        tvDes.setText("绘本简介：" + bookInfoItem.getIntroduction());
        tvLevel.setText(bookInfoItem.getDifficultyname());
        GlideImageHelper.loadImg(imgBook.getContext(), bookInfoItem.getCover().getTiny(), imgBook);
        tvBookType.setText("英文绘本");
        // A voicetype of 1 shows American pronunciation; any other value shows British.
        tvVoiceType.setText(bookInfoItem.getVoicetype() == 1 ? "美音" : "英音");
        // Code 1 reveals the explanation entry and code 2 the original-listen entry; other codes
        // are ignored. Nothing is hidden here, so the layout's default visibility applies to
        // entries that are absent.
        List<Integer> learnlink = bookInfoItem.getLearnlink();
        int len = learnlink != null ? learnlink.size() : 0;
        for (int i = 0; i < len; i++) {
            int type = learnlink.get(i);
            if (type == 1) {
                clExplain.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                clOrigin.setVisibility(View.VISIBLE);
            }
        }
        List<String> tags = bookInfoItem.getTags();
        int len2 = tags != null ? tags.size() : 0;
        // Tags are appended to llroot with their index; this runs once from initViews(), so each
        // tag appears once.
        for (int i = 0; i < len2; i++) {
            BookTagView bookTagView = new BookTagView(llroot.getContext());
            bookTagView.setText(tags.get(i), i);
            llroot.addView(bookTagView);
        }
    }
}
