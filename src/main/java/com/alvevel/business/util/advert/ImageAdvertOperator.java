/*
 * Fetches the adverts for a location and reports the first one through a callback.
 */
package com.alvevel.business.util.advert;

import cn.cydevex.data.list.IQueryList;

public class ImageAdvertOperator {

	public static void getAdvertImage(int location, final OnFetchAdvertImage onFetchAdvertImage) {
		final AdvertList advertList = new AdvertList(location);
		advertList.registerOnQueryFinishListener(new IQueryList.OnQueryFinishListener() {
			@Override
			public void onQueryFinish(boolean success, boolean isCache, String msg) {
				// Only item 0 is checked, and isCache is ignored. A failed query, an empty list or
				// an unavailable first item each call the failure method.
				if (success && advertList.itemCount() > 0 && advertList.itemAt(0).isAvaliable()) {
					ImageAdvert advert = advertList.itemAt(0);
					if (null != onFetchAdvertImage) {
						onFetchAdvertImage.onFetchAdvertImageSucc(advert);
					}
				} else {
					if (null != onFetchAdvertImage) {
						onFetchAdvertImage.onFetchAdvertImageFail();
					}
				}
			}
		});
		advertList.refresh();
	}
	
	public interface OnFetchAdvertImage{
		void onFetchAdvertImageSucc(ImageAdvert advert);
		void onFetchAdvertImageFail();
	}
}
