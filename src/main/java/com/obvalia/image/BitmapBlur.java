/*
 * Static helpers around BitmapFactory, Matrix and pixel arrays. Decoding runs in two passes: a
 * bounds-only read, then a decode with the power-of-two inSampleSize from sampleSize, which never
 * shrinks below the target; rotateAndScale then trims the rest exactly. Methods taking recycleSrc
 * pass ownership: when a new bitmap is made, the source is recycled and only the returned one may
 * be used. Failures are logged via LogEx and reported as null or false, not thrown.
 */
package com.obvalia.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.obvalia.utils.BitmapUtils;
import com.obvalia.utils.LogEx;

import java.io.File;
import java.io.FileOutputStream;

/** Bitmap loading, scaling, rounding and blurring that return null rather than throw. */
public class BitmapBlur {
    /** Short side, in pixels, that a picture is scaled down to before it is sent. */
    public static final int kPictureShortSideLen = 1080;
    /**
     * JPEG quality used by compressPicture only.
     */
    private static final int kJpegQuality = 85;

    public static Bitmap decodeFileUnthrow(String path, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            LogEx.e(e.toString());
            return null;
        }
    }

    public static Drawable getDrawableUnThrow(Context context, int resId) {
        try {
            // Any Throwable, such as an unknown resource id, is logged and gives null.
            return context.getResources().getDrawable(resId, context.getTheme());
        } catch (Throwable e) {
            LogEx.e(e.toString());
            return null;
        }
    }

    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }

    /** Decodes the file no wider than maxWidth (by power-of-two sampling, then exact scaling). */
    public static Bitmap loadImage(String path, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing or unreadable file leaves the bounds unset, so nothing is decoded.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // E.g. width 4000 and maxWidth 1000: halving to 2000 and to 1000 still reaches the target,
        // 500 does not, so the sample is 4 and the width about 1000.
        options.inSampleSize = sampleSize(options.outWidth, maxWidth);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decodeFileUnthrow(path, options);
        // A maxWidth of 0 or less means no limit.
        if (bitmap == null || maxWidth <= 0 || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        // rotateAndScale limits the longer side, so the limit is stretched by longer/width to make
        // the width land on maxWidth: 1500x2000 with 1000 gives maxSide about 1333, scale 0.667,
        // result about 1000x1333.
        return rotateAndScale(bitmap, 0, maxWidth * (float) Math.max(bitmap.getWidth(), bitmap.getHeight())
                / bitmap.getWidth(), true);
    }

    /** Rotates by degree and scales down so that the longer side is at most maxSide. */
    public static Bitmap rotateAndScale(Bitmap src, int degree, float maxSide, boolean recycleSrc) {
        if (src == null) {
            return null;
        }
        // Capped at 1, so a bitmap is never enlarged.
        float scale = Math.min(1f, maxSide / Math.max(src.getWidth(), src.getHeight()));
        // With no turn and no shrink the source itself comes back, not a copy, and is never
        // recycled.
        if (degree % 360 == 0 && scale >= 1f) {
            return src;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        matrix.postScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        if (recycleSrc && result != src) {
            src.recycle();
        }
        return result;
    }

    /** A centre-cropped square thumbnail of side size. */
    public static Bitmap getBitmapRectangleThumbnail(Bitmap src, int size) {
        if (src == null) {
            return null;
        }
        int side = Math.min(src.getWidth(), src.getHeight());
        // The offsets centre the square: 800x600 gives side 600, taken from x 100, y 0.
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, size, size, true);
    }

    public static Bitmap toRoundBitmap(Bitmap src, boolean recycleSrc) {
        if (src == null) {
            return null;
        }
        Bitmap result = BitmapUtils.toCircleBitmap(src);
        if (recycleSrc && result != src) {
            src.recycle();
        }
        return result;
    }

    public static Bitmap toRoundCorner(Bitmap src, float radius, boolean recycleSrc) {
        if (src == null) {
            return null;
        }
        Bitmap result = BitmapUtils.getRoundedCornerBitmap(src, radius);
        // If rounding returns null, the source is kept alive.
        if (recycleSrc && result != null && result != src) {
            src.recycle();
        }
        return result;
    }

    /** Scales src so its short side is at most shortSideLen and writes it to dest as JPEG. */
    public static boolean compressPicture(File src, File dest, int shortSideLen) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        // Sampling works on the short side here: 4000x3000 with 1080 gives sample 2, decoding
        // about 2000x1500.
        int shortSide = Math.min(options.outWidth, options.outHeight);
        options.inSampleSize = sampleSize(shortSide, shortSideLen);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decodeFileUnthrow(src.getPath(), options);
        if (bitmap == null) {
            return false;
        }
        // Continuing the example: scale = 1080/1500 = 0.72, so maxSide = 1440 and the result is
        // 1440x1080.
        float scale = Math.min(1f, shortSideLen / (float) Math.min(bitmap.getWidth(), bitmap.getHeight()));
        // recycleSrc true frees the decoded bitmap when a scaled copy replaces it; the variable
        // then holds the only live bitmap.
        bitmap = rotateAndScale(bitmap, 0, scale * Math.max(bitmap.getWidth(), bitmap.getHeight()), true);
        try (FileOutputStream out = new FileOutputStream(dest)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, kJpegQuality, out);
        } catch (Exception e) {
            LogEx.e(e.toString());
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    /** Writes bitmap to file in the given format and quality; false when it can't be written. */
    public static boolean saveBitmap2file(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (Exception e) {
            LogEx.e(e.toString());
            return false;
        }
    }

    /** A blurred copy (or src itself, when canReuseInBitmap): three box-blur passes of the radius. */
    public static Bitmap fastBlur(Bitmap src, int radius, boolean canReuseInBitmap) {
        // Null or a radius below 1 returns the input unchanged.
        if (src == null || radius < 1) {
            return src;
        }
        // setPixels needs a mutable bitmap, so an immutable source is always copied, even when
        // reuse is allowed; copy can return null.
        Bitmap bitmap = canReuseInBitmap && src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each round blurs rows into temp and then columns back into pixels; three box rounds
        // approach a Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box-blur pass along rows (horizontal) or columns, from in to out. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        // Rows use step 1 from line*w, columns use step w from line, so one loop serves both
        // directions.
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            // Primes the window with items 0..r, clipped to the line; edge windows hold fewer
            // pixels, which count tracks, so edges are averaged without padding.
            for (int i = 0; i <= Math.min(r, len - 1); i++) {
                int p = in[base + i * step];
                // Alpha is taken with >>> to stay unsigned; the long sums cannot overflow.
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            for (int i = 0; i < len; i++) {
                // Writes the window's average, then slides: with r 1, item 0 averages 0..1, then 2
                // enters; item 1 averages 0..2, then 3 enters and 0 leaves.
                out[base + i * step] = (int) (a / count) << 24 | (int) (red / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                int add = i + r + 1;
                if (add < len) {
                    int p = in[base + add * step];
                    a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
                int remove = i - r;
                if (remove >= 0) {
                    int p = in[base + remove * step];
                    a -= p >>> 24; red -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    count--;
                }
            }
        }
    }

    private static int sampleSize(int side, int target) {
        int sample = 1;
        if (target > 0) {
            // Doubles while halving again would still keep the side at or above target; a target
            // of 0 or less gives 1.
            while (side / (sample * 2) >= target) {
                sample *= 2;
            }
        }
        return sample;
    }
}
