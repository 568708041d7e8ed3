/*
 * Static helpers that turn bitmaps into bytes, render drawables and views into bitmaps, load asset
 * images, convert a decodable image file to JPEG, and build flipped, rounded-corner, circular or
 * center-cropped copies. Each method stands alone. The rounded and circular variants share one
 * masking technique: an opaque shape is drawn first, and the source is then painted with SRC_IN so
 * only pixels inside the shape survive. Many of them return null, or the input itself, on bad
 * input or failure instead of throwing.
 */
package com.obvalia.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * Compresses as PNG, which is lossless, so the quality of 100 has no effect. Recycling happens
     * only after compression, so the bytes are already captured. A null bmp throws here, unlike
     * the overload below.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A null bmp yields an empty array instead of throwing, and a null format falls back to PNG.
     * Quality is always 100, which only matters for lossy formats such as JPEG.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle, Bitmap.CompressFormat format) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (null != bmp){
            if (null == format){
                format = Bitmap.CompressFormat.PNG;
            }
            bmp.compress(format, 100, output);
            if (needRecycle) {
                bmp.recycle();
            }
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables with no natural size report -1, for example plain colors, so both sides are
        // clamped to at least 1 and createBitmap gets a valid 1x1 size.
        if (w <= 0) {
            w = 1;
        }
        if (h <= 0) {
            h = 1;
        }

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap, or the drawable would paint at whatever bounds it had
        // before.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Works on a view that need not be attached. It is measured with UNSPECIFIED specs so it takes
     * its wanted size, laid out at the origin, and then read back through its drawing cache.
     */
    public static Bitmap getBitmapFromView(Resources res, View view) {
        // Dropping the old cache first keeps a stale image from being returned after the view's
        // content changed.
        view.destroyDrawingCache();

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // 由 drawing cache 得到 bitmap，再经 BitmapDrawable 取出
        view.setDrawingCacheEnabled(true);
        // The bitmap comes from the view's drawing cache. Wrapping it in a BitmapDrawable and
        // calling getBitmap hands back the same bitmap it wraps.
        Bitmap bmp = view.getDrawingCache(true);
        BitmapDrawable bd = new BitmapDrawable(res, bmp);
        return bd.getBitmap();
    }


    /**
     * Returns null when the asset cannot be opened, and decodeStream may also give null for data
     * it cannot decode.
     */
    public static Bitmap getImageFromAssetsFile(Context context,
                                                String fileName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }

    /**
     * The lower-cased name is used as-is under flags/, so it must already carry any file
     * extension. A null name, or any other Throwable, yields null.
     */
    public static Bitmap getCountryIconFromAssetsFile(Context ctx, String countryName) {
        try {
            return getImageFromAssetsFile(ctx, "flags/" + countryName.toLowerCase());
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Paths already ending in .jpg come back unchanged. Otherwise the file is decoded and written
     * beside itself as a quality-100 JPEG, named by appending .jpg to the full name, so /d/a.webp
     * becomes /d/a.webp.jpg. Null is returned when decoding fails, when there is no parent
     * directory, or when writing throws.
     */
    public static String getJpgFromWebp(String webp) {
        if (null == webp) {
            return null;
        }
        if (webp.endsWith(".jpg")) {
            return webp;
        }
        // create jpg from webp
        Bitmap bitmap = BitmapFactory.decodeFile(webp);
        // if create bitmap failed, then return null;
        if (null == bitmap) {
            return null;
        }

        File webpFile = new File(webp);
        File parentFile = webpFile.getParentFile();

        if (null == parentFile) {
            return null;
        }

        String jpg = webpFile.getName();
        String dirName = parentFile.getAbsolutePath();
        File file = new File(dirName + File.separator + jpg + ".jpg");
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            BufferedOutputStream buffOutStream = new BufferedOutputStream(outStream);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, buffOutStream);
            buffOutStream.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Takes the larger ratio so the scaled source covers the whole target, then scales about
     * (orginWidth / 2, 0), which keeps the top edge and the horizontal center fixed. Example:
     * 100x200 into 300x300 gives ratios 3 and 1.5, so the result is scale 3 about (50, 0); odd
     * widths lose half a pixel to integer division.
     */
    public static Matrix getEndCenterCropMatrix(int orginWidth, int originHeight,
                                                int desWidth, int desHeight) {
        Matrix m = new Matrix();
        float scaleWidth = desWidth * 1.0f / orginWidth;
        float scaleHeight = desHeight * 1.0f / originHeight;
        float scale = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;
        m.postScale(scale, scale, orginWidth / 2, 0.0f);
        return m;
    }

    /**
     * If allocating the copy runs out of memory, the input bitmap itself is returned unflipped.
     */
    public static Bitmap getHorizontalFlipBitmap(Bitmap bitmap) {
        Bitmap newBitmap;
        try {
            newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    bitmap.getConfig());
        } catch (OutOfMemoryError er) {
            newBitmap = null;
        }
        if (newBitmap == null) {
            return bitmap;
        }
        Canvas canvas = new Canvas(newBitmap);

        // from left to right
        Matrix matrix = new Matrix();
        // Scaling x by -1 moves pixels to negative x, and shifting by the width maps x to width -
        // x, which brings the mirrored image back onto the canvas.
        matrix.setScale(-1, 1);
        matrix.postTranslate(bitmap.getWidth(), 0);
        canvas.drawBitmap(bitmap, matrix, new Paint());

        return newBitmap;
    }
    /***
     * 获得圆角图片的方法
     *
     * @param bitmap
     * @param roundPx
     *            圆角半径
     * @return Bitmap
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {

        if (null == bitmap)
            return null;

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (null == output) {
            return null;
        }
        Canvas canvas = new Canvas(output);

        // Only this color's alpha matters: the rounded rectangle is a mask, and the SRC_IN draw
        // below keeps source pixels only where the mask was painted, which leaves the corners
        // transparent.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /***
     * 获得圆角图片的方法，高度超过 maxHeight 时先等比缩小
     *
     * @param bitmap
     * @param roundPx
     *            圆角半径
     * @param maxHeight
     *            最大高度
     * @return Bitmap
     */
    public static Bitmap getRoundedCornerBitmapWithMaxHeight(Bitmap bitmap, float roundPx, int maxHeight) {

        // bitmap must be non-null, since its height is read before any check. A taller bitmap is
        // first shrunk keeping its aspect ratio: 400x1000 with maxHeight 500 gives a width of 400
        // * 500 / 1000 = 200, so a 200x500 thumbnail is rounded.
        int curHeight = bitmap.getHeight();
        if (curHeight <= maxHeight) {
            return getRoundedCornerBitmap(bitmap, roundPx);
        } else {
            int targetWidth = bitmap.getWidth() * maxHeight / curHeight;
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, targetWidth, maxHeight);
            return getRoundedCornerBitmap(bitmap, roundPx);
        }
    }

    /***
     * create bitmap to a circle bitmap
     *
     * @param bitmap
     * @return Bitmap
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }

        // choose min from width and height
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());

        Bitmap output = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is the mask, and the SRC_IN draw below keeps only the source pixels inside
        // it.
        canvas.drawCircle(min / 2f, min / 2f, min / 2f, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Centers the square crop in the source: for 300x200, min is 200, so left = 50 and top =
        // 0, which takes columns 50 to 250.
        int left = (bitmap.getWidth() - min) / 2;
        int top = (bitmap.getHeight() - min) / 2;
        Rect srcRect = new Rect(left, top, left + min, top + min);
        RectF targetRect = new RectF(0, 0, min, min);
        canvas.drawBitmap(bitmap, srcRect, targetRect, paint);

        return output;
    }


    /**
     * 根据目标宽高对bitmap进行处理（根据 imageview 的 scaletype, center_inside 时缩放bitmap,
     * 否则居中裁减）。 如果不是初步截取size, 建议使用{@linkplain #getRoundedCornerBitmap(Bitmap,
     * float)}
     *
     * @param source
     *            要处理的bitmap
     * @param targetWidth
     *            目标size宽
     * @param targethHeight
     *            目标size高
     * @param roundPx
     *            圆角
     * @param scaleType
     *            scaletype, 根据 imageview 对应
     * @return
     */
    public static Bitmap createRoundedCornerBitmap(Bitmap source, int targetWidth, int targethHeight, int roundPx,
                                                   ImageView.ScaleType scaleType) {
        // Null or recycled sources and non-positive target sizes are rejected with null before any
        // drawing.
        if (null == source || source.isRecycled() || targetWidth <= 0 || targethHeight <= 0) {
            return null;
        }

        // 输出bitmap的src区域和dst区域

        Rect dst = new Rect();
        Rect src = new Rect();

        int sourceWidth = source.getWidth();
        int soureceHeight = source.getHeight();

        // 计算宽高缩放比例
        float dx = targetWidth / (float) sourceWidth;
        float dy = targethHeight / (float) soureceHeight;

        float scale; // 缩放因子
        // CENTER_INSIDE keeps the whole source at the smaller ratio, so one side of the output can
        // fall short of the target: 400x200 into 100x100 gives scale 0.25 and a 100x50 output.
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            // centerinside情况下要显示所有内容
            scale = Math.min(dy, dx);
            src.set(0, 0, sourceWidth, soureceHeight);
            dst.set(0, 0, (int) (sourceWidth * scale), (int) (soureceHeight * scale));
        } else {
            // 其他情况下需首先往中间截取bitmap
            scale = Math.max(dy, dx);

            // Every other scale type crops. The larger ratio makes the source cover the target,
            // and the source window is the target size divided by scale, centered. For 400x200
            // into 100x100, scale is 0.5, the window is 200x200, left = 100 and top = 0.
            int srcWidth = (int) (targetWidth / scale);
            int srcHeight = (int) (targethHeight / scale);
            int left = (sourceWidth - srcWidth) / 2;
            int top = (soureceHeight - srcHeight) / 2;

            src.set(left, top, left + srcWidth, top + srcHeight);
            dst.set(0, 0, targetWidth, targethHeight);
        }

        Bitmap output;
        try {
            output = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xffff0000);
            RectF rectF = new RectF(dst);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, src, dst, paint);
            return output;

        } catch (OutOfMemoryError e) {
            // Allocation or drawing failures are logged and turned into null instead of being
            // thrown.
            Log.e("BitmapUtil", "oom: " + e);
            return null;
        } catch (NullPointerException e) {
            Log.e("BitmapUtil", "Null: " + e);
            return null;
        } catch (IllegalStateException e) {
            Log.e("BitmapUtil", "illegalState：" + e);
            return null;
        }

    }


    /**
     * 按 center_crop 对bitmap进行处理。 如果不是初步截取size, 建议使用{@linkplain #getRoundedCornerBitmap(Bitmap,
     * float)}
     *
     * @param source
     *            要处理的bitmap
     * @param targetWidth
     *            目标size宽
     * @param targethHeight
     *            目标size高
     * @param roundPx
     *            圆角
     * @return
     */
    public static Bitmap createRoundedCornerBitmap(Bitmap source, int targetWidth, int targethHeight, int roundPx) {
        // The scale type is fixed to CENTER_CROP, so a successful result is always exactly
        // targetWidth by targethHeight.
        return createRoundedCornerBitmap(source, targetWidth, targethHeight, roundPx,
                ImageView.ScaleType.CENTER_CROP);
    }
}
