/*
 * Shows a list of image and video resources full screen in a horizontal pager, with a position
 * counter such as 2/5. open passes the list as a serializable extra. initViews reads it back,
 * builds one page item for each resource whose type is image or video, and hands the items to the
 * adapter. The counter is hidden when fewer than two resources are passed and otherwise updates on
 * each page selection. onDestroy walks the adapter's items and releases the player of every video
 * item.
 */
package com.alvevel.yueduying.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.ui.publish.adapter.PublishImageResourceItem;
import com.alvevel.yueduying.ui.publish.adapter.PublishVideoResourceItem;
import com.palfish.reading.camp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源查看
 */
public class PublishResourceDetailActivity extends BaseLandActivity {
    /**
     * Extra key under which open stores the resource list and initViews reads it.
     */
    private static final String ARG_RES = "ARG_RES";

    private BaseBackTitle2View backTitle;
    private androidx.viewpager2.widget.ViewPager2 viewPager;
    private BaseRecyclerAdapter recyclerAdapter;
    private TextView tvNum;

    private ArrayList<ReadingShowList.Resource> list;


    /**
     * The list is typed as ArrayList so it can be put into the intent as a Serializable extra.
     */
    public static void open(Activity activity, ArrayList<ReadingShowList.Resource> list) {
        Intent intent = new Intent(activity, PublishResourceDetailActivity.class);
        intent.putExtra(ARG_RES, list);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_resource_detail;
    }

    @Override
    protected void getViews() {
        super.getViews();

        viewPager = findViewById(R.id.viewPager);
        backTitle = findViewById(R.id.backTitle);
        tvNum = findViewById(R.id.tvNum);

        backTitle.hideTitle();
    }

    @Override
    protected void initViews() {
        super.initViews();

        list = (ArrayList<ReadingShowList.Resource>) getIntent().getSerializableExtra(ARG_RES);

        recyclerAdapter = new BaseRecyclerAdapter(true);
        viewPager.setAdapter(recyclerAdapter);
        // Keeps up to five pages on each side of the current one, so nearby pages stay built while
        // swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.registerOnPageChangeCallback(new androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Updated only when the counter is visible, which means at least two resources
                // were passed. The position counts from 1 and the total is the size of the passed
                // list, so position 0 of 3 shows 1/3.
                if (tvNum.getVisibility() == View.VISIBLE) {
                    tvNum.setText(position + 1 + "/" + list.size());
                }
            }
        });

        List<RecyclerDataAdapter> baseRecyclerItemList = new ArrayList<>();
        int count = list.size();
        // With 0 or 1 resources the counter is hidden; otherwise it starts at 1/count before any
        // page-selection callback.
        if (count < 2) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setText("1/" + count);
        }
        for (int i = 0; i < count; i++) {
            ReadingShowList.Resource resource = list.get(i);
            // A resource whose type is neither image nor video gets no page; TextUtils.equals also
            // handles a null type.
            if (TextUtils.equals(resource.getType(), "image")) {
                baseRecyclerItemList.add(new PublishImageResourceItem(resource));
            } else if (TextUtils.equals(resource.getType(), "video")) {
                baseRecyclerItemList.add(new PublishVideoResourceItem(resource));
            }
        }

        recyclerAdapter.setDataList(baseRecyclerItemList, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each video item's player is released when the screen is destroyed, and any exception
        // while walking the adapter is printed and swallowed.
        try {
            int count = recyclerAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                RecyclerDataAdapter item = recyclerAdapter.getItem(i);
                if (item instanceof PublishVideoResourceItem) {
                    ((PublishVideoResourceItem) item).releaseVideo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
