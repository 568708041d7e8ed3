/*
 * Center-crops a loaded bitmap to the aspect ratio of the target view and shows the crop as a
 * rounded-corner drawable, reusing the cornerRadius and margin kept by the library's
 * RoundedBitmapDisplayer. Only ImageViewAware targets are accepted; anything else throws before
 * any work is done.
 */
package cn.cydevex.webimage;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class PFRoundedBitmapDisplayer extends RoundedBitmapDisplayer {

    public PFRoundedBitmapDisplayer(int roundPixels) {
        super(roundPixels);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        } else {
            int targetWidth = imageAware.getWidth();
            int targetHeight = imageAware.getHeight();
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int offsetTop = 0;
            int offsetLeft = 0;
            float newWidth;
            // Ratios are compared by cross-multiplying, and the crop is skipped when any dimension
            // is zero or the ratios already match. Example: view 100x100 and bitmap 200x100 give
            // 20000 > 10000, so the bitmap is too wide: factor 0.5, offsetLeft 50, width 100,
            // keeping the middle columns 50 to 150.
            if(targetHeight * bitmapWidth * targetWidth * bitmapHeight != 0 && targetHeight * bitmapWidth != targetWidth * bitmapHeight){
                if(targetHeight * bitmapWidth > targetWidth * bitmapHeight){
                    newWidth = (float)(targetWidth * bitmapHeight) / (float)(targetHeight * bitmapWidth);
                    offsetLeft = (int) ((float)bitmapWidth * (1.0f - newWidth) / 2.0f);
                    bitmapWidth = (int)((float)bitmapWidth * newWidth);
                }
                else {
                    // Here the bitmap is too tall for the view, so its height is scaled by the
                    // factor and the top offset centers the crop vertically.
                    newWidth = (float)(targetHeight * bitmapWidth) / (float)(targetWidth * bitmapHeight);
                    offsetTop = (int)((float)bitmapHeight * (1.0f - newWidth) / 2.0f);
                    bitmapHeight = (int)((float)bitmapHeight * newWidth);
                }
            }

            // If createBitmap fails for memory or bad bounds, croppedBitmap stays null and the
            // finally block clears the view instead of throwing.
            Bitmap croppedBitmap = null;
            try{
                if(bitmap != null){
                    croppedBitmap = Bitmap.createBitmap(bitmap, offsetLeft, offsetTop, bitmapWidth, bitmapHeight);
                }
            }
            catch (OutOfMemoryError e){
            }
            catch (IllegalArgumentException e){
            }
            finally {
                imageAware.setImageDrawable(croppedBitmap != null ? new RoundedDrawable(croppedBitmap, this.cornerRadius, this.margin) : null);
            }
        }
    }
}
