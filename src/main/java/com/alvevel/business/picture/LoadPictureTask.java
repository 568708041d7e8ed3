/*
 * Runs media-store queries off the main thread to collect local images, videos or both, keeping
 * only rows whose file still exists, and groups them into album buckets. doInBackground fills
 * _pictures and _buckets through cursorQurey, then sorts the pictures newest first and moves the
 * first camera bucket to the front. onPostExecute passes both lists to the listener unless the
 * task was cancelled. The SparseArray maps a bucket id to the same Bucket object held in _buckets,
 * so a bucket found by both the image and the video query is shared, and its count covers both.
 */
package com.alvevel.business.picture;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;

import com.obvalia.utils.LogEx;
import com.obvalia.utils.PathManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 加载SDCard上图片，按照照片分类，并按时间排序
 */
public class LoadPictureTask extends AsyncTask<Void, Void, Void> {
    public enum SelectType {
        Photo, Video, PhotoAndVideo
    }
    public interface LoadPictureListener {
        void onLoadPictureFinish(ArrayList<Picture> pictures, ArrayList<Bucket> buckets);
    }

    /**
     * Result lists handed to the listener; they are filled only in doInBackground, which runs
     * before onPostExecute.
     */
    private final ArrayList<Picture> _pictures = new ArrayList<>();
    private final ArrayList<Bucket> _buckets = new ArrayList<>();

    private final ContentResolver _cr;
    private final LoadPictureListener _listener;
    /**
     * Lookup from bucket id to Bucket; each entry is also in _buckets, which keeps the order in
     * which buckets were first seen.
     */
    private SparseArray<Bucket> buckets = new SparseArray<>();
    private final SelectType mSelectType;

    public LoadPictureTask(ContentResolver cr, SelectType type, LoadPictureListener listener) {
        _cr = cr;
        _listener = listener;
        mSelectType = type;
    }

    /**
     * true selects images only, and false selects videos only.
     */
    public LoadPictureTask(ContentResolver cr, boolean selectPhoto, LoadPictureListener listener) {
        _cr = cr;
        _listener = listener;
        if (selectPhoto) {
            mSelectType = SelectType.Photo;
        } else {
            mSelectType = SelectType.Video;
        }
    }

    /**
     * count is the number of kept media rows in the bucket, and latestMediaID and latestMediaPath
     * hold the last row read for it, which is not necessarily the newest.
     */
    public static class Bucket {
        int bucketID;
        int count;
        int latestMediaID;
        String displayName;
        String latestMediaPath;

        boolean isCamera() {
            if ((null == displayName) || (null == latestMediaPath)) {
                return false;
            }
            // A bucket counts as the camera album only if its name is "Camera", the configured
            // take-photo directory is non-empty, and its last path lies inside that directory.
            return displayName.equals("Camera") && !TextUtils.isEmpty(PathManager.instance().takePhotoDir())
                    && latestMediaPath.contains(PathManager.instance().takePhotoDir());
        }
    }

    public static class Picture implements Serializable {
        int mediaID;
        int bucketID;
        String path;
        private String mimeType;
        private long dateAdded;
        /**
         * Set to true by the constructors that do not take this flag.
         */
        private final boolean isLocal;
        private long duration;

        public Picture() {
            isLocal = true;
        }

        public Picture (String path) {
            this.path = path;
            isLocal = true;
        }

        public Picture (String path, boolean isLocal) {
            this.path = path;
            this.isLocal = isLocal;
        }

        public String getPath() {
            return path;
        }

