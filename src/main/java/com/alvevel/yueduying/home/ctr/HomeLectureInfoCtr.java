/*
 * Drives the home-page learning entry card. The constructor finds the card views and, on tablets,
 * changes the cover and description aspect ratios. postInfo fetches the main-page book list, and
 * updateInfo puts the card into one of three states: a grading-test prompt, a trial course, or the
 * lecture being studied. Each state sets its own text and click listener on tvStart, and the cover
 * image forwards its taps to tvStart.
 */
package com.alvevel.yueduying.home.ctr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.base.service.CampServer;

import cn.cydevex.ui.widget.XCProgressHUD;

import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.AspectRatioUtils;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.utils.Constants;
import com.alvevel.base.utils.UploadUtils;
import com.alvevel.base.utils.UserEvent;
import com.alvevel.base.widget.MarqueeTextView;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.business.server.ServerApi;
import com.alvevel.yueduying.ui.ExpCourseActivity;
import com.alvevel.yueduying.ui.gradingtest.GradingTestV2Activity;
import com.alvevel.yueduying.ui.pet.PETHomeActivity;
import com.alvevel.yueduying.ui.KETHomePageActivity;
import com.alvevel.yueduying.ui.LearningCourseActivity;
import com.alvevel.yueduying.utils.LectureNavigator;
import com.palfish.reading.camp.R;
import com.obvalia.data.ContextUtils;
import com.obvalia.data.EventReporter;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.DeviceUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeLectureInfoCtr {
    private Activity activity;
    public TextView tvStart;
    private TextView tvBookName;
    private RoundLottieView imgBookBg;
    private MarqueeTextView tvCourseName;
    private ConstraintLayout desBg;
    /**
     * Line threshold used by initBookDes: text at or above it is centered vertically with no
     * padding; the constructor sets 7 on phones and 8 on devices over 7.5 inches.
     */
    private int lineCount = 7;

    public HomeLectureInfoCtr(Activity activity) {
        this.activity = activity;
        boolean isPadDevice;

        desBg = activity.findViewById(R.id.desBg);
        tvCourseName = activity.findViewById(R.id.tvCourseName);
        tvBookName = activity.findViewById(R.id.tvDes);
        tvStart = activity.findViewById(R.id.tvStart);
        imgBookBg = activity.findViewById(R.id.imgBookBg);

        // Tapping the cover triggers whichever listener updateInfo last set on tvStart, so both
        // open the same screen.
        imgBookBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvStart.performClick();
            }
        });

        isPadDevice = DeviceUtils.isOver7d5InchDevice(activity);
        lineCount = isPadDevice ? 8 : 7;
        // Only tablets change the ratios; phones keep whatever ratios the layout already has.
        if (isPadDevice) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) imgBookBg.getLayoutParams();
            lp.dimensionRatio = getRoundLottieViewPadRadio();
            imgBookBg.setLayoutParams(lp);

            ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) desBg.getLayoutParams();
            lp2.dimensionRatio = getDesBgPadRadio();
            desBg.setLayoutParams(lp2);
        }
    }

    /**
     * Height is fixed at 265 and the width follows the screen aspect type, e.g. a 16:9 tablet gets
     * 245:265; RATIO_3_2 and any unlisted type fall through to 200:265.
     */
    private String getDesBgPadRadio() {
        switch (AspectRatioUtils.INSTANCE.getAspectRatioType(activity)) {
            case RATIO_4_3:
                return "185:265";
            case RATIO_OTHER:
                return "170:265";
            case RATIO_16_10:
                return "225:265";
            case RATIO_16_9:
                return "245:265";
            case RATIO_3_2:
            default:
                return "200:265";
        }
    }

    /**
     * Same mapping as getDesBgPadRadio with a slightly narrower width for each type; a type
     * matched by no case reaches the return after the switch, also 190:265.
     */
    private String getRoundLottieViewPadRadio() {
        switch (AspectRatioUtils.INSTANCE.getAspectRatioType(activity)) {
            case RATIO_4_3:
                return "175:265";
            case RATIO_OTHER:
                return "160:265";
            case RATIO_16_10:
                return "210:265";
            case RATIO_16_9:
                return "223:265";
            case RATIO_3_2:
                return "190:265";
        }
        return "190:265";
    }

    /**
     * The line count is only known after layout, so the check is posted to run once the text is
     * measured. Shorter text starts at the top with 18dp of top padding, converted to pixels for
     * the view's context.
     */
    private void initBookDes(String des) {
        tvBookName.setText(des);
        tvBookName.post(new Runnable() {
            @Override
            public void run() {
                if (tvBookName.getLineCount() >= lineCount) {
                    tvBookName.setGravity(Gravity.CENTER_VERTICAL);
                    tvBookName.setPadding(0, 0, 0, 0);
                } else {
                    tvBookName.setGravity(Gravity.START);
                    tvBookName.setPadding(0, DeviceUtils.dpToPx(18, tvBookName.getContext()), 0, 0);
                }
            }
        });
    }

    /**
     * Records the start-learning tap twice: as a buried-log event with a fixed element identifier
     * and as an uploaded user event.
     */
    private void reportClick() {
        EventReporter.reportBuriedLog(activity,
                false,
                2,
                ContextUtils.getJsonString("Page_name", "", "webviewurl", "", "UID", 0, "third_party_analytics_name", "App首页_首页学习入口"),
                "25.2_A3550474_page.2_Default_area.2_A3640030_ele");
        UploadUtils.INSTANCE.uploadUserEvent(UserEvent.CLICK_START_LEARNING);
    }

    private void updateBookDes(long bookId, String name) {
        // A non-positive bookId leaves nothing to query, so the lecture name is shown directly.
        if (bookId <= 0) {
            initBookDes(name);
            return;
        }
        JSONObject object = new JSONObject();
        // put throws only for a null key or a non-finite number, which these int and long values
        // cannot be, so the catch just logs.
        try {
            object.put("linktype", 3);
            object.put("bookid", bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ServerApi.post(activity, "/ugc/picturebook/boutique/page/list", object, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                // On success the description is each page's recordtext followed by a space, e.g.
                // pages "A cat." and "It runs." give "A cat. It runs. ". A missing pageinfos array
                // gives zero pages and an empty description. On failure the lecture name is used
                // instead.
                if (task.m_result._succ) {
                    StringBuilder recordText = new StringBuilder();
                    JSONArray pageInfos = task.m_result._data.optJSONObject("ent").optJSONArray("pageinfos");
                    int pageCount = null == pageInfos ? 0 : pageInfos.length();
                    for (int i = 0; i < pageCount; ++i) {
                        recordText.append(pageInfos.optJSONObject(i).optString("recordtext"));
                        recordText.append(" ");
                    }
                    initBookDes(recordText.toString());
                } else {
                    initBookDes(name);
                }
            }
        });
    }

    /**
     * The branches are checked in priority order and each earlier branch returns, so only one
     * state's text and listener end up on the card.
     */
    private void updateInfo(MainBookList mainBookList) {
        {
            MainBookList.UserInfo userInfo = mainBookList.getUserInfo();
            // A null userInfo skips this branch; only a known level of zero or below shows the
            // grading prompt.
            if (null != userInfo && userInfo.getUserLevel() <= 0) {
                imgBookBg.setImageResource(R.drawable.main_learn_free_course_port);
                tvStart.setText("去定级");
                tvCourseName.setTextExt("英语阅读体验营");
                initBookDes("系统定制英语学习计划");
                tvStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LectureNavigator.INSTANCE.isFastClick()) {
                            return;
                        }
                        GradingTestV2Activity.open(activity);
                        reportClick();
                    }
                });
                return;
            }
        }

        MainBookList.CoursesList coursesList = mainBookList.getCourseList();
        // With no course list, the card keeps whatever it showed before.
        if (null == coursesList) {
            return;
        }

        {
            List<MainBookList.UserCourse> list = coursesList.getUserCourses();
            // The trial card needs exactly one user course, of type 2 and with a study rate other
            // than exactly 100; a rate of 100 falls through to the lecture card.
            if (null != list && list.size() == 1) {
                MainBookList.UserCourse userCourse = list.get(0);
                float studyRate = userCourse.getStudyRate();
                final long courseID = userCourse.getCourse().getId();
                if (userCourse.getCourse().getCourseType() == 2 && studyRate != 100) {
                    imgBookBg.setImageResource(R.drawable.main_learn_free_course_port);
                    tvStart.setText("去学习");
                    tvCourseName.setTextExt("英语阅读体验营");
                    initBookDes("系统定制英语学习计划");
                    tvStart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LectureNavigator.INSTANCE.isFastClick()) {
                                return;
                            }
                            Intent it = new Intent(activity, ExpCourseActivity.class);
                            Bundle bundle = new Bundle();
                            // The course id travels inside a nested bundle under "activity_extra";
                            // the lecture branch below builds the same shape.
                            bundle.putLong("current_course_id", courseID);
                            it.putExtra("activity_extra", bundle);
                            activity.startActivity(it);
                            reportClick();
                        }
                    });
                    return;
                }
            }
        }

        MainBookList.UserLectures userLectures = coursesList.getUserStudyingLecture();
        // Captured as final so the click listener below can read it.
        final long studyingCourseId = userLectures.getLecture().getCourseID();
        final List<MainBookList.Course> courses = coursesList.getCourses();

        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LectureNavigator.INSTANCE.isFastClick()) {
                    return;
                }
                // Here reportClick runs before navigation, while the two earlier branches report
                // after opening their screen.
                reportClick();
                // KET and PET course ids are matched first and open their own home screens without
                // a course-id extra.
                if (studyingCourseId == Constants.INSTANCE.getKETCourseID()) {
                    activity.startActivity(new Intent(activity, KETHomePageActivity.class));
                    return;
                } else if (studyingCourseId == Constants.INSTANCE.getPETCourseID()) {
                    PETHomeActivity.open(activity);
                    return;
                }
                // The studied course's type picks the screen: type 2 opens ExpCourseActivity,
                // while any other type, or an id not found in courses, opens
                // LearningCourseActivity.
                boolean isExpCourse = false;
                {
                    int iSize = courses.size();
                    for (int i = 0; i < iSize; ++i) {

                        if (courses.get(i).getId() == studyingCourseId) {
                            isExpCourse = courses.get(i).getCourseType() == 2;
                            break;
                        }
                    }
                }

                Intent it = new Intent(activity, isExpCourse ? ExpCourseActivity.class : LearningCourseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("current_course_id", studyingCourseId);
                it.putExtra("activity_extra", bundle);
                activity.startActivity(it);
            }
        });


        tvStart.setText("去学习");
        // The final description may arrive later, after updateBookDes's page-list request
        // finishes.
        updateBookDes(userLectures.getLecture().getBookID(), userLectures.getLecture().getName());
        GlideImageHelper.loadBookCover(imgBookBg.getContext(), userLectures.getLecture().getFrontPicture().getUrl(), imgBookBg);

        {
            // The course name is looked up among the user's courses by the studying course id; if
            // none matches, tvCourseName keeps its previous text.
            List<MainBookList.UserCourse> list = coursesList.getUserCourses();
            int iSize = null == list ? 0 : list.size();
            for (int i = 0; i < iSize; ++i) {
                if (list.get(i).getCourse().getId() == studyingCourseId) {
                    MainBookList.Course course = list.get(i).getCourse();
                    tvCourseName.setTextExt(course.getName());
                    return;
                }
            }
        }
    }

    /**
     * With showHUD false the card refreshes without a progress indicator; each response wires
     * tvStart's listener again.
     */
    public void postInfo(boolean showHUD) {
        if (showHUD) {
            XCProgressHUD.showProgressHUB(activity);
        }
        CampServer.INSTANCE.getMainPageBookList(new HttpCallback.SimpleHttpCallback<MainBookList>() {
            @Override
            public void onFailure(Integer errorCode, String errorMsg, Throwable throwable) {
                super.onFailure(errorCode, errorMsg, throwable);
                XCProgressHUD.dismiss(activity);
            }

            @Override
            public void onResponse(MainBookList mainBookList) {
                super.onResponse(mainBookList);
                // Exceptions thrown while filling the card are caught so the HUD below is still
                // dismissed; the message is reported as an event.
                try {
                    updateInfo(mainBookList);
                } catch (Exception e) {
                    e.printStackTrace();
                    EventReporter.reportEvent("首页课程异常", e.getMessage());
                }
                XCProgressHUD.dismiss(activity);
            }
        });
    }
}
