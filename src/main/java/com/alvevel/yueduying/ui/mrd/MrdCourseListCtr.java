/*
 * Controls a fading course-list panel: tapping ivCourseFloat fades listRoot in, and tapping
 * listRoot fades it out. The RecyclerView inside shows one MrdCourseListItemAdapter row per
 * course. setData rebuilds those rows from an MrdCourse. curCoursId is set from outside and picks
 * the row the list scrolls to when the panel is shown. All showing and hiding goes through
 * viewAnim, which ignores requests while an earlier fade is still running.
 */
package com.alvevel.yueduying.ui.mrd;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.service.model.MrdCourse;
import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.mrd.adapter.MrdCourseListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class MrdCourseListCtr {

    private AppCompatActivity activity;
    private View rootView;
    private ConstraintLayout listRoot;
    private ConstraintLayout listBg;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter recyclerAdapter;
    private ImageView ivCourseFloat;
    /**
     * True from the start of a fade until onAnimationEnd; while it is set, further show or hide
     * taps are dropped.
     */
    private boolean isAnimRunning;
    /**
     * Compared with each row's getCourseId to find the row to scroll to on show; it stays 0 until
     * setCurCoursId is called.
     */
    private int curCoursId;
    private boolean isLiked;
    public int getCurCoursId() {
        return curCoursId;
    }

    public void setCurCoursId(int curCoursId) {
        this.curCoursId = curCoursId;
    }

    public MrdCourseListCtr(AppCompatActivity activity, View root) {
        this.activity = activity;
        this.rootView = root;
        // Read once at construction, so later changes to this preference are not seen by this
        // instance.
        isLiked = PreferencesUtils.getBoolean("mrd_is_liked_new");
        initView(root);
    }

    public void notifyDataSetChanged() {
        recyclerAdapter.notifyDataSetChanged();
    }

    private void initView(View root) {

        listRoot = root.findViewById(R.id.listRoot);
        listBg = root.findViewById(R.id.listBg);
        recyclerView = root.findViewById(R.id.recyclerView);
        ivCourseFloat = root.findViewById(R.id.ivCourseFloat);

        // A no-op listener still makes listBg clickable, so it consumes its own taps.
        listBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        listRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewAnim(listRoot, false);
            }
        });
        ivCourseFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewAnim(listRoot, true);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
        recyclerAdapter = new BaseRecyclerAdapter();
        recyclerView.setAdapter(recyclerAdapter);

    }

    /**
     * A null course list gives zero rows rather than an error, and each row is handed this
     * controller.
     */
    public void setData(MrdCourse mrdCourse) {

        List<MainBookList.Course> courses = mrdCourse.getCourses();
        int size = courses != null ? courses.size() : 0;
        List<MrdCourseListItemAdapter> adapters = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            adapters.add(new MrdCourseListItemAdapter(courses.get(i),this));
        }

        // The whole adapter list is replaced by the new rows.
        recyclerAdapter.setDataList(adapters,true);

    }

    /**
     * Linear scan that returns the first row whose course id equals curCoursId, or -1 if none
     * does. The cast relies on setData filling the adapter only with MrdCourseListItemAdapter
     * items.
     */
    private int findSelIndex() {

        int totalCount = recyclerAdapter.getItemCount();
        for (int i = 0; i < totalCount; i++) {
            if (((MrdCourseListItemAdapter)recyclerAdapter.getItem(i)).getCourseId() == curCoursId) {
                return i;
            }
        }
        return -1;
    }

    private void viewAnim(View view, boolean isShow) {

        if (isAnimRunning) return;

        // Alpha runs 0 to 1 when showing and 1 to 0 when hiding, over 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", isShow ? 0 : 1, isShow ? 1 : 0);
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (isShow) {
                    // The view becomes VISIBLE at the start of the fade so the fade-in can be
                    // seen. Hiding sets GONE only at the end, so the fade-out still plays.
                    view.setVisibility(View.VISIBLE);

                    int selPosition = findSelIndex();
                    // The test > 0 skips both -1 (no match) and row 0, so no scroll is issued for
                    // either. Posting defers the scroll to a later turn of the UI message loop,
                    // after the visibility change.
                    if (selPosition > 0) {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {

                                recyclerView.smoothScrollToPosition(selPosition);
                            }
                        });
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                if (!isShow) {
                    view.setVisibility(View.GONE);
                }

                isAnimRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.start();
        // onAnimationEnd runs later, so the flag stays set for the length of the fade.
        isAnimRunning = true;
    }

}
