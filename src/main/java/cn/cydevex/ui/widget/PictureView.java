/*
 * Shows a Picture in an ImageView. The image comes from the picture's local file when it has one;
 * otherwise the view registers as the picture's download listener and starts a download, showing a
 * placeholder meanwhile. When blur is requested, the bitmap is blurred on a BackgroundTask, and
 * only the blurred copy is shown. mPicture and mIsBlur identify the current request. clear()
 * resets them on each new setData and on detach, and the blur task checks them when it finishes to
 * drop stale results. An optional square attribute makes onMeasure produce equal sides.
 */
package cn.cydevex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.res.ids.ResStyleable;

import com.obvalia.image.BitmapBlur;
import com.obvalia.image.Picture;
import com.obvalia.network.BackgroundTask;
import com.obvalia.utils.Logger;

/**
 * 图片View, 支持本地文件、下载、模糊和正方形显示.
 *
 */

public class PictureView extends ImageView implements Picture.PictureDownloadListener {
    /**
     * Currently bound picture, compared by reference in setData and by the blur task to detect a
     * stale result.
     */
    private Picture mPicture;
    /**
     * Picture this view is registered with as a download listener, or null; tracked separately so
     * clear() can unregister after mPicture has been reset.
     */
    private Picture mDownloadingPic;
    /**
     * Unblurred bitmap being shown; null in blur mode, because setLocalFileImage drops it after
     * passing it to the blur task.
     */
    private Bitmap mBitmap;
    /**
     * Blurred bitmap owned by this view; it is recycled whenever it is replaced or cleared.
     */
    private Bitmap mBlurBitmap;
    private boolean mIsBlur;
    /**
     * Read from the square styleable attribute; false by default and when the view is built
     * without attributes.
     */
    private boolean mIsSquare;

    private Context mContext;

    public PictureView(Context context) {
        this(context, null);
    }

    public PictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initWithAttr(attrs);
        setPictureScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching recycles the blurred bitmap and unregisters the download listener. It also
        // resets mPicture, so binding the same picture again after reattaching reloads it.
        clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mIsSquare) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The side is chosen by mode: with equal modes, the smaller size wins (AT_MOST 400 and
            // 600 gives 400x400). An UNSPECIFIED width takes the height (EXACTLY 300 gives
            // 300x300), and vice versa. Any other mix also takes the smaller size.
            int specWidth = MeasureSpec.getSize(widthMeasureSpec);
            int specHeight = MeasureSpec.getSize(heightMeasureSpec);

            int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
            int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);

            int measureWidth;

            if (specModeWidth == specModeHeight) {
                measureWidth = Math.min(specWidth, specHeight);
            } else {
                if (specModeWidth == MeasureSpec.UNSPECIFIED) {
                    measureWidth = specHeight;
                } else if (specModeHeight == MeasureSpec.UNSPECIFIED) {
                    measureWidth = specWidth;
                } else {
                    measureWidth = Math.min(specWidth, specHeight);
                }
            }

            setMeasuredDimension(measureWidth, measureWidth);
        }
    }

    public void setData(Picture picture) {
        setData(picture, false);
    }

    /**
     * 设置图片的缩放类型, 代替已废弃的 setScaleType
     */
    public void setPictureScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
    }

    @Deprecated
    @Override
    public void setScaleType(ScaleType scaletype) {
        super.setScaleType(scaletype);
    }


    public void setData(Picture picture, boolean isBlur) {
        // Binding the same instance with the same blur flag again is a no-op, so loading is not
        // restarted.
        if (mPicture == picture && mIsBlur == isBlur) {
            return;
        }

        // Resets the previous state first, which also drops any listener registration left from
        // the earlier picture.
        clear();
        mPicture = picture;
        mIsBlur = isBlur;

        if (picture != null) {

            // A local file wins over downloading; if neither is available, only the placeholder is
            // set.
            if (picture.hasLocalFile()) {
                setLocalFileImage(picture);
            } else if (picture.canDownload()) {
                mDownloadingPic = picture;
                picture.registerPictureDownloadListener(this);
                picture.download(mContext, false);
            }

            // This runs after any local load. In blur mode the blur placeholder is shown until the
            // async blur completes. Otherwise the placeholder is used only when no actual bitmap
            // was loaded.
            if (mIsBlur) {
                Bitmap blurPlaceHolderBitmap = picture.getBlurPlaceholderBitmap();
                setImageBitmap(blurPlaceHolderBitmap);
            } else {
                if (mBitmap == null) {
                    setImageBitmap(picture.getPlaceholderBitmap());
                }
            }
        }
    }

    @Override
    public void onPictureDownloadFinish(Picture pic, boolean success,
                                        int httpStatus, String responseString) {
        // On a failed download nothing changes: the placeholder stays and the listener remains
        // registered.
        if (success) {
            setLocalFileImage(pic);
            unregisterPictureDownloadListener();
        }
    }

    /**
     * mIsBlur and mPicture are reset here, so a blur task still running sees a changed state and
     * recycles its result.
     */
    private void clear() {
        mIsBlur = false;
        mPicture = null;
        mBitmap = null;
        setImageBitmap(null);
        recycleBlurBitmap();
        unregisterPictureDownloadListener();
    }

    private void initWithAttr(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, ResStyleable.PictureView);
        mIsSquare = ta.getBoolean(ResStyleable.PictureView_square, false);
        ta.recycle();
    }

    private void setLocalFileImage(Picture pic) {
        mBitmap = pic.getActualBitmap();

        if (mBitmap != null) {
            if (mIsBlur) {
                asyncSetBlurBitmap(mBitmap);
                mBitmap = null;
            } else {
                setImageBitmap(mBitmap);
            }
        }
    }


    private void unregisterPictureDownloadListener() {
        if (mDownloadingPic != null) {
            mDownloadingPic.unregisterPictureDownloadListener(this);
            mDownloadingPic = null;
        }
    }

    private void recycleBlurBitmap() {
        if (mBlurBitmap != null) {
            mBlurBitmap.recycle();
            mBlurBitmap = null;
        }
    }

    private void asyncSetBlurBitmap(final Bitmap bitmap) {
        // Captures the picture bound at start; the result is kept only if the same picture is
        // still bound in blur mode when the task finishes.
        final Picture picture = mPicture;
        new BackgroundTask() {
            private Bitmap mResult;

            @Override
            protected void doInBackground() {
                // Radius 50; the result is kept in the task from the background thread and
                // read on post-execute.
                mResult = BitmapBlur.fastBlur(bitmap, 50, false);
            }

            @Override
            protected void onPostExecute() {
                // If the view was cleared, switched out of blur or given another picture while
                // blurring, the result is recycled instead of shown.
                if (!mIsBlur || mPicture != picture) {
                    Logger.i("has clear when blur finish");
                    if (mResult != null) {
                        mResult.recycle();
                    }

                    return;
                }

                if (mResult != null) {
                    // The previous blurred bitmap is recycled before the new one takes its place.
                    recycleBlurBitmap();
                    mBlurBitmap = mResult;
                    setImageBitmap(mBlurBitmap);
                }
            }
        }.execute();
    }
}
