/*
 * Bottom sheet that lets the user choose a poster picture. show makes the sheet visible, stores
 * the listener and fills a horizontal list whose first entry is an add item, followed by one
 * picture item per path. Tapping a picture, or picking a new one through the media selector that
 * the add item opens, updates the selected flags, refreshes the list and reports the chosen path
 * to the listener. The close icon only hides the sheet, and the list contents stay until the next
 * show.
 */
package com.alvevel.yueduying.ui.poster.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cydevex.util.ActivityUtils;
import cn.cydevex.util.DeviceUtils;

import com.mitenia.medialib.bean.MediaInfo;
import com.mitenia.medialib.utils.MediaSelector;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.ui.poster.adapter.PosterAddItem;
import com.alvevel.yueduying.ui.poster.adapter.PosterPicItem;
import com.palfish.reading.camp.R;

import java.util.ArrayList;
import java.util.List;

public class PosterBottomPicSelView extends RelativeLayout {

    private RecyclerView recyclerView;

    /**
     * Holds the add item at position 0 and PosterPicItem entries from position 1 on; both click
     * handlers rely on this order when they cast items.
     */
    private BaseRecyclerAdapter recyclerAdapter;
    private ConstraintLayout picSelRoot;
    private ImageView ivSelClose;

    public PosterBottomPicSelView(Context context) {
        super(context);
        initLayout();
    }

    public PosterBottomPicSelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PosterBottomPicSelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        // Tablet-sized devices get a separate layout, and both layouts must contain the
        // recyclerView, ivSelClose and picSelRoot ids.
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.poster_bootom_img_sel_view_pad
                : R.layout.poster_bootom_img_sel_view, this);
        recyclerView = findViewById(R.id.recyclerView);
        ivSelClose = findViewById(R.id.ivSelClose);
        picSelRoot = findViewById(R.id.picSelRoot);
        // Attaching a click listener makes the root clickable, so taps on the sheet's background
        // are consumed here instead of reaching the views behind it.
        picSelRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivSelClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        recyclerAdapter = new BaseRecyclerAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);
    }

    public void show(List<String> pathList, String selPath, PicSelListener listener){
        setVisibility(VISIBLE);
        this.listener = listener;
        // The list is built on a later turn of the UI thread's message queue, so pathList must
        // still be non-null when that runs. Example: paths a and b with selPath b give add, a
        // (unselected), b (selected); a selPath that matches no path selects nothing.
        post(new Runnable() {
            @Override
            public void run() {
                List<RecyclerDataAdapter> itemList = new ArrayList<>();
                itemList.add(new PosterAddItem(mediaSelClick));
                int size = pathList.size();
                for (int i = 0; i < size; i++) {
                    String path = pathList.get(i);
                    boolean isSel = TextUtils.equals(path, selPath);
                    PosterPicItem posterPicItem = new PosterPicItem(path, isSel, picSelClick);
                    itemList.add(posterPicItem);
                }
                recyclerAdapter.setDataList(itemList, true);
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when show
     * builds the list.
     */
    private View.OnClickListener mediaSelClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            MediaSelector mediaUtils = MediaSelector.get(ActivityUtils.getActivityFromContext(getContext()));
            mediaUtils.showCamera(true)
                    .setSelectMode(0)
                    .setMediaType(1)
                    .setListener(new MediaSelector.MediaSelectorListener() {
                        @Override
                        public void onMediaResult(List<MediaInfo> mediaInfoList) {
                            if (mediaInfoList != null && !mediaInfoList.isEmpty()) {
                                // Only the first picked result is used. The listener is told even
                                // when the path is not in the list; in that case every picture
                                // ends up unselected and no item is added for it.
                                String path = mediaInfoList.get(0).pathUrl;
                                if (listener != null) {
                                    listener.onPicSel(path);
                                }
                                int itemCount = recyclerAdapter.getItemCount();
                                // Starts at 1 to skip the add item at position 0.
                                for (int i = 1; i < itemCount; i++) {
                                    PosterPicItem item = (PosterPicItem) recyclerAdapter.getItem(i);

                                    item.setIsSelected(TextUtils.equals(path, item.getPath()));
                                }
                                recyclerAdapter.notifyDataSetChanged();
                            }

                        }
                    })
                    .jump();
        }
    };

    private View.OnClickListener picSelClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tapped view's tag must hold its PosterPicItem. Every picture is cleared and then
            // this one is marked, so exactly one ends up selected.
            PosterPicItem item = (PosterPicItem) view.getTag();
            int itemCount = recyclerAdapter.getItemCount();
            for (int i = 1; i < itemCount; i++) {
                PosterPicItem listItem = (PosterPicItem) recyclerAdapter.getItem(i);
                listItem.setIsSelected(false);
            }
            item.setIsSelected(true);
            recyclerAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onPicSel(item.getPath());
            }
        }
    };

    /**
     * Set by show and read by both click handlers; while it is null, selections are applied
     * without any callback.
     */
    private PicSelListener listener;

    public interface PicSelListener{
        void onPicSel(String path);
    }
}
