/*
 * Resolves app resources by name through Resources.getIdentifier in the calling app's own package.
 * It also wraps a few direct resource reads with fallbacks for a null context or a thrown
 * exception. The typed getXxxId helpers differ only in the resource type string they pass to the
 * one private lookup, so a name that is not found gives 0 instead of throwing.
 */
package cn.cydevex;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 资源生成
 */
public class ResourcesUtils {

    private static final String RES_ID = "id";
    private static final String RES_STRING = "string";
    private static final String RES_DRAWABLE = "drawable";
    private static final String RES_LAYOUT = "layout";
    private static final String RES_STYLE = "style";
    private static final String RES_COLOR = "color";
    private static final String RES_DIMEN = "dimen";
    private static final String RES_ANIM = "anim";
    private static final String RES_MENU = "menu";

    public static int getId(Context context, String resourceName) {
        return getResId(context, resourceName, RES_ID);
    }

    public static int getStringId(Context context, String resourceName){
        return getResId(context, resourceName, RES_STRING);
    }

    public static int getDrawableId(Context context, String resourceName){
        return getResId(context, resourceName, RES_DRAWABLE);
    }

    public static int getLayoutId(Context context, String resourceName){
        return getResId(context, resourceName, RES_LAYOUT);
    }

    public static int getStyleId(Context context, String resourceName){
        return getResId(context, resourceName, RES_STYLE);
    }

    public static int getColorId(Context context, String resourceName){
        return getResId(context, resourceName, RES_COLOR);
    }

    public static int getDimenId(Context context, String resourceName){
        return getResId(context, resourceName, RES_DIMEN);
    }

    public static int getAnimId(Context context, String resourceName){
        return getResId(context, resourceName, RES_ANIM);
    }

    public static int getMenuId(Context context, String resourceName){
        return getResId(context, resourceName, RES_MENU);
    }



    /**
     * Looks up resourceName under resType in context.getPackageName(). getIdentifier returns 0
     * when nothing matches, so getLayoutId(ctx, "no_such_layout") gives 0 and callers must treat 0
     * as "not found".
     */
    private static int getResId(final Context context, String resourceName, String resType){
        return context.getResources().getIdentifier(resourceName, resType, context.getPackageName());
    }

    /**
     * 获取彩色
     */
    public static int getColor(Context context, int colorId) {
        // A null context gives 0, which is also the ARGB value of fully transparent black, so
        // callers cannot tell it from a real transparent color.
        if (    context == null) {
            return 0;
        }
        // The null Theme argument resolves the color without any theme attributes.
        return context.getResources().getColor(colorId,null);
    }
    /**
     * 获取Drawable资源的Url
     * @param resId 资源id
     * @return 资源的Url
     */
    public static String getDrawableResourceUri(int resId){
        return "drawable://"+resId;
    }
    /**
     * 获取Drawable对象
     * @param context 上下文对象
     * @param resId  Drawable资源ID
     * @return Drawable
     */
    public static Drawable getDrawable(Context context,int resId){
        // Any failure, including an unknown id or a null context, returns null instead of
        // throwing, so callers must null-check the result.
        try {
            return context.getResources().getDrawable(resId,null);
        }catch (Throwable e){
            return null;
        }
    }
    /**
     * 获取指定的dimen
     */
    public static float getDimension(Context context, int dimenId) {
        // Like getColor, a null context gives 0. getDimension returns the value already scaled to
        // pixels for the current display.
        if (context == null) {
            return 0;
        }
        return context.getResources().getDimension(dimenId);
    }
}
