/*
 * Uploads a picture message's local image to the IM server and builds scaled JPEG thumbnails for
 * it. uploadPicture parses the message content to get the local file path and sends that file as
 * the multipart field "data", with a fixed busstype field in the JSON body. When the upload
 * succeeds it deletes the local file before handing the server's data to the listener.
 * createThumbnail decodes an image, limits its aspect ratio to 2:1, and scales it to fit a 133dp
 * square before writing it out as JPEG.
 */
package cn.weldalor.im.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import cn.weldalor.im.util.ImServerHelper;

import com.obvalia.image.BitmapBlur;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM图片消息发送任务类
 */

public class PictureMessageTask {

    /**
     * Thumbnail bounding box in dp, converted to device pixels in createThumbnail; both sides of
     * the result must fit inside it.
     */
    private static final int kWidthLimitDP = 133;
    private static final int kHeightLimitDP = 133;

    /**
     * Callback for uploadPicture, invoked from the HttpTask listener; on success the string is the
     * result's _data converted with toString().
     */
    public interface OnUploadPicture {
        void onUploadSuccess(String url);
        void onUploadFailed(String errorMsg);
    }

    /**
     * The content must parse to a PictureMessageContent whose src() is the local file path. The
     * task is started inside ImServerHelper.upload and returned so the caller keeps a handle to
     * it. A null listener means results are dropped.
     */
    public static HttpTask uploadPicture(final String content, final OnUploadPicture listener) {
        ArrayList<HttpEngine.UploadFile> files = new ArrayList<>();
        final PictureMessageContent object = new PictureMessageContent().parse(content);
        files.add(new HttpEngine.UploadFile(new File(object.src()), "data", "image/jpeg"));

        JSONObject postBody = new JSONObject();
        try {
            postBody.put("busstype", "palfish_im_img");
        } catch (JSONException e) {
            ToastUtil.showLENGTH_SHORT("");
        }

        return ImServerHelper.instance().upload("/upload/oncepic", files, postBody,
                new HttpTask.Listener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        if (task.m_result._succ) {
                            // The local file is removed only after a successful upload; on failure
                            // it stays on disk.
                            new File(object.src()).delete();

                            if (null != listener) {
                                listener.onUploadSuccess(task.m_result._data.toString());
                            }
                        } else {
                            if (null != listener) {
                                listener.onUploadFailed(task.m_result.errMsg());
                            }
                        }
                    }
                });
    }

    public static boolean createThumbnail(Context context, File bitmapFrom, File bitmapTo) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // The first pass reads only the bounds, so width and height describe the full-size image
        // before the second decode loads the pixels.
        BitmapFactory.decodeFile(bitmapFrom.getAbsolutePath(), opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        opts.inJustDecodeBounds = false;
        Bitmap outBitmap = BitmapFactory.decodeFile(bitmapFrom.getAbsolutePath(), opts);

        // Limits the aspect ratio to 2:1 by shortening the longer side; e.g. 100x500 becomes
        // 100x200, and extractThumbnail then center-crops the bitmap to that shape.
        if (height > width * 2) {
            height = width * 2;
        } else if (width > height * 2) {
            width = height * 2;
        }

        int widthLimit = AndroidPlatformUtil.dpToPx(kWidthLimitDP, context);
        int heightLimit = AndroidPlatformUtil.dpToPx(kHeightLimitDP, context);

        // Takes the smaller of the two ratios so both sides fit the limit; e.g. a 266px limit and
        // a 100x200 image give min(1.33, 2.66) = 1.33, which yields 133x266. Small images are
        // scaled up.
        float scale = ((float) heightLimit) / height;
        float widthMid = ((float) widthLimit) / width;

        if (scale > widthMid) {
            scale = widthMid;
        }

        Bitmap targetBmp =
                ThumbnailUtils.extractThumbnail(outBitmap, (int) (width * scale), (int) (height
                        * scale));

        // Writes the thumbnail as JPEG at quality 100 and returns whatever saveBitmap2file
        // reports.
        return BitmapBlur.saveBitmap2file(targetBmp, bitmapTo, Bitmap.CompressFormat.JPEG, 100);
    }
}
