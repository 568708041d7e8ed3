/*
 * Displays a loaded bitmap center-cropped to the target view's aspect ratio and wrapped in the
 * superclass's rounded-corner drawable, using the corner radius and margin inherited from the
 * library displayer. Only ImageViewAware targets are accepted.
 */
package cn.cydevex.webimage;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class RoundedBitmapDisplayer extends com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
{
    public RoundedBitmapDisplayer(int cornerRadius)
    {
        super(cornerRadius);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom)
    {
        if (!(imageAware instanceof ImageViewAware))
        {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }


        int dstWidth = imageAware.getWidth();
        int dstHeight = imageAware.getHeight();
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        int srcFactory = srcWidth * dstHeight;
        int dstFactory = srcHeight * dstWidth;

        int x = 0, y = 0;

        // Comparing srcWidth*dstHeight with srcHeight*dstWidth compares aspect ratios without
        // division. For example, a 400x200 bitmap in a 100x100 view gives 40000 > 20000, so
        // percent is 0.5, x = 100 and srcWidth = 200: the middle 200x200 square is kept. A zero
        // factor, such as from an unmeasured view, skips cropping.
        if (srcFactory * dstFactory != 0 && srcFactory != dstFactory) {
            if (srcFactory > dstFactory) {
                // 截左右
                float percent = (float)dstFactory / srcFactory;
                x = (int)((((float)1) - percent) * srcWidth / 2);
                srcWidth = (int)(percent * srcWidth);
            } else {
                // 截上下
                float percent = (float)srcFactory / dstFactory;
                y = (int)((((float)1) - percent) * srcHeight / 2);
                srcHeight = (int)(percent * srcHeight);
            }
        }

        // Memory or argument failures blank the view and stop quietly; any other throwable blanks
        // it and is rethrown.
        Bitmap clipped;
        try
        {
            clipped = Bitmap.createBitmap(bitmap, x, y, srcWidth, srcHeight);
        }
        catch (OutOfMemoryError e)
        {
            imageAware.setImageDrawable(null);
            return;
        }
        catch (IllegalArgumentException e)
        {
            imageAware.setImageDrawable(null);
            return;
        }
        catch (Throwable e)
        {
            imageAware.setImageDrawable(null);
            throw e;
        }
        imageAware.setImageDrawable(clipped != null ? new RoundedDrawable(clipped, cornerRadius, margin) : null);
    }
}
