/*
 * Pager adapter that builds one page per banner in a BaseList: a rounded WidthFillImageView inside
 * a FrameLayout that can carry a shadow. It registers itself as the list's update listener, and
 * both list updates and handleScreenChange call notifyDataSetChanged. Because getItemPosition
 * returns POSITION_NONE, the pager then destroys and rebuilds every page. Each page loads its
 * image URL through the app image loader and passes touches to a GestureDetector. A confirmed
 * single tap reports analytics, calls the click listener and opens the banner's route, while a
 * double tap only calls the double-click listener. The styling setters do not notify the pager, so
 * they affect only pages built afterwards.
 */
package com.alvevel.business.widget.banner;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import cn.cydevex.data.list.BaseList;
import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;
import com.alvevel.business.util.advert.ImageAdvert;
import com.alvevel.business.widget.CornerImageView;
import com.alvevel.business.widget.WidthFillImageView;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.router.Route;
import com.obvalia.utils.ContextUtil;

public class BannerAdapter<T extends ImageBanner> extends PagerAdapter implements BaseList.OnListUpdateListener {

    private final Context mContext;
    private final BaseList<T> mList;
    /**
     * Page size for the layout params of each new page; it stays 0 until handleScreenChange
     * supplies a size.
     */
    private int mWidth;
    private int mHeight;
    private ImageView.ScaleType imageScaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * Passed to each page's setFillType; 0 leaves matrix fitting off.
     */
    private int mImageFillType = 0;
    private boolean isShowShadow = true;
    /**
     * Converted through ContextUtil's context because mContext is not yet assigned when field
     * initializers run.
     */
    private int mCorner = AndroidPlatformUtil.dpToPx(12, ContextUtil.getContext());
    private BannerView.OnBannerClickListener mOnBannerClickListener;
    private BannerView.OnBannerDoubleClickListener mOnBannerDoubleClickListener;

    public BannerAdapter(Context context, BaseList<T> list, BannerView.OnBannerClickListener onBannerClickListener) {
        mContext = context;
        mList = list;
        mOnBannerClickListener = onBannerClickListener;
        // From here on, every list update rebuilds the pages through onListUpdate.
        mList.registerOnListUpdateListener(this);
    }

    public void setOnBannerClickListener(BannerView.OnBannerClickListener onBannerClickListener) {
        this.mOnBannerClickListener = onBannerClickListener;
    }

    public void setOnBannerDoubleClickListener(BannerView.OnBannerDoubleClickListener onBannerDoubleClickListener) {
        this.mOnBannerDoubleClickListener = onBannerDoubleClickListener;
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.itemCount();
    }

    @Override
    public void onListUpdate() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-instantiate all
        // pages, so new data and sizes always reach the views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key object returned by instantiateItem is the page's FrameLayout itself.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View v = (View) object;
        container.removeView(v);
    }

    /**
     * Existing pages are rebuilt on the data set change, because getItemPosition reports every
     * page as gone, so all pages pick up the new size.
     */
    public void handleScreenChange(int width, int height) {
        mWidth = width;
        mHeight = height;
        notifyDataSetChanged();
    }

    public void setImageScaleType(ImageView.ScaleType type) {
        imageScaleType = type;
    }

    public void setImageFillType(int type) {
        mImageFillType = type;
    }

    public void setShowShadow(boolean isShow) {
        isShowShadow = isShow;
    }

    public void setCorner(int corner) {
        mCorner = corner;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final T imageBanner = mList.itemAt(position);
        WidthFillImageView image = new WidthFillImageView(mContext);
        image.setFillType(mImageFillType);
        image.setScaleType(imageScaleType);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(mContext);
        initView(frameLayout, image);
        AppInstance.getAppComponent().getImageLoader().displayCompatImage(imageBanner.getImageUrl(), image);
        GestureDetector gesture = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The class-hot event is sent only when the hosting context's class name contains
                // that text.
                if (mContext.getClass().getName().contains("ClassDiscoverActivity")) {
                    UMAnalyticsHelper.reportEvent(mContext, "Class_Hot", "广告位点击");
                }
                if (imageBanner instanceof ImageAdvert) {
                    UMAnalyticsHelper.reportEvent(mContext, "VIP_Album", ((ImageAdvert) imageBanner).getDesc());
                }
                if (mOnBannerClickListener != null) {
                    mOnBannerClickListener.onBannerClick(imageBanner, position);
                }
                // The route opens after the click listener has run. mContext must be an Activity
                // here, otherwise the cast throws on tap.
                Route.instance().openUrl((Activity) mContext, imageBanner.getRoute());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnBannerDoubleClickListener != null) {
                    mOnBannerDoubleClickListener.onBannerDoubleClick(imageBanner, position);
                }
                return true;
            }
        });
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true claims every touch on the image, so the detector sees the whole
                // down-to-up sequence it needs to tell single taps from double taps.
                gesture.onTouchEvent(event);
                return true;
            }
        });
        // The frame takes the adapter's stored size, and the image fills the frame through the
        // MATCH_PARENT params above.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mWidth, mHeight);
        frameLayout.addView(image, params);
        frameLayout.setClipChildren(true);
        container.addView(frameLayout, layoutParams);
        return frameLayout;
    }

    private void initView(ViewGroup group, CornerImageView image) {
        // The same radius is used on all four corners.
        image.setCorner(mCorner, mCorner, mCorner, mCorner);
        if (isShowShadow) {
            // Example: with a shadow size of 10 px and a 1 dp offset that is 3 px, the side
            // padding is 10 and the top and bottom padding are 7, leaving room for a shadow
            // shifted down by the offset.
            int offsetTop = 1;
            int padding = BannerView.mShadowSize;
            offsetTop = AndroidPlatformUtil.dpToPx(offsetTop, mContext);
            int paddingHeight = padding - offsetTop;
            group.setPadding(padding, paddingHeight, padding, paddingHeight);
            // The builder is given the group itself, and its built result is not kept by the
            // adapter.
            new ShadowDrawable.Builder(group)
                    .setBgColor(ContextCompat.getColor(mContext, R.color.white))
                    .setShapeRadius(mCorner)
                    .setShadowColor(ContextCompat.getColor(mContext, R.color.black_20))
                    .setShadowWidth(padding)
                    .setOffsetX(0)
                    .setOffsetY(offsetTop)
                    .build();
        }
    }
}
