/*
 * Reaches into LottieAnimationView by reflection right after each constructor. The first step
 * replaces the private failureListener with a listener whose onResult does nothing, but only when
 * the field already holds a LottieListener. The second step reads the private lottieDrawable and
 * invokes its setSystemAnimationsAreEnabled(true). The two steps sit in separate try blocks, so a
 * missing class, field or method in the first step does not stop the second. Each caught failure
 * is only printed, and construction goes on.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通过反射将加载失败监听替换为空实现，并开启系统动画
 */
public class LottieFixViewDelete extends LottieAnimationView {
    public LottieFixViewDelete(Context context) {
        super(context);
        init();
    }

    public LottieFixViewDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LottieFixViewDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initFix();
    }

    private void initFix() {
        try {
            // The class is named as a string, not taken from getClass(), so the field lookup
            // targets LottieAnimationView itself even when this is a subclass.
            Class aniViewClass = Class.forName("com.airbnb.lottie.LottieAnimationView");
            Field field = aniViewClass.getDeclaredField("failureListener");
            field.setAccessible(true);
            Object obj = field.get(this);
            // A null field fails the instanceof check, so nothing is replaced in that case.
            if (obj instanceof LottieListener) {
                field.set(this, new LottieListener<Throwable>() {
                    @Override
                    public void onResult(Throwable result) {

                    }
                });
            }
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Class aniViewClass = Class.forName("com.airbnb.lottie.LottieAnimationView");
            Field field = aniViewClass.getDeclaredField("lottieDrawable");
            field.setAccessible(true);
            LottieDrawable drawable = (LottieDrawable) field.get(this);
            Class aniDrawableClass = Class.forName("com.airbnb.lottie.LottieDrawable");
            // The lookup asks for a method with a Boolean parameter, and the true passed on the
            // next line is autoboxed to match it.
            Method method = aniDrawableClass.getDeclaredMethod("setSystemAnimationsAreEnabled", Boolean.class);
            method.setAccessible(true);
            method.invoke(drawable, true);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

}
