/*
 * Shows one bucket row in the catalog list: a thumbnail, the bucket name and its item count.
 * setData resets the row and asks the shared loader for the bucket's latest media thumbnail,
 * passing the bucket itself as the request identifier. When the loader reports back,
 * onThumbnailLoadFinish shows the bitmap only if that identifier is still this row's bucket.
 */
package com.alvevel.business.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.obvalia.account.AsyncThumbnailLoader;
import com.obvalia.image.Util;

class PictureCatalogItem extends LinearLayout implements AsyncThumbnailLoader.AsyncThumbnailLoaderListener {
	private LoadPictureTask.Bucket _bucket;

	private final ImageView imgThumbnail;
	private final TextView textCatalogName;
	private final TextView textPictureCount;
	private final AsyncThumbnailLoader mAsyncThumbnailLoader;


	public PictureCatalogItem(Context context, AsyncThumbnailLoader asyncThumbnailLoader) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.view_picture_catalog_item, this, true);
		imgThumbnail = (ImageView) findViewById(R.id.imgThumbnail);
		textCatalogName = (TextView) findViewById(R.id.textCatalogName);
		textPictureCount = (TextView) findViewById(R.id.textPictureCount);
		this.mAsyncThumbnailLoader = asyncThumbnailLoader;
		
	}

	public void setData(LoadPictureTask.Bucket bucket, int selectedBucketID, boolean isImage) {
		_bucket = bucket;

		// Clearing first stops a reused row from showing the previous bucket's thumbnail while the
		// new one loads.
		imgThumbnail.setImageBitmap(null);
		mAsyncThumbnailLoader.load(_bucket, isImage, _bucket.latestMediaID, _bucket.latestMediaPath, this);
		textCatalogName.setText(_bucket.displayName);
		// A count of 12 is shown as "(12)".
		textPictureCount.setText("(" + _bucket.count + ")");

		if (selectedBucketID == _bucket.bucketID) {
			setBackgroundResource(R.color.bg_picture_catalog_pressed);
		} else {
			setBackgroundResource(R.drawable.picture_catalog_selector);
		}
	}


	@Override
	public void onThumbnailLoadFinish(Object thumbnailIdentify, Bitmap thumbnail) {
		if (thumbnail == null) {
			return;
		}

		// An identity check, so a result for a bucket this row no longer shows is dropped.
		if (_bucket == thumbnailIdentify) {
			imgThumbnail.setImageBitmap(Util.toRoundCorner(thumbnail,
					AndroidPlatformUtil.dpToPx(3.0f, getContext()), true));
		}
	}

}