        public String mimeType() {
            return mimeType;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public long getDuration() {
            return duration;
        }

        /**
         * Video or image is decided by duration alone: image rows never read a duration, so theirs
         * stays 0, and a video whose duration reads as 0 counts as an image.
         */
        public boolean isVideo() {
            return duration > 0;
        }

        public boolean isImage() {
            return duration == 0;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        @Override
        public String toString() {
            return "Picture{" +
                    "mediaID=" + mediaID +
                    ", bucketID=" + bucketID +
                    ", path='" + path + '\'' +
                    ", mimeType='" + mimeType + '\'' +
                    ", dateAdded=" + dateAdded +
                    ", isLocal=" + isLocal +
                    ", duration=" + duration +
                    '}';
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (mSelectType == SelectType.Photo) {
            photoCursorQuery();
        } else if (mSelectType == SelectType.Video) {
            videoCursorQuery();
        } else if (mSelectType == SelectType.PhotoAndVideo) {
            photoCursorQuery();
            videoCursorQuery();
        }
        // Sorting is skipped for a cancelled task, since onPostExecute will not deliver the
        // results.
        if (!isCancelled()) {
            sort();
        }

        return null;
    }

    private void photoCursorQuery() {
        try {
            Cursor cursor = _cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED,
                            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.MediaColumns.MIME_TYPE},
                            null, null, null);
            // Passing null for the duration column tells cursorQurey to read no duration for
            // images.
            cursorQurey(cursor,  MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.MediaColumns.MIME_TYPE, null);

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cursorQurey(Cursor cursor, String ID, String data, String dateAdded, String bucketID,
                             String bucketName, String mime_type, String duration) {
        try {
            if ((null != cursor) && cursor.moveToFirst()) {
                final int MEDIAID = cursor.getColumnIndex(ID);
                final int DATA = cursor.getColumnIndex(data);
                final int DATE_ADDED = cursor.getColumnIndex(dateAdded);
                final int BUCKETID = cursor.getColumnIndex(bucketID);
                final int DISPLAYNAME = cursor.getColumnIndex(bucketName);
                final int MEDIATYPE = cursor.getColumnIndex(mime_type);
                // With no duration column, the index is set to 0 but never read, because the read
                // below is guarded by the same check.
                final int DURATION = TextUtils.isEmpty(duration) ? 0 : cursor.getColumnIndex(duration);

                do {
                    int mBucketId = cursor.getInt(BUCKETID);
                    Picture picture = new Picture();
                    picture.mediaID = cursor.getInt(MEDIAID);
                    picture.bucketID = mBucketId;
                    picture.path = cursor.getString(DATA);
                    picture.mimeType = cursor.getString(MEDIATYPE);
                    // Rows with no path, or whose file is gone, are skipped entirely: they are not
                    // added to the pictures and not counted in any bucket. In a do-while loop,
                    // continue still evaluates the loop condition, so reading moves on to the next
                    // row.
                    if ((null == picture.path) || !(new File(picture.path).exists())) {
                        continue;
                    }

                    picture.dateAdded = cursor.getLong(DATE_ADDED);
                    if (!TextUtils.isEmpty(duration)) {
                        picture.duration = cursor.getLong(DURATION);
                    }
                    _pictures.add(picture);
                    LogEx.d("yyyy:" + picture.toString());

                    // The first row of a bucket creates it and takes that row's display name;
                    // later rows only update the count and the latest media.
                    Bucket bucket = buckets.get(mBucketId);
                    if (null == bucket) {
                        bucket = new Bucket();
                        bucket.bucketID = mBucketId;
                        bucket.displayName = cursor.getString(DISPLAYNAME);
                        buckets.put(mBucketId, bucket);
                        _buckets.add(bucket);
                    }
                    bucket.count++;
                    bucket.latestMediaID = picture.mediaID;
                    bucket.latestMediaPath = picture.path;
                } while (!isCancelled() && cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as photoCursorQuery but also requests the duration column, so videos
     * get a nonzero duration.
     */
    private void videoCursorQuery() {
        try {
            Cursor cursor = _cr.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED,
                            MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.MediaColumns.MIME_TYPE, MediaStore.Video.Media.DURATION},
                            null, null, null);
            cursorQurey(cursor, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.MediaColumns.MIME_TYPE, MediaStore.Video.Media.DURATION);

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // A cancelled task never reports to the listener.
        if (isCancelled()) {
            return;
        }

        // Hands over the task's own lists without copying them.
        _listener.onLoadPictureFinish(_pictures, _buckets);
    }

    private void sort() {
        Collections.sort(_pictures, new Comparator<Picture>() {
            @Override
            public int compare(Picture lp, Picture rp) {
                // Sorts in descending order of dateAdded, so a newer picture compares as smaller.
                // For example, comparing 200 with 100 returns -1, so 200 comes first. Equal dates
                // keep their order, because Collections.sort is stable.
                if (lp.dateAdded == rp.dateAdded) {
                    return 0;
                }
                if (lp.dateAdded < rp.dateAdded) {
                    return 1;
                }
                return -1;
            }
        });

        // Only the first camera bucket is moved to index 0. Breaking right after the remove and
        // add keeps the for-each iterator from being used on the changed list.
        for (Bucket bucket : _buckets) {
            if (bucket.isCamera()) {
                _buckets.remove(bucket);
                _buckets.add(0, bucket);
                break;
            }
        }
    }
}
