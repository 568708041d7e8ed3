/*
 * Runs the home screen: it picks a phone or tablet layout, binds the entry icons and floating
 * views, and routes taps to other screens, router paths or web pages while logging analytics
 * events. Setup is split across base-class hooks: initData creates the view model and joins
 * EventBus, initViews builds the ad and lecture controllers, handles the launch intent and
 * requests ad slots, and registerListeners wires clicks and popup layers, so it relies on both
 * earlier hooks having run. Each onResume refetches user statistics and page config, and the two
 * LiveData observers then refresh the header, the streak fire and the rank entry and ask the layer
 * manager to show popups.
 */
package com.alvevel.yueduying.ui.home;

import push.PushDispatcher;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.cydevex.ad.AdDataManager;
import cn.cydevex.ad.model.AdItem;

import com.alvevel.base.app.AppServices;
import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.manager.WebManager;
import com.alvevel.base.service.model.GetUserStatisticsResponse;
import app.activity.MainPageConfig;
import com.alvevel.base.service.model.NotifyModel;
import com.alvevel.base.utils.Constants;
import com.alvevel.base.utils.BuriedPointReporter;
import com.alvevel.base.utils.UploadUtils;
import com.alvevel.base.utils.UserEvent;
import com.alvevel.base.utils.UpLoadDeviceInfoManager;
import com.alvevel.base.viewhelper.ClickAnimHelper;
import com.alvevel.business.server.ServerApi;
import com.alvevel.yueduying.my.UserInfoActivity;
import com.alvevel.yueduying.ui.MyCourseActivity;
import com.alvevel.yueduying.ui.SplashActivity;
import com.alvevel.yueduying.home.ctr.AppUpdatePopup;
import com.alvevel.yueduying.ui.home.ctr.HomeBigAdCtr;
import com.alvevel.yueduying.home.ctr.HomeLectureInfoCtr;
import com.alvevel.yueduying.ui.home.ctr.HomeTopAdCtr;
import com.alvevel.yueduying.ui.home.ctr.HomeUserInfoCtr;
import com.alvevel.yueduying.home.manager.HomePopupPriority;
import com.alvevel.yueduying.ui.home.view.HomeBigFloatCtr;
import com.alvevel.yueduying.ui.home.view.HomeNoWeChatView;
import com.alvevel.yueduying.ui.home.view.HomeShowMedalView;
import com.alvevel.yueduying.ui.home.view.HomeSmallFloatCtr;
import com.alvevel.yueduying.ui.home.view.WinningGuideShadowView;
import com.alvevel.yueduying.ui.home.view.WinningReviveView;
import com.alvevel.yueduying.ui.home.viewmodel.HomeViewModel;
import com.alvevel.yueduying.ui.mrd.view.MrdActivity;
import com.alvevel.yueduying.utils.NotifyUtils;
import com.alvevel.yueduying.winning.WinningStreakActivity;
import com.google.gson.Gson;
import com.alvevel.yueduying.R;
import com.obvalia.account.AccountEventType;
import com.obvalia.account.AccountManager;
import com.obvalia.data.EventReporter;
import com.obvalia.data.Util;
import com.obvalia.network.NetlibEventType;
import com.obvalia.router.Router;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.EventMessage;

