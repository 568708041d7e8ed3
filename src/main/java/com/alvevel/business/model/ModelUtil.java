/*
 * Builds model objects whose concrete class is chosen at run time. Each call navigates the stored
 * ARouter path to an IModelClass provider, whose getClassName gives the class that Gson fills or
 * that gets instantiated. The provider is not cached, so it is looked up again on every call.
 */
package com.alvevel.business.model;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.obvalia.log.TkLog;
import com.obvalia.utils.LogEx;

import org.json.JSONObject;

public class ModelUtil<T> {
    private String mPath;

    public ModelUtil(String path) {
        mPath = path;
    }

    /**
     * Returns null for null input, when no class is found (debug log), or on any exception during
     * lookup or Gson parsing (error log).
     */
    public T parse(JSONObject jso4Parse) {
        if (jso4Parse == null) {
            return null;
        }

        T t = null;
        try {
            IModelClass modelClass = (IModelClass) ARouter.getInstance()
                    .build(mPath)
                    .navigation();
            Class classzz = null;
            if (modelClass != null) {
                classzz = modelClass.getClassName();
            }

            if (classzz != null) {
                Gson gson = new Gson();
                t = (T) gson.fromJson(jso4Parse.toString(), classzz);
            } else {
                LogEx.d("model " + mPath + " is not pronounced ");
            }
        } catch (Exception e) {
            TkLog.e("model", mPath + " parse error");
        }

        return t;
    }

    public T getEmptyModel() {
        T t= null;
        IModelClass modelClass = (IModelClass) ARouter.getInstance()
                .build(mPath)
                .navigation();
        Class classzz = null;
        if (modelClass != null) {
            classzz = modelClass.getClassName();
        }

        try {
            // Needs a no-argument constructor. A missing class leaves classzz null; the resulting
            // exception is caught and null is returned.
            t = (T) classzz.newInstance();
        } catch (Exception e) {
        }

        return t;
    }
}
