/*
 * Shows ad items as a grid in adRv, filtering and ordering them before they reach BigAdAdapter,
 * and hides the grid when nothing is left.
 */
package com.alvevel.yueduying.home.ctr;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cydevex.ad.model.AdItem;

import com.alvevel.yueduying.home.HomeContentFilter;
import com.alvevel.yueduying.home.adapter.BigAdAdapter;
import com.palfish.reading.camp.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AdListController {
    private final BigAdAdapter adapter;
    private final RecyclerView adRv;

    public AdListController(Activity activity, boolean isDoubleRows) {
        adRv = activity.findViewById(R.id.adRv);
        // isDoubleRows true gives one column and false gives two; the same flag is also passed to
        // the adapter.
        int spanCount = isDoubleRows ? 1 : 2;

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(adRv.getContext(),
                spanCount, RecyclerView.VERTICAL, false);
        adRv.setLayoutManager(layoutManager);

        // Turning off clipping lets item views draw outside the recycler's bounds and padding.
        adRv.setClipChildren(false);
        adRv.setClipToPadding(false);
        adapter = new BigAdAdapter(activity, isDoubleRows);
        adRv.setAdapter(adapter);
    }

    /**
     * A null list, or one where every item is null or has a click URL rejected by
     * HomeContentFilter, leaves the grid GONE.
     */
    public void updateData(List<AdItem> adItemList) {
        List<AdItem> safeAds = new ArrayList<>();
        if (adItemList != null) {
            for (AdItem ad : adItemList) {
                if (ad == null) {
                    continue;
                }

                if (!HomeContentFilter.isSafe(ad.getClick_url())) {
                    continue;
                }

                safeAds.add(ad);
            }
        }

        // Sorts newest first by ad id: ids 3, 7, 5 come out as 7, 5, 3.
        safeAds.sort(new Comparator<AdItem>() {
            @Override
            public int compare(AdItem o1, AdItem o2) {
                return Long.compare(o2.getAd_id(), o1.getAd_id());
            }
        });

        adapter.updateData(safeAds);
        adRv.setVisibility(safeAds.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