import com.alvevel.yueduying.helper.MainActivityIntentParser;
import com.alvevel.yueduying.helper.SchemaHelper;
import kotlin.Unit;
import events.AccountUpdateEvent;
import events.QrCodeEvent;
import callback.VoidCallback;
import ads.AdItemList;
import ads.AdRequest;
import com.alvevel.yueduying.winning.WinningTracker;
import app.popup.LayerManager;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeActivity extends BaseLandActivity implements View.OnClickListener, PushDispatcher.PushMessageListener {


    /**
     * Filled from the big-image ad slot in the initAd callback.
     */
    private HomeBigAdCtr homeBigAdCtr;

    /**
     * True only until the end of the first onResume, so lectureInfoCtr can tell the initial resume
     * from later returns to this screen.
     */
    private boolean isFirstIn = true;

    private ImageView imgMrd;

    private ImageView imgCourse;

    private ImageView imgRecord;

    private ImageView imgMy;

    /**
     * Filled from the top ad slot in the initAd callback.
     */
    private HomeTopAdCtr topAdCtr;

    /**
     * Refreshed on each resume; its tvStart button is also clicked on behalf of the revive view.
     */
    private HomeLectureInfoCtr lectureInfoCtr;

    private HomeUserInfoCtr homeUserInfoCtr;

    /**
     * Created in registerListeners with the layer manager, then released and cleared in onDestroy.
     */
    private AppUpdatePopup appUpdateCrt;

    private ImageView imgRank;
    private WinningReviveView winningReviveView;

    /**
     * Activity-scoped source of the statistics and page-config LiveData and of the fire image
     * resource.
     */
    private HomeViewModel homeViewModel;

    /**
     * Coordinates the five popup layers by priority; the same instance is also handed to each
     * floating view.
     */
    private LayerManager popupManager;

    /**
     * Backs the WINNING_GUIDE layer; the config observer reads the layer manager back from this
     * view.
     */
    private WinningGuideShadowView gameShadowView;

    private ImageView gameFire;

    private TextView tvFireCount;

    private HomeBigFloatCtr homeBigFloatCtr;

    private HomeShowMedalView homeShowMedalView;
    private HomeSmallFloatCtr homeSmallFloatCtr;
    /**
     * Shows the QR image whose URL arrives through QrCodeEvent.
     */
    private HomeNoWeChatView noWeChatRoot;

    /**
     * Starts the home screen from any activity with a plain intent that carries no extras or
     * flags.
     */
    public static void open(Activity activity){
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        // Both layouts must hold every id looked up in getViews, since a missing view makes
        // findViewById return null and the listener wiring would then throw.
        if (isPad()){
            return R.layout.activity_home_pad;
        }
        return R.layout.activity_home;
    }

    @Override
    protected void getViews() {
        super.getViews();
        imgMrd = findViewById(R.id.imgMrd);
        imgCourse = findViewById(R.id.imgCourse);
        imgRecord = findViewById(R.id.imgRecord);
        imgMy = findViewById(R.id.imgMy);
        noWeChatRoot = findViewById(R.id.noWeChatRoot);
        imgRank = findViewById(R.id.imgRank);
        winningReviveView = findViewById(R.id.winningReviveView);
        // The big and small floats are views declared in the layout, unlike the ad and lecture
        // controllers built with new in initViews.
        homeBigFloatCtr = findViewById(R.id.adFloatView);
        homeShowMedalView = findViewById(R.id.showMedalView);
        homeSmallFloatCtr = findViewById(R.id.homeSmallFloatCtr);
        gameFire = findViewById(R.id.imgFire);
        tvFireCount = findViewById(R.id.tvFireCount);
        gameShadowView = findViewById(R.id.gameShadowView);
    }

    @Override
    protected boolean initData() {
        // ViewModelProvider scoped to this activity returns the same HomeViewModel across
        // configuration changes.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // The open-app event is sent once per creation of this activity, not on every resume.
        UploadUtils.INSTANCE.uploadUserEvent(UserEvent.OPEN_APP);
        BuriedPointReporter.INSTANCE.showMainPageActivity();
        // Pairs with the unregister in onDestroy; the three @Subscribe methods receive events only
        // while registered.
        EventBus.getDefault().register(this);
        return super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        topAdCtr = new HomeTopAdCtr(this);
        lectureInfoCtr = new HomeLectureInfoCtr(this);
        homeUserInfoCtr = new HomeUserInfoCtr(this);
        homeBigAdCtr = new HomeBigAdCtr(this);
        // Only pushes on the "/camp/feedback" path reach onMessage; onDestroy removes the handler
        // by the same path.
        PushDispatcher.registerMessageHandler("/camp/feedback", this);
        // The launch intent goes to the intent parser and then to the schema router before any ads
        // are requested.
        MainActivityIntentParser.handleIntent(this, getIntent());
        SchemaHelper.handleRoute(this, getIntent());
        initAd();
        Constants.INSTANCE.setCOURSE_DRAG_SEEK(false);
    }

    @Override
    protected boolean isHomePage() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Navigation runs inside the Runnable handed to the click-animation helper, so every
        // branch below is dispatched through that helper.
        ClickAnimHelper.getInstance().clickAnim(view, new Runnable() {

            @Override
            public void run() {
                // Entry icons are matched by identity with the fields, while head and name are
                // matched by id because those views reach this listener through
                // homeUserInfoCtr.setHeadIconClick.
                if (view == imgMrd){
                    Intent intent = new Intent(HomeActivity.this, MrdActivity.class);
                    startActivity(intent);
                } else if (view == imgCourse){
                    Intent intent = new Intent(HomeActivity.this, MyCourseActivity.class);
                    startActivity(intent);
                    // Each analytics log sends an empty page name and URL, UID 0 and a readable
                    // label, with the last string naming the tapped element.
                    EventReporter.reportBuriedLog(HomeActivity.this, false, 2, Util.getJsonString("Page_name", "",
                            "webviewurl", "", "UID", 0, "third_party_analytics_name", "App首页_首页左侧金刚位 我的课程"), "25.2_A3550474_page.2_Default_area.2_A3640027_ele");
                    UploadUtils.INSTANCE.uploadUserEvent(UserEvent.CLICK_MY_COURSE);
                } else if (view == imgRecord){
                    Router.instance().openUrl(HomeActivity.this, "/square/bookshelf");
                    EventReporter.reportBuriedLog(HomeActivity.this, false, 2, Util.getJsonString("Page_name", "",
                            "webviewurl", "", "UID", 0, "third_party_analytics_name", "App首页_首页左侧金刚位 阅读记录"), "25.2_A3550474_page.2_Default_area.2_A3640028_ele");
                } else if (view == imgMy) {
                    // The return only ends run early; clickHead already does its own logging.
                    clickHead();
                    return;
                } else if (view == imgRank) {
                    Router.instance().openUrl(HomeActivity.this, "/camp/rank_main");
                } else if (view.getId() == R.id.imgHead || view.getId() == R.id.tvName) {
                    BuriedPointReporter.INSTANCE.clickUserInfoButton();
                    UserInfoActivity.Companion.startUserInfoActivity(AccountManager.instance().getUserId(), mCurActivity);
                } else if (view == gameFire || view == tvFireCount) {
                    WinningStreakActivity.Companion.startWinningStreakActivity(mCurActivity);
                    WinningTracker.INSTANCE.clickHomeWinningShow();
                }
            }
        });
    }

    /**
     * Opens the user-info web page, logs the tap, and refetches the page config so the config
     * observer re-evaluates the rank entry and the fire.
     */
    private void clickHead(){
        WebManager.INSTANCE.openWeb(this, WebManager.INSTANCE.getUSE_INFO_URL());
        EventReporter.reportBuriedLog(this, false, 2, Util.getJsonString("Page_name", "",
                "webviewurl", "", "UID", 0, "third_party_analytics_name", "App首页_首页左侧金刚位 个人中心"), "25.2_A3550474_page.2_Default_area.2_A3640029_ele");
        homeViewModel.getMainPageConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released and cleared so the update popup is not kept past this activity.
        if (null != appUpdateCrt) {
            appUpdateCrt.release();
            appUpdateCrt = null;
        }
        if (null != homeUserInfoCtr) {
            homeUserInfoCtr.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        PushDispatcher.unRegisterMessageHandler("/camp/feedback");
    }

    @Override
    public void onMessage(int type, JSONObject jsonObject) {
        if (null != jsonObject) {
            // The JSON object is reparsed through its string form into a NotifyModel, which
            // becomes a feedback notification; a null payload is ignored.
            NotifyModel notifyModel = new Gson().fromJson(jsonObject.toString(), NotifyModel.class);
            NotifyUtils.INSTANCE.createFeedBackNotify(this, notifyModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QrCodeEvent event) {
        // Null events and empty URLs are skipped, so the QR view keeps its last image.
        if (event != null && !TextUtils.isEmpty(event.getQrCodeUrl())) {
            noWeChatRoot.setImgUrl(event.getQrCodeUrl());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, unlike showMainPageActivity, which fires once per creation.
        BuriedPointReporter.INSTANCE.showMainPage();
        if (null != lectureInfoCtr){
            // Example: creating the screen resumes with true; coming back from the course page
            // resumes with false.
            lectureInfoCtr.postInfo(isFirstIn);
        }
        isFirstIn = false;

        // Results land in the two LiveData observers set up in registerListeners.
        homeViewModel.getUserStatistics();
        homeViewModel.getMainPageConfig();
        UpLoadDeviceInfoManager.getInstance(ContextUtil.getContext()).reportInfo();
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        imgMrd.setOnClickListener(this);
        imgCourse.setOnClickListener(this);
        imgRecord.setOnClickListener(this);
        imgMy.setOnClickListener(this);
        imgRank.setOnClickListener(this);
        gameFire.setOnClickListener(this);
        tvFireCount.setOnClickListener(this);
        // The manager exists only from here on; the update popup receives it and checks for an
        // update at once.
        popupManager = new LayerManager();
        appUpdateCrt = new AppUpdatePopup(this, popupManager);
        appUpdateCrt.checkUpdate();
        // Each layer takes a priority, a show action that makes its view visible, a hide action
        // that makes it gone, and a predicate from the view's canShow; the lambdas return
        // Unit.INSTANCE because they implement Kotlin function types.
        popupManager.registerLayer(HomePopupPriority.WINNING_GUIDE, () -> {
            gameShadowView.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }, () -> {
            gameShadowView.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }, () -> gameShadowView.canShow());
        popupManager.registerLayer(HomePopupPriority.WINNING_REVIVE, () -> {
            winningReviveView.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }, () -> {
            winningReviveView.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }, () -> winningReviveView.canShow());
        popupManager.registerLayer(HomePopupPriority.HOME_BIG_FLOAT, () -> {
            homeBigFloatCtr.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }, () -> {
            homeBigFloatCtr.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }, () -> homeBigFloatCtr.canShow());

        popupManager.registerLayer(HomePopupPriority.HOME_SHOW_MEDAL, () -> {
            homeShowMedalView.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }, () -> {
            homeShowMedalView.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }, () -> homeShowMedalView.canShow());

        popupManager.registerLayer(HomePopupPriority.HOME_SMALL_FLOAT, () -> {
            homeSmallFloatCtr.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }, () -> {
            homeSmallFloatCtr.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }, () -> homeSmallFloatCtr.canShow());

        // Only the guide and revive views report their dismissal here so the manager can move to
        // the next layer; all five get the manager below.
        gameShadowView.setOnDismissListener(() -> {
            popupManager.onDismiss(HomePopupPriority.WINNING_GUIDE);
            return Unit.INSTANCE;
        });
        winningReviveView.setOnDismissListener(() -> {
            popupManager.onDismiss(HomePopupPriority.WINNING_REVIVE);
            return Unit.INSTANCE;
        });

        gameShadowView.setPopupManager(popupManager);
        winningReviveView.setPopupManager(popupManager);
        homeBigFloatCtr.setPopupManager(popupManager);
        homeShowMedalView.setPopupManager(popupManager);
        homeSmallFloatCtr.setPopupManager(popupManager);

        homeViewModel.getMainPageConfigLiveData().observe(this, new Observer<MainPageConfig>() {
            @Override
            public void onChanged(MainPageConfig mainPageConfig) {
                // Returns the manager set on gameShadowView above, so on each config emission the
                // layers are synced and the winning guide is requested.
                LayerManager popupManager = gameShadowView.getPopupManager();
                if (null != popupManager) {
                    popupManager.syncDisplay();
                    popupManager.requestShow(HomePopupPriority.WINNING_GUIDE);
                }

                // The rank entry and the streak fire read static Constants rather than the
                // emitted config, so they assume the flags were refreshed before this observer
                // fires; passing a stale config object changes nothing here.
                imgRank.setVisibility(Constants.activeRankUser || Constants.reJoinUser ? View.VISIBLE : View.GONE);
                // The fire and its count show only when both win flags are true; its image depends
                // on the win flags the statistics observer stores.
                if (Constants.INSTANCE.getShowPersonalWinState() && Constants.INSTANCE.getPersonalWinState()) {
                    gameFire.setVisibility(View.VISIBLE);
                    tvFireCount.setVisibility(View.VISIBLE);
                    gameFire.setImageResource(homeViewModel.getFireImageSrc());
                    WinningTracker.INSTANCE.homeWinningShow();
                } else {
                    gameFire.setVisibility(View.GONE);
                    tvFireCount.setVisibility(View.GONE);
                }
            }
        });

        homeUserInfoCtr.setHeadIconClick(this);
        // Updates the header, stores today's win flags and redraws the fire, so the fire image
        // tracks whichever observer ran last.
        homeViewModel.getUserStatisticsLiveData().observe(this, new Observer<GetUserStatisticsResponse>() {
            @Override
            public void onChanged(GetUserStatisticsResponse response) {
                homeUserInfoCtr.updateUserData(response);
                // Example: a personalWinDayCount of 7 shows the text "7" next to the fire.
                tvFireCount.setText(String.valueOf(response.personalWinDayCount));
                homeViewModel.setWinToday(response.isWinToday);
                homeViewModel.setUseWinKeep(response.useWinKeep);
                gameFire.setImageResource(homeViewModel.getFireImageSrc());
            }
        });
        // A tap on the revive view is forwarded as a tap on the lecture start button, reusing that
        // button's handler.
        winningReviveView.setClickCallBack(new VoidCallback() {
            @Override
            public Unit invoke() {
                lectureInfoCtr.tvStart.performClick();
                return null;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountUpdateEvent accountEvent) {
        // Any account-update event triggers an account data refresh with a null argument.
        AppServices.getAccount().updateAccountData(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // On logout the task is cleared, the splash screen starts as a new task, and this activity
        // finishes.
        if (event.getEventType() == AccountEventType.kLoggedOut) {
            Intent intent = new Intent(mCurActivity, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mCurActivity.startActivity(intent);
            finish();
        }
        // An auth failure refreshes account data instead of logging out.
        if (NetlibEventType.kEventAuthFail == event.getEventType()) {
            AccountManager.instance().updateAccountData(null);
        }
    }


    //1440010：首页大图
    //1440009：首页顶部
    //1170288：首页大图
    //1170289：首页顶部
    private long getBigAd(){
        // The same id is used both to request the slot and to look up its response, so both uses
        // must go through this getter.
        if (ServerApi.isProductEnv()) {
            return 1170288;
        } else {
            return 1440010;
        }
    }

    /**
     * Like getBigAd, this must match between the request and the response lookup in initAd.
     */
    private long getTopAd(){
        if (ServerApi.isProductEnv()) {
            return 1170289;
        } else {
            return 1440009;
        }
    }

    /**
     * Requests both slots in one call with up to 100 items each; the response map is keyed by
     * position id.
     */
    private void initAd(){
        AdDataManager.getInstance().getAdDataInfoMap(new AdRequest[]{
                new AdRequest.Builder().num(100).position_id(getTopAd()).build(),
                new AdRequest.Builder().num(100).position_id(getBigAd()).build()

        }, new AdDataManager.AdDataMapCallback() {
            @Override
            public void onAdDataInfoMap(Map<Long, AdItemList> responseMap) {
                // Any exception while handing ads to the controllers is caught and printed, and a
                // slot missing from the map just leaves its controller unchanged.
                try {
                    // 解析顶部广告数据
                    AdItemList topAdInfoResponse = responseMap.get(getTopAd());
                    if (topAdInfoResponse != null) {
                        topAdCtr.addAds(topAdInfoResponse.getAdItemList());
                    }

                    // 解析大图广告数据
                    AdItemList bigAdInfoResponse = responseMap.get(getBigAd());
                    if (bigAdInfoResponse != null){
                        List<AdItem> adDataInfoList = bigAdInfoResponse.getAdItemList();
                        homeBigAdCtr.updateData(adDataInfoList);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

        });
    }

}
