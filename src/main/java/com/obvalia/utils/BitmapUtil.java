/*
 * Static bitmap helpers: render a view or drawable into a bitmap, clip bitmaps to rounded
 * rectangles with optional scaling or cropping, mirror them, encode them to bytes or a JPEG file,
 * build a crop matrix, and decode images from assets. The rounded-corner methods share one
 * technique. They draw an opaque rounded rectangle on a transparent ARGB_8888 canvas, then draw
 * the source with SRC_IN, so only pixels inside the shape survive. The methods keep no state.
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @file: BitmapUtil.java
 * @brief: 基于bitmap的工具函数
 */
public class BitmapUtil {

  /**
   * 获取View的视图保存在Bitmap中
   * @param view 要存入的View
   * @return Bitmap
   */
  public static Bitmap getBitmapFromView(Resources resources, View view) {
    // Measuring with UNSPECIFIED lets the view take its own preferred size, so even a view never
    // laid out is captured whole. Laying it out here changes its bounds.
    view.destroyDrawingCache();
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    view.setDrawingCacheEnabled(true);
    BitmapDrawable bitmapDrawable = new BitmapDrawable(resources,
        view.getDrawingCache(true));

    return bitmapDrawable.getBitmap();
  }

  public static Bitmap drawableToBitmap(Drawable drawable) {
    int w = drawable.getIntrinsicWidth();
    int h = drawable.getIntrinsicHeight();
    // A drawable that is not fully opaque needs an alpha channel, while an opaque one gets RGB_565
    // at half the memory per pixel. A drawable with no intrinsic size reports -1, and createBitmap
    // rejects that.
    Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
        Bitmap.Config.ARGB_8888 :
        Bitmap.Config.RGB_565;
    Bitmap bitmap = Bitmap.createBitmap(w, h, config);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, w, h);
    drawable.draw(canvas);
    return bitmap;
  }

  /**
   * @brief: 加圆角
   */
  public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels) {
    if (bitmap == null) {
      return null;
    }
    // ARGB_8888 is needed so the cut-away corners can stay transparent.
    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    if (output == null) {
      return null;
    }
    Canvas canvas = new Canvas(output);

    // Only this colour's alpha matters: SRC_IN keeps source pixels where the mask is opaque.
    final int color = 0xff424242;
    final Paint paint = new Paint();
    final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    final RectF rectF = new RectF(rect);

    paint.setAntiAlias(true);
    // Clearing to fully transparent leaves the area outside the rounded shape empty.
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(color);
    canvas.drawRoundRect(rectF, pixels, pixels, paint);

    // Keep only the part of the bitmap that lies inside the rounded rectangle drawn above
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, rect, rect, paint);

    return output;
  }

  public static Bitmap getRoundedCornerBitmapWithMaxHeight(Bitmap bitmap, float pixels, int maxHeight) {
    int originHeight = bitmap.getHeight();
    if (originHeight <= maxHeight) {
      return getRoundedCornerBitmap(bitmap, pixels);
    }

    // Width keeps the aspect ratio: a 600x900 bitmap with maxHeight 300 gives 600*300/900 = 200,
    // so it is cropped and scaled to 200x300 before rounding.
    int endWidth = bitmap.getWidth() * maxHeight / originHeight;
    Bitmap resizedBmp = ThumbnailUtils.extractThumbnail(bitmap, endWidth, maxHeight);
    return getRoundedCornerBitmap(resizedBmp, pixels);
  }

  /**
   * create a round corners bitmap, scaled and center-cropped to the width and height
   *
   * @param width    required width
   * @param height   required height
   */
  public static Bitmap createRoundedCornerBitmap(Bitmap source, int width, int height, int radius) {
    return createRoundedCornerBitmap(source, width, height, radius, ImageView.ScaleType.CENTER_CROP);
  }

  public static Bitmap createRoundedCornerBitmap(
          Bitmap source, int width, int height, int radius, ImageView.ScaleType scaleType) {
    // Returns null for a missing or recycled source or a non-positive target size.
    if (source == null || source.isRecycled() || width <= 0 || height <= 0) {
      return null;
    }

    Rect drawRect = new Rect();
    Rect resRect = new Rect();

    int bmpW = source.getWidth();
    int bmpH = source.getHeight();

    float wScale = width / (float) bmpW;
    float hScale = height / (float) bmpH;

    // CENTER_INSIDE scales the whole source by the smaller factor, so one output side may be
    // shorter than requested. For example, 400x200 into 100x100 gives scale 0.25 and a 100x50
    // output.
    if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
      float scale = Math.min(hScale, wScale);
      resRect.set(0, 0, bmpW, bmpH);
      drawRect.set(0, 0, (int) (bmpW * scale), (int) (bmpH * scale));
    } else {
      // Any other scale type crops: it scales by the larger factor and takes the centred source
      // region that maps onto the target. For example, 400x200 into 100x100 gives scale 0.5 and a
      // 200x200 crop at left 100, top 0.
      float scale = Math.max(hScale, wScale);
      int crWidth = (int) (width / scale);
      int crHeight = (int) (height / scale);

      int left = (bmpW - crWidth) / 2;
      int top = (bmpH - crHeight) / 2;

      resRect.set(left, top, left + crWidth, top + crHeight);
      drawRect.set(0, 0, width, height);
    }

    // Allocation or drawing failures are logged and fall through to return null.
    try {
      final Bitmap output = Bitmap.createBitmap(drawRect.width(), drawRect.height(), Bitmap.Config.ARGB_8888);
      final Canvas canvas = new Canvas(output);

      final Paint paint = new Paint();
      paint.setAntiAlias(true);
      canvas.drawARGB(0, 0, 0, 0);
      paint.setColor(0xFFFF0000);
      final RectF rectF = new RectF(drawRect);

      canvas.drawRoundRect(rectF, radius, radius, paint);

      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(source, resRect, drawRect, paint);
      return output;
    } catch (OutOfMemoryError e) {
      Log.e("BitmapUtil", "oom: " + e);
    } catch (NullPointerException npe) {
      Log.e("BitmapUtil", "Null: " + npe);
    } catch (java.lang.IllegalStateException ise) {
      Log.e("BitmapUtil", "illegalState：" + ise);
    }
    return null;
  }

  public static Bitmap getHorizontalFlipBitmap(Bitmap bitmap) {
    Bitmap flippedBitmap = null;
    try {
      flippedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    } catch (OutOfMemoryError e) {
    }

    // When allocation fails, the input bitmap itself comes back, so the result may not be a new
    // bitmap.
    if (flippedBitmap == null) {
      return bitmap;
    }

    final Canvas canvas = new Canvas(flippedBitmap);
    Matrix matrix = new Matrix();
    // A scale of -1 mirrors around x=0 and pushes the content to negative x; translating by the
    // width moves it back onto the canvas.
    matrix.setScale(-1, 1);
    matrix.postTranslate(bitmap.getWidth(), 0);
    final Paint paint = new Paint();
    canvas.drawBitmap(bitmap, matrix, paint);

    return flippedBitmap;
  }

  public static byte[] bmpToByteArray(final Bitmap bmp, boolean needRecycle) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    // PNG is lossless, so quality 100 has no effect. Recycling comes after compress, so the bytes
    // are already captured, but the caller's bitmap is unusable once needRecycle is true.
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

  public static byte[] bmpToByteArray(final Bitmap bmp, boolean needRecycle, Bitmap.CompressFormat compressFormat) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    // A null bitmap yields an empty array rather than null.
    if (bmp != null) {
      if (compressFormat == null) { // default to PNG format
        compressFormat = Bitmap.CompressFormat.PNG;
      }
      bmp.compress(compressFormat, 100, output);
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

  /**
   * Decodes any file BitmapFactory can read, not only WebP, and writes a full-quality JPEG beside
   * it by appending .jpg to the whole name, so a.webp becomes a.webp.jpg. A path already ending in
   * .jpg is returned as is. Null comes back for a null path, an undecodable file, a missing parent
   * directory or an output file that cannot be opened.
   */
  public static String getJpgFromWebp(String webpPath) {
    if (webpPath == null) {
      return null;
    }

    if (webpPath.endsWith(".jpg")) {
      return webpPath;
    }

    Bitmap compressedBitmap = BitmapFactory.decodeFile(webpPath);
    if (compressedBitmap == null) {
      return null;
    }

    File originFile = new File(webpPath);
    File parentDirectory = originFile.getParentFile();
    if (parentDirectory == null) {
      return null;
    }

    File jpgFile = new File(parentDirectory.getAbsolutePath() + File.separator + originFile.getName() + ".jpg");
    try {
      BufferedOutputStream out = new BufferedOutputStream(
          new FileOutputStream(jpgFile));
      compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      try {
        out.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // The path is returned even when closing the stream fails.
      return jpgFile.getAbsolutePath();
    } catch (FileNotFoundException e) {
      return null;
    }
  }

  public static Matrix getEndCenterCropMatrix(int targetWidth, int targetHeight,
      int sourceWidth, int sourceHeight) {
    Matrix matrix = new Matrix();
    // The scale is source over target, taking the larger ratio: a 100x100 target with a 200x400
    // source gives max(2, 4) = 4.
    float scale = Math.max(sourceWidth * 1.0f / targetWidth,
        sourceHeight * 1.0f / targetHeight);
    // Integer division, so an odd width rounds the pivot down. The pivot sits at the horizontal
    // centre of the target and its top edge.
    float dx = targetWidth / 2;
    matrix.postScale(scale, scale, dx, 0);
    return matrix;
  }

  public static Bitmap getCountryIconFromAssetsFile(Context context, String current) {
    try {
      // The name is lower-cased and no extension is added. Any failure, including a null name,
      // yields null.
      String path = "flags/" + current.toLowerCase();
      return getImageFromAssetsFile(context, path);
    } catch (Throwable e) {
      return null;
    }
  }

  public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
    Bitmap image = null;
    AssetManager am = context.getResources().getAssets();
    try {
      InputStream is = am.open(fileName);
      // Null results when the asset is missing or cannot be decoded.
      image = BitmapFactory.decodeStream(is);
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return image;
  }
}
