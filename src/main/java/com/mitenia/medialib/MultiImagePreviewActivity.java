/*
 * Shows a list of image URLs from the launching intent as a horizontal gallery that snaps one page
 * at a time and opens at a requested position. onCreate reads the list and index extras, repairs
 * bad values, then wires the RecyclerView, snap helper and ImagePreviewAdapter; the back button
 * finishes the activity, and onDestroy releases the adapter.
 */
package com.mitenia.medialib;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import cn.cydevex.util.StatusBarUtil;
import com.mitenia.medialib.adapter.ImagePreviewAdapter;

import java.util.ArrayList;

public class MultiImagePreviewActivity extends FragmentActivity {
    public static final String KEY_URL_LIST="url_list";
    public static final String KEY_START_INDEX="start_index";

    private RecyclerView recyclerView;
    private ImageView buttonBack;
    private ImagePreviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.hideStatusBar(getWindow());
        setContentView(R.layout.activity_media_multi_image_preview);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        buttonBack=(ImageView)findViewById(R.id.button_back);
        ArrayList<String> list=getIntent().getStringArrayListExtra(KEY_URL_LIST);
        // A missing extra becomes an empty list, so the adapter and the size check below never see
        // null.
        if(list==null){
            list=new ArrayList<>();
        }
        int startIndex=getIntent().getIntExtra(KEY_START_INDEX,0);
        if(startIndex<0){
            startIndex=0;
        }
        // An index past the end falls back to the first item rather than the last; for example, 5
        // with three URLs gives 0, and any index gives 0 for an empty list.
        if(startIndex>=list.size()){
            startIndex=0;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // Makes each fling settle on a single full-width item, giving page-by-page swiping.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(recyclerView);
        adapter=new ImagePreviewAdapter(this,list);
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter so the position exists in the adapter.
        recyclerView.scrollToPosition(startIndex);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate ended before the adapter was created.
        if(adapter!=null){
            adapter.release();
        }
    }
}
