/*
 * Wipes this app's stored data. deleteAllData first removes external storage folders and then
 * internal data. On API 19 and above it uses ActivityManager.clearApplicationUserData. Below that,
 * it deletes a fixed list of app-private directories and then asks DeleteDataService, over a bound
 * connection, to remove shared_prefs. The static dataDir links the two older-API steps:
 * getDeleteDirs sets it and the service callback reads it, so deleteUserData must run before
 * deleteSp.
 */
package cn.cydevex.safe;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SafeUtil {

    private static void deleteRomData(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // API 19 is the first level with clearApplicationUserData. Exceptions are printed and
        // ignored, so on failure the method returns without wiping.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                am.clearApplicationUserData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            deleteUserData(context);
            deleteSp(context);
        }
    }

    /**
     * Synchronized on the class, so two wipes cannot run at the same time.
     */
    public synchronized static void deleteAllData(Context context) {
        deleteSdcardData(context);
        deleteRomData(context);
    }

    /**
     * The external cache and files directories may be null when storage is unavailable, and
     * deleteFilesByDirectory treats null as a no-op.
     */
    private static void deleteSdcardData(Context context) {
        File cache = context.getExternalCacheDir();
        File files = context.getExternalFilesDir(null);
        File obb = context.getObbDir();
        // Three folders directly under the external storage root: two with fixed names and one
        // named after the package.
        String sdpalfish = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "palfish";
        String xcpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".xc";
        String pkgpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName();
        deleteFilesByDirectory(cache);
        deleteFilesByDirectory(files);
        deleteFilesByDirectory(obb);
        deleteFilesByDirectory(sdpalfish);        //palfish文件夹
        deleteFilesByDirectory(xcpath);
        deleteFilesByDirectory(pkgpath);
    }

    /**
     * Parent of the files directory, with a trailing separator. It is set only by getDeleteDirs.
     */
    private static String dataDir;

    private static List<String> getDeleteDirs(Context context) {

        //  应用缓存和文件
        String cache = context.getCacheDir().getAbsolutePath();
        String files = context.getFilesDir().getAbsolutePath();
        // For example, a files path of /data/user/0/pkg/files gives /data/user/0/pkg/.
        dataDir = files.substring(0,files.lastIndexOf(File.separator)) + File.separator;

        //bugly
        String bugly = context.getDir("bugly", Context.MODE_PRIVATE).getAbsolutePath();
        // getDir creates each directory if it is missing and returns a path carrying Android's
        // app_ prefix.
        String crashrecord = context.getDir("crashrecord", Context.MODE_PRIVATE).getAbsolutePath();
        String textures = context.getDir("textures", Context.MODE_PRIVATE).getAbsolutePath();
        String webview = context.getDir("webview", Context.MODE_PRIVATE).getAbsolutePath();

        //文件数据库
        String databases = dataDir + "databases";
        // databases and code_cache are built from dataDir rather than obtained from a Context
        // call.
        String code_cache = dataDir + "code_cache";

        List<String> dirs = new ArrayList<String>();
        dirs.add(cache);
        dirs.add(files);
        dirs.add(bugly);
        dirs.add(crashrecord);
        dirs.add(textures);
        dirs.add(webview);
        dirs.add(databases);
        dirs.add(code_cache);

        return dirs;
    }

    /**
     * 循环清除文件夹以及子文件
     */
    public static void deleteFilesByDirectory(String filePath) {
        deleteFilesByDirectory(new File(filePath));
    }

    public static void deleteFilesByDirectory(File directory) {
        // Works depth-first: files are removed, subdirectories are recursed into, and then the
        // emptied directory itself is deleted. Delete results are ignored, and a null or missing
        // path is a no-op.
        if (directory != null && directory.exists()) {
            // listFiles returns null for a plain file or on an I/O error, so only the final delete
            // runs and removes a plain file passed here.
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {

                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        deleteFilesByDirectory(file);
                    }
                }
            }
            directory.delete();
        }
    }

    private static void deleteUserData(Context context) {

        List<String> dirs = getDeleteDirs(context);
        for (String dir : dirs) {
            deleteFilesByDirectory(new File(dir));
        }
    }

    private static void deleteSp(Context context) {

        Intent i = new Intent(context, DeleteDataService.class);
        // bindService returns at once, and the delete call happens later in onServiceConnected on
        // the main thread.
        context.bindService(i, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DeleteDataInterface deleteDataInterface = DeleteDataInterface.Stub.asInterface(service);
                try {
                    // Relies on the dataDir set by the earlier getDeleteDirs call.
                    String sp = new File(dataDir + "shared_prefs").getAbsolutePath();
                    // Passes this process's pid, so the service ends this app's process before it
                    // deletes shared_prefs.
                    deleteDataInterface.deleteData(android.os.Process.myPid(), Collections.singletonList(sp));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }
}
