// Stand-in for the Aliyun NUI speech SDK's CommonUtils (native SDK, not served). No engine model
// ships with the app, so copyAssetsData only prepares the workspace directory that getModelPath
// names and reports whether it exists.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui").getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        File workspace = new File(getModelPath(context));
        return workspace.isDirectory() || workspace.mkdirs();
    }
}
