/*
 * Feeds a list of album buckets into reusable PictureCatalogItem rows. Each row is marked against
 * the currently selected bucket id and is told whether images or videos are being picked.
 * setBuckets and setSelectedBucketId replace that state and trigger a redraw, so the list or the
 * highlight should be changed only through them.
 */
package com.alvevel.business.picture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvalia.account.AsyncThumbnailLoader;

import java.util.ArrayList;

class CatalogListAdapter extends BaseAdapter {
    private final Context mContext;
    private final AsyncThumbnailLoader mAsyncThumbnailLoader;
    private int mSelectedBucketId;
    private ArrayList<LoadPictureTask.Bucket> mBuckets;
    private final boolean mIsSelectImage;

    public CatalogListAdapter(Context context,
                              ArrayList<LoadPictureTask.Bucket> buckets,
                              AsyncThumbnailLoader asyncThumbnailLoader,
                              int selectedBucketId, boolean isSelectImage) {
        mContext = context;
        mBuckets = buckets;
        mAsyncThumbnailLoader = asyncThumbnailLoader;
        mSelectedBucketId = selectedBucketId;
        mIsSelectImage = isSelectImage;
    }

    public void setBuckets(ArrayList<LoadPictureTask.Bucket> buckets) {
        mBuckets = buckets;
        notifyDataSetChanged();
    }

    public void setSelectedBucketId(int selectedBucketId) {
        mSelectedBucketId = selectedBucketId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null bucket list is treated as empty, so the list can be shown before any buckets are
        // supplied.
        if (mBuckets == null) {
            return 0;
        }
        return mBuckets.size();
    }

    @Override
    public Object getItem(int position) {
        return mBuckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0, so the id cannot tell buckets apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PictureCatalogItem v;
        if (convertView != null) {
            // A recycled view is cast to PictureCatalogItem, because this adapter creates no other
            // view type.
            v = (PictureCatalogItem) convertView;
        } else {
            v = new PictureCatalogItem(mContext, mAsyncThumbnailLoader);
        }
        v.setData((LoadPictureTask.Bucket) getItem(position), mSelectedBucketId, mIsSelectImage);

        return v;
    }
}
