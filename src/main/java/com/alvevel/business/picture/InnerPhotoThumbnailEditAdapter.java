/*
 * Backs an editable grid of chosen photos, followed by an add cell while fewer than
 * mNewPhotoMaxLimit photos are held. Any position for which getItem returns an empty InnerPhoto is
 * drawn as the add cell. Tapping it opens the local picture picker for the remaining slots.
 * addPhotos appends new photos, clipped to the limit, and each photo cell has a delete button that
 * removes the photo from the same list and redraws. getPhotos and getPhotoList expose the current
 * list, the second as JSON.
 */
package com.alvevel.business.picture;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;
import com.alvevel.business.widget.CornerImageView;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.image.InnerPhoto;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 内部图库编辑适配器
 */
public class InnerPhotoThumbnailEditAdapter extends BaseAdapter {
    private final LayoutInflater mLayoutInflater;
    private ArrayList<InnerPhoto> mPhotos;
    private final int mNewPhotoMaxLimit;
    /**
     * While the key is empty, no analytics event is reported when the add cell is drawn.
     */
    private String mUMAnalyticsKey = "";
    private String mUMAnalyticsTag = "";
    private String mTag;
    private OnItemClick mOnItemClick;

    public interface OnItemClick {
        void onClickAdd();
        void onItemDelete();
    }

    public InnerPhotoThumbnailEditAdapter(Context context, ArrayList<InnerPhoto> photos,
                                          int newPhotoMaxLimit, String tag) {
        mLayoutInflater = LayoutInflater.from(context);
        mPhotos = photos;
        mNewPhotoMaxLimit = newPhotoMaxLimit;
        mTag = tag;
    }

    public void clear() {
        // Empties the list given to the constructor in place, so any caller holding that list sees
        // the change.
        if (null != mPhotos) {
            mPhotos.clear();
            notifyDataSetChanged();
        }
    }

    public ArrayList<InnerPhoto> getPhotos() {
        if(mPhotos == null) {
            // When no list exists yet, a fresh empty list is returned and is not kept, so adding
            // to it does not reach this adapter.
            return new ArrayList<>();
        }
        return mPhotos;
    }

    public JSONArray getPhotoList() {
        JSONArray jsonArray = new JSONArray();
        if(mPhotos != null) {
            for (InnerPhoto innerPhoto :
                    mPhotos) {
                try {
                    jsonArray.put(innerPhoto.toJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray;
    }

    public void addPhotos(ArrayList<InnerPhoto> innerPhotos) {
        if(innerPhotos == null || innerPhotos.size() < 1) {
            return;
        }

        if(mPhotos == null) {
            mPhotos = new ArrayList<>();
        }

        final int currentSize = mPhotos.size();
        final int maxLimit = mNewPhotoMaxLimit;
        // The number accepted is the free space or the offered count, whichever is smaller. For
        // example, with a limit of 9, 7 photos held and 4 offered, min(4, 2) = 2, so two photos
        // are added and the limit toast is shown.
        int result = Math.min(innerPhotos.size(), maxLimit - currentSize);
        if(result < innerPhotos.size()) {
            ToastUtil.showLENGTH_LONG("最多可以有" + mNewPhotoMaxLimit + "张图片");
        }
        mPhotos.addAll(innerPhotos.subList(0, result));
        notifyDataSetChanged();
    }

    public void setUMAnalyticsKey(String key, String tag) {
        mUMAnalyticsKey = key;
        mUMAnalyticsTag = tag;
    }

    @Override
    public int getCount() {
        if (null == mPhotos) {
            return 1;
        }
        // Adds one trailing add cell while the list is below the limit, and a null list shows only
        // that cell. For example, with a limit of 9, 3 photos give 4 cells and 9 photos give 9
        // cells.
        return mPhotos.size() < mNewPhotoMaxLimit ? mPhotos.size() + 1 : mPhotos.size();
    }

    @Override
    public Object getItem(int position) {
        if (null == mPhotos || mPhotos.isEmpty()) {
            // An empty InnerPhoto marks the add cell; getView calls isEmpty to tell it apart from
            // a real photo.
            return new InnerPhoto();
        }
        if (position < mPhotos.size()) {
            return mPhotos.get(position);
        }
        return new InnerPhoto();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (null == convertView) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.view_item_innerphoto_thumbnail, parent, false);
            holder.delete = (ImageView) view.findViewById(R.id.delete);
            holder.image = (CornerImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final InnerPhoto photo = (InnerPhoto) getItem(position);
        if (photo.isEmpty()) {
            AppInstance.getAppComponent().getImageLoader().displayCompatLocalImage(R.drawable.icon_add, holder.image);
            holder.delete.setVisibility(View.GONE);
            // The delete listener is cleared because a recycled view may still carry one from a
            // photo cell.
            holder.delete.setOnClickListener(null);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectLocalPictureOption selectOptions = new SelectLocalPictureOption();
                    // Asks only for the remaining slots; for example, a limit of 9 with 3 photos
                    // asks for 6.
                    selectOptions.mSelectCount = null == mPhotos ? mNewPhotoMaxLimit : mNewPhotoMaxLimit - mPhotos.size();
                    selectOptions.mType = SelectLocalPictureOption.PictureSelectType.kInnerPhoto;
                    selectOptions.mTag = mTag;
                    // The inflater's context must be an Activity, or this cast fails.
                    SelectLocalPicturesActivity.open((Activity)mLayoutInflater.getContext(), selectOptions, 0);
                    if (null != mOnItemClick) {
                        mOnItemClick.onClickAdd();
                    }
                }
            });

            if (!TextUtils.isEmpty(mUMAnalyticsKey)) {
                // The event is reported each time the add cell is bound, not when it is tapped.
                UMAnalyticsHelper.reportEvent(mLayoutInflater.getContext(), mUMAnalyticsKey, mUMAnalyticsTag);
            }
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            // A local photo's tiny path is passed as a file URI, and a remote one is used as
            // given.
            String url = photo.isLocal() ? Uri.fromFile(new File(photo.getTinyStr())).toString() : photo.getTinyStr();

            int px = AndroidPlatformUtil.dpToPx(10, ContextUtil.getContext());
            holder.image.setCorner(px, px, px, px);
            AppInstance.getAppComponent().getImageLoader().displayImage(url, holder.image);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the photo by object from the same list the caller may hold, notifies
                    // the listener, and only then redraws.
                    mPhotos.remove(photo);
                    if (null != mOnItemClick) {
                        mOnItemClick.onItemDelete();
                    }
                    notifyDataSetChanged();
                }
            });
            // Photo cells drop any add-cell click handler left over from a recycled view.
            holder.image.setOnClickListener(null);
        }

        return view;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    class ViewHolder {
        public CornerImageView image;
        public ImageView delete;
    }
}
