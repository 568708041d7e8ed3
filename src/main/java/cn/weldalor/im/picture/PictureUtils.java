/*
 * Prepares chat pictures for sending. createThumbnail decodes a local image, caps its aspect
 * ratio, scales it to fit a fixed box given in dp and saves it as a JPEG. uploadPicture reads a
 * picture message's JSON, posts its source file through the shared HttpClient and reports the
 * outcome to an UploadListener.
 */
package cn.weldalor.im.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import cn.weldalor.im.util.HttpClient;

import com.obvalia.image.BitmapBlur;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureUtils {
    /**
     * Bounding box for thumbnails in dp, converted to pixels for the current device.
     */
    private static final int kWidthLimitDP = 133;
    private static final int kHeightLimitDP = 133;

    public static boolean createThumbnail(Context context, File src, File desPath) {
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // The first pass reads only the size; the second decodes the full bitmap with the same
        // options.
        BitmapFactory.decodeFile(src.getAbsolutePath(), opt);

        int w = opt.outWidth;
        int h = opt.outHeight;

        opt.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(src.getAbsolutePath(), opt);

        // limit the aspect ratio to at most 2:1
        if (h > w * 2) {
            h = w * 2;
        } else if (w > h * 2) {
            w = h * 2;
        }

        int widthLimit = DeviceUtils.dpToPx(kWidthLimitDP, context);
        int heightLimit = DeviceUtils.dpToPx(kHeightLimitDP, context);

        // Scaling by the smaller ratio fits the capped size inside the box. With both limits at
        // 400 px, a 1000x3000 source capped to 1000x2000 gives ratioX 0.4 and ratioY 0.2, so the
        // target is 200x400; the compound assignments truncate to int.
        float ratioX = widthLimit / (float) w;
        float ratioY = heightLimit / (float) h;

        float middle = ratioX < ratioY ? ratioX : ratioY;

        w *= middle;
        h *= middle;

        // extractThumbnail scales and centre-crops the whole source to the target size, so the
        // part beyond the 2:1 cap is cut off; the result is saved at JPEG quality 100.
        Bitmap bm = ThumbnailUtils.extractThumbnail(source, w, h);
        return BitmapBlur.saveBitmap2file(bm, desPath, Bitmap.CompressFormat.JPEG, 100);
    }

    public interface UploadListener {
        void onUploadFailed(String errMsg);

        void onUploadSuccess(String url);
    }

    public static HttpTask uploadPicture(String localPath, final UploadListener listener) {
        final ArrayList<HttpEngine.UploadFile> listMultiMedia = new ArrayList<>();
        final PictureMessageContent content = new PictureMessageContent().parse(localPath);

        listMultiMedia.add(new HttpEngine.UploadFile(new File(content.src()), "data", "image/jpeg"));
        JSONObject param = new JSONObject();
        try {
            param.put("busstype", "palfish_im_img");
        } catch (JSONException e) {
            ToastUtil.showLENGTH_SHORT("");
        }
        HttpTask httpTask = HttpClient.instance().upload("/upload/oncepic", listMultiMedia, param, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                HttpEngine.Result result = task.m_result;
                if (result._succ) {
                    // On success the local source file is removed before the listener receives the
                    // server data as a string; the listener may be null.
                    new File(content.src()).delete();
                    if (null != listener) listener.onUploadSuccess(task.m_result._data.toString());
                } else {
                    if (null != listener) listener.onUploadFailed(result.errMsg());
                }
            }
        });
        return httpTask;
    }
}
