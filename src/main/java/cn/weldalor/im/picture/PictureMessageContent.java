package cn.weldalor.im.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.obvalia.image.Picture;
import com.obvalia.image.PictureCache;
import com.obvalia.image.PictureImpl;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureMessageContent implements Serializable {
    /**
     * Full-size image reference holding a url and md5, filled by the static setters or by parse.
     */
    private static class Origin implements Serializable {
        private String md5;

        private String url;

        static void setUrl(Origin origin, String url) {
            origin.url = url;
        }

        static void setMd5(Origin origin, String md5) {
            origin.md5 = md5;
        }

        public String getUri() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        /**
         * optString turns a missing key into an empty string, so a partial object still parses.
         */
        public static Origin parse(JSONObject jsonObject) {
            Origin origin = new Origin();
            origin.md5 = jsonObject.optString("md5");
            origin.url = jsonObject.optString("url");
            return origin;
        }
    }

    /**
     * Thumbnail reference; w and h are the pixel size that width() and height() report for the
     * whole message.
     */
    private static class Tiny implements Serializable {
        private int w;
        private int h;
        private String url;
        private String md5;

        static void setW(Tiny tiny, int w) {
            tiny.w = w;
        }

        static void setH(Tiny tiny, int h) {
            tiny.h = h;
        }

        static void setUrl(Tiny tiny, String url) {
            tiny.url = url;
        }

        static void setMd5(Tiny tiny, String md5) {
            tiny.md5 = md5;
        }

        public int getW() {
            return w;
        }

        public int getH() {
            return h;
        }

        public String getUri() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        /**
         * optInt yields 0 for a missing or non-numeric w or h, and optString yields an empty
         * string for md5 or url.
         */
        public static Tiny parse(JSONObject jsonObject) {
            Tiny tiny = new Tiny();
            tiny.h = jsonObject.optInt("h");
            tiny.w = jsonObject.optInt("w");
            tiny.md5 = jsonObject.optString("md5");
            tiny.url = jsonObject.optString("url");
            return tiny;
        }
    }

    private String thumbnail;
    private String src;

    private Tiny tiny;
    private Origin origin;

    public PictureMessageContent() {
        this.tiny = new Tiny();
        this.origin = new Origin();
    }

    public PictureMessageContent(String json) {
        this.tiny = new Tiny();
        this.origin = new Origin();
    }

    /**
     * Uses one path for both thumbnail and origin and takes the size from the bitmap already in
     * memory; the url stays a raw path rather than a file uri, so parse leaves it unchanged.
     */
    public PictureMessageContent(String src, Bitmap bm) {
        this.thumbnail = this.src = src;
        this.tiny = new Tiny();
        Tiny.setUrl(this.tiny, this.src);
        Tiny.setMd5(this.tiny, "");
        Tiny.setW(this.tiny, bm.getWidth());
        Tiny.setH(this.tiny, bm.getHeight());

        this.origin = new Origin();
        Origin.setUrl(this.origin, this.src);
        Origin.setMd5(this.origin, "");
    }

    public PictureMessageContent(String src, String thumbnail) {
        // A null or empty thumbnail falls back to src.
        if (thumbnail == null || thumbnail.isEmpty()) {
            this.thumbnail = src;
        } else {
            this.thumbnail = thumbnail;
        }

        BitmapFactory.Options bfOp = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the image header, filling outWidth and
        // outHeight without allocating pixels.
        bfOp.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(thumbnail, bfOp);

        this.src = src;
        this.tiny = new Tiny();
        Tiny.setUrl(this.tiny, Uri.fromFile(new File(this.thumbnail)).toString());
        Tiny.setMd5(this.tiny, "");
        Tiny.setW(this.tiny, bfOp.outWidth);
        Tiny.setH(this.tiny, bfOp.outHeight);

        this.origin = new Origin();
        Origin.setUrl(this.origin, Uri.fromFile(new File(this.src)).toString());
        Origin.setMd5(this.origin, "");
    }

    /**
     * Dimensions are the tiny image's, recorded from the thumbnail rather than the original.
     */
    public int width() {
        return this.tiny.getW();
    }

    public int height() {
        return this.tiny.getH();
    }

    public String thumbnailStr() {
        return thumbnail;
    }

    public String tinyUrl() {
        return this.tiny.getUri();
    }

    public String url() {
        return this.origin.getUri();
    }

    public String src() {
        return src;
    }

    /**
     * Writes {"origin":{url,md5},"tiny":{md5,url,h,w}}, the shape parse expects; returns null if
     * any put throws.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            JSONObject originJSon = new JSONObject();
            JSONObject tinyJSon = new JSONObject();
            originJSon.put("url", this.origin.getUri());
            originJSon.put("md5", this.origin.getMd5());
            json.put("origin", originJSon);
            tinyJSon.put("md5", this.tiny.getMd5());
            tinyJSon.put("url", this.tiny.getUri());
            tinyJSon.put("h", this.tiny.getH());
            tinyJSon.put("w", this.tiny.getW());
            json.put("tiny", tinyJSon);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Fills this instance in place and returns it for chaining, as in new
     * PictureMessageContent().parse(json).
     */
    public PictureMessageContent parse(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (json != null) {
                // getJSONObject throws when "origin" or "tiny" is absent; the catch then toasts
                // the message, and a field already reassigned keeps its new value while the rest
                // keep their old ones.
                this.origin = Origin.parse(jsonObject.getJSONObject("origin"));
                this.tiny = Tiny.parse(jsonObject.getJSONObject("tiny"));

                this.thumbnail = this.tiny.getUri().startsWith("file://") ? this.tiny.getUri().substring(7) : this.tiny.getUri();
                this.src = this.origin.getUri().startsWith("file://") ? this.origin.getUri().substring(7) : this.origin.getUri();
            } else {
                origin = new Origin();
                tiny = new Tiny();
            }
        } catch (JSONException e) {
            ToastUtil.showLENGTH_LONG(e.getMessage());
        } finally {
            // Returning from finally means the caller gets this instance whether or not parsing
            // succeeded.
            return this;
        }
    }

    /**
     * Resolves the full-size image through the shared PictureCache, treating origin's url as an
     * ordinary uri; thumbnail below does the same with tiny's url.
     */
    public Picture picture(Context context) {
        return PictureCache.instance().getPicture(context, PictureImpl.Type.kOrdinaryUri, this.origin.getUri());
    }

    public Picture thumbnail(Context context) {
        return PictureCache.instance().getPicture(context, PictureImpl.Type.kOrdinaryUri, this.tiny.getUri());
    }
}
