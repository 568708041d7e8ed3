/*
 * Loads the device's local images, or its local videos, from the MediaStore on a background thread
 * and hands them to a listener grouped into folders (buckets). doInBackground reads each cursor
 * row into a Picture, skips rows whose file is missing, and builds a per-bucket tally. sort() then
 * orders pictures newest first and moves the camera bucket to the front. onPostExecute passes both
 * lists to the listener on the main thread unless the task was cancelled.
 */
package com.alvevel.business.picture;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;

import com.obvalia.utils.PathManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LoadPictureTask2 extends AsyncTask<Void, Void, Void> {

	/**
	 * One media row; doInBackground fills its fields directly, and only the path-and-flag
	 * constructor can make isLocal false.
	 */
	public  static class Picture implements Serializable {
	    int mediaID;
	    int bucketID;
	    String path;
		private long dateAdded;
		private String mimeType;
		private final boolean isLocal;

		public Picture(String path) {
			this.path = path;
			isLocal = true;
		}
		public Picture() {
			isLocal = true;
		}
		
		public Picture(String path, boolean isLocal) {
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
    }
	
    private final ContentResolver _cr;
    private final ArrayList<Picture> _pictures = new ArrayList<>();
    private final ArrayList<Bucket>  _buckets = new ArrayList<>();
    private final LoadPictureListener _listener;
    /**
     * True queries images, false queries videos; the flag is fixed for the task's lifetime.
     */
    private final boolean mIsSelectIamge;
    
    public LoadPictureTask2(ContentResolver cr, boolean isSelectImage, LoadPictureListener listener) {
        _cr = cr;
        _listener = listener;
        mIsSelectIamge = isSelectImage;
    }

    @Override
    protected Void doInBackground(Void... params) {
    	try {
            // Keyed by bucket id so each bucket is created once, while _buckets keeps buckets in
            // first-seen row order.
            SparseArray buckets = new SparseArray<Bucket>();

            String[] datas;
            Uri uri;
            if(mIsSelectIamge){
                datas = new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.MIME_TYPE};
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                datas = new String[]{
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.MIME_TYPE};
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            
    		// No selection or sort order is given, so rows arrive in provider order; a null cursor
    		// or an empty result leaves both lists empty.
    		Cursor cursor = _cr.query(uri, datas, null, null, null);
    		if (null != cursor && cursor.moveToFirst()) {
    			// The Images column constants have the same names as the Video ones, so these
    			// indexes fit either projection.
    			final int idIdx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
    			final int pathIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
    			final int dateAddedIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
    			final int bucketIdIdx = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
    			final int bucketDisplayNameIdx = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
				final int mimeTypeIdx = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
    			// The loop condition checks isCancelled() before each next row, so a cancelled
    			// task stops reading early.
    			do {
                    int bucketID = cursor.getInt(bucketIdIdx);

					Picture picture = new Picture();
                    picture.mediaID = cursor.getInt(idIdx);
                    picture.bucketID = bucketID;
                    picture.path = cursor.getString(pathIdx);
					picture.mimeType = cursor.getString(mimeTypeIdx);
					
					// Missing files are skipped before anything is counted, so bucket counts cover
					// existing files only, and a bucket whose files are all missing is never
					// created.
					if (picture.path == null || !new File(picture.path).exists()) {
						continue;
					}


                    picture.dateAdded = cursor.getLong(dateAddedIdx);
                    _pictures.add(picture);

					Bucket bucket = (Bucket) buckets.get(bucketID);
					if (bucket == null) {
						bucket = new Bucket();
						bucket.bucketID = bucketID;
						bucket.displayName = cursor.getString(bucketDisplayNameIdx);
						buckets.put(bucketID, bucket);
						_buckets.add(bucket);
					}

					bucket.count++;
					// Overwritten on every kept row, so the bucket ends with the last row seen in
					// cursor order, not necessarily the newest.
					bucket.latestMediaID= picture.mediaID;
					bucket.latestMediaPath = picture.path;

    			} while (!isCancelled() && cursor.moveToNext());
    		}

    		if (cursor != null) {
    			cursor.close();
    		}

    		if (!isCancelled()) {

    			sort();

    		}
    	} catch (Exception e) {
    	    // Errors are swallowed here, so onPostExecute still delivers whatever was collected
    	    // before the failure.
    	    e.printStackTrace();
		}

		return null;
    }
    
    
	@Override
    protected void onPostExecute(Void result){
        // Runs on the main thread; a cancelled task never calls the listener.
        if(isCancelled()) {
            return;
        }
        
        _listener.onLoadPictureFinish(_pictures, _buckets);
    }
    
    private void sort() {
        Collections.sort(_pictures, new Comparator<Picture>() {

            @Override
            public int compare(Picture lhs, Picture rhs) {
                if (lhs.dateAdded == rhs.dateAdded) {
                    return 0;
                }
                // Descending by date: with lhs at 100 and rhs at 200, it returns 1, so the older
                // lhs sorts after rhs.
                return lhs.dateAdded < rhs.dateAdded ? 1 : -1;
            }
        });
        
        // move the camera bucket to the front
        for (Bucket bucket : _buckets) {
        	if (bucket.isCamera()) {
        		// Removing inside the for-each is only allowed because of the break; continuing to
        		// iterate would throw ConcurrentModificationException.
        		_buckets.remove(bucket);
        		_buckets.add(0, bucket);
        		break;
			}
        }
    }
    public static class Bucket {
        int bucketID;
        int count;
        String displayName;
        int latestMediaID;
        String latestMediaPath;
        
        boolean isCamera() {
        	// A bucket counts as the camera bucket only if it is named "Camera" and its last path
        	// contains the non-empty take-photo directory.
        	if (displayName != null && latestMediaPath != null) {
        		if (displayName.equals("Camera") 
        				&& !TextUtils.isEmpty(PathManager.instance().takePhotoDir())
        				&& latestMediaPath.contains(PathManager.instance().takePhotoDir())) {
        			return true;
				}
        	}
        	
			return false;
		}
    }
    
    
    public interface LoadPictureListener{
        void onLoadPictureFinish(ArrayList<Picture> pictures, ArrayList<Bucket> buckets);
    }
}
