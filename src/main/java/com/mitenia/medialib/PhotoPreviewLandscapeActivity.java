/*
 * Landscape subclass of PhotoPreviewActivity adding only a static launcher, which puts the URL and
 * type into "url" and "type" extras.
 */
package com.mitenia.medialib;

import android.app.Activity;
import android.content.Intent;

public class PhotoPreviewLandscapeActivity extends PhotoPreviewActivity {

    public static void startPhotoPreviewActivity(Activity activity,String url,int type){
        Intent intent=new Intent(activity,PhotoPreviewLandscapeActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }
}
