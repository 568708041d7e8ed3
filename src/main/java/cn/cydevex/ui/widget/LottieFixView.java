/*
 * Extends Lottie's animation view so that every constructor uses reflection to call
 * setSystemAnimationsAreEnabled(true) on the drawable held in LottieAnimationView's private
 * lottieDrawable field. It also installs a failure listener that reports the hosting activity's
 * class name and the last requested URL. setAnimationFromUrl records that URL before delegating,
 * so the listener can include it. Reflection errors are only printed, so construction still
 * completes.
 */
package cn.cydevex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.cydevex.ui.ViewUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.obvalia.log.TkLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LottieFixView extends LottieAnimationView {

    /**
     * Last URL passed to setAnimationFromUrl; it stays null until that is called, and the failure
     * listener reads it.
     */
    private String remoteUrl;

    public LottieFixView(Context context) {
        super(context);
        init();
    }

    public LottieFixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LottieFixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after the superclass constructor has created its drawable, because the reflective step
     * reads that drawable from the field.
     */
    private void init() {
        initFix();

        setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                // The reported text is the activity class name, then " " when no URL was set, or "
                // : " followed by the URL.
                TkLog.reportBusiness("lottie err", ViewUtils.getActivityFromView(LottieFixView.this).getClass().getName()
                        + (remoteUrl ==null ? " " : " : " + remoteUrl));
            }
        });
    }

    /**
     * Any missing field or method, or any access or invocation error, is caught and printed, and
     * the view keeps the library's default setting.
     */
    private void initFix() {
        try {
            Field fieldLottieDrawable = LottieAnimationView.class.getDeclaredField("lottieDrawable");
            fieldLottieDrawable.setAccessible(true);

            LottieDrawable lottieDrawable = (LottieDrawable) fieldLottieDrawable.get(this);
            int animationSpeed = LottieDrawable.RESTART;
            Class[] argsCls = new Class[]{Boolean.class};
            Object[] argsObj = new Object[]{Boolean.TRUE};
            Method setMethod = LottieDrawable.class.getDeclaredMethod("setSystemAnimationsAreEnabled", argsCls);
            setMethod.setAccessible(true);
            setMethod.invoke(lottieDrawable, argsObj);
        } catch (NoSuchFieldException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setAnimationFromUrl(String url) {
        // The URL is stored before delegating, so a failure reported for this load can include it.
        this.remoteUrl = url;
        super.setAnimationFromUrl(url);
    }
}
