/*
 * Backs a photo-picker grid with a capped list of photos plus a trailing "add" cell. While fewer
 * photos than the limit are held, itemCount reports one extra slot and itemAt returns the shared
 * sentinel sEmpty for it; isAddPic tells that cell apart by identity. Every change (construction,
 * addPhotos, deletePhoto) ends in validateList, which trims the list to the limit with a toast and
 * then notifies listeners.
 */
package com.alvevel.business.picture.model;

import cn.cydevex.data.list.BaseList;

import com.obvalia.image.InnerPhoto;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用于选择图片的list
 */
public class SelectPicList extends BaseList<InnerPhoto> {

    /**
     * 最多可选的图片数量
     */
    private final int mPhotoMaxLimit;
    private List<InnerPhoto> mInnerPhotos;
    /**
     * Sentinel for the add cell; it is matched by reference, so an equal-looking photo never
     * counts as the add cell.
     */
    private InnerPhoto sEmpty = new InnerPhoto();

    public SelectPicList(int photoMaxLimit, ArrayList<InnerPhoto> arrayList) {
        mInnerPhotos = new ArrayList<>();
        if (arrayList != null) {
            mInnerPhotos.addAll(arrayList);
        }
        mPhotoMaxLimit = photoMaxLimit;
        validateList();
    }

    public SelectPicList(int photoMaxLimit) {
        mInnerPhotos = new ArrayList<>();
        mPhotoMaxLimit = photoMaxLimit;
        validateList();
    }

    @Override
    public int itemCount() {
        // With a limit of 9 and 3 photos this returns 4; with 9 photos it returns 9 and no add
        // cell is shown.
        if (needShowAdd()) {
            return mInnerPhotos.size() + 1;
        } else {
            return mInnerPhotos.size();
        }
    }

    @Override
    public InnerPhoto itemAt(int position) {
        // The add cell is always the last position, after every real photo.
        if (needShowAdd() && position == itemCount() - 1) {
            return sEmpty;
        } else {
            return mInnerPhotos.get(position);
        }
    }

    public boolean isAddPic(InnerPhoto val) {
        return val == sEmpty;
    }


    public ArrayList<InnerPhoto> getInnerPhotos() {
        // Returns a copy, so callers cannot change the internal list or skip validateList.
        return new ArrayList<>(mInnerPhotos);
    }

    public JSONArray getInnerPhotoJson() {
        JSONArray jsonArray = new JSONArray();

        for (InnerPhoto innerPhoto : getInnerPhotos()) {
            try {
                // A photo whose toJson throws is left out, so the array can be shorter than the
                // list.
                jsonArray.put(innerPhoto.toJson());
            } catch (JSONException e) {
                // do nothing
            }
        }

        return jsonArray;
    }

    public void addPhotos(ArrayList<InnerPhoto> photos) {
        if (photos == null || photos.size() < 1) {
            return;
        }

        // Can exceed the limit for a moment; validateList then keeps the first entries. Example:
        // limit 9, 7 held, 4 added gives 11, so a toast is shown and the last 2 new photos are
        // dropped.
        mInnerPhotos.addAll(photos);
        validateList();
    }

    public void deletePhoto(InnerPhoto photo) {
        if (photo == null) {
            return;
        }

        // Removes the first element equal to photo; a photo not in the list changes nothing but
        // still triggers a notify.
        mInnerPhotos.remove(photo);
        validateList();
    }

    public int getMaxCountToAdd() {
        // Remaining free slots: limit 9 with 4 photos gives 5.
        return mInnerPhotos.size() == mPhotoMaxLimit ? 0 : mPhotoMaxLimit - mInnerPhotos.size();
    }

    public boolean isEmpty() {
        // True only when no photos are held.
        return getMaxCountToAdd() == mPhotoMaxLimit;
    }

    /**
     * Order matters: the trim happens before notifyListUpdate, so listeners never see more than
     * the limit.
     */
    private void validateList() {
        if (mInnerPhotos.size() > mPhotoMaxLimit) {
            ToastUtil.showLENGTH_LONG("最多可以有" + mPhotoMaxLimit + "张图片");
            mInnerPhotos = mInnerPhotos.subList(0, mPhotoMaxLimit);
        }
        notifyListUpdate();
    }

    private boolean needShowAdd() {
        return mInnerPhotos.size() < mPhotoMaxLimit;
    }


}
