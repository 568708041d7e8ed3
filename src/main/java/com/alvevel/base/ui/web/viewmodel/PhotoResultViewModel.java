/*
 * Turns a photo picked from the album or taken with the camera into a base64 JPEG string and
 * delivers it to the web page through the photo callback held by ReadingCampWebRegister. Each
 * handler creates its own single-thread executor and calls getPhotoCallback().success from that
 * worker thread. The reply is a JsonMap whose "type" is 0 for an empty pick, 1 for a camera photo
 * and 2 for an album photo, and whose "data" holds the encoded image. Decoding is skipped once the
 * activity is finishing or destroyed, and exceptions are only printed, so on those paths the page
 * receives no reply.
 */
package com.alvevel.base.ui.web.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.lifecycle.ViewModel;

import com.alvevel.base.ui.web.register.ReadingCampWebRegister;
import com.obvalia.log.JsonMap;
import com.obvalia.utils.BitmapUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoResultViewModel extends ViewModel {

    public void handleAlbumCallback(Activity activity, ReadingCampWebRegister readingCampWebRegister,
            Intent data) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // A null result Intent means nothing came back from the picker. The page still
                // gets a reply with type 0 and empty data, sent before the activity-state check.
                if (data == null) {
                    JsonMap jsonMap = new JsonMap();
                    jsonMap.set("type",0);
                    jsonMap.set("data","");
                    readingCampWebRegister.getPhotoCallback().success(jsonMap);
                    return;
                }
                try {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    // Opens the picked image through the activity's content resolver, using the
                    // URI carried by the result Intent.
                    Bitmap bitmap = BitmapFactory.decodeStream(activity.getContentResolver()
                            .openInputStream(data.getData()));
                    byte[] byteArray = BitmapUtils.bmpToByteArray(bitmap, false,
                            Bitmap.CompressFormat.JPEG);
                    // Base64.DEFAULT wraps output with line breaks every 76 characters, so the
                    // page must tolerate newlines inside "data".
                    String base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    JsonMap jsonMap = new JsonMap();
                    jsonMap.set("type",2);
                    jsonMap.set("data",base64);
                    readingCampWebRegister.getPhotoCallback().success(jsonMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Decodes the file that readingCampWebRegister.getImageFile() points to, so the camera must
     * have written it before this runs. There is no null-Intent branch here because the image
     * comes from that file and not from the result data.
     */
    public void handleTakePhotoCallback(Activity activity, ReadingCampWebRegister readingCampWebRegister) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    Bitmap bitmap = BitmapFactory
                            .decodeFile(readingCampWebRegister.getImageFile().getAbsolutePath());
                    byte[] byteArray = BitmapUtils.bmpToByteArray(bitmap, false,
                            Bitmap.CompressFormat.JPEG);
                    String base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    JsonMap jsonMap = new JsonMap();
                    jsonMap.set("type",1);
                    jsonMap.set("data",base64);
                    readingCampWebRegister.getPhotoCallback().success(jsonMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }  
            }
        });
    }
}
