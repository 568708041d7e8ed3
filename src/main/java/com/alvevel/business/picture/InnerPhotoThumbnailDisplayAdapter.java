/*
 * Shows a read-only grid of remote photo thumbnails and opens a full-size viewer when one is
 * tapped. When exactly four photos are given, getCount reports five cells and getItem returns null
 * for cell 2, so getView hides that cell's image and leaves an empty slot. getRawPosition maps a
 * cell back to its index in the photo list for the viewer. A single photo gets a fixed 150dp cell,
 * and any other count gets squares of the configured size. A tap calls the supplied callback if
 * one was given; otherwise it opens the viewer with every photo's original, starting at the tapped
 * one.
 */
package com.alvevel.business.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;
import com.alvevel.business.widget.CornerImageView;
import com.obvalia.image.InnerPhoto;
import com.obvalia.image.Picture;

import java.util.ArrayList;

public class InnerPhotoThumbnailDisplayAdapter extends BaseAdapter {
    /**
     * Side length in pixels of each cell when more than one cell is shown.
     */
    private int mSmallPhotoScalePx;
    private final Context mContext;
    private final ArrayList<InnerPhoto> mPhotos;

    /**
     * Drawable set on the extra icon of every cell; it is 0 when the two- or three-argument
     * constructor is used.
     */
    private final int mExtraBitmapResourceId;
    private final OnItemClick mOnItemClick;

    public interface OnItemClick {
        void onItemClick();
    }

    public InnerPhotoThumbnailDisplayAdapter(Context context, ArrayList<InnerPhoto> photos) {
        // Uses a default cell size of 106 pixels.
        this(context, photos, 106);
    }

    public InnerPhotoThumbnailDisplayAdapter(Context context,
                                             ArrayList<InnerPhoto> photos,
                                             int scalePx) {
        this(context, photos, scalePx, 0, null);
    }

    public InnerPhotoThumbnailDisplayAdapter(Context context,
                                             ArrayList<InnerPhoto> photos,
                                             int scalePx,
                                             int extraBitmapResourceId,
                                             OnItemClick onItemClick) {
        mContext = context;
        mPhotos = photos;
        // A scalePx of 0 falls back to 160dp, converted to pixels for this context.
        if (scalePx == 0) {
            mSmallPhotoScalePx = AndroidPlatformUtil.dpToPx(160, context);
        } else {
            mSmallPhotoScalePx = scalePx;
        }

        mExtraBitmapResourceId = extraBitmapResourceId;
        mOnItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        if (null == mPhotos) {
            return 0;
        }
        // Four photos get one extra blank cell, giving 5 cells.
        if (mPhotos.size() == 4) {
            return 5;
        }
        return mPhotos.size();
    }

    /**
     * 获取图片在原始列表中的实际位置，特殊处理4张图片时，返回真实的pos
     * @param pos 列表中的位置
     */
    private int getRawPosition(int pos) {
        // With four photos, cells 3 and 4 map to list indices 2 and 3, while cells 0 to 2 map to
        // themselves.
        if (mPhotos != null && mPhotos.size() == 4 && pos >= 3) {
            return pos - 1;
        }
        return pos;
    }

    @Override
    public Object getItem(int position) {
        // With four photos, cell 2 is the blank spacer; returning null here makes getView hide the
        // image.
        if (mPhotos.size() == 4 && position == 2) {
            return null;
        }

        if (mPhotos.size() == 4 && position > 2) {
            return mPhotos.get(position - 1);
        }
        return mPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (null == convertView) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.view_item_podcast_photo, null);
            holder.image = (CornerImageView) view.findViewById(R.id.pvImage);
            holder.imvExtraIcon = (ImageView) view.findViewById(R.id.imvExtraIcon);

            view.setTag(holder);

            int px = AndroidPlatformUtil.dpToPx(6, mContext);
            holder.image.setCorner(px, px, px, px);
            // The cell size is set only when a view is first inflated; a list with a single cell
            // gets a fixed 150dp square.
            if (getCount() == 1) {
                view.setLayoutParams(new AbsListView.LayoutParams(
                        AndroidPlatformUtil.dpToPx(150, mContext),
                        AndroidPlatformUtil.dpToPx(150, mContext)));
            } else {
                view.setLayoutParams(new ViewGroup.LayoutParams(mSmallPhotoScalePx, mSmallPhotoScalePx));
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object obj = getItem(position);
        if (null != obj) {
            InnerPhoto innerPhoto = (InnerPhoto)obj;
            // Loads the tiny-size variant by URL through the shared image loader.
            AppInstance.getAppComponent().getImageLoader().displayImage(innerPhoto.getTiny(mContext).downloadUrl(), holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.imvExtraIcon.setImageResource(mExtraBitmapResourceId);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClick) {
                    mOnItemClick.onItemClick();
                } else {
                    if (mPhotos == null) {
                        return;
                    }
                    ArrayList<Picture> pictures = new ArrayList<>();
                    for (InnerPhoto pic : mPhotos) {
                        pictures.add(pic.getOrigin(mContext));
                    }
                    // The viewer receives the full list of originals, so the start index must be
                    // the raw list index and not the cell position.
                    ShowBigPictureActivity.open(mContext, pictures, getRawPosition(position));
                }
            }
        });

        return view;
    }

    class ViewHolder{
        public CornerImageView image;
        public ImageView imvExtraIcon;
    }
}
